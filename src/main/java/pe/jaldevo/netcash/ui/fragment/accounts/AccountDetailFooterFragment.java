/*
 * Provides a footer with two actions that forward to an EmptyStateView listener and then collapse
 * the footer. The search action calls showEmpty and the transfer action calls hideEmpty. In
 * AccountDetailFragment these open the transaction search screen and the operate screen.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter2.EmptyStateView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class AccountDetailFooterFragment extends BaseFooterFragment {

    @BindView(R.id.footer_action_search)
    public LinearLayout mFooterActionSearch;

    @BindView(R.id.footer_action_transfer)
    public LinearLayout mFooterActionTransfer;

    /**
     * Must be set, through newInstance or setListener, before either footer button is tapped, or
     * the click handlers throw a NullPointerException.
     */
    public EmptyStateView listener;

    public static AccountDetailFooterFragment newInstance(EmptyStateView listener) {
        AccountDetailFooterFragment fragment = new AccountDetailFooterFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(EmptyStateView listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.footer_account_toggle;
    }

    @OnClick(R.id.footer_action_search)
    public void onFooterActionSearchClicked(View view) {
        // The listener is notified before the footer collapses. For AccountDetailFragment this
        // starts the search activity.
        listener.showEmpty();
        super.collapseFooter();
    }

    @OnClick(R.id.footer_action_transfer)
    public void onFooterActionTransferClicked(View view) {
        // For AccountDetailFragment this opens the operate screen for the current account.
        listener.hideEmpty();
        super.collapseFooter();
    }

    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }
}
