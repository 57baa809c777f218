/*
 * Form for paying a public service bill (type 613). The user may pick a location and a service,
 * enters a reference, searches for pending receipts, then picks one receipt and an account and
 * pays. The payment is a ServicePublic read from the Intent's "payment" extra; each step copies
 * its inputs into it and writes it back to the Intent before calling the presenter. The presenter
 * answers with showReceipt, which fills the single-choice receipts list, and showPayment, which
 * opens the summary screen with the chosen receipt. A shared lastClickTime makes search and accept
 * ignore taps that come within one second of each other.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PaymentPresenter;
import app.payments.adapter.ParamsLabelAdapter;
import app.payments.adapter.SingleSelectReceiptAdapter;

import java.util.ArrayList;
import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.LocationsAndServices;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentServicePublicFormActivity extends PaymentFormActivity {

    @BindView(R.id.spinnerLocation)
    public Spinner spinnerLocation;
    @BindView(R.id.spinnerServiceMovistar)
    public Spinner spinnerServiceMovistar;
    @BindView(R.id.searchCancellationPending)
    public EditText searchCancellationPending;
    /**
     * Time of the last accepted search or accept tap, in elapsedRealtime milliseconds. Both
     * buttons share it, so a search blocks accept for one second and vice versa.
     */
    public long lastClickTime = 0;

    @Override
    public int getPaymentType() {
        // payment of services
        return 613;
    }

    @Override
    public void showReceipt(ReceiptsPending receiptsPending) {
        // The adapter has to be set before super.showReceipt, because that call ends in
        // isAcceptEnabled(), which reads this adapter.
        listReceiptsPending.setAdapter(new SingleSelectReceiptAdapter(this, receiptsPending.getReceipts()));
        // Copies the account number, invoice number and payment date from the search result into
        // the payment, then writes it back to the Intent so later getPayment calls see them.
        ServicePublic servicePublic = (ServicePublic) getPayment();
        servicePublic.setAccountNumber(receiptsPending.getAccountNumber());
        servicePublic.setInvoiceNumber(receiptsPending.getInvoiceNumber());
        servicePublic.setPaymentDate(receiptsPending.getPaymentDate());
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("payment", servicePublic);
        }
        super.showReceipt(receiptsPending);
    }

    @Override
    public void showPayment(Payment payment) {

        // Opens the summary screen with the payment's receipts narrowed to the one selected in the
        // list. The payment type (613) is sent as an extra and also used as the request code.
        Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);
        Receipt receipt = ((SingleSelectReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt();
        ArrayList<Receipt> receipts = new ArrayList<>();
        receipts.add(receipt);
        payment.setReceipts(receipts);
        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getPaymentType());

        startActivityWithSessionForResult(intent, getPaymentType());
    }

    /**
     * Builds the form from the payment: parameter labels, the search hint, the optional spinners,
     * and the search field's keyboard and length limit. It then switches the session context.
     */
    @Override
    public void initScreen() {
        super.initScreen();
        ServicePublic servicePublic = (ServicePublic) getPayment();
        ParamsLabelAdapter paramsLabelAdapter = new ParamsLabelAdapter(this, servicePublic.getParams());
        listParams.setAdapter(paramsLabelAdapter);
        searchCancellationPending.setHint(servicePublic.getReference2());

        // The location spinner is shown only when the payment is enabled. Its list starts with a
        // placeholder entry with an empty code, which the search then refuses.
        if (servicePublic.isEnabled()) {
            spinnerLocation.setVisibility(View.VISIBLE);
            List<Detail> locations = getLocationsAndServices().getLocations();
            locations.add(0, new Detail("", getResources().getString(R.string.default_value_spinner_location)));
            ArrayAdapter<Detail> adapterLocation = new ArrayAdapter<>(this, R.layout.spinner_transfer_item, locations);
            adapterLocation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerLocation.setAdapter(adapterLocation);
        }

        // Same pattern for the service spinner, gated by isVisible instead.
        if (servicePublic.isVisible()) {
            spinnerServiceMovistar.setVisibility(View.VISIBLE);
            List<Detail> movistarServices = getLocationsAndServices().getServices();
            movistarServices.add(0, new Detail("", getResources().getString(R.string.default_value_spinner_services_other)));
            ArrayAdapter<Detail> adapterMovistarServices = new ArrayAdapter<>(this, R.layout.spinner_transfer_item, movistarServices);
            adapterMovistarServices.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerServiceMovistar.setAdapter(adapterMovistarServices);
        }

        // A service name of exactly "N" gets a numeric keyboard; any other name gets plain text
        // without suggestions.
        if (servicePublic.getServiceName().equals("N")) {
            searchCancellationPending.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            searchCancellationPending.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }

        InputFilter[] filterArray = new InputFilter[1];
        // The maximum length of the reference is parsed from getCompanyCode, so "8" allows at most
        // 8 characters. A non-numeric value throws NumberFormatException.
        filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(servicePublic.getCompanyCode()));
        searchCancellationPending.setFilters(filterArray);

        sessionManager.changeContext("mPagos_Servicios");
    }

    @OnClick(R.id.accept)
    public void onClickAccept() {
        // Ignores a tap that comes less than 1000 ms after the last accepted search or accept tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Pays the selected receipt only when isAcceptEnabled passes.
        if (isAcceptEnabled()) {
            SingleSelectReceiptAdapter receiptAdapter = (SingleSelectReceiptAdapter) listReceiptsPending.getAdapter();
            ((PaymentPresenter) getLifecycleHandler()).payReceipt((ServicePublic) getPayment(), receiptAdapter.getSelectedReceipt());
        }
    }

    /**
     * True only when receipts are loaded, one of them is selected, and the account text differs
     * (ignoring case) from the placeholder shown before an account is chosen.
     */
    @Override
    public boolean isAcceptEnabled() {
        if (listReceiptsPending.getAdapter() != null) {
            if (((SingleSelectReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt() == null) {
                return false;
            }
            if (textAccount.getText().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment))) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Checks the inputs, then asks the presenter for pending receipts. The list is emptied first,
     * so a failed check leaves no earlier receipts to pay.
     */
    @OnClick(R.id.btnSearchCancellationPending)
    public void onClickBtnSearchReceipts() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        listReceiptsPending.setAdapter(new SingleSelectReceiptAdapter(this, new ArrayList()));
        hideErrorMessage();

        ServicePublic servicePublic = (ServicePublic) getPayment();

        if (servicePublic.isEnabled()) {
            // The placeholder is recognised by comparing the selected item's toString with the
            // same placeholder text used when the list was built.
            if (spinnerLocation.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_spinner_location))) {
                showError("Debe seleccionar una localidad");
                return;
            }
        }

        if (servicePublic.isVisible()) {
            if (spinnerServiceMovistar.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_spinner_services_other))) {
                showError("Debe seleccionar un servicio");
                return;
            }
        }

        // An empty reference, or exactly "0", is refused; "00" passes this check.
        if (searchCancellationPending.getText().toString().trim().length() == 0 ||
                searchCancellationPending.getText().toString().trim().compareTo("0") == 0) {
            showError("Debe ingresar su " + servicePublic.getReference2());
            return;
        }

        // The minimum length is parsed from getCompanyName. With "6", for example, a 5-character
        // reference is rejected as wrong.
        if (searchCancellationPending.getText().toString().trim().length() < Integer.parseInt(servicePublic.getCompanyName())) {
            showError(servicePublic.getReference2() + " Errado");
            return;
        }

        // Selected codes are stored in existing payment fields: the location code in amountDue,
        // the service code in currency2, the service description in fee, and the untrimmed
        // reference in dueDate. A hidden spinner gives "0", or "" for fee.
        servicePublic.setAmountDue(servicePublic.isEnabled() ? ((Detail) spinnerLocation.getSelectedItem()).getCode() : "0");
        servicePublic.setCurrency2(servicePublic.isVisible() ? ((Detail) spinnerServiceMovistar.getSelectedItem()).getCode() : "0");
        servicePublic.setFee(servicePublic.isVisible() ? ((Detail) spinnerServiceMovistar.getSelectedItem()).getDescription() : "");
        servicePublic.setDueDate(searchCancellationPending.getText().toString());


        // Written back before loadServiceDetail so that the payment in the Intent matches what the
        // presenter receives.
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("payment", servicePublic);
        }

        ((PaymentPresenter) getLifecycleHandler()).loadServiceDetail(servicePublic);
    }

    /**
     * Reads the locations and services from the "locationServicesOther" extra. When that extra is
     * absent it returns a new LocationsAndServices instead of null.
     */
    public final LocationsAndServices getLocationsAndServices() {
        LocationsAndServices locationsAndServices = getIntent().getExtras().getParcelable("locationServicesOther");
        return locationsAndServices == null ? new LocationsAndServices() : locationsAndServices;
    }
}
