/*
 * Amount-entry screen for building a QR payment request. The user types an amount in et1_gen and
 * free text in et2_gen, and the generate button is enabled only while the amount parses to a value
 * above zero. The fragment is also its own InputFilter, so each edit is checked against an amount
 * pattern before it reaches the field. A button click sends both texts to the presenter's
 * submitTransfer. When the presenter answers through showQrEntity, the fragment opens QrFragment
 * with the entity's currency code and the same two texts. The title and root flag reach initViews
 * only through static fields set by newInstance.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.presenter.TransferPresenter;
import app.presenter2.QrView;
import app.util.ViewUtils;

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
 * {@link GenerateQrFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GenerateQrFragment extends BaseFragment implements QrView, InputFilter {

    @BindView(R.id.title_gen_fr)
    public TextView title_gen;

    @BindView(R.id.et1_gen_fr)
    public EditText et1_gen;

    @BindView(R.id.et2_gen_fr)
    public EditText et2_gen;

    @BindView(R.id.btn_gen_fr)
    public Button btn_gen;

    /**
     * Static and shared by every instance: newInstance overwrites them and initViews reads them
     * later, so a view always shows the values of the latest newInstance call.
     */
    public static String title = "";
    public static Boolean isRoot = false;

    /**
     * Created lazily in getPresenter and null until its first call, so code should go through
     * getPresenter rather than read this field.
     */
    public TransferPresenter presenter;

    public GenerateQrFragment() {
        // Required empty public constructor
    }


    /**
     * Both arguments go only into the static fields; no arguments Bundle is set on the fragment.
     */
    public static GenerateQrFragment newInstance(String _title, Boolean _isRoot) {
        title = _title;
        isRoot = _isRoot;
        GenerateQrFragment fragment = new GenerateQrFragment();

        return fragment;
    }


    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            // The TransferPresenter wraps a QrPresenter built on the current context and reports
            // back to this fragment through the QrView callbacks.
            presenter = new TransferPresenter(new QrPresenter(context), this);
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void initViews(View v) {



        // When not root, the toolbar follows usesToolbar, which returns true here. As root, the
        // toolbar is hidden and the hardware back key is consumed.
        if (!isRoot) {
            showTextMessage(usesToolbar(), "Generar código QR");
        } else {
            showTextMessage(false, "Generar código QR");

            //START NAVIGATION CONFIG
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only a back key press (ACTION_DOWN) is consumed. Every other key and action
                    // returns false and goes on to normal handling.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Back is swallowed on this screen
                            return true;
                        }
                    }
                    return false;
                }
            });
            //END NAVIGATION CONFIG
        }

        title_gen.setText(title);

        // The raw input type asks for a numeric keypad with a decimal point, while the filter set
        // below does the actual validation.
        et1_gen.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The filter array holds only this fragment, which replaces whatever filters the field had
        // before.
        et1_gen.setFilters(new InputFilter[] { this });

        ViewUtils.disableLongClick(et1_gen);
        ViewUtils.disableLongClick(et2_gen);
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
        return R.layout.fragment_generate_qr;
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

        // Amount and reference are read from the fields when the answer arrives, not when the
        // request was sent. The entity's currency code becomes QrFragment's first argument, which
        // QrFragment splits and decodes as a data URI.
        QrFragment nextFragment = QrFragment.newInstance(qrEntity.getCurrencyCode(), et1_gen.getText().toString(), et2_gen.getText().toString(), title);

        ((BaseActivity) context).replaceContentFragment(nextFragment, true, false);
    }


    @Override
    public void showQrResult(String header, String body) {

    }

    @Override
    public void showQrTransaction(Transaction transaction) {

    }

    @Override
    public void showQrTransactions(List<Transaction> transactions) {

    }

    @Override
    public void showCommerces(List<Commerce> commerces) {

    }

    // Accepts up to 13 integer digits and up to 2 decimals
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // Splices the incoming slice into the current text to get the full result of the edit, so
        // the whole value is validated rather than just the typed characters.
        StringBuilder builder = new StringBuilder(dest);
        builder.replace(dstart, dend, source.subSequence(start, end).toString());

        // The pattern is an optional run of 1 to 13 digits, then an optional dot with up to 2
        // digits; the empty string also matches. For example, "1234.5" and ".5" pass, while
        // "12.345" and "1.2.3" fail.
        if (!builder.toString().matches(
                "(([0-9]{1})([0-9]{0,12})?)?"+
                        "(\\.[0-9]{0,2})?"
        )) {
            // For a rejected deletion (empty source), the replaced range is returned, so the
            // deletion is undone. For example, removing the dot from "1234567890123.5" would leave
            // 14 digits, so the dot stays. A rejected insertion returns "" and is dropped, and
            // null accepts the edit as is.
            if (source.length() == 0)
                return dest.subSequence(dstart, dend);
            return "";
        }

        return null;
    }

    @OnTextChanged(value = R.id.et1_gen_fr, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAmountTextChanged(CharSequence et_text){

        // The button needs non-empty text that is not a lone "." and parses to a positive float,
        // so "0" and "0.00" disable it. The filter limits the text to forms like "12", "12." or
        // ".5", which parseFloat accepts.
        if(et_text.length()>0 && !et_text.toString().equals(".")
                && Float.parseFloat(et_text.toString())>0
                ) {

            btn_gen.setAlpha(1f);
            btn_gen.setEnabled(true);

        }else{

            btn_gen.setAlpha(.5f);
            btn_gen.setEnabled(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle actionbar buttons click.
        if (item.getItemId() == android.R.id.home) {

            // For the home (up) item, an empty back stack falls back to the activity's back
            // handling; otherwise one entry is popped.
            if(((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() ==0){
                ((BaseActivity) context).onBackPressed();
            }else{
                ((BaseActivity) context).getSupportFragmentManager().popBackStack();
            }
            return true;
        }

        // Other items go to MainActivity, so context must be a MainActivity here or the cast
        // throws.
        return ((MainActivity) context).onOptionsItemSelected(item);

    }

    @OnClick(value = R.id.btn_gen_fr)
    public void sendStringtoQr(View view) {
        ((TransferPresenter)getPresenter()).submitTransfer(et1_gen.getText().toString(), et2_gen.getText().toString());
    }

}
