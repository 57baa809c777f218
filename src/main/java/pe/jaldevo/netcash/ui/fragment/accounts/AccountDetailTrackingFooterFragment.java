/*
 * Footer panel for the tracking screen with one action. A click on the read row asks the
 * RefreshView given to newInstance to reload its list, then collapses the footer. The listener is
 * stored in a public field before the footer is shown, and the binding class routes the click to
 * onFooterActionSearchClicked.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter2.RefreshView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class AccountDetailTrackingFooterFragment extends BaseFooterFragment {

    //region Fields

    public RefreshView listener;

    //endregion

    //region Components

    @BindView(R.id.footer_action_read)
    public LinearLayout mFooterActionRead;

    //endregion

    //region Public methods

    public static AccountDetailTrackingFooterFragment newInstance(RefreshView listener) {
        AccountDetailTrackingFooterFragment fragment = new AccountDetailTrackingFooterFragment();
        // A click calls this listener directly, so it has to be set before the footer can be
        // clicked.
        fragment.setListener3(listener);
        return fragment;
    }

    public void setListener3(RefreshView listener) {
        this.listener = listener;
    }

    //endregion

    //region Footer methods

    @Override
    public int getLayoutId() {
        return R.layout.footer_account_tracking;
    }

    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }

    //endregion

    //region Click listeners

    @OnClick(R.id.footer_action_read)
    public void onFooterActionSearchClicked(View view) {
        // The reload is requested first, and the footer collapses only after that call returns.
        listener.refreshList();
        collapseFooter();
    }

    //endregion
}
