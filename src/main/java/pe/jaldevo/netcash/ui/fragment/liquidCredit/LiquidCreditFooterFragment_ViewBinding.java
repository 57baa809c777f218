/*
 * Extends the base footer binding with three click bindings. The superclass constructor binds its
 * views first, then the run, movements and loan views each get a debounced listener that calls the
 * fragment's handler. unbind detaches the three listeners before letting the base binding clean
 * up.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class LiquidCreditFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
  public LiquidCreditFooterFragment target;

  public View viewRun;

  public View viewMovements;

  public View viewLoan;

  public LiquidCreditFooterFragment_ViewBinding(final LiquidCreditFooterFragment target,
      View source) {
    super(target, source);

    // Kept apart from the base class's reference so unbind here can check and clear it.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.footer_action_run, "method 'onFooterActionRun'");
    viewRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionRun(p0);
      }
    });
    // The movements view is wired to onFooterActionEdit, and below it the loan view is wired to
    // onFooterActionDelete.
    view = Utils.findRequiredView(source, R.id.footer_action_movements, "method 'onFooterActionEdit'");
    viewMovements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_action_loan, "method 'onFooterActionDelete'");
    viewLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the base class is reached.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    this.viewRun.setOnClickListener(null);
    this.viewRun = null;
    this.viewMovements.setOnClickListener(null);
    this.viewMovements = null;
    this.viewLoan.setOnClickListener(null);
    this.viewLoan = null;

    // The base binding is cleared last, after this class's listeners are removed.
    super.unbind();
  }
}
