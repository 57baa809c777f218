/*
 * Shows a generated QR image with its amount, reference and title, and offers two actions: a fresh
 * GenerateQrFragment, or loading the QR transaction list. newInstance writes the four values to
 * static fields and to the fragment's arguments. initViews copies the arguments back into the
 * statics before use, so each instance shows the values it was created with. The image is a Base64
 * data URI, decoded into a bitmap and sized to the screen width. The hardware back key is
 * swallowed, leaving the buttons and the toolbar home item as the ways out.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.presenter.TransferPresenter;
import app.presenter2.QrView;

import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.qr.Commerce;
import pe.jaldevo.netcash.domain.qr.Link;
import pe.jaldevo.netcash.domain.qr.QrEntity;
import pe.jaldevo.netcash.domain.qr.Terminal;
import pe.jaldevo.netcash.domain.qr.Transaction;
import pe.jaldevo.netcash.domain.qr.TransactionDetail;
import pe.jaldevo.netcash.ui.activity.MainActivity;

/**
 * Create new instances of this fragment using the factory method
 * {@link QrFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class QrFragment extends BaseFragment implements QrView {
    @BindView(R.id.title_qr)
    public TextView title_qr;

    @BindView(R.id.iv_qr)
    public ImageView iv;

    @BindView(R.id.tv1_qr)
    public TextView tv1;

    @BindView(R.id.tv2_qr)
    public TextView tv2;

    @BindView(R.id.tv3_qr)
    public TextView tv3;

    /**
     * All four values are static and written by newInstance. Each instance also keeps its own
     * values in its arguments and copies them back here in initViews.
     */
    public static String qrDataUri = "";
    public static String amount = "";
    public static String reference = "";
    public static String title = "";

    /**
     * The Bundle keys must match the names read back in initViews, where the statics serve only as
     * defaults.
     */
    public static QrFragment newInstance(String _qrDataUri, String _amount, String _reference, String _title) {
        qrDataUri = _qrDataUri;
        amount = _amount;
        reference = _reference;
        title = _title;
        QrFragment fragment = new QrFragment();
        Bundle args = new Bundle();
        args.putString("qrDataUri", _qrDataUri);
        args.putString("amount", _amount);
        args.putString("reference", _reference);
        args.putString("title", _title);
        fragment.setArguments(args);
        return fragment;
    }


    public TransferPresenter presenter;

    public QrFragment() {
        // Required empty public constructor
    }


    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            // Built lazily like the other QR screens; its answers arrive through the QrView
            // callbacks below.
            presenter = new TransferPresenter(new QrPresenter(context), this);
        }
        return presenter;
    }


    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void initViews(View v) {
        Bundle args = getArguments();
        // getString with a default keeps the current static value when a key is absent. With no
        // arguments at all, the statics are used as they stand.
        if (args != null) {
            qrDataUri = args.getString("qrDataUri", qrDataUri);
            amount = args.getString("amount", amount);
            reference = args.getString("reference", reference);
            title = args.getString("title", title);
        }
        showTextMessage(false, "Generador QR");
        // For example, "12.5" splits to ["12","5"] and shows "S/ 12.50", and "12" or "12." shows
        // "S/ 12.00". ".5" gives ["","5"] and shows "S/ 0.50", and an empty amount shows "S/
        // 0.00".
        String[] amounts = amount.split("\\.");
        title_qr.setText(title);
        tv2.setText("S/ "+
                        (amounts[0].length() == 0 ? "0" : amounts[0]) +
                        (amounts.length == 1 ? ".00" : (amounts[1].length() == 1 ? "."+amounts[1]+"0" : "."+amounts[1]))
        );
        // An empty reference is shown as "-"; any other reference is shown upper-cased.
        if (reference.equals("") || reference == null) {
            tv3.setText ("-");
        } else {
            tv3.setText(reference.toUpperCase());
        }

        // The image is a data URI: the Base64 payload follows the comma
        String[] qrarray = qrDataUri.split(",");
        // qrDataUri must contain a comma; otherwise the split has one element and index 1 throws
        // ArrayIndexOutOfBoundsException.
        String qrbase64 = qrarray[1];

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The image is made square and 10 pixels narrower than the display width, so a
        // 1080-pixel-wide screen gives 1070 by 1070.
        iv.getLayoutParams().width = size.x - 10;
        iv.getLayoutParams().height = size.x - 10;

        byte[] decodedString = Base64.decode(qrbase64, Base64.DEFAULT);
        // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
        // without an image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        iv.setImageBitmap(bitmap);

        //START NAVIGATION CONFIG
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key press is consumed; all other keys pass through.
                if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
                    if ( keyCode == KeyEvent.KEYCODE_BACK ) {
                        return true;
                    }
                }
                return false;
            }
        });
        //END NAVIGATION CONFIG
    }

    @OnClick(R.id.btn1_qr)
    public void onReturnAccounts() {
        // Reopens amount entry as a root screen with this screen's title, so that screen hides its
        // toolbar and swallows back.
        final GenerateQrFragment nextFragment = GenerateQrFragment.newInstance(title, true);
        ((BaseActivity) context).replaceContentFragment(nextFragment, true, false);
    }

    @OnClick(R.id.btn2_qr)
    public void onViewQrTrx() {
        ((TransferPresenter)getPresenter()).loadTransfer(null);
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr;
    }


    @Override
    public void showTerminal(Terminal terminal) {

    }

    @Override
    public void showLink(Link link) {

    }

    @Override
    public void showTransactionDetail(TransactionDetail transactionDetail) {

    }

    @Override
    public void showQrEntity(QrEntity qrEntity) {

    }

    @Override
    public void showQrResult(String header, String body) {

    }

    @Override
    public void showQrTransaction(Transaction transaction) {

    }

    @Override
    public void showQrTransactions(List<Transaction> transactions) {
        // Opens the list with an empty terminal code, this screen's title as the name, and the
        // flag true, while the services screen passes false.
        TransactionQrFragment nextFragment = TransactionQrFragment.newInstance(transactions, "", title, true);

        ((BaseActivity) context).replaceContentFragment(nextFragment, true, false);
    }

    @Override
    public void showCommerces(List<Commerce> commerces) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle actionbar buttons click.
        if (item.getItemId() == android.R.id.home) {

            // The home item pops one back-stack entry, or uses the activity's back handling when
            // the stack is empty.
            if(((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() ==0){
                ((BaseActivity) context).onBackPressed();
            }else{
                ((BaseActivity) context).getSupportFragmentManager().popBackStack();
            }
            return true;
        }

        // Non-home items are delegated to MainActivity, so context must be one.
        return ((MainActivity) context).onOptionsItemSelected(item);

    }

}
