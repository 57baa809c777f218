/*
 * Connects LiquidCreditDetailFeeListFragment's recyclerView field to the view with id
 * recyclerView, failing if that view is missing or is not a RecyclerView. unbind clears the field
 * and the stored target, and a second call throws.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditDetailFeeListFragment_ViewBinding implements Unbinder {

    public LiquidCreditDetailFeeListFragment target;

    public LiquidCreditDetailFeeListFragment_ViewBinding(
            LiquidCreditDetailFeeListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
        LiquidCreditDetailFeeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
