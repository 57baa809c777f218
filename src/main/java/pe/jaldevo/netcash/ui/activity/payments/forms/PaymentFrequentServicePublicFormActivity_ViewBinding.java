/*
 * Attaches the spinner and search fields of PaymentFrequentServicePublicFormActivity, and wires
 * its search and accept buttons to their handlers through debouncing listeners, extending the
 * parent form's bindings. unbind reverses these steps before handing over to the parent.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentFrequentServicePublicFormActivity_ViewBinding
        extends PaymentFormActivity_ViewBinding {

    public PaymentFrequentServicePublicFormActivity target;

    public View viewSearch;
    public View viewAccept;

    public PaymentFrequentServicePublicFormActivity_ViewBinding(final PaymentFrequentServicePublicFormActivity target,
                                                                View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup is required and typed, so the layout must contain all three ids with the
        // matching widget classes.
        target.spinnerLocation = Utils.findRequiredViewAsType(source, R.id.spinnerLocation, "field 'spinnerLocation'", Spinner.class);
        target.spinnerServiceMovistar = Utils.findRequiredViewAsType(source, R.id.spinnerServiceMovistar, "field 'spinnerServiceMovistar'", Spinner.class);
        target.searchCancellationPending = Utils.findRequiredViewAsType(source, R.id.searchCancellationPending, "field 'searchCancellationPending'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSearchCancellationPending, "method 'onClickBtnSearchReceipts'");
        // Each clickable view is kept in a field so that unbind can detach its listener later.
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnSearchReceipts();
            }
        });
        view = Utils.findRequiredView(source, R.id.accept, "method 'onClickAccept'");
        viewAccept = view;
        // The accept button gets its own debouncing listener, in addition to the 1000 ms check
        // inside onClickAccept.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentFrequentServicePublicFormActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first pass.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's bound fields are cleared first, then both listeners, and super.unbind
        // runs last.
        target.spinnerLocation = null;
        target.spinnerServiceMovistar = null;
        target.searchCancellationPending = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewAccept.setOnClickListener(null);
        viewAccept = null;

        super.unbind();
    }
}
