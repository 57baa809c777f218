/*
 * Attaches three TextViews from a source view to a TransferPendingDetailActivity's fields, and
 * detaches them again in unbind. The constructor does every lookup at once through Butterknife's
 * required lookup, which fails when an ID is missing or its view has another type.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferPendingDetailActivity_ViewBinding implements Unbinder {
    public TransferPendingDetailActivity target;

    public TransferPendingDetailActivity_ViewBinding(TransferPendingDetailActivity target, View source) {
        this.target = target;

        target.mAmountTop = Utils.findRequiredViewAsType(source, R.id.amount_top, "field 'mAmountTop'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes a second unbind call throw instead of
        // silently nulling the fields again.
        TransferPendingDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAmountTop = null;
        target.mDate = null;
        target.mTime = null;
    }
}
