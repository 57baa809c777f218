/*
 * Runs the partial-payment form for a frequent institution payment, reading the Institution
 * payment and a ReceiptsPending extra from the launching intent. initScreen fills the detail list
 * and a single-selection receipt list. onClickAccept checks that the typed amount lies within the
 * chosen receipt's range, stores it in the institution's description and hands the institution
 * plus that receipt to PaymentPresenter.loadReceiptsList. showPayment then takes the receipt still
 * selected in the adapter and opens the summary screen, using the transfer type as the request
 * code.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import app.presenter.PaymentPresenter;
import app.payments.adapter.InstitutionDetailAdapter;
import app.payments.adapter.PartialReceiptAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentFrequentPartialFormActivity extends PaymentPartialFormActivity {

    /**
     * elapsedRealtime of the last accepted accept tap, in milliseconds; any tap arriving within
     * 1000 ms of it is ignored.
     */
    public long lastClickTime = 0;

    @Override
    public void showReceipt(ReceiptsPending receiptsPending) {
        Institution institution = (Institution) getPayment();
        // A new adapter replaces the list contents, so any earlier receipt selection is lost
        // before the parent handles the update.
        listReceiptsPending.setAdapter(new PartialReceiptAdapter(this, receiptsPending.getReceipts(), institution.getStreet()));
        super.showReceipt(receiptsPending);

    }

    @Override
    public void showPayment(Payment payment) {
        Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);

        ArrayList<Receipt> receipts = new ArrayList<>();
        // The receipt comes from whatever adapter is current when the presenter answers, and this
        // one-element list replaces the payment's receipts.
        receipts.add(((PartialReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt());
        payment.setReceipts(receipts);
        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getTransferType());
        // getTransferType (614) is both the typePayment extra and the request code of the summary
        // screen.
        startActivityWithSessionForResult(intent, getTransferType());

    }

    @Override
    public void initScreen() {
        // The payment is read before super.initScreen runs, so the cast applies to the extra as
        // the intent delivered it.
        Institution ins = (Institution) getPayment();
        super.initScreen();
        secctionSearch.setVisibility(View.GONE);
        datesTextGreen.setText(String.format("Titular: %s", ins.getCity()));
        listParams.setAdapter(new InstitutionDetailAdapter(this, ins.getOffices()));
        listParams.setBackgroundColor(ContextCompat.getColor(this, R.color.backGray));
        // getPendingFromIntent rereads the extras on each call; when the key is absent it returns
        // an empty ReceiptsPending rather than null.
        listReceiptsPending.setAdapter(new PartialReceiptAdapter(this, getPendingFromIntent().getReceipts(), ins.getStreet()));
        updateAcceptButton();

        // The currency label is taken from the first pending receipt only when at least one
        // exists; otherwise the label keeps its previous text.
        if (getPendingFromIntent().getReceipts().size() > 0) {
            mExchangeSelected.setText(getPendingFromIntent().getReceipts().get(0).getCurrency());
        }

        onClickPendingsCancelOption(null);
    }

    @OnClick(R.id.accept)
    public void onClickAccept() {
        // Debounce example: last accepted at 5000 ms, a tap at 5600 gives 600 < 1000 and is
        // dropped, while a tap at 6100 is accepted and becomes the new mark.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (isFormValid()) {

            Receipt r = ((PartialReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt();
            // The normalized string, not the parsed double, is what later goes into the
            // institution's description.
            String amount = FormatUtils.normalizeDecimals(mAmount.getText().toString().trim());
            double amountDouble = FormatUtils.parseAmount(amount);
            double min = FormatUtils.parseAmount(r.getMinAmount());
            double maxAmount = FormatUtils.parseAmount(r.getMaxAmount());

            // Both bounds are inclusive: with min 10 and max 100, amounts of 10 and 100 pass and
            // 100.01 shows the range error.
            if (!(min <= amountDouble && maxAmount >= amountDouble)) {
                showError("Ingrese un monto dentro del rango");
                return;
            }

            ArrayList<Receipt> receipts = new ArrayList<>();
            receipts.add(r);
            ((Institution) getPayment()).setDescription(amount);
            ((PaymentPresenter) getLifecycleHandler()).loadReceiptsList((Institution) getPayment(), receipts);
        }
    }

    @Override
    public boolean isFormValid() {

        // Checks run in order: an adapter must exist, a receipt must be selected, and the account
        // text must differ from the default placeholder string, compared ignoring case.
        if (listReceiptsPending.getAdapter() == null) {
            return false;

        } else {
            if (((PartialReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt() == null) {
                return false;
            } else {

                if (textAccount.getText().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment))) {
                    return false;
                }

            }
        }


        return true;
    }

    /**
     * Assumes the intent carries extras, because extras is dereferenced without a check; only a
     * missing ReceiptsPending entry is replaced by a fresh object.
     */
    public final ReceiptsPending getPendingFromIntent() {
        final Bundle extras = getIntent().getExtras();
        final ReceiptsPending receiptsPending = extras.getParcelable("ReceiptsPending");
        if (receiptsPending == null) {
            return new ReceiptsPending();
        }
        return receiptsPending;
    }

    @Override
    public int getTransferType() {
        // Transfer type for this form, also reused as the summary request code.
        return 614;
    }
}
