/*
 * Drives the institution payment form, where the user picks pending receipts and submits them.
 * Search copies the edited office details into the institution and asks the presenter for pending
 * receipts. showReceipt installs a receipt adapter, accept sends the selected receipts to the
 * presenter, and showPayment opens the summary screen. When the institution's street and district
 * both equal "S" the adapter is the prefix-select one, otherwise the multi-select one. Every
 * method that reads the adapter casts it using that same test.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PaymentPresenter;
import app.payments.adapter.EditableDetailAdapter;
import app.payments.adapter.MultiSelectReceiptAdapter;
import app.payments.adapter.PrefixSelectReceiptAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentInstitutionsFormActivity extends PaymentFormActivity {

    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by accept and search, so a
     * tap on either blocks both for one second.
     */
    public long lastClickTime = 0L;
    @BindView(R.id.secctionInstitution)
    public LinearLayout secctionInstitution;
    @BindView(R.id.textInstitutionName)
    public TextView textInstitutionName;

    @Override
    public void showReceipt(ReceiptsPending receiptsPending) {
        Institution institution = (Institution) getPayment();
        // compareTo returning 0 means the strings are equal; for example, street "S" with district
        // "N" selects the multi-select adapter.
        if (institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
            listReceiptsPending.setAdapter(new PrefixSelectReceiptAdapter(this, receiptsPending.getReceipts()));
        } else {
            listReceiptsPending.setAdapter(new MultiSelectReceiptAdapter(this, receiptsPending.getReceipts()));
        }
        // The adapter is in place before the superclass handles the receipts.
        super.showReceipt(receiptsPending);
    }

    @Override
    public void showPayment(Payment payment) {
        Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);
        Institution institution = (Institution) getPayment();
        if (institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
            // This cast relies on showReceipt having installed the adapter chosen by the same
            // street and district test.
            payment.setReceipts(((PrefixSelectReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipts());
        } else {
            payment.setReceipts(((MultiSelectReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipts());
        }
        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getPaymentType());
        // getPaymentType serves both as the typePayment extra and as the request code for the
        // result.
        startActivityWithSessionForResult(intent, getPaymentType());
    }


    @Override
    public int getPaymentType() {
        return 614;
    }


    @Override
    public void initScreen() {
        Institution institution = (Institution) getPayment();
        super.initScreen();
        sectionSearch.setVisibility(View.GONE);
        // The institution is read before super.initScreen, and its offices become editable rows
        // that search later reads back.
        listParams.setAdapter(new EditableDetailAdapter(this, institution.getOffices()));
        secctionInstitution.setVisibility(View.VISIBLE);
        textInstitutionName.setText(institution.getAddress());
        sessionManager.changeContext("mConvenios_Instituciones");
    }

    @OnClick(R.id.accept)
    public void onClickAccept() {
        // Ignore taps within one second of the previous one
        if ((SystemClock.elapsedRealtime() - this.lastClickTime < 1000L)) {
            return;
        }
        // The timestamp is updated before the enable check, so even a tap on a disabled form
        // blocks taps for a second; for example, after a tap at 5000 ms a tap at 5600 is ignored
        // and one at 6100 runs.
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (isAcceptEnabled()) {
            Institution institution = (Institution) getPayment();
            if (institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
                PrefixSelectReceiptAdapter adapter = (PrefixSelectReceiptAdapter) listReceiptsPending.getAdapter();
                ((PaymentPresenter) getLifecycleHandler()).loadReceiptsList((Institution) getPayment(), adapter.getSelectedReceipts());
            } else {
                MultiSelectReceiptAdapter adapter = (MultiSelectReceiptAdapter) listReceiptsPending.getAdapter();
                ((PaymentPresenter) getLifecycleHandler()).loadReceiptsList((Institution) getPayment(), adapter.getSelectedReceipts());
            }
        }
    }

    public void onClickBtnSearchReceipts() {
        if ((SystemClock.elapsedRealtime() - this.lastClickTime < 1000L)) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        Institution institution = (Institution) getPayment();
        if (institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
            // An empty adapter clears the receipts shown from an earlier search.
            listReceiptsPending.setAdapter(new PrefixSelectReceiptAdapter(this, new ArrayList<>()));
        } else {
            listReceiptsPending.setAdapter(new MultiSelectReceiptAdapter(this, new ArrayList<>()));
        }
        // Edited office rows are copied into the institution, and the intent's payment extra is
        // replaced with it, so later reads of the intent see the edits.
        institution.setOffices(((EditableDetailAdapter) listParams.getAdapter()).getDetails());
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("payment", institution);
        }
        ((PaymentPresenter) this.getLifecycleHandler()).loadPendingReceipts((Institution) getPayment());
    }

    @Override
    public boolean isAcceptEnabled() {
        // With no adapter installed, accept is disabled.
        if (listReceiptsPending.getAdapter() != null) {
            Institution institution = (Institution) getPayment();
            if (institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
                if (((PrefixSelectReceiptAdapter) listReceiptsPending.getAdapter()).countSelected() < 1)
                    return false;
            } else {
                if (((MultiSelectReceiptAdapter) listReceiptsPending.getAdapter()).countSelected() < 1)
                    return false;
            }
            // Requires at least one selected receipt and an account other than the default
            // placeholder, compared ignoring case; two selected receipts with the account still
            // showing the default text give false.
            return !textAccount.getText().toString().
                    equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment));
        }
        return false;
    }
}
