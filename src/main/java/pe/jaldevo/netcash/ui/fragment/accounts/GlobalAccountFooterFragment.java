/*
 * Footer panel for the global accounts screen with one transfer action. A click calls
 * showNoResults on the NoResultsView given to newInstance, then collapses the footer. The binding
 * class routes that click to onFooterActionSignClicked.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter2.NoResultsView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class GlobalAccountFooterFragment extends BaseFooterFragment {

    //region Fields

    public NoResultsView listener;

    //endregion

    //region Components

    @BindView(R.id.footer_action_transfer)
    public LinearLayout mFooterActionTransfer;

    //endregion

    //region Public methods

    public static GlobalAccountFooterFragment newInstance(NoResultsView listener) {
        GlobalAccountFooterFragment fragment = new GlobalAccountFooterFragment();
        // A click calls this listener directly, so it has to be set before the footer is shown.
        fragment.setListener4(listener);
        return fragment;
    }

    public void setListener4(NoResultsView listener) {
        this.listener = listener;
    }

    //endregion

    //region Footer methods

    @Override
    public int getLayoutId() {
        return R.layout.footer_account_transfer;
    }

    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }

    //endregion

    //region Click listeners

    @OnClick(R.id.footer_action_transfer)
    public void onFooterActionSignClicked(View view) {
        // When the listener is GlobalAccountsFragment, this changes the navigation activity's
        // selected item rather than showing an empty state.
        listener.showNoResults();
        collapseFooter();
    }

    //endregion
}
