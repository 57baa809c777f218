/*
 * Drives the institution form that pays without looking up pending receipts. The user fills in
 * office detail rows; accept checks the account choice and the rows, copies the rows into the
 * institution and asks the presenter to load payments. showPayment then opens the summary screen
 * with an empty receipt list.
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
import app.payments.adapter.DetailFormAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;

public class PaymentInstitutionsWithoutBDFormActivity extends PaymentWithoutBDFormActivity {

    public long lastClickTime = 0L;
    @BindView(R.id.secctionInstitution)
    public LinearLayout secctionInstitution;
    @BindView(R.id.textInstitutionName)
    public TextView textInstitutionName;

    @Override
    public void showPayment(Payment payment) {
        Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);
        // No receipts are chosen on this form, so an empty list is attached instead.
        payment.setReceipts(new ArrayList<>());
        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getTransferType());
        startActivityWithSessionForResult(intent, getTransferType());
    }

    @Override
    public int getTransferType() {
        // Used as both the typePayment extra and the request code in showPayment.
        return 614;
    }




    @Override
    public void initScreen() {
        Institution institution = (Institution) getPayment();
        super.initScreen();
        // The offices become input rows that accept validates and reads back.
        listParams.setAdapter(new DetailFormAdapter(this, institution.getOffices()));
        secctionInstitution.setVisibility(View.VISIBLE);
        textInstitutionName.setText(institution.getAddress());
        sessionManager.changeContext("mConvenios_Instituciones");
    }

    @Override
    public boolean isFormValid() {
        // Only the account is checked here; the detail rows are validated separately in
        // onClickAccept.
        return !textAccount.getText().toString()
                .equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment));
    }

    @OnClick(R.id.accept)
    public void onClickAccept() {
        // Ignore taps within one second of the previous one
        if ((SystemClock.elapsedRealtime() - this.lastClickTime < 1000L)) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        if (isFormValid()) {
            // Rows are copied back only when validateInputs passes, so invalid input leaves the
            // institution unchanged and sends nothing.
            if (((DetailFormAdapter) listParams.getAdapter()).validateInputs()) {
                ((Institution) getPayment()).setOffices(((DetailFormAdapter) listParams.getAdapter()).getDetails());
                ((PaymentPresenter) getLifecycleHandler()).loadPayments((Institution) getPayment());
            }
        }
    }
}
