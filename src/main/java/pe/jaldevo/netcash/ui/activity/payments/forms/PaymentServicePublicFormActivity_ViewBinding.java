/*
 * Adds, on top of PaymentFormActivity_ViewBinding, the bindings of the public service form: its
 * two spinners, its search field, and click listeners on the search and accept buttons that call
 * onClickBtnSearchReceipts and onClickAccept. It keeps its own reference to the target and to the
 * clicked views. Its unbind therefore clears its own fields and listeners first, then lets the
 * parent unbind the rest.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentServicePublicFormActivity_ViewBinding extends PaymentFormActivity_ViewBinding {
    /**
     * Kept apart from the parent's target reference. It is null after unbind, and a second call
     * then throws.
     */
    public PaymentServicePublicFormActivity target6;

    public View searchButtonView;
    public View acceptView;

    public PaymentServicePublicFormActivity_ViewBinding(final PaymentServicePublicFormActivity target, View source) {
        super(target, source);

        this.target6 = target;

        target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinnerLocation, "field 'spinnerLocation'", Spinner.class);
        target.spinnerServiceMovistar = Utils.findRequiredViewAsType(source, R.id.spinnerServiceMovistar, "field 'spinnerServiceMovistar'", Spinner.class);
        target.searchCancellationPending = Utils.findRequiredViewAsType(source, R.id.searchCancellationPending, "field 'searchCancellationPending'", EditText.class);
        // The search button is not stored on the activity; this binding only keeps it so the
        // listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.btnSearchCancellationPending, "method 'onClickBtnSearchReceipts'");
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnSearchReceipts();
            }
        });
        // The accept listener calls onClickAccept without passing the view.
        view = Utils.findRequiredView(source, R.id.accept, "method 'onClickAccept'");
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentServicePublicFormActivity target = this.target6;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target6 = null;

        target.spinnerLocation = null;
        target.spinnerServiceMovistar = null;
        target.searchCancellationPending = null;

        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;

        // Called last, after this class's own fields and listeners have been cleared.
        super.unbind();
    }
}
