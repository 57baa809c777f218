/*
 * Supplies the footer_loan_fee layout to the shared footer base and handles the click on its
 * loan-fee action; expanding and collapsing the footer trigger no work here.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import butterknife.OnClick;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class LoanFeeFooterFragment extends BaseFooterFragment {

    @Override
    public int getLayoutId() {
        return R.layout.footer_loan_fee;
    }

    @OnClick(R.id.footer_action_loan_fee)
    public void onFooterLoanFee(View view) {
        throw null;
    }

    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }
}
