/*
 * Wires the loan-fee footer action to LoanFeeFooterFragment.onFooterLoanFee on top of the bindings
 * set up by the base footer binding, and removes that listener again on unbind.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class LoanFeeFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
  public LoanFeeFooterFragment target;

  public View loanFeeView;

  public LoanFeeFooterFragment_ViewBinding(final LoanFeeFooterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.footer_action_loan_fee, "method 'onFooterLoanFee'");
    loanFeeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the click it already accepted has
    // finished dispatching, so rapid taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFooterLoanFee(clickedView);
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before the listener or the base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loanFeeView.setOnClickListener(null);
    loanFeeView = null;

    super.unbind();
  }
}
