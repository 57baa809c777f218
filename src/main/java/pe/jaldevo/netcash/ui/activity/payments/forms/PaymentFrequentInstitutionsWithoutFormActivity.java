/*
 * Institution payment form, type 614, with no receipt selection: the pending-receipts header is
 * hidden and only an account has to be chosen. Accept sends the Institution from the Intent to the
 * presenter's loadPayments. showPayment, when called, opens PaymentsServiceSumaryActivity with an
 * empty receipt list. showReceipt still installs a receipt adapter, chosen from the Institution's
 * street and district, before delegating to the base.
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

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentFrequentInstitutionsWithoutFormActivity extends PaymentFormActivity {

    public long lastClickTime = 0;

    @Override
    public void showReceipt(ReceiptsPending receipt) {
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
        // Sends an empty receipt list, as nothing is selected on this form.
        payment.setReceipts(new ArrayList<>());
        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getPaymentType());
        // The request code is the payment type, so the base onActivityResult only handles a
        // "close" extra from the summary.
        startActivityWithSessionForResult(intent, this.getPaymentType());
    }

    @Override
    public void initScreen() {
        final Institution institution = (Institution) getPayment();
        super.initScreen();
        sectionSearch.setVisibility(View.GONE);
        listParams.setAdapter(new InstitutionDetailAdapter(this, institution.getOffices()));
        listParams.setBackgroundColor(ContextCompat.getColor(this, R.color.backGray));

        // Base initScreen opened only the data section, so the account row is shown here directly
        // and the receipts header is removed.
        sectionAccount.setVisibility(View.VISIBLE);
        cancellationPendingsOption.setVisibility(View.GONE);
    }

    @Override
    public boolean isAcceptEnabled() {
        // Becomes true once onActivityResult has replaced the default account text with an account
        // description.
        return !textAccount.getText().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment));
    }

    @Override
    public int getPaymentType() {
        return 614;
    }

    @OnClick(R.id.accept)
    public void onClickAccept() {
        // Taps within 1000 ms of the last handled one are ignored, and the time is recorded even
        // when accept is disabled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        if (isAcceptEnabled()) {
            ((PaymentPresenter)getLifecycleHandler()).loadPayments((Institution) getPayment());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payments_frequents;
    }

}
