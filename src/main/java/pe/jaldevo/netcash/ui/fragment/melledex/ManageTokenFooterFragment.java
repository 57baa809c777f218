/*
 * Footer with one action that asks a NewTokenRequestListener to open a new token and then
 * collapses the footer. The listener comes in through newInstance or setListener. The expand and
 * collapse hooks do nothing here.
 */
package pe.jaldevo.netcash.ui.fragment.melledex;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.melledex.token.NewTokenRequestListener;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class ManageTokenFooterFragment extends BaseFooterFragment {

    public NewTokenRequestListener listener;

    @BindView(R.id.footer_action_activatenewtoken)
    public LinearLayout mFooterActivateNewToken;

    public static ManageTokenFooterFragment newInstance(NewTokenRequestListener listener) {
        ManageTokenFooterFragment fragment = new ManageTokenFooterFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(NewTokenRequestListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.footer_action_activatenewtoken)
    public void onFooterActionActivateNewTokenClicked(View v) {
        // A listener must be set before this tap; a null one throws NullPointerException here,
        // before collapseFooter runs.
        listener.openNewToken();
        collapseFooter();
    }

    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_manage_token;
    }
}
