/*
 * Connects the schedule fragment's view fields to views in its inflated layout, and clears them
 * again later. The constructor looks up each id under the source view and assigns it to the
 * matching field on the target. unbind nulls the same fields and drops its own reference to the
 * target, so it can succeed only once per binding.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentCreditDetailSheduleTableFragment_ViewBinding implements Unbinder {

    public PaymentCreditDetailSheduleTableFragment target;

    public PaymentCreditDetailSheduleTableFragment_ViewBinding(PaymentCreditDetailSheduleTableFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that quotes the field description when the id
        // is absent or the view is not of the requested class, so a layout mismatch shows up at
        // bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtValue3 = Utils.findRequiredViewAsType(source, R.id.txtValue3, "field 'txtValue3'", TextView.class);
        target.txtValue4 = Utils.findRequiredViewAsType(source, R.id.txtValue4, "field 'txtValue4'", TextView.class);
        target.txtValue5 = Utils.findRequiredViewAsType(source, R.id.txtValue5, "field 'txtValue5'", TextView.class);
        target.txtValue6 = Utils.findRequiredViewAsType(source, R.id.txtValue6, "field 'txtValue6'", TextView.class);
        target.txtValue7 = Utils.findRequiredViewAsType(source, R.id.txtValue7, "field 'txtValue7'", TextView.class);
        target.txtValue8 = Utils.findRequiredViewAsType(source, R.id.txtValue8, "field 'txtValue8'", TextView.class);
        target.txtValue9 = Utils.findRequiredViewAsType(source, R.id.txtValue9, "field 'txtValue9'", TextView.class);
        target.txtValue10 = Utils.findRequiredViewAsType(source, R.id.txtValue10, "field 'txtValue10'", TextView.class);
        target.txtValue11 = Utils.findRequiredViewAsType(source, R.id.txtValue11, "field 'txtValue11'", TextView.class);
        // The txtTotal field is bound from the id txtTitleTotal, not from an id named after the
        // field.
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTitleTotal, "field 'txtTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentCreditDetailSheduleTableFragment target =
         this.target;
        // The target reference is cleared before the fields, so a second unbind call hits this
        // check and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding references to the old view tree after
        // the binding is released.
        target.recyclerView = null;
        target.txtValue3 = null;
        target.txtValue4 = null;
        target.txtValue5 = null;
        target.txtValue6 = null;
        target.txtValue7 = null;
        target.txtValue8 = null;
        target.txtValue9 = null;
        target.txtValue10 = null;
        target.txtValue11 = null;
        target.txtTotal = null;
    }
}
