/*
 * Binds the schedule detail screen's drawer button and its two orientation frames to the
 * activity's fields; no listeners are attached, so unbind only clears fields.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditSheduleDetailActivity_ViewBinding implements Unbinder {
    public LiquidCreditSheduleDetailActivity target;

    public LiquidCreditSheduleDetailActivity_ViewBinding(LiquidCreditSheduleDetailActivity target, View source) {
        this.target = target;
        target.buttonDrawer = Utils.findRequiredViewAsType(source, R.id.button_drawer, "field 'buttonDrawer'", ImageButton.class);
        target.frmPortrait = Utils.findRequiredView(source, R.id.frmPortrait, "field 'frmPortrait'");
        target.frmLandscape = Utils.findRequiredView(source, R.id.frmLandscape, "field 'frmLandscape'");
    }

    @Override
    public void unbind() {

        // A second call finds target null and throws, so unbind runs at most once per binding.
        LiquidCreditSheduleDetailActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        t.buttonDrawer = null;
        t.frmPortrait = null;
        t.frmLandscape = null;

    }
}
