/*
 * Binds the list fragment's recyclerView field to the view with id recyclerView, throwing
 * IllegalStateException if it is missing or of another type; unbind clears the field.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditDetailSheduleListFragment_ViewBinding implements Unbinder {
  public LiquidCreditDetailSheduleListFragment target;

  public LiquidCreditDetailSheduleListFragment_ViewBinding(LiquidCreditDetailSheduleListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiquidCreditDetailSheduleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind throw.
    this.target = null;

    target.recyclerView = null;
  }
}
