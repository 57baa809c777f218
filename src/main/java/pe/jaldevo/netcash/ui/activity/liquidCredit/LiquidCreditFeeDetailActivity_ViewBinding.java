/*
 * Connects LiquidCreditFeeDetailActivity to its layout: the constructor looks up the drawer button
 * and the two orientation containers in the source view and stores them in the activity's fields,
 * and unbind sets those fields back to null.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditFeeDetailActivity_ViewBinding implements Unbinder {
  public LiquidCreditFeeDetailActivity target;

  public LiquidCreditFeeDetailActivity_ViewBinding(LiquidCreditFeeDetailActivity target,
                                                   View source) {
    this.target = target;

    // findRequiredView throws with the quoted field name in its message if the id is not present
    // in the source view.
    target.buttonDrawer = Utils.findRequiredViewAsType(source, R.id.button_drawer, "field 'buttonDrawer'", ImageButton.class);
    target.frmPortrait = Utils.findRequiredView(source, R.id.frmPortrait, "field 'frmPortrait'");
    target.frmLandscape = Utils.findRequiredView(source, R.id.frmLandscape, "field 'frmLandscape'");
  }

  @Override
  public void unbind() {
    LiquidCreditFeeDetailActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonDrawer = null;
    target.frmPortrait = null;
    target.frmLandscape = null;
  }
}
