/*
 * Fills the four view fields of a LoansAdapter.VHLoans row holder from its item view. unbind sets
 * them back to null and may be called only once.
 */
package pe.jaldevo.netcash.ui.adapter.paymentCredit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LoansAdapter$VHLoans_ViewBinding implements Unbinder {
  public LoansAdapter.VHLoans target;

  public LoansAdapter$VHLoans_ViewBinding(LoansAdapter.VHLoans target, View source) {
    this.target = target;

    target.txtNumberLoan = Utils.findRequiredViewAsType(source, R.id.txtNumberLoan, "field 'txtNumberLoan'", TextView.class);
    // The checkbox used for selecting the loan in this row; it comes from the view with id
    // "selected".
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", CheckBox.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtAmountLoan = Utils.findRequiredViewAsType(source, R.id.txtAmountLoan, "field 'txtAmountLoan'", AmountTextView.class);
  }

  @Override
  public void unbind() {
    LoansAdapter.VHLoans target = this.target;
    // Throws IllegalStateException on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumberLoan = null;
    target.selected = null;
    target.txtDate = null;
    target.txtAmountLoan = null;
  }
}
