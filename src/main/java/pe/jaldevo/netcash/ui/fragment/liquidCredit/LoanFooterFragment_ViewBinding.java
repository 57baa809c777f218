/*
 * Binds the two loan footer actions to their fragment handlers after the base footer binding has
 * run: footer_action_shedule goes to onFooterActionRun and footer_action_fee goes to
 * onFooterActionEdit. Each view is kept in a field so unbind can detach its listener.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class LoanFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
  public LoanFooterFragment target;

  public View scheduleView;

  public View feeView;

  public LoanFooterFragment_ViewBinding(final LoanFooterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The single view variable is reused for both lookups; each result is copied to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.footer_action_shedule, "method 'onFooterActionRun'");
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFooterActionRun(clickedView);
        throw null;
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_action_fee, "method 'onFooterActionEdit'");
    feeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFooterActionEdit(clickedView);
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes repeated unbind calls throw before any listener or base binding
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scheduleView.setOnClickListener(null);
    scheduleView = null;
    feeView.setOnClickListener(null);
    feeView = null;

    super.unbind();
  }
}
