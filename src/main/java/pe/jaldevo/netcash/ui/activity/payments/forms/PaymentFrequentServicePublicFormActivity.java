/*
 * Runs the frequent public-service payment form around a ServicePublic payment held in the
 * launching intent. initScreen copies account, invoice, payment date and status from the
 * ReceiptsPending extra into the payment. The search button validates the reference text and the
 * two spinners, records them on the payment and asks PaymentPresenter.loadServiceDetail for
 * receipts; showReceipt then refreshes the list. Accept sends the selected receipt to payReceipt,
 * and showPayment attaches it with two params before opening the summary under request code 613.
 * After each change the updated payment is put back into the intent's "payment" extra.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PaymentPresenter;
import app.payments.adapter.ParamsAdapter;
import app.payments.adapter.SingleSelectReceiptAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Params;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentFrequentServicePublicFormActivity extends PaymentFormActivity {

    @BindView(R.id.spinnerLocation)
    public Spinner spinnerLocation;
    @BindView(R.id.spinnerServiceMovistar)
    public Spinner spinnerServiceMovistar;
    @BindView(R.id.searchCancellationPending)
    public EditText searchCancellationPending;
    /**
     * Debounce mark in elapsedRealtime milliseconds; accept taps within 1000 ms of it are dropped.
     */
    public long lastClickTime = 0;

    @Override
    public void showReceipt(ReceiptsPending receiptsPending) {
        // The list is rebuilt before the payment is updated, so a previous receipt selection does
        // not survive a new search.
        listReceiptsPending.setAdapter(new SingleSelectReceiptAdapter(this, receiptsPending.getReceipts()));
        ServicePublic payment = (ServicePublic) getPayment();
        payment.setAccountNumber(receiptsPending.getAccountNumber());
        payment.setInvoiceNumber(receiptsPending.getInvoiceNumber());
        payment.setPaymentDate(receiptsPending.getPaymentDate());
        Intent intent = getIntent();
        // Writing the updated payment back keeps the intent's "payment" extra in step with the
        // fields just copied.
        if (intent != null)
            intent.putExtra("payment", payment);
        super.showReceipt(receiptsPending);
    }

    @Override
    public void showPayment(Payment payment) {

        Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);

        // Only the receipt currently selected in the list is sent, wrapped in a one-element list
        // that replaces the payment's receipts.
        Receipt r = ((SingleSelectReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt();
        ArrayList<Receipt> receipts = new ArrayList<>();
        receipts.add(r);
        payment.setReceipts(receipts);

        // Two params replace the payment's params: "Empresa" gets the getPeriod value and
        // "Servicio" gets the getDateLimit value, exactly as they stand.
        ArrayList<Params> params = new ArrayList<>();
        Params p = new Params();
        p.setKey("Empresa");
        p.setValue(((ServicePublic) payment).getPeriod());
        params.add(p);
        Params p1 = new Params();
        p1.setKey("Servicio");
        p1.setValue(((ServicePublic) payment).getDateLimit());
        params.add(p1);

        ((ServicePublic) payment).setParams(params);

        intent.putExtra("payment", payment);
        // getPaymentType (613) serves as both the typePayment extra and the request code.
        intent.putExtra("typePayment", getPaymentType());
        startActivityWithSessionForResult(intent, getPaymentType());
    }

    @Override
    public void initScreen() {
        super.initScreen();
        ServicePublic servicePublic = (ServicePublic) getPayment();
        sectionSearch.setVisibility(View.GONE);

        // Shows the holder name after a fixed "Titular: " prefix.
        datesTextGreen.setText("Titular: " + servicePublic.getHolderName());

        listParams.setAdapter(new ParamsAdapter(this, servicePublic.getParams()));
        listParams.setBackgroundColor(ContextCompat.getColor(this, R.color.backGray));

        // getReference2 is also the label that the search validation errors use.
        searchCancellationPending.setHint(servicePublic.getReference2());
        listReceiptsPending.setAdapter(new SingleSelectReceiptAdapter(this, getPendingFromIntent().getReceipts()));

        // Each getPendingFromIntent call rereads the extras; a missing entry yields a fresh
        // ReceiptsPending, so these setters then receive whatever its getters return.
        servicePublic.setAccountNumber(getPendingFromIntent().getAccountNumber());
        servicePublic.setInvoiceNumber(getPendingFromIntent().getInvoiceNumber());
        servicePublic.setPaymentDate(getPendingFromIntent().getPaymentDate());
        servicePublic.setStatus(getPendingFromIntent().getStatus());

        onClickPendingsCancelOption(null);
        Intent intent = getIntent();
        // The payment that received the copied fields is stored back into the intent.
        if (intent != null) {
            intent.putExtra("payment", servicePublic);
        }
    }

    @OnClick({R.id.accept})
    public void onClickAccept() {
        // Example: a tap at 5600 after one accepted at 5000 is ignored; one at 6000 or later goes
        // through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Uses the same three checks as isAcceptEnabled below, so payReceipt never gets a null
        // selection from here.
        if (isAcceptEnabled()) {
            SingleSelectReceiptAdapter adapter = (SingleSelectReceiptAdapter) listReceiptsPending.getAdapter();
            ((PaymentPresenter) getLifecycleHandler()).payReceipt((ServicePublic) getPayment(), adapter.getSelectedReceipt());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payments_frequents;
    }

    @OnClick({R.id.btnSearchCancellationPending})
    public void onClickBtnSearchReceipts() {
        hideErrorMessage();
        ServicePublic payment = (ServicePublic) getPayment();

        // Checks run on the trimmed text; an empty or all-space entry reports the missing
        // reference2 field.
        if (searchCancellationPending.getText().toString().trim().length() == 0) {
            showError("Debe ingresar su " + payment.getReference2());
            return;
        }
        // The minimum length comes from parsing getCompanyName; with "8" and an input of "12345"
        // (5 characters), the "Errado" error appears. A non-numeric value there makes
        // Integer.parseInt throw NumberFormatException.
        if (searchCancellationPending.getText().toString().trim().length() < Integer.parseInt(payment.getCompanyName())) {
            showError(payment.getReference2() + " Errado");
            return;
        }

        // The location spinner is checked only when isEnabled is true; its selection fails while
        // it still equals the placeholder string, ignoring case.
        if (payment.isEnabled() && spinnerLocation.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_spinner_location))) {
            showError("Debe seleccionar una localidad");
            return;
        }
        // The service spinner is checked only when isVisible is true, against its own placeholder
        // string.
        if (payment.isVisible() && spinnerServiceMovistar.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_spinner_services_other))) {
            showError("Debe seleccionar un servicio");
            return;
        }
        // Selected spinner items are cast to Detail and their codes are stored, with "0" for a
        // disabled spinner. The raw, untrimmed search text goes into dueDate.
        payment.setAmountDue(payment.isEnabled() ? ((Detail) spinnerLocation.getSelectedItem()).getCode() : "0");
        payment.setCurrency2(payment.isVisible() ? ((Detail) spinnerServiceMovistar.getSelectedItem()).getCode() : "0");
        payment.setDueDate(searchCancellationPending.getText().toString());

        Intent intent = getIntent();
        // The payment is put back into the intent before the presenter call, so the intent already
        // holds the search values.
        if (intent != null) {
            intent.putExtra("payment", payment);
        }

        ((PaymentPresenter) getLifecycleHandler()).loadServiceDetail(payment);
    }

    @Override
    public boolean isAcceptEnabled() {
        // Accept stays off until an adapter exists, a receipt is selected and an account other
        // than the default placeholder text is shown.
        if (listReceiptsPending.getAdapter() == null) {
            return false;

        } else {
            if (((SingleSelectReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt() == null) {
                return false;
            } else {
                if (textAccount.getText().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment))) {
                    return false;
                }
            }
        }
        return true;
    }

    public final ReceiptsPending getPendingFromIntent() {
        // Needs non-null extras; only a missing ReceiptsPending is replaced by an empty one.
        final Bundle extras = getIntent().getExtras();
        final ReceiptsPending receiptsPending = extras.getParcelable("ReceiptsPending");
        if (receiptsPending == null) {
            return new ReceiptsPending();
        }
        return receiptsPending;
    }

    @Override
    public int getPaymentType() {
        // Payment type 613, reused as the summary request code.
        return 613;
    }
}
