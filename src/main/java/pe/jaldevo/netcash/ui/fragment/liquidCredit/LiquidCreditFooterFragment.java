/*
 * Footer panel for the liquid-credit screen: it supplies its layout and three click handlers that
 * the generated binding attaches to the run, movements and loan views, and expanding or collapsing
 * the footer takes no action.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import butterknife.OnClick;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class LiquidCreditFooterFragment extends BaseFooterFragment {

    @Override
    public int getLayoutId() {
        return R.layout.footer_liquid_credit;
    }

    @OnClick(R.id.footer_action_run)
    public void onFooterActionRun(View view) {
        throw null;
    }

    @OnClick(R.id.footer_action_movements)
    public void onFooterActionEdit(View view) {
        throw null;
    }

    @OnClick(R.id.footer_action_loan)
    public void onFooterActionDelete(View view) {
        throw null;
    }

    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }
}
