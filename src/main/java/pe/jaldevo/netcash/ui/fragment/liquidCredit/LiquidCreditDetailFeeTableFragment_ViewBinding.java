/*
 * Connects LiquidCreditDetailFeeTableFragment to its layout. The constructor looks up recyclerView
 * and txtValue4 through txtValue9 by id, checks each type and assigns the views to the fragment's
 * fields. unbind nulls all of them along with the stored target, so a second call throws. No click
 * handlers are attached in this binding.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditDetailFeeTableFragment_ViewBinding implements Unbinder {

    public LiquidCreditDetailFeeTableFragment target;

    public LiquidCreditDetailFeeTableFragment_ViewBinding(
            LiquidCreditDetailFeeTableFragment target, View source) {
        this.target = target;

        // A missing id, or a view of a different type, fails with an exception that names the
        // quoted field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
        target.txtValue4 = Utils.findRequiredViewAsType(source, R.id.txtValue4, "field 'txtValue4'",
                TextView.class);
        target.txtValue5 = Utils.findRequiredViewAsType(source, R.id.txtValue5, "field 'txtValue5'",
                TextView.class);
        target.txtValue6 = Utils.findRequiredViewAsType(source, R.id.txtValue6, "field 'txtValue6'",
                TextView.class);
        target.txtValue7 = Utils.findRequiredViewAsType(source, R.id.txtValue7, "field 'txtValue7'",
                TextView.class);
        target.txtValue8 = Utils.findRequiredViewAsType(source, R.id.txtValue8, "field 'txtValue8'",
                TextView.class);
        target.txtValue9 = Utils.findRequiredViewAsType(source, R.id.txtValue9, "field 'txtValue9'",
                TextView.class);
    }

    /**
     * target is taken and cleared before the fields are nulled, so the binding counts as used even
     * if a later step fails.
     */
    @Override public void unbind() {
        LiquidCreditDetailFeeTableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txtValue4 = null;
        target.txtValue5 = null;
        target.txtValue6 = null;
        target.txtValue7 = null;
        target.txtValue8 = null;
        target.txtValue9 = null;
    }
}
