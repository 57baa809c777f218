/*
 * Lists the QR transactions of one commerce and opens the detail of a chosen one. newInstance
 * stores the list, the commerce name and a flag in static fields. initViews reads them to set the
 * title, the commerce label and a TransactionAdapter that is given this fragment as its view.
 * showQrTransaction keeps the chosen transaction statically and asks the presenter to load it by
 * id. The presenter's answer arrives in showTransactionDetail, which opens
 * TransactionDetailFragment with that stored transaction. When reached from a cancellation, the
 * back key is swallowed.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.presenter.TransferPresenter;
import app.ui.qr.adapter.TransactionAdapter;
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

public class TransactionQrFragment extends BaseFragment implements QrView {

    /**
     * Static, so every instance shows the list from the latest newInstance call.
     */
    public static List<Transaction> transactions;

    /**
     * Set by showQrTransaction and read later by showTransactionDetail, so the detail always pairs
     * with the last selected transaction.
     */
    public static Transaction transaction;

    public static String commerceName = "";

    /**
     * True when the list is shown after a cancellation; it changes the title call and blocks the
     * back key.
     */
    public static Boolean fromCancel = false;

    public TransferPresenter presenter;

    @BindView(R.id.transaction_list) public ListView Transactions;

    @BindView(R.id.commerce_trx) public TextView commerce;


    /**
     * The TransactionID argument is not stored; only the list, the commerce name and the flag are
     * kept.
     */
    public static TransactionQrFragment newInstance(List<Transaction> trx, String TransactionID, String commerce, Boolean fromCan) {
        TransactionQrFragment fragment = new TransactionQrFragment();
        commerceName = commerce;
        fromCancel = fromCan;
        transactions = trx;

        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_qr_transaction_list;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new TransferPresenter(new QrPresenter(context), this);
        }
        return presenter;
    }

    @Override
    public void initViews(View view) {

        if(fromCancel){
            showTextMessage(false, "Transacciones QR");
            // The root must be focusable and focused for its key listener to receive key events.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // Swallow the back key so the user cannot return to the cancellation flow
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch( keyCode ) {
                            case KeyEvent.KEYCODE_BACK:
                                return true;
                            default:
                                break;
                        }
                    }
                    // Keys other than back, and events that are not ACTION_DOWN, return false so
                    // normal handling continues.
                    return false;
                }
            } );

        }

        else {
            showTextMessage(usesToolbar(), "Transacciones QR");
        }
        commerce.setText(commerceName);
        TransactionAdapter actividadesAdapter = new TransactionAdapter(context,this ,transactions);
        Transactions.setAdapter(actividadesAdapter);
    }

    @Override
    public void showQrResult(String Response, String commerceName) {}

    @Override
    public void showCommerces(List<Commerce> commerces) {}

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {}

    /**
     * Pairs the loaded detail with the transaction stored by showQrTransaction, then replaces this
     * list with the detail screen.
     */
    @Override
    public void showTransactionDetail(TransactionDetail detail){
        TransactionDetailFragment fragment = TransactionDetailFragment.newInstance(transaction, detail, commerceName);
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @Override
    public void showLink(Link link) {}

    @Override
    public void showTerminal(Terminal terminal) {}

    @Override
    public void showQrEntity(QrEntity qrEntity) {}

    @Override
    public void showQrTransactions(List<Transaction> transactions) {}

    /**
     * Starts the two-step selection: it stores the transaction, then loads its data by id, and the
     * presenter's reply comes back through showTransactionDetail.
     */
    @Override
    public void showQrTransaction(Transaction transaction) {
        TransactionQrFragment.transaction = transaction;
        ((TransferPresenter)getPresenter()).loadBeneficiary(TransactionQrFragment.transaction.getId());
    }

    /**
     * Same navigation as the detail screen: home pops the back stack or falls back to the
     * activity's back handling, and other items go to MainActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if(((BaseActivity)context).getSupportFragmentManager().getBackStackEntryCount() == 0)
                ((BaseActivity)context).onBackPressed();
            else ((BaseActivity)context).getSupportFragmentManager().popBackStack();
            return true;
        }
        return ((MainActivity)context).onOptionsItemSelected(item);
    }

}
