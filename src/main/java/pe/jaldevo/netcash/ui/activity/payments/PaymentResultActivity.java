/*
 * Shows the outcome of a payment taken from the launching intent's extras and lets the user open
 * its details or register it as a frequent operation. initScreen draws everything once: it picks
 * the date source from the receipt list, sets the title and hides the frequent-operation section
 * for certain payment values, then chooses between an approved layout and a rejected layout from
 * the payment's approval flag. The toggle, item click, expand icons and menu respond to the user
 * afterwards. getPayment, getPaymentDetails and getPaymentType reread the intent extras on every
 * call rather than caching them, and getOperationFrequent turns the same extras into an
 * OperationFrequent.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.netcash.common.BankCodes;
import app.util.CardNumbers;
import app.util.DateUtils;
import app.base.BasePresenter;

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

public class PaymentResultActivity extends BaseResultActivity {

    @BindView(R.id.amountTop)
    public AmountTextView amountTop;

    @BindView(R.id.itemPayment)
    public LinearLayout itemPayment;

    @BindView(R.id.day)
    public TextView day;

    @BindView(R.id.month)
    public TextView month;

    @BindView(R.id.year)
    public TextView year;

    @BindView(R.id.titleTypePayment)
    public TextView titleTypePayment;

    @BindView(R.id.textAccount)
    public TextView textAccount;


    @BindView(R.id.amount)
    public AmountTextView amount;

    @BindView(R.id.llDate)
    public LinearLayout llDate;


    @BindView(R.id.circle_indicator)
    public ImageView mCircleIndicator;

    /**
     * Receives either the rejection comment or the pending-auditor message, depending on the
     * branch taken in initScreen.
     */
    @BindView(R.id.situation)
    public TextView situation;
    @BindView(R.id.percentage)
    public TextView mPercentage;

    @BindView(R.id.switchPaymentFrequent)
    public ToggleButton switchPaymentFrequent;


    /**
     * Container for the registration fragment in the approved path; its visibility follows the
     * toggle.
     */
    @BindView(R.id.sectionPaymentFrequent)
    public FrameLayout sectionPaymentFrequent;

    @BindView(R.id.success_parent)
    public LinearLayout successParent;

    @BindView(R.id.expand_success_list)
    public ImageView expandSuccessList;

    @BindView(R.id.pending_parent)
    public LinearLayout pendingParent;

    @BindView(R.id.expand_pending_list)
    public ImageView expandPendingList;

    @BindView(R.id.server_error_parent)
    public LinearLayout serverErrorParent;

    @BindView(R.id.expand_server_error_list)
    public ImageView expandServerErrorList;


    /**
     * Written only in the rejected path.
     */
    @BindView(R.id.count_transaction)
    public TextView mCountTransaction;

    /**
     * Hidden by several checks in initScreen; nothing in this class makes it visible again.
     */
    @BindView(R.id.secctionOperationFrequent)
    public RelativeLayout secctionOperationFrequent;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_result_payment;
    }

    /**
     * No presenter backs this screen; its payment data comes from intent extras.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }


    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.confirm);
        // Created up front but attached only in the approved branch below.
        RegistrationFrequentPaymentFragment registrationFrequentPaymentFragment = RegistrationFrequentPaymentFragment.newInstance();
        Payment payment = getPayment();

        DetailPayment detailPayment = getPaymentDetails();
        // A receipt is picked only when the list holds exactly one entry; with none or several,
        // receipt stays null.
        Receipt receipt = null;
        if (getPayment().getReceipts() != null &&
                getPayment().getReceipts().size() == 1 &&
                getPayment().getReceipts() != null) {
            receipt = getPayment().getReceipts().get(0);
        }
        // Date source: the single receipt's date, else the payment's current date when there are
        // no receipts, else the date row is hidden. For example two receipts leave receipt null
        // and the list non-empty, so llDate is hidden.
        if (receipt != null) {
            day.setText(DateUtils.dayOfMonth(receipt.getDate()));
            month.setText(DateUtils.monthName(receipt.getDate()));
            year.setText(DateUtils.year(receipt.getDate()));
        } else if (getPayment().getReceipts() == null || getPayment().getReceipts().size() == 0 ) {
            day.setText(DateUtils.dayOfMonth(getPayment().getCurrentDate()));
            month.setText(DateUtils.monthName(getPayment().getCurrentDate()));
            year.setText(DateUtils.year(getPayment().getCurrentDate()));
        } else {
            llDate.setVisibility(View.GONE);
        }

        // 613: payment of services
        if (getPaymentType() == 613) {
            titleTypePayment.setText(R.string.toolbar_payment_of_services);
            // The cast assumes a type 613 payment is a ServicePublic; each matching check below
            // hides the frequent-operation section, and none of them undoes another.
            ServicePublic servicePublic = (ServicePublic) payment;
            if ("S".equals(servicePublic.getCustomerName())) {
                secctionOperationFrequent.setVisibility(View.GONE);
            }

            if ("12".equalsIgnoreCase(servicePublic.getStatus())) {
                secctionOperationFrequent.setVisibility(View.GONE);
            }
            if ("35".equalsIgnoreCase(servicePublic.getStatus())) {
                secctionOperationFrequent.setVisibility(View.GONE);
            }
        }


        // 614: payment to institutions
        if (getPaymentType() == 614) {
            titleTypePayment.setText(R.string.toolbar_payment_an_institutions);
            // The cast assumes a type 614 payment is an Institution; any one of the three checks
            // below is enough to hide the frequent-operation section.
            Institution institution = (Institution) payment;
            if ("S".equalsIgnoreCase(institution.getDepartment())) {
                secctionOperationFrequent.setVisibility(View.GONE);
            }

            if ("0001463".equalsIgnoreCase(institution.getName())) {
                secctionOperationFrequent.setVisibility(View.GONE);
            }

            if(institution.isAvailable() && institution.isApprovalFlag()){
                secctionOperationFrequent.setVisibility(View.GONE);
            }

        }



        // Approved path: keeps the success or the pending block depending on the signature flag
        // and attaches the registration fragment. Rejected path: hides both of those blocks,
        // disables the item and shows the payment's comment with a red indicator.
        if (payment.isApprovalFlag()) {
            if (detailPayment.isSignatureFlag()) {
                pendingParent.setVisibility(View.GONE);
                serverErrorParent.setVisibility(View.GONE);

                mPercentage.setText(R.string.signature_percentage_successfull);
            } else {
                successParent.setVisibility(View.GONE);
                serverErrorParent.setVisibility(View.GONE);

                mCircleIndicator.setImageResource(R.drawable.circle_pink);
                // A rate text of exactly "99%", ignoring case, puts the pending-auditor message
                // into situation and leaves mPercentage untouched; any other text, for example
                // "50%", goes into mPercentage.
                if ("99%".equalsIgnoreCase(detailPayment.getRateText())) {
                    situation.setText(getString(R.string.signature_pending_auditore));
                } else {
                    mPercentage.setText(detailPayment.getRateText());
                }
            }
            // In this path both amount views take their values from the detail's payment code and
            // company name, not from the receipt.
            amountTop.setAmount(detailPayment.getPaymentCode(), detailPayment.getCompanyName());
            amount.setAmount(detailPayment.getPaymentCode(), detailPayment.getCompanyName());

            // Attaches the registration fragment into sectionPaymentFrequent, the container whose
            // visibility onCheckedChanged toggles.
            showFragment(R.id.sectionPaymentFrequent, registrationFrequentPaymentFragment, false, false);
        } else {
            // A disabled, non-clickable itemPayment does not deliver taps to onClickItemPayment,
            // so a rejected payment cannot open the detail screen.
            itemPayment.setClickable(false);
            itemPayment.setEnabled(false);
            successParent.setVisibility(View.GONE);
            pendingParent.setVisibility(View.GONE);
            mCircleIndicator.setImageResource(R.drawable.circle_red);
            situation.setText(payment.getComment());
            mCountTransaction.setText(getString(R.string.transfer_unsigned));
            secctionOperationFrequent.setVisibility(View.GONE);

            // The amount source depends on type and receipts. Type 613 reads the single receipt,
            // or blanks both amount views without one. Any other type with receipts reads
            // institution fields. An empty or missing receipt list blanks both amount views.
            if (getPaymentType() == 613) {
                if (receipt != null) {
                    amountTop.setAmount(receipt.getAmount(), receipt.getCurrencyCode());
                    amount.setAmount(receipt.getAmount(), receipt.getCurrencyCode());
                } else {
                    amountTop.setText("");
                    amount.setText("");
                }
            } else if (getPaymentType() == 614 && payment.getReceipts() != null && payment.getReceipts().size() > 0) {
                Institution institution = (Institution) payment;
                amountTop.setAmount(institution.getRequestId(), institution.getRegion());
                amount.setAmount(institution.getRequestId(), institution.getRegion());
            } else if (payment.getReceipts() == null || payment.getReceipts().size() == 0) {
                amountTop.setText("");
                amount.setText("");
            }
            else {
                Institution institution = (Institution) payment;
                amountTop.setAmount(institution.getRequestId(), institution.getRegion());
                amount.setAmount(institution.getRequestId(), institution.getRegion());
            }
        }
        // textAccount is hidden in every path.
        textAccount.setVisibility(View.GONE);

        // Records the screen context, then reports "SI" or "NO" from the same approval flag that
        // chose the layout above.
        sessionManager.changeContext("mFirmar_Operacion_Ejecutada");
        if(payment.isApprovalFlag()){
            sessionManager.consultMonitor("SI");
        }else {
            sessionManager.consultMonitor("NO");
        }

    }

    /**
     * Unlike getPaymentDetails there is no fallback here, so the "payment" extra must be present.
     */
    public Payment getPayment() {
        return getIntent().getExtras().getParcelable("payment");
    }

    @Override
    public void setTranslucentActive(boolean translucent) {}

    @Override
    public void restoreState(Bundle savedInstance) {}

    /**
     * Shows the registration section only while the toggle is checked.
     */
    @OnCheckedChanged(R.id.switchPaymentFrequent)
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        sectionPaymentFrequent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @OnClick(R.id.itemPayment)
    public void onClickItemPayment(View view) {
        Intent intent = new Intent(this, PaymentDetailActivity.class);
        intent.putExtra("typeDetail", 512);
        intent.putExtra("paymentDetails", getPaymentDetails());
        intent.putExtra("payment", getPayment());
        intent.putExtra("typePayment", getPaymentType());
        startActivityWithSession(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.close) {
            Intent intent = new Intent();
            intent.putExtra("close", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public OperationFrequent getOperationFrequent() {
        Payment payment = getPayment();

        OperationFrequent operationFrequent = new OperationFrequent();
        operationFrequent.setTitle(payment.getAccount().getDescription());
        operationFrequent.setCustomerName(BankCodes.getBranchCode(getPaymentType()));
        operationFrequent.setOwnerName(CardNumbers.stripCard(payment.getAccount().getNumber()));
        if (getPaymentType() == 613) {
            ServicePublic servicePublic = (ServicePublic) payment;
            Receipt receipt = servicePublic.getReceipts().get(0);

            operationFrequent.setBranch(servicePublic.getDescription());
            operationFrequent.setCustomerAddress(servicePublic.getAlias());
            operationFrequent.setServiceCode(servicePublic.getAmountDue());
            operationFrequent.setInstitutionName(receipt.getInstitutionName());
            operationFrequent.setCustomerDocument(servicePublic.getStatus());
            operationFrequent.setCustomerEmail(servicePublic.getInvoiceNumber());

            // The subtitle is set only for status "6"; getStatus must be non-null here because
            // equals is called on it.
            if (servicePublic.getStatus().equals("6")) {
                operationFrequent.setSubtitle(receipt.getCurrencyCode());
            }
        } else if (getPaymentType() == 614) {
            operationFrequent.setInstitution((Institution) getPayment());
        }
        return operationFrequent;
    }

    /**
     * Never returns null: a missing extra yields an empty DetailPayment, which initScreen then
     * reads without a null check.
     */
    public final DetailPayment getPaymentDetails() {
        DetailPayment detailPayment = getIntent().getExtras().getParcelable("paymentDetails");
        return detailPayment == null ? new DetailPayment() : detailPayment;
    }

    /**
     * getInt returns 0 when the extra is absent, and 0 matches neither type branch in this class.
     */
    public int getPaymentType() {
        return getIntent().getExtras().getInt("typePayment");
    }

    @OnClick({R.id.expand_success_list, R.id.expand_pending_list, R.id.expand_server_error_list})
    public void onExpandSuccessListButtonClicked(View view) {
        if (itemPayment != null) {
            if (itemPayment.getVisibility() == View.VISIBLE) {
                itemPayment.setVisibility(View.GONE);
                ((ImageView) view).setImageResource(R.drawable.ic_plus_white);
            } else {
                itemPayment.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageResource(R.drawable.ic_less_white);
            }
        }
    }
}
