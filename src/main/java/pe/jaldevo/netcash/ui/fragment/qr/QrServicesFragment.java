/*
 * Entry screen for QR sales, with three actions: sell, transfers and a tutorial. Sell and
 * transfers record an operation type, "S" or "T", in a static field. They then ask the presenter
 * for banks when the session user is a terminal user, or for accounts otherwise. The presenter
 * answers through showCommerces, which opens a commerce list for that type, or through
 * showTerminal. showTerminal opens GenerateQrFragment for "S"; otherwise it stores the terminal
 * and loads transfers, whose answer in showQrTransactions opens the transaction list. Each view
 * setup also resumes a paused session and switches the session context to this screen.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.presenter.TransferPresenter;
import app.presenter2.QrView;

import java.util.List;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.qr.Commerce;
import pe.jaldevo.netcash.domain.qr.Link;
import pe.jaldevo.netcash.domain.qr.QrEntity;
import pe.jaldevo.netcash.domain.qr.Terminal;
import pe.jaldevo.netcash.domain.qr.Transaction;
import pe.jaldevo.netcash.domain.qr.TransactionDetail;
import pe.jaldevo.netcash.ui.activity.qr.TutorialQRActivity;

public class QrServicesFragment extends BaseFragment implements QrView {

    @BindView(R.id.desc_trxqrservice)
    public TextView desc_trxqrservice;

    /**
     * Static and shared by every instance. It is set by the two click handlers and read later by
     * showTerminal and showCommerces to decide where an answer leads.
     */
    public static String operationType = "";
    /**
     * Set only on the non-sale path of showTerminal and read when showQrTransactions opens the
     * list.
     */
    public static String terminalCode = "";
    public static String terminalName = "";
    /**
     * Has no initial value, and initViews unboxes it, so newInstance must run before the view is
     * set up or a NullPointerException follows.
     */
    public static Boolean isSale;

    public TransferPresenter presenter;

    public QrServicesFragment() {
        // Required empty public constructor
    }

    public static QrServicesFragment newInstance(Boolean _isSale) {
        QrServicesFragment fragment = new QrServicesFragment();
        isSale = _isSale;
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new TransferPresenter(new QrPresenter(context), this);
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void initViews(View v) {
        if(NetcashApp.getUserSession().isTerminalUser()){
            desc_trxqrservice.setText("Consulte sus ventas del día");
        }

        // Both branches set the same toolbar text; only when isSale is true is the back key also
        // consumed.
        if (isSale) {
            showTextMessage(false, "Venta QR");

            //START NAVIGATION CONFIG
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            //END NAVIGATION CONFIG

        }else{
            showTextMessage(false, "Venta QR");
        }

        // Resumes a paused session, and changes the context to this screen only when it
        // differs.
        if (sessionManager.getPaused()){
            sessionManager.resume();
        }
        if (!sessionManager.getContext2().equals(String.valueOf("mVenta_Qr"))){
            sessionManager.changeContext(String.valueOf("mVenta_Qr"));
        }


    }

    @OnClick(R.id.Sell)
    public void onSellClicked(View view) {

        // Must be set before the presenter call, because the callbacks that follow read it to
        // choose the next screen.
        operationType = "S";

        if (NetcashApp.getUserSession().isTerminalUser()) {

            ((TransferPresenter) getPresenter()).loadBanks();

        } else {

            // getPresenter already stores the presenter in this field, so the assignment leaves it
            // unchanged.
            presenter = (TransferPresenter) getPresenter();
            presenter.loadAccounts();
        }
    }

    @OnClick(R.id.Transfers)
    public void onTransferClçicked(View view) {

        operationType = "T";

        if (NetcashApp.getUserSession().isTerminalUser()) {

            ((TransferPresenter) getPresenter()).loadBanks();

        } else {

            presenter = (TransferPresenter) getPresenter();
            presenter.loadAccounts();
        }
    }

    @OnClick(R.id.serviceqr_tutorial)
    public void onTutorialClçicked(View view) {

        Intent intent = new Intent(context, TutorialQRActivity.class);
        // The tutorial opens as a separate activity, outside this fragment's content replacement.
        startActivity(intent);

    }

    @Override
    public void showCommerces(List<Commerce> commerces) {

        // The operation type is passed along, so the commerce list receives the action that
        // started the request.
        CommerceListFragment nextFragment = CommerceListFragment.newInstance(operationType, commerces);

        ((BaseActivity) context).replaceContentFragment(nextFragment, true, false);
    }

    @Override
    public void showTerminal(Terminal terminal) {

        // A null terminal is ignored, leaving the screen as it is.
        if (terminal != null) {
            // Any type other than "S", including the initial empty string, takes the transfers
            // path.
            if ("S".equals(operationType)) {

                // The flag false keeps the toolbar and the normal back key on the amount screen.
                final GenerateQrFragment qrFragment = GenerateQrFragment.newInstance(terminal.getName(), false);

                ((BaseActivity) context).replaceContentFragment(qrFragment, true, false);

            } else {
                // Stored statically because the transactions arrive later in a separate callback.
                terminalCode = terminal.getCode();
                terminalName = terminal.getName();

                ((TransferPresenter) getPresenter()).loadTransfer(null);
            }
        }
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
        // The stored terminal code and name are handed to the list with the flag false. QrFragment
        // passes true for the same call.
        TransactionQrFragment nextFragment = TransactionQrFragment.newInstance(transactions, terminalCode, terminalName, false);

        ((BaseActivity) context).replaceContentFragment(nextFragment, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        // Returns false, and initViews passes false to showTextMessage in both branches.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_services;
    }

}
