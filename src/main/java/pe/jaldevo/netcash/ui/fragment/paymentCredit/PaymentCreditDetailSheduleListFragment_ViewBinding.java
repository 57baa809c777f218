/*
 * Binds the single RecyclerView of PaymentCreditDetailSheduleListFragment and clears it again on
 * unbind; there are no click handlers, so no view references are kept in this class.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentCreditDetailSheduleListFragment_ViewBinding implements Unbinder {
  public PaymentCreditDetailSheduleListFragment fragment;

  public PaymentCreditDetailSheduleListFragment_ViewBinding(
      PaymentCreditDetailSheduleListFragment fragment, View source) {
    this.fragment = fragment;

    // Throws, naming recyclerView, if the layout lacks this id or the view found is not a
    // RecyclerView.
    fragment.recyclerView =
        Utils.findRequiredViewAsType(
            source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentCreditDetailSheduleListFragment fragment = this.fragment;
    if (fragment == null) {
      // A second unbind throws rather than passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;

  }
}
