/*
 * Binds the two menu rows of the miscellaneous payments fragment to its fields and attaches a
 * debouncing click listener to each row that calls the matching handler. The row views are kept in
 * this class's fields so unbind can remove their listeners after nulling the fragment's fields. A
 * second unbind call throws.
 */
package pe.jaldevo.netcash.ui.fragment.payments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class MiscellaneousPaymentsFragment_ViewBinding implements Unbinder {

    public MiscellaneousPaymentsFragment target;
    public View publicServicesView;
    public View companiesInstitutionsView;

    public MiscellaneousPaymentsFragment_ViewBinding(MiscellaneousPaymentsFragment target, View source) {
        this.target = target;

        // One local variable is reused for both rows, and each row is saved to its own field
        // before the variable is reassigned.
        View view;
        // The description names both the field and the click method, so an error for a missing id
        // says what depended on it.
        view = Utils.findRequiredView(source, R.id.payment_to_public_services, "field 'paymentToPublicServices' and method 'onPaymentToPublicServices'");
        target.paymentToPublicServices = Utils.castView(view, R.id.payment_to_public_services, "field 'paymentToPublicServices'", LinearLayout.class);
        publicServicesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPaymentToPublicServices();
                throw null;
            }
        });

        view = Utils.findRequiredView(source, R.id.payment_to_companies_institutions, "field 'paymentToCompaniesInstitutions' and method 'onPaymentToCompaniesInstitutions'");
        target.paymentToCompaniesInstitutions = Utils.castView(view, R.id.payment_to_companies_institutions, "field 'paymentToCompaniesInstitutions'", LinearLayout.class);
        companiesInstitutionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPaymentToCompaniesInstitutions();
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        MiscellaneousPaymentsFragment target = this.target;
        // Clearing the target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentToPublicServices = null;
        target.paymentToCompaniesInstitutions = null;

        // Removing the listeners keeps the row views from still calling into the fragment after
        // unbind.
        publicServicesView.setOnClickListener(null);
        publicServicesView = null;

        companiesInstitutionsView.setOnClickListener(null);
        companiesInstitutionsView = null;
    }
}
