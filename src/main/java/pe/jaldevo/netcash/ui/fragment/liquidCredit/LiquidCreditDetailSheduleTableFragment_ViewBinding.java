/*
 * Connects LiquidCreditDetailSheduleTableFragment to its layout. The constructor looks up the
 * recycler view and seven text views by id, checks each type and stores it in the matching public
 * field. unbind nulls them all again, and bindings can be cleared only once.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditDetailSheduleTableFragment_ViewBinding implements Unbinder {
  public LiquidCreditDetailSheduleTableFragment target;

  public LiquidCreditDetailSheduleTableFragment_ViewBinding(
      LiquidCreditDetailSheduleTableFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtValue4 = Utils.findRequiredViewAsType(source, R.id.txtValue4, "field 'txtValue4'", TextView.class);
    target.txtValue5 = Utils.findRequiredViewAsType(source, R.id.txtValue5, "field 'txtValue5'", TextView.class);
    target.txtValue6 = Utils.findRequiredViewAsType(source, R.id.txtValue6, "field 'txtValue6'", TextView.class);
    target.txtValue7 = Utils.findRequiredViewAsType(source, R.id.txtValue7, "field 'txtValue7'", TextView.class);
    target.txtValue8 = Utils.findRequiredViewAsType(source, R.id.txtValue8, "field 'txtValue8'", TextView.class);
    target.txtValue9 = Utils.findRequiredViewAsType(source, R.id.txtValue9, "field 'txtValue9'", TextView.class);
    // The id txt_tit_seguros fills txtTitSeguros, the title that initViews hides along with
    // txtValue8.
    target.txtTitSeguros = Utils.findRequiredViewAsType(source, R.id.txt_tit_seguros, "field 'txtTitSeguros'", TextView.class);
  }

  @Override
  public void unbind() {
    LiquidCreditDetailSheduleTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.recyclerView = null;
    target.txtValue4 = null;
    target.txtValue5 = null;
    target.txtValue6 = null;
    target.txtValue7 = null;
    target.txtValue8 = null;
    target.txtValue9 = null;
    target.txtTitSeguros = null;
  }
}
