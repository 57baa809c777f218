/*
 * Binds EditFrequentPaymentActivity's recycler view from the root view and clears it on unbind. A
 * second call to unbind throws IllegalStateException.
 */
package pe.jaldevo.netcash.ui.activity.frequents;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class EditFrequentPaymentActivity_ViewBinding implements Unbinder {
    public EditFrequentPaymentActivity target;

    public EditFrequentPaymentActivity_ViewBinding(EditFrequentPaymentActivity target, View source) {
        this.target = target;

        // Butter Knife's lookup throws if no view has this id or if the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EditFrequentPaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
