/*
 * Institution payment form, type 614, where pending receipts are picked from a list before an
 * account is chosen and accept is pressed. The receipt adapter depends on the Institution stored
 * in the Intent. When getStreet() and getDistrict() both equal "S" a PrefixSelectReceiptAdapter is
 * used, otherwise a MultiSelectReceiptAdapter. showReceipt, showPayment, isAcceptEnabled and
 * onClickAccept all repeat that test to cast the adapter back. Accept sends the institution and
 * its selected receipts to the presenter. showPayment, when called, opens
 * PaymentsServiceSumaryActivity with the payment and those receipts.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import butterknife.OnClick;

import androidx.core.content.ContextCompat;
import app.presenter.PaymentPresenter;
import app.payments.adapter.InstitutionDetailAdapter;
import app.payments.adapter.MultiSelectReceiptAdapter;
import app.payments.adapter.PrefixSelectReceiptAdapter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentFrequentInstitutionsFormActivity extends PaymentFormActivity {

    /**
     * elapsedRealtime of the last handled accept tap; it starts at 0 so the first tap passes.
     */
    public long lastClickTime = 0;

    @Override
    public void showReceipt(ReceiptsPending receipt) {
        // The cast assumes the "payment" extra holds an Institution; the adapter is replaced
        // before super.showReceipt so the base code works on the new list.
        final Institution institution = (Institution) getPayment();

        if(institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
            listReceiptsPending.setAdapter(new PrefixSelectReceiptAdapter(this, receipt.getReceipts()));
        }else{
            listReceiptsPending.setAdapter(new MultiSelectReceiptAdapter(this, receipt.getReceipts()));
        }
        super.showReceipt(receipt);
    }

    @Override
    public void showPayment(Payment payment) {
        final Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);

        final Institution institution = (Institution) getPayment();

        // The test must match the one used when the adapter was set, or the cast throws
        // ClassCastException.
        if(institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
            PrefixSelectReceiptAdapter receiptAdapter = (PrefixSelectReceiptAdapter)listReceiptsPending.getAdapter();
            payment.setReceipts(receiptAdapter.getSelectedReceipts());
        }else{
            MultiSelectReceiptAdapter receiptAdapter = (MultiSelectReceiptAdapter)listReceiptsPending.getAdapter();
            payment.setReceipts(receiptAdapter.getSelectedReceipts());
        }

        // The request code is the payment type 614, not 152, so the base onActivityResult only
        // reacts to a "close" extra from the summary screen.
        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getPaymentType());
        startActivityWithSessionForResult(intent, this.getPaymentType());
    }

    @Override
    public void initScreen() {

        // getOffices fills the detail list and getCity is shown as the holder summary.
        final Institution institution = (Institution) getPayment();

        super.initScreen();
        sectionSearch.setVisibility(View.GONE);
        listParams.setAdapter(new InstitutionDetailAdapter(this, institution.getOffices()));
        datesTextGreen.setText(String.format("Titular: %s", institution.getCity()));

        listParams.setBackgroundColor(ContextCompat.getColor(this, R.color.backGray));

        listReceiptsPending.setAdapter(new MultiSelectReceiptAdapter(this, getReceiptsPending().getReceipts()));

        // Same street and district test as showReceipt, choosing the adapter that the later casts
        // expect.
        if(institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
            listReceiptsPending.setAdapter(new PrefixSelectReceiptAdapter(this, getReceiptsPending().getReceipts()));
        }else{
            listReceiptsPending.setAdapter(new MultiSelectReceiptAdapter(this, getReceiptsPending().getReceipts()));
        }

        // Passing null works because the handler ignores its view; it opens the receipts section
        // only when there is at least one receipt.
        onClickPendingsCancelOption(null);
    }

    @Override
    public boolean isAcceptEnabled() {
        // True only when an adapter exists, at least one receipt is selected and textAccount no
        // longer shows the default account text; for example, two selected receipts with the
        // default text gives false.
        boolean isIncomplete;
        if (listReceiptsPending.getAdapter() != null) {
            final Institution institution = (Institution) getPayment();
            if(institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
                PrefixSelectReceiptAdapter selectReceiptAdapter = (PrefixSelectReceiptAdapter) listReceiptsPending.getAdapter();
                isIncomplete = selectReceiptAdapter.countSelected() < 1;
                if(isIncomplete){
                    return false;
                }
            }else{
                MultiSelectReceiptAdapter selectReceiptAdapter = (MultiSelectReceiptAdapter) listReceiptsPending.getAdapter();
                isIncomplete = selectReceiptAdapter.countSelected() < 1;
                if(isIncomplete){
                    return false;
                }
            }

            isIncomplete = textAccount.getText().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment));
        } else {
            isIncomplete = true;
        }
        return !isIncomplete;
    }

    public final ReceiptsPending getReceiptsPending() {
        // A missing "ReceiptsPending" extra yields an empty ReceiptsPending instead of null, but
        // an Intent without extras still throws.
        final ReceiptsPending receiptsPending = getIntent().getExtras().getParcelable("ReceiptsPending");
        return receiptsPending == null ? new ReceiptsPending() : receiptsPending;
    }

    @Override
    public int getPaymentType() {
        return 614;
    }

    @OnClick(R.id.accept)
    public void onClickAccept() {
        // Taps within 1000 ms of the last handled one are dropped; for example, taps at 5000 and
        // 5600 ms run only the first. The time is recorded even when accept is disabled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (isAcceptEnabled()) {
            final Institution institution = (Institution) getPayment();

            // The selected receipts come from whichever adapter initScreen or showReceipt
            // installed.
            if(institution.getStreet().compareTo("S") == 0 && institution.getDistrict().compareTo("S") == 0) {
                PrefixSelectReceiptAdapter receiptAdapter = (PrefixSelectReceiptAdapter)listReceiptsPending.getAdapter();
                ((PaymentPresenter)getLifecycleHandler()).loadReceiptsList(institution,receiptAdapter.getSelectedReceipts());
            }else{
                MultiSelectReceiptAdapter receiptAdapter = (MultiSelectReceiptAdapter)listReceiptsPending.getAdapter();
                ((PaymentPresenter)getLifecycleHandler()).loadReceiptsList(institution,receiptAdapter.getSelectedReceipts());
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payments_frequents;
    }

}
