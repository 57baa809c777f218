/*
 * Shows one account's number, available and countable balances, and its transaction list, all read
 * from the fragment arguments set in newInstance. A footer whose listener is this fragment opens
 * either transaction search or the operate screen. List taps go to AccountDetailPresenter, which
 * answers through showTransaction or showRetentions to replace the content fragment. A one-time
 * info dialog is remembered per user and company in default shared preferences.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter.AccountDetailPresenter;
import app.netcash.flows.AccountRequests;
import app.ui.adapter.account.TransactionAdapter;
import app.presenter2.AccountDetailView;
import app.presenter2.EmptyStateView;
import app.util.FormatUtils;
import app.util.ViewUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.BaseNavigationActivity;
import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Retention;
import pe.jaldevo.netcash.domain.account.Transaction;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.activity.accounts.SearchTransactionsActivity;
import pe.jaldevo.netcash.ui.fragment.operate.OperateFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class AccountDetailFragment extends BaseFragment implements AccountDetailView, EmptyStateView {


    @BindView(R.id.account_number)
    public TextView mAccountNumber;

    @BindView(R.id.available_amount)
    public TextView mAvailableAmount;

    @BindView(R.id.countable_amount)
    public AmountTextView mCountableAmount;

    @BindView(R.id.empty_transactions)
    public LinearLayout mEmptyTransactions;

    @BindView(R.id.empty_transactions_text)
    public TextView mEmptyTransactionsText;

    @BindView(R.id.transactions_list)
    public ListView mTransactionsList;

    @BindView(R.id.info_dialog)
    public LinearLayout mInforDialog;

    @BindView(R.id.close_dialog)
    public ImageView mCloseDialog;

    @BindView(R.id.available_amount_label)
    public TextView mAvailableAmountLabel;

    @BindView(R.id.countable_amount_label)
    public TextView mCountableAmountLabel;

    @BindView(R.id.show_more_info)
    public ImageView mShowMoreInfo;

    /**
     * Created lazily by getPresenter, so code paths that need it should call getPresenter rather
     * than read this field.
     */
    public AccountDetailPresenter presenter;
    /**
     * Time of the last accepted list tap on the elapsed-realtime clock. Zero lets the first tap
     * through.
     */
    public long lastClickTime = 0;

    /**
     * The keys "account" and "transactions" must match those read by getAccount and
     * getTransactions.
     */
    public static AccountDetailFragment newInstance(Account selectedAccount, java.util.ArrayList<Transaction> transactions) {
        Bundle args = new Bundle();
        args.putParcelable("account", selectedAccount);
        args.putParcelableArrayList("transactions", transactions);
        AccountDetailFragment fragment = new AccountDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        if (presenter == null) {
            // The presenter gets this fragment as its view and a request helper built from the
            // current context.
            presenter = new AccountDetailPresenter(this, new AccountRequests(context));
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(View view) {
        // Because usesToolbar returns true, the app bar is always shown here.
        setAppBarVisible(usesToolbar());
        Account mAccount = getAccount();
        // Without an account argument, the title, account number and amounts are left as the
        // layout defines them.
        if (mAccount != null) {
            // The title and the account label both show only the trailing characters of the
            // account number, as picked by FormatUtils.lastChars.
            String titleTmp = String.format(getString(R.string.toolbar_account_detail_title),
                    FormatUtils.lastChars(mAccount.getAccountNumber()));
            showTextMessage(usesToolbar(), titleTmp);

            String accountStr = String.format(getString(R.string.account_last_four_numbers), FormatUtils.lastChars(mAccount.getAccountNumber()));
            mAccountNumber.setText(accountStr);

            // Scale factors for the amount text: the available amount uses the first through
            // buildAmountSpan, and the countable amount uses the second through
            // setAmountWithScale.
            final float sizes[] = {.62068963f};
            final float size[] = {.75f};

            // The span is set as SPANNABLE so the differently sized parts built by buildAmountSpan
            // stay styled.
            mAvailableAmount.setText(
                    FormatUtils.buildAmountSpan(mAccount.getAvailableAmount(),
                            mAccount.getAvailableCurrency(), sizes[0])
                    , TextView.BufferType.SPANNABLE);
            mAvailableAmount.setTypeface(ViewUtils.loadHelveticaNeueMedium());

            mCountableAmount.setAmountWithScale(mAccount.getCountableAmount(), mAccount.getCountableCurrency(), size[0]);
            mCountableAmount.setTypeface(ViewUtils.loadHelveticaNeueMedium());
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (NetcashApp.getUserSession() != null) {
            // The key joins "dialog_date" with the user ID and company ID, so with user ID U1 and
            // company ID C9 it is dialog_dateU1C9. The dialog shows until that key is true.
            if (!prefs.getBoolean(("dialog_date" + NetcashApp.getUserSession().getUserId() + NetcashApp.getUserSession().getCompanyId()), false)) {
                mInforDialog.setVisibility(View.VISIBLE);
            }
        } else {
            // With no session, the dialog is always shown, and closing it stores nothing, because
            // onCloseDialogButtonClicked also needs a session.
            mInforDialog.setVisibility(View.VISIBLE);
        }

        // Passing this fragment as the listener routes the footer's search and transfer actions to
        // showEmpty and hideEmpty below.
        AccountDetailFooterFragment footerFragment = AccountDetailFooterFragment.newInstance(this);
        showFooterFragment(footerFragment);

        java.util.ArrayList<Transaction> transactions = getTransactions();
        // Null and empty lists both show the empty message and hide the list, so the list view
        // never holds an empty adapter from here.
        if (transactions != null && transactions.size() > 0) {
            mTransactionsList.setAdapter(new TransactionAdapter(context, transactions));
            mEmptyTransactions.setVisibility(View.GONE);
            mTransactionsList.setVisibility(View.VISIBLE);
        } else {
            mEmptyTransactionsText.setText(R.string.transactions_empty);
            mEmptyTransactions.setVisibility(View.VISIBLE);
            mTransactionsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Started for a result, so the chosen date range comes back through onActivityResult.
        Intent intent = new Intent(context, SearchTransactionsActivity.class);
        // onActivityResult matches this same request code, 5051, to pick up the search result.
        startActivityForResultCode(intent, 5051);
    }

    @Override
    public void hideEmpty() {
        Account mAccount = getAccount();
        // Needs the account argument. A null account would throw here when its number is read.
        OperateFragment operateFragment = OperateFragment.newInstanceWithAccount(mAccount.getAccountNumber());
        ((BaseNavigationActivity) context).showNavigationItem(106, operateFragment);
    }

    /**
     * Reads from the fragment arguments on each call instead of caching, so it reflects whatever
     * newInstance stored, or null if no arguments were set.
     */
    public Account getAccount() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getParcelable("account");
        }
        return null;
    }

    public java.util.ArrayList<Transaction> getTransactions() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getParcelableArrayList("transactions");
        }
        return null;
    }

    @Override
    public void showTransaction(Transaction transaction) {
        // Presenter callbacks with a null transaction are ignored, and the screen stays as it is.
        if (transaction != null) {
            TransactionDetailFragment fragment = TransactionDetailFragment.newInstance(transaction);
            ((BaseActivity) context).replaceContentFragment(fragment, true, false);
        }
    }

    @Override
    public void showRetentions(Account account, java.util.ArrayList<Retention> retentions) {
        if (account != null) {
            // The retentions list is passed on as given, even when null. Only a null account
            // suppresses navigation.
            AccountMoreInformationFragment fragment = AccountMoreInformationFragment.newInstance(account, retentions);
            ((BaseActivity) context).replaceContentFragment(fragment, true, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_account;
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is always consumed here: popBackStack() runs when the back stack entry
        // count is non-zero, otherwise the activity's back press.
        if (item.getItemId() == android.R.id.home) {
            if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                ((BaseActivity) context).onBackPressed();
            } else {
                ((BaseActivity) context).getSupportFragmentManager().popBackStack();
            }
            return true;
        }

        // Reopens the info dialog without changing the stored preference, so it shows on demand
        // even after being dismissed.
        if (item.getItemId() == R.id.info) {
            mInforDialog.setVisibility(View.VISIBLE);
            return true;
        }

        // Any other item is passed to the host activity, which must therefore be a MainActivity,
        // or the cast throws.
        return ((MainActivity) context).onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call runs first. The search result is then handled only when the request
        // code matches and data is present, so a result without data changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5051 && data != null) {
            // The begin and end extras from the search screen, plus this fragment's own account
            // and transactions, define the result list.
            TransactionsListResultFragment fragment = TransactionsListResultFragment
                    .newInstance(data.getStringExtra("begin"),
                            data.getStringExtra("end"), getAccount()
                            , getTransactions());

            ((BaseActivity) context).replaceContentFragment(fragment, true, false);
        }
    }

    @OnItemClick(R.id.transactions_list)
    public void onTransactionItemSelected(int position) {
        // Taps less than 1000 ms apart are dropped. A tap at 5000 ms then one at 5600 ms gives a
        // gap of 600, so it is ignored. A tap at 6100 ms gives 1100 and is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The time is recorded before the adapter checks, so even a tap that does nothing starts a
        // new 1000 ms window.
        lastClickTime = SystemClock.elapsedRealtime();
        // The list may have no adapter when the transactions were empty, and the field is null
        // after unbind. Both cases skip the presenter call.
        if (mTransactionsList != null && mTransactionsList.getAdapter() != null) {
            Transaction transaction = (Transaction) mTransactionsList.getAdapter().getItem(position);
            ((AccountDetailPresenter) getPresenter()).loadTransactionDetail(getAccount(), transaction);
        }
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialogButtonClicked(View view) {
        mInforDialog.setVisibility(View.GONE);
        if (NetcashApp.getUserSession() != null) {
            // apply writes asynchronously, and the key matches the one checked in initViews, so
            // the dialog stays hidden for this user and company afterwards.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putBoolean(("dialog_date" + NetcashApp.getUserSession().getUserId() + NetcashApp.getUserSession().getCompanyId()), true).
                    apply();
        }
    }

    @OnClick(R.id.show_more_info)
    public void onShowMoreInfomButtonClicked(View view) {
        ((AccountDetailPresenter) getPresenter()).loadDetail(getAccount());
    }

}
