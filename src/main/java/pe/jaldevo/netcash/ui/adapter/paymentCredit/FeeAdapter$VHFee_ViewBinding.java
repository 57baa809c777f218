/*
 * Fills the four view fields of a FeeAdapter.VHFee row holder from its item view. unbind clears
 * them and may be called only once.
 */
package pe.jaldevo.netcash.ui.adapter.paymentCredit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class FeeAdapter$VHFee_ViewBinding implements Unbinder {
  public FeeAdapter.VHFee target;

  public FeeAdapter$VHFee_ViewBinding(FeeAdapter.VHFee target, View source) {
    this.target = target;

    target.txtNumberFee = Utils.findRequiredViewAsType(source, R.id.txtNumberFee, "field 'txtNumberFee'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", AmountTextView.class);
    // The field cbxFeeSelected is bound to the view with id cbxPayment, not to an id with the same
    // name.
    target.cbxFeeSelected = Utils.findRequiredViewAsType(source, R.id.cbxPayment, "field 'cbxFeeSelected'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FeeAdapter.VHFee target = this.target;
    // Throws IllegalStateException if unbind is called again after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumberFee = null;
    target.txtDate = null;
    target.txtAmount = null;
    target.cbxFeeSelected = null;
  }
}
