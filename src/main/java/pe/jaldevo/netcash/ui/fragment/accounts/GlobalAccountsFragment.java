/*
 * Global position screen. initViews installs the transfer footer, asks the AccountPresenter to
 * load accounts, resumes a paused session and sets the session context. The presenter is built on
 * first use with an AccountFetcher. showAccounts fills the list or shows the empty panel, and
 * showAccountTransactions opens AccountDetailFragment in place of this screen. The list adapter is
 * also handed this fragment.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.AccountFetcher;
import app.presenter.AccountPresenter;
import app.presenter2.AccountsView;
import app.presenter2.NoResultsView;
import app.ui.adapter.account.GlobalAccountsAdapter;

import java.util.ArrayList;
import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.BaseNavigationActivity;
import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Transaction;

public class GlobalAccountsFragment extends BaseFragment implements AccountsView, NoResultsView {

    //region Fields

    public AccountPresenter presenter;

    //endregion

    //region Components

    @BindView(R.id.empty_accounts)
    public LinearLayout mEmptyAccounts;

    @BindView(R.id.empty_accounts_text)
    public TextView mEmptyAccountsText;

    @BindView(R.id.accounts_list)
    public ListView mAccountsList;

    //endregion

    //region Public methods

    public static GlobalAccountsFragment newInstance() {
        return new GlobalAccountsFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        if(presenter == null) {
            // Created only once, so initViews and showAccount share it.
            presenter = new AccountPresenter(this, new AccountFetcher(context));
        }

        return presenter;
    }

    /**
     * The footer's transfer action ends here and switches the navigation item. context must be a
     * BaseNavigationActivity, or the cast throws.
     */
    @Override
    public void showNoResults() {
        ((BaseNavigationActivity) context).selectNavigationItem(112);
    }

    //endregion

    //region Init

    @Override
    public void initViews(View view) {
        showSnackbar(false, R.string.toolbar_accounts_info_title);
        // This fragment is passed as the footer's NoResultsView, which links the transfer action
        // to showNoResults.
        showFooterFragment(GlobalAccountFooterFragment.newInstance(this));

        presenter = (AccountPresenter) getPresenter();
        presenter.loadAccounts();

        // A paused session resumes when this screen opens.
        if(sessionManager.getPaused()) {
            sessionManager.resume();
        }

        // The context is written only when it differs. getContext2 must not return null,
        // because equals is called on its result.
        if(!sessionManager.getContext2().equals("mPosicion_Global")) {
            sessionManager.changeContext("mPosicion_Global");
        }
    }

    //endregion

    //region Interface methods

    @Override
    public void showAccountTransactions(Account account, ArrayList<Transaction> transactions) {
        AccountDetailFragment fragment = AccountDetailFragment.newInstance(account, transactions);
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @Override
    public void showAccounts(List<Account> soles, List<Account> betas, List<Account> etas, List<Account> dollars) {
        GlobalAccountsAdapter adapter = new GlobalAccountsAdapter(context, this, soles, betas, etas, dollars);

        // The adapter's count decides the branch, not the four lists themselves, so four empty
        // lists show the empty panel with the accounts_empty text.
        if(adapter.getCount() > 0) {
            mAccountsList.setAdapter(adapter);

            mEmptyAccounts.setVisibility(View.GONE);
            mAccountsList.setVisibility(View.VISIBLE);
        } else {
            mEmptyAccountsText.setText(R.string.accounts_empty);

            mEmptyAccounts.setVisibility(View.VISIBLE);
            mAccountsList.setVisibility(View.GONE);
        }
    }

    // Reveals five more rows of the group; the button hides once all rows are shown
    @Override
    public void showAccountMenu(View view) {
        // The clicked view carries its group's state in three tags: the rows shown so far, the
        // total rows, and the LinearLayout holding them. Unboxing throws if either number tag is
        // missing.
        int visible = (int) view.getTag(R.string.account_global_id_visible);
        int size = (int) view.getTag(R.string.account_global_id_size);
        LinearLayout layout = (LinearLayout) view.getTag(R.string.account_global_id_view);

        // With size 10 and 5 visible, one click reaches 10, and the button hides because reaching
        // or going past size hides it.
        visible += 5;

        if(visible >= size) {
            visible = size;
            view.setVisibility(View.GONE);
        }

        // Making children 0 to visible-1 visible again does no harm to rows already shown. With
        // size 12 and 5 visible, the first click shows rows 0 to 9 and keeps the button. The
        // second click computes 15, clamps it to 12, shows all rows and hides the button.
        for(int i = 0; i < visible; i++) {
            layout.getChildAt(i).setVisibility(View.VISIBLE);
        }

        // The new count is written back so the next click continues from it; size and layout are
        // stored unchanged.
        view.setTag(R.string.account_global_id_visible, visible);
        view.setTag(R.string.account_global_id_size, size);
        view.setTag(R.string.account_global_id_view, layout);
    }

    @Override
    public void showAccount(Account account) {
        // A null account is ignored; otherwise the presenter is asked to load that account.
        if (account != null) ((AccountPresenter) getPresenter()).loadAccount(account);
    }

    //endregion

    //region Fragment configuration

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_global_position;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    //endregion

    //region State restoring

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    //endregion
}
