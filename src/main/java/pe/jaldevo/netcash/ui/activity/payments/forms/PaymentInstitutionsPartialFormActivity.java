/*
 * Drives the partial-payment institution form, where one pending receipt is chosen and the user
 * enters the amount to pay. Search copies the edited office details into the institution and asks
 * the presenter for pending receipts; showReceipt installs a single-selection adapter built with
 * the institution's street. Accept checks the amount against the chosen receipt's limits and sends
 * that one receipt to the presenter. showPayment then forwards the payment to the summary screen
 * with the same receipt. A shared timestamp limits accept and search to one tap per second.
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
import app.payments.adapter.PartialReceiptAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentInstitutionsPartialFormActivity extends PaymentPartialFormActivity {

    public long lastClickTime = 0L;
    @BindView(R.id.secctionInstitution)
    public LinearLayout secctionInstitution;
    @BindView(R.id.textInstitutionName)
    public TextView textInstitutionName;

    @Override
    public void showReceipt(ReceiptsPending receiptsPending) {
        Institution institution = (Institution) getPayment();
        // The adapter is given the institution's street here and also when search clears the list.
        listReceiptsPending.setAdapter(new PartialReceiptAdapter(this, receiptsPending.getReceipts(), institution.getStreet()));
        super.showReceipt(receiptsPending);
    }

    @Override
    public void showPayment(Payment payment) {
        Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);
        ArrayList<Receipt> receiptsList = new ArrayList<>();
        // Wraps the single selected receipt in a list, because the payment carries a receipt list.
        receiptsList.add(((PartialReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt());
        payment.setReceipts(receiptsList);
        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getTransferType());
        startActivityWithSessionForResult(intent, getTransferType());
    }

    @Override
    public int getTransferType() {
        // The returned value serves as both the typePayment extra and the request code in
        // showPayment.
        return 614;
    }



    @Override
    public void initScreen() {
        Institution institution = (Institution) getPayment();
        super.initScreen();
        secctionSearch.setVisibility(View.GONE);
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
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (isFormValid()) {
            Receipt receipt = ((PartialReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt();
            // The text is trimmed and decimal-normalised before parsing, and that same normalised
            // string is later stored as the institution's description.
            String amountString = FormatUtils.normalizeDecimals(mAmount.getText().toString().trim());
            double amount = FormatUtils.parseAmount(amountString);
            double amountMin = FormatUtils.parseAmount(receipt.getMinAmount());
            double amountMax = FormatUtils.parseAmount(receipt.getMaxAmount());
            // Both limits are inclusive; with limits 10.00 and 500.00, an amount of 500.00 passes,
            // while 500.01 shows the range error and nothing is sent.
            if (amountMin <= amount && amountMax >= amount) {
                ArrayList<Receipt> lstReceipts = new ArrayList<>();
                lstReceipts.add(receipt);
                ((Institution) getPayment()).setDescription(amountString);
                ((PaymentPresenter) getLifecycleHandler()).loadReceiptsList((Institution) getPayment(), lstReceipts);
            } else {
                showError("Ingrese un monto dentro del rango");
            }
        }
    }

    public void onClickBtnSearchReceipts() {
        if ((SystemClock.elapsedRealtime() - this.lastClickTime < 1000L)) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        Institution institution = (Institution) getPayment();
        // An empty adapter discards the receipts and any selection from the previous search.
        listReceiptsPending.setAdapter(new PartialReceiptAdapter(this, new ArrayList<>(), institution.getStreet()));
        // Edited office rows go back into the institution and into the intent's payment extra
        // before the presenter reloads.
        institution.setOffices(((EditableDetailAdapter) listParams.getAdapter()).getDetails());
        Intent intent = getIntent();
        if (intent != null) {
            intent.putExtra("payment", institution);
        }
        ((PaymentPresenter) this.getLifecycleHandler()).loadPendingReceipts((Institution) getPayment());
    }

    @Override
    public boolean isFormValid() {
        if (listReceiptsPending.getAdapter() != null) {
            // Requires a selected receipt and an account other than the default placeholder,
            // compared ignoring case; with no adapter the form is invalid.
            if (((PartialReceiptAdapter) listReceiptsPending.getAdapter()).getSelectedReceipt() == null) {
                return false;
            }
            return !textAccount.getText().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment));
        }
        return false;
    }
}
