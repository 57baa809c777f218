/*
 * Binds PaymentLoanFeeDetailActivity's drawer button and its portrait and landscape frames from
 * source in the constructor, and unbind nulls them again. No click listeners are attached. A
 * second unbind throws IllegalStateException.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentLoanFeeDetailActivity_ViewBinding implements Unbinder {
  public PaymentLoanFeeDetailActivity target;

  public PaymentLoanFeeDetailActivity_ViewBinding(PaymentLoanFeeDetailActivity target,
      View source) {
    this.target = target;

    target.buttonDrawer = Utils.findRequiredViewAsType(source, R.id.button_drawer, "field 'buttonDrawer'", ImageButton.class);
    // The frames are looked up as plain views with no cast, matching their View field type.
    target.frmPortrait = Utils.findRequiredView(source, R.id.frmPortrait, "field 'frmPortrait'");
    target.frmLandscape = Utils.findRequiredView(source, R.id.frmLandscape, "field 'frmLandscape'");
  }

  @Override
  public void unbind() {
    PaymentLoanFeeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonDrawer = null;
    target.frmPortrait = null;
    target.frmLandscape = null;
  }
}
