/*
 * Finds the three TextViews of a beneficiary account row inside a root view and stores them in the
 * holder's fields. unbind later nulls those fields and the held target. Each lookup fails if its
 * id is missing or the view found is not a TextView. A second unbind throws, because the first one
 * has already set target to null.
 */
package pe.jaldevo.netcash.ui.adapter.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferAcountBeneficiaryAdapter$TransferBeneficiaryAccountHolder_ViewBinding implements Unbinder {
  public TransferAcountBeneficiaryAdapter.TransferBeneficiaryAccountHolder target;

  public TransferAcountBeneficiaryAdapter$TransferBeneficiaryAccountHolder_ViewBinding(
      TransferAcountBeneficiaryAdapter.TransferBeneficiaryAccountHolder target, View source) {
    this.target = target;

    target.numberAccount = Utils.findRequiredViewAsType(source, R.id.text_number_account, "field 'numberAccount'", TextView.class);
    target.nameBeneficiaty = Utils.findRequiredViewAsType(source, R.id.text_name_beneficiary, "field 'nameBeneficiaty'", TextView.class);
    target.badgeAccount = Utils.findRequiredViewAsType(source, R.id.text_bagde_account, "field 'badgeAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferAcountBeneficiaryAdapter.TransferBeneficiaryAccountHolder target = this.target;
    // Copying target into a local before nulling the field lets the guard mark the binding as
    // released while the holder's fields are still cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberAccount = null;
    target.nameBeneficiaty = null;
    target.badgeAccount = null;
  }
}
