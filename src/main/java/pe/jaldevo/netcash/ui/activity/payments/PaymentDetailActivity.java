/*
 * Shows the detail of a payment outcome from the intent extras "payment", "paymentDetails",
 * "typePayment" and "typeDetail". initScreen picks the toolbar, notice text and frequent-payment
 * section by detail type. It hides the frequent-operation section for certain field values of the
 * ServicePublic or Institution payment, then fills the amount, notices, detail list, receipt and
 * date from DetailPayment and the single receipt. getOperationFrequent builds an OperationFrequent
 * from the same payment. Closing a 412 detail returns a "close" result, which
 * PaymentConfirmActivity uses to finish itself.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.common.BankCodes;
import app.payments.adapter.DetailRecyclerAdapter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseResultActivity;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.ui.fragment.frequents.RegistrationFrequentPaymentFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentDetailActivity extends BaseResultActivity {

    @BindView(R.id.secctionOperationFrequent) public RelativeLayout secctionOperationFrequent;
    @BindView(R.id.sectionPaymentFrequent) public FrameLayout sectionPaymentFrequent;
    @BindView(R.id.switchPaymentFrequent) public ToggleButton switchPaymentFrequent;
    @BindView(R.id.amount) public AmountTextView amount;
    @BindView(R.id.date) public TextView date;
    @BindView(R.id.time) public TextView time;
    @BindView(R.id.receipt) public TextView textReceipt;
    @BindView(R.id.detailRecyclerView) public RecyclerView detailRecyclerView;
    @BindView(R.id.info_dialog) public LinearLayout mInfoDialog;
    @BindView(R.id.message_dialog) public TextView mMessageDialog;
    @BindView(R.id.sectionMessageSunat) public LinearLayout sectionMessageSunat;
    @BindView(R.id.textSunat) public TextView textSunat;
    @BindView(R.id.sectionDisclaimerFixedRates) public LinearLayout sectionDisclaimerFixedRates;
    @BindView(R.id.textDisclaimerFixedRates) public TextView textDisclaimerFixedRates;

    /**
     * Nothing is restored here; initScreen re-reads everything from the intent.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {}

    @Override
    public void initScreen() {
        int type = getDetailType();
        // Only 412 embeds RegistrationFrequentPaymentFragment; 512 and 514 hide the frequent
        // section. Any other type leaves the toolbar and notice text unset.
        switch (type) {
            case 512:
                setupToolbarIconRes(false, R.string.signature_detail, R.drawable.ic_info_white);
                mMessageDialog.setText(R.string.payment_success_notice);
                secctionOperationFrequent.setVisibility(View.GONE);
                break;

            case 412:
                setupToolbarIconRes(false, R.string.signature_pending, R.drawable.ic_info_white);
                mMessageDialog.setText(R.string.payment_pending_notice);
                showFragment(R.id.sectionPaymentFrequent, RegistrationFrequentPaymentFragment.newInstance(),
                        false, false);
                break;

            case 514:
                setupToolbarTitleRes(false, R.string.operation_detail);
                secctionOperationFrequent.setVisibility(View.GONE);
                break;
        }

        // Both notices start hidden and are shown below only when their source field is non-null.
        sectionDisclaimerFixedRates.setVisibility(View.GONE);
        sectionMessageSunat.setVisibility(View.GONE);
        // These checks only hide the section and never show it again, so a section hidden by the
        // switch above stays hidden. A null ServicePublic skips both checks.
        if (getPaymentType() == 613) {
            ServicePublic servicePublic = (ServicePublic) getPayment();
            if (servicePublic != null  && "S".equalsIgnoreCase(servicePublic.getCustomerName())){
                secctionOperationFrequent.setVisibility(View.GONE);
            }
            if (servicePublic != null && ("12".equalsIgnoreCase(servicePublic.getStatus()) || "35".equalsIgnoreCase(servicePublic.getStatus()))){
                secctionOperationFrequent.setVisibility(View.GONE);
            }
        }
        if (getPaymentType() == 614) {
            // Unlike the 613 branch, the institution is used without a null check.
            Institution institution = (Institution) getPayment();
            if ("S".equalsIgnoreCase(institution.getDepartment())) {
                    secctionOperationFrequent.setVisibility(View.GONE);
            }
            if ("0001463".equalsIgnoreCase(institution.getName())) {
                secctionOperationFrequent.setVisibility(View.GONE);
            }
            if (institution.isAvailable()) {
                secctionOperationFrequent.setVisibility(View.GONE);
            }
        }

        DetailPayment paymentDetail = getPaymentDetails();
        // A null currency leaves the disclaimer hidden. "true", in any case, selects case 1, and
        // any other non-null value selects case 2. For example, "TRUE" gives case 1 and "false"
        // gives case 2.
        if (paymentDetail.getCurrency() != null) {
            sectionDisclaimerFixedRates.setVisibility(View.VISIBLE);
            if (paymentDetail.getCurrency().equalsIgnoreCase("true")) {
                textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_1);
            } else {
                textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_2);
            }
        }

        if (paymentDetail.getStatus() != null) {
            sectionMessageSunat.setVisibility(View.VISIBLE);
            textSunat.setText(paymentDetail.getStatus());
        }

        // Fills the amount view from paymentCode and companyName; for detail type 514 with no
        // receipts it is blanked again further down.
        amount.setAmount(paymentDetail.getPaymentCode(), paymentDetail.getCompanyName());

        detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is set only for a non-empty list; otherwise the RecyclerView keeps its
        // layout manager but stays empty.
        if (paymentDetail.getDetails() != null && paymentDetail.getDetails().size() > 0) {
            DetailRecyclerAdapter adapter = new DetailRecyclerAdapter(paymentDetail.getDetails());
            detailRecyclerView.setAdapter(adapter);
        }

        // Shows serviceName when it is non-empty; detail type 514 overrides this below.
        if(paymentDetail.getServiceName()!=null && !paymentDetail.getServiceName().equals("")){
            date.setText(paymentDetail.getServiceName());
        }else{
            date.setVisibility(View.GONE);
        }

        Receipt operationdetail = null;
        // Only a single receipt counts, as in the confirm screen. Its number must be non-null for
        // trim.
        if(getPayment().getReceipts()!=null && getPayment().getReceipts().size()==1){
            operationdetail = getPayment().getReceipts().get(0);
        }
        if (operationdetail != null) {
            textReceipt.setText(operationdetail.getNumber().trim());
        } else {
            textReceipt.setVisibility(View.GONE);
        }
        // The time field is never shown.
        time.setVisibility(View.GONE);
        // For 514, the date shows the receipt's date, or is hidden when there is no single
        // receipt. The amount is cleared when the payment has no receipts at all.
        if (getDetailType() == 514) {
            if (operationdetail != null) {
                date.setVisibility(View.VISIBLE);
                date.setText(operationdetail.getDate());
            } else {
                date.setVisibility(View.GONE);
            }
            if (getPayment().getReceipts()==null||getPayment().getReceipts().size() == 0) {
                amount.setText("");
            }
        }
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_payment;
    }

    @Override
    public OperationFrequent getOperationFrequent() {
        // Fills the common fields from the payment and the payment type. The 613 branch reads the
        // first receipt, so it needs a non-empty receipt list and a non-null status. Its subtitle
        // amount is set only when the status equals "6". The 614 branch attaches the whole
        // institution.
        Payment payment = getPayment();
        OperationFrequent operationFrequent = new OperationFrequent();
        operationFrequent.setTitle(payment.getName());
        operationFrequent.setCustomerName(BankCodes.getBranchCode(getPaymentType()));
        operationFrequent.setOwnerName(payment.getCompanyCode());

        if (getPaymentType() == 613) {
            ServicePublic servicePublic = (ServicePublic) payment;
            Receipt operationdetail = servicePublic.getReceipts().get(0);

            operationFrequent.setBranch(servicePublic.getDescription());
            operationFrequent.setCustomerAddress(servicePublic.getInvoiceNumber());
            operationFrequent.setServiceCode(servicePublic.getAmountDue());
            operationFrequent.setInstitutionName(operationdetail.getNumber());
            operationFrequent.setCustomerDocument(servicePublic.getStatus());
            operationFrequent.setCustomerEmail(servicePublic.getReference());

            String status = servicePublic.getStatus();
            if(status.equals("6")) {
                operationFrequent.setSubtitle(operationdetail.getAmount());
            }

        } else if (getPaymentType() == 614) {
            operationFrequent.setInstitution((Institution) getPayment());
        }

        return operationFrequent;
    }

    @OnCheckedChanged(R.id.switchPaymentFrequent)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The toggle shows or hides the container that holds the registration fragment for 412
        // details.
        sectionPaymentFrequent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialog(View view) {
        // Hides the info box; the home button shows it again.
        mInfoDialog.setVisibility(View.GONE);
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean isActive) {

    }

    /**
     * Never returns null: a missing extra yields a new DetailPayment, so initScreen's null checks
     * run against its defaults.
     */
    public final DetailPayment getPaymentDetails() {
        DetailPayment paymentDetail = getIntent().getExtras().getParcelable("paymentDetails");
        return paymentDetail == null ? new DetailPayment() : paymentDetail;
    }

    public final int getDetailType() {
        // Defaults to 0 when absent, which matches no case in initScreen.
        return getIntent().getExtras().getInt("typeDetail");
    }

    public Payment getPayment() {
        return getIntent().getExtras().getParcelable("payment");
    }

    public int getPaymentType() {
        return getIntent().getExtras().getInt("typePayment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only a 412 detail returns RESULT_OK with "close" set to true, which makes
        // PaymentConfirmActivity finish as well. Other types finish without setting a result.
        if (item.getItemId() == R.id.close) {
            Intent intent = new Intent();
            if(getDetailType()==412) {
                intent.putExtra("close", true);
                setResult(RESULT_OK, intent);
            }
            finish();
        }

        if (item.getItemId() == android.R.id.home) {
            // Home toggles the info box between shown and hidden instead of navigating up.
            mInfoDialog.setVisibility(mInfoDialog.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
