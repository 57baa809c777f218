/*
 * Shows the details of one Transaction that arrives in the fragment's arguments, and offers a
 * tracking lookup for transfers whose literal holds a liquidation code. initViews reads the
 * transaction back from the arguments, fills the labels and colours the amount by its sign. It
 * then reveals the tracking button only when extractLiquidationCode finds a code. A tap on that
 * button passes the same transaction to the lazily built TransactionPresenter. The presenter was
 * given this fragment as its TrackingView, and showTracking receives the result and opens
 * AccountDetailTrackingFragment in place of this screen.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.base.BaseFragment;
import app.netcash.flows.SwiftTrackingFetcher;
import app.presenter.TransactionPresenter;
import app.presenter2.TrackingView;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.account.BancoTracking;
import pe.jaldevo.netcash.domain.account.StatusTracking;
import pe.jaldevo.netcash.domain.account.Transaction;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransactionDetailFragment extends BaseFragment implements
        TrackingView {

    @BindView(R.id.concept)
    public TextView mConcept;
    @BindView(R.id.amount_top)
    public AmountTextView mAmountTop;
    @BindView(R.id.account_number)
    public TextView mAccountNumber;
    @BindView(R.id.transaction_description)
    public TextView mTransactionDescription;
    @BindView(R.id.cheque)
    public TextView mCheque;
    @BindView(R.id.literal)
    public TextView mLiteral;
    @BindView(R.id.type)
    public TextView mType;
    @BindView(R.id.value_date)
    public TextView mValueDate;
    @BindView(R.id.countable_date)
    public TextView mCountableDate;
    @BindView(R.id.date_time_transaction)
    public TextView mDateTimeTransaction;
    @BindView(R.id.office)
    public TextView mOffice;
    @BindView(R.id.tracking)
    public Button mTracking;

    /**
     * Created on first use by getPresenter. onTrackingClicked goes through getPresenter rather
     * than this field, so it never sees a null presenter.
     */
    public TransactionPresenter presenter;

    /**
     * The transaction is stored under the key "transaction", which getTransaction reads back, so
     * the two keys must match.
     */
    public static TransactionDetailFragment newInstance(Transaction transaction) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("transaction", transaction);
        TransactionDetailFragment fragment = new TransactionDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_motion_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            // The presenter gets this fragment as its TrackingView, which is how a tracking result
            // reaches showTracking.
            presenter = new TransactionPresenter(this, new SwiftTrackingFetcher(context));
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedState) {
    }

    @Override
    public void initViews(View view) {
        showSnackbar(usesToolbar(), R.string.toolbar_account_transaction_title);
        // When there are no arguments or no stored transaction this is null, and none of the
        // labels are filled.
        Transaction transaction = getTransaction();
        if (transaction != null) {
            mAccountNumber.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mAccountNumber.setText(transaction.getAccountNumber());
            mTransactionDescription.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mTransactionDescription.setText(transaction.getDescription());
            mCheque.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mCheque.setText(transaction.getCheque());
            mLiteral.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mLiteral.setText(transaction.getLiteral());
            mType.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mType.setText(transaction.getType());
            mValueDate.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mValueDate.setText(transaction.getValueDate());
            mCountableDate.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mCountableDate.setText(transaction.getCountableDate());

            // FECHA HORA TRANSACCION

            String dateTime = transaction.getDate() + " " + transaction.getTime();
            // Date and time are joined with a single space, so a date "D" and a time "T" show as
            // "D T".
            mDateTimeTransaction.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mDateTimeTransaction.setText(dateTime);

            mOffice.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            mOffice.setText(transaction.getOffice());
            mConcept.setText(transaction.getConcept());
            // setAmount gets the raw amount string and currency; the colour below is chosen from
            // that same string.
            mAmountTop.setAmount(transaction.getAmount(), transaction.getCurrency());

            // The length check keeps charAt(0) off an empty string. A leading minus picks RM2, so
            // "-150.00" gets RM2 while "150.00" and "" get KM2.
            if (transaction.getAmount().length() > 0 && transaction.getAmount().charAt(0) == '-') {
                mAmountTop.setTextColor(context.getResources().getColor(R.color.RM2));
            } else {
                mAmountTop.setTextColor(context.getResources().getColor(R.color.KM2));
            }

            mAmountTop.applyMediumFont();
            // The button is only ever made visible here. Without a code, its visibility stays as
            // the layout sets it.
            if (!extractLiquidationCode(transaction.getLiteral()).equals(""))
                mTracking.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the text after the first "LIQ:" when the literal also contains "TRANSF" and "EX"
     * anywhere, in any order, and returns "" otherwise. For example, in "TRANSF EX LIQ:123" the
     * marker starts at index 10, so substring(14) gives "123". A literal that ends in "LIQ:" gives
     * "", which initViews treats as having no code.
     */
    public String extractLiquidationCode(String literal) {
        if (literal.contains("TRANSF") && literal.contains("EX") && literal.contains("LIQ:") && literal.length() > literal.indexOf("LIQ:") + 3) {
            return literal.substring(literal.indexOf("LIQ:") + 4);
        } else {
            return "";
        }
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    /**
     * Returns null when the fragment has no arguments; newInstance is the path that sets them.
     */
    public Transaction getTransaction() {
        Transaction transaction = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            transaction = bundle.getParcelable("transaction");
        }
        return transaction;
    }

    /**
     * TrackingView callback: a null status is ignored, otherwise the tracking detail replaces this
     * screen and the bank list is passed along as given.
     */
    @Override
    public void showTracking(StatusTracking statusTracking, ArrayList<BancoTracking> bancoTracking) {
        if (statusTracking != null) {
            AccountDetailTrackingFragment detailFragment = AccountDetailTrackingFragment.newInstance(statusTracking, bancoTracking);
            ((BaseActivity) context).replaceContentFragment(detailFragment, true, false);
        }
    }

    /**
     * Reads the transaction from the arguments again at tap time. The cast holds because
     * getPresenter only ever builds a TransactionPresenter.
     */
    @OnClick(R.id.tracking)
    public void onTrackingClicked(View view) {
        ((TransactionPresenter) getPresenter()).loadTransaction(getTransaction());
    }

    /**
     * The toolbar's home button pops the fragment back stack when it has entries; when it is
     * empty, it falls back to the activity's own back handling. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                ((BaseActivity) context).onBackPressed();
            } else {
                ((BaseActivity) context).getSupportFragmentManager().popBackStack();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
