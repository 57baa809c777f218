/*
 * Lists an account's transactions that fall within a begin and end date, and lets the user change
 * that range or open one transaction. The arguments Bundle is the shared state: it holds "begin",
 * "end", "account" and the full "transactions" list. getFilteredTransactions re-reads it on every
 * call. Editing the range opens SearchTransactionsActivity with code 5051. onActivityResult writes
 * the returned dates back into the arguments and refilters. Selecting a row asks
 * AccountDetailPresenter for details, and showTransaction opens TransactionDetailFragment with the
 * result.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import app.base.BasePresenter;
import app.base.BaseFragment;
import app.netcash.flows.AccountRequests;
import app.presenter.AccountDetailPresenter;
import app.presenter2.AccountDetailView;
import app.ui.adapter.account.SearchResultAdapter;
import app.util.DateUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Retention;
import pe.jaldevo.netcash.domain.account.Transaction;
import pe.jaldevo.netcash.ui.activity.accounts.SearchTransactionsActivity;

public class TransactionsListResultFragment extends BaseFragment implements
        AccountDetailView {

    @BindView(R.id.begin_date)
    public TextView mBeginDate;
    @BindView(R.id.end_date)
    public TextView mEndDate;
    @BindView(R.id.edit_date)
    public ImageView mEditDate;
    @BindView(R.id.transactions_list)
    public ListView mTransactions;

    /**
     * Built on first use by getPresenter, with this fragment as its AccountDetailView.
     */
    public AccountDetailPresenter presenter;

    /**
     * The keys written here are the ones the getters and onActivityResult use, and the full list
     * is stored unfiltered.
     */
    public static TransactionsListResultFragment newInstance(String begin, String end,
                                                             Account account, ArrayList<Transaction> transactions) {
        TransactionsListResultFragment fragment = new TransactionsListResultFragment();
        Bundle args = new Bundle();
        args.putString("begin", begin);
        args.putString("end", end);
        args.putParcelable("account", account);
        args.putParcelableArrayList("transactions", transactions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_search_result;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new AccountDetailPresenter(this, new AccountRequests(context));
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedState) {
    }

    @Override
    public void initViews(View view) {
        showSnackbar(usesToolbar(), R.string.search_result);

        // Filtering runs against the dates currently in the arguments, so the shown rows always
        // match the stored range.
        ArrayList<Transaction> transactions = getFilteredTransactions();

        String begin = getBeginDate();
        String end = getEndDate();

        // Both dates must be present before either label is set; if one is missing, the layout's
        // text stays.
        if (begin != null && end != null) {
            mBeginDate.setText(begin);
            mEndDate.setText(end);
        }

        // A null or empty filtered list still gets an empty adapter, so the list never keeps rows
        // from an earlier range, and the presenter reports the no-transactions error.
        if (transactions != null && transactions.size() > 0) {
            mTransactions.setAdapter(new SearchResultAdapter(context, transactions));
            ((BaseActivity) context).hideErrorMessage();
        } else {
            mTransactions.setAdapter(new SearchResultAdapter(context, new ArrayList<Transaction>()));
            getPresenter().showError(getString(R.string.error_account_transactions_no_transactions));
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
     * May return null, and it is passed to the presenter as-is when a row is selected.
     */
    public Account getAccount() {
        Account account = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            account = bundle.getParcelable("account");
        }
        return account;
    }

    /**
     * AccountDetailView callback; a null transaction is ignored, otherwise the detail screen
     * replaces this one.
     */
    @Override
    public void showTransaction(Transaction transaction) {
        if (transaction != null) {
            TransactionDetailFragment detailFragment = TransactionDetailFragment.newInstance(transaction);
            ((BaseActivity) context).replaceContentFragment(detailFragment, true, false);
        }
    }

    @Override
    public void showRetentions(Account account, ArrayList<Retention> retentionList) {

    }

    /**
     * Acts only on code 5051, the one onEditButtonClicked uses. A null intent sends the activity
     * back. Otherwise each date extra that is present updates its label and the arguments, and the
     * list is then refiltered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5051) {
            if (data != null) {
                Bundle args = getArguments();
                if (data.hasExtra("begin")) {
                    mBeginDate.setText(data.getStringExtra("begin"));
                    // initViews and getFilteredTransactions read the dates from the arguments, so
                    // without this write the old range would come back.
                    if (args != null) {
                        args.putString("begin", data.getStringExtra("begin"));
                    }
                }
                if (data.hasExtra("end")) {
                    mEndDate.setText(data.getStringExtra("end"));
                    if (args != null) {
                        args.putString("end", data.getStringExtra("end"));
                    }
                }
                // Each getFilteredTransactions call rebuilds the list from the stored
                // transactions, up to three times here, always with the updated dates.
                if (getFilteredTransactions() != null && getFilteredTransactions().size() > 0) {
                    mTransactions.setAdapter(new SearchResultAdapter(context, getFilteredTransactions()));
                    ((BaseActivity) context).hideErrorMessage();
                } else {
                    mTransactions.setAdapter(new SearchResultAdapter(context, new ArrayList<Transaction>()));
                    getPresenter().showError(getString(R.string.error_account_transactions_no_transactions));
                }
            } else {
                ((BaseActivity) context).onBackPressed();
            }
        }
    }

    /**
     * null when there are no arguments or no "begin" entry, and likewise for getEndDate with
     * "end".
     */
    public String getBeginDate() {
        String begin = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            begin = bundle.getString("begin");
        }
        return begin;
    }

    public String getEndDate() {
        String end = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            end = bundle.getString("end");
        }
        return end;
    }

    /**
     * Returns null when there are no arguments or no stored list; otherwise it returns a new list.
     * A transaction is kept when compareDates(date, begin) and compareDates(end, date) are both >=
     * 0, so a zero from either comparison keeps it. The stored list is never changed, so widening
     * the range later brings back transactions dropped earlier.
     */
    public ArrayList<Transaction> getFilteredTransactions() {
        ArrayList<Transaction> result = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            result = new ArrayList<>();
            ArrayList<Transaction> transactions = bundle.getParcelableArrayList("transactions");
            if (transactions != null) {
                for (Transaction transaction : transactions) {
                    String date = transaction.getDate();
                    if (DateUtils.compareDates(date, getBeginDate()) >= 0 && DateUtils.compareDates(getEndDate(), date) >= 0) {
                        result.add(transaction);
                    }
                }
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Passes the current range to SearchTransactionsActivity; onActivityResult reads the chosen
     * dates back from the "begin" and "end" extras.
     */
    @OnClick(R.id.edit_date)
    public void onEditButtonClicked(View view) {
        Intent intent = new Intent(context, SearchTransactionsActivity.class);
        intent.putExtra("begin", getBeginDate());
        intent.putExtra("end", getEndDate());
        startActivityForResultCode(intent, 5051);
    }

    /**
     * The item comes from the adapter, so the position indexes the filtered rows on screen, not
     * the stored list.
     */
    @OnItemClick(R.id.transactions_list)
    public void onTransactionItemSelected(int position) {
        if (mTransactions != null && mTransactions.getAdapter() != null) {
            Transaction selection = (Transaction) mTransactions.getAdapter().getItem(position);
            ((AccountDetailPresenter) getPresenter()).loadTransactionDetail(getAccount(), selection);
        }
    }

    /**
     * Same home-button handling as the detail screen: pop when the back stack has entries,
     * otherwise let the activity go back.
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
