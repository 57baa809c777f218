/*
 * Assigns the detailRecyclerView field from the inflated layout, throwing if that id is missing or
 * not a RecyclerView. unbind clears the field once and throws IllegalStateException on a second
 * call.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LoanSheduleDetailFragment_ViewBinding implements Unbinder {
  public LoanSheduleDetailFragment target;

  public LoanSheduleDetailFragment_ViewBinding(LoanSheduleDetailFragment target, View source) {
    this.target = target;

    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoanSheduleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field is cleared, so a repeat call is caught by the check above.
    this.target = null;

    target.detailRecyclerView = null;
  }
}
