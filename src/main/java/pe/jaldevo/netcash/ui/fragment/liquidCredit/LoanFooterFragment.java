/*
 * Supplies the footer_loan layout to the shared footer base with two click handlers, one for the
 * schedule action and one for the fee action; the expand and collapse callbacks do nothing.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import butterknife.OnClick;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class LoanFooterFragment extends BaseFooterFragment {

    @Override
    public int getLayoutId() {
        return R.layout.footer_loan;
    }

    @OnClick(R.id.footer_action_shedule)
    public void onFooterActionRun(View view) {
        throw null;
    }

    @OnClick(R.id.footer_action_fee)
    public void onFooterActionEdit(View view) {
        throw null;
    }

    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }
}
