/*
 * Shows a payment summary before the user goes on to confirm it. All data comes from the launching
 * Intent: the "payment" parcelable and the "typePayment" int read by getStatusCode. initScreen
 * fills the date, receipt code, top amount and a list of key/value Detail rows, chosen by whether
 * the code is 613 or 614, and restoreState runs it again. The pending button runs continueProcess
 * on a LeaveProcessPresenter created on first use, and the sign button runs syncToken on a
 * TokenSyncPresenter. openConfirm and showPaymentDetail start child screens with the status code
 * as request code, and a child result carrying "close" is passed back up.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.ServicePaymentPresenter;
import app.session.token.CashContextPresenter;
import app.presenter.BaseLeaveHandler;
import app.presenter.LeaveProcessPresenter;
import app.presenter.TokenSyncPresenter;
import app.signature.ServiceFilterResultView;
import app.payments.adapter.DetailAdapter;
import app.presenter2.ActionView;
import app.presenter2.PaymentDetailView;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Params;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Payment details before continue to payment process
 */

public class PaymentsServiceSumaryActivity extends BaseActivity implements PaymentDetailView, ActionView {
    /**
     * Set to this in initScreen and then handed to sessionManager.getScore as its context.
     */
    public Context activityContext;
    @BindView(R.id.day)
    public TextView day;
    @BindView(R.id.month)
    public TextView month;
    @BindView(R.id.year)
    public TextView year;
    @BindView(R.id.titleTypePayment)
    public TextView titleTypePayment;
    @BindView(R.id.receiptCode)
    public TextView receiptCode;
    @BindView(R.id.amountTop)
    public AmountTextView amountTop;
    @BindView(R.id.nameOwner)
    public TextView nameOwner;
    @BindView(R.id.nameCompany)
    public TextView nameCompany;
    @BindView(R.id.listParamsDetails)
    public ListView listParamsDetails;
    @BindView(R.id.btnSign)
    public Button btnSign;
    @BindView(R.id.btnPending)
    public Button btnPending;
    @BindView(R.id.imgTransmitter)
    public ImageView imgTransmitter;
    @BindView(R.id.imgTri)
    public ImageView imgTri;
    @BindView(R.id.llSectionTwo)
    public LinearLayout llSectionTwo;
    /**
     * Null until the first tap on btnSign, then reused for every later tap.
     */
    public TokenSyncPresenter signPresenter;
    /**
     * Built lazily by getLifecycleHandler. The pending button and the close menu item both use
     * this one instance.
     */
    public LeaveProcessPresenter pendingPresenter;

    @Override
    public BasePresenter getLifecycleHandler() {
        // Lazy creation means each call returns the same presenter. onClickBtnPending casts it to
        // LeaveProcessPresenter and the close menu casts it to BaseLeaveHandler.
        if (pendingPresenter == null) {
            pendingPresenter = new LeaveProcessPresenter(this,
                    new ServicePaymentPresenter(this));
        }
        return pendingPresenter;
    }

    @Override
    public void restoreState(Bundle sv) {
        // Makes sure an Intent is set before initScreen reads the payment and type extras through
        // getPayment and getStatusCode.
        setIntent((getIntent() == null) ? new Intent() : getIntent());
        initScreen();
    }

    @Override
    public void performAction() {
        openConfirm();
    }

    @Override
    public void initScreen() {
        setupToolbarIconRes(true, R.string.toolbar_payment_sumary_payment, R.drawable.ic_edit_white);
        activityContext = this;
        List<Detail> listdetail = new ArrayList<>();
        Payment payment = (getPayment());
        // The receipt block is filled only when there is exactly one receipt. With zero or with
        // two or more receipts, receipt is null, so the date views collapse and the receipt code
        // keeps its space while hidden.
        Receipt receipt = payment.getReceipts().size() == 1 ? payment.getReceipts().get(0) : null;
        if (receipt != null) {
            day.setText(DateUtils.dayOfMonth(receipt.getDate()));
            month.setText(DateUtils.monthName(receipt.getDate()));
            year.setText(DateUtils.year(receipt.getDate()));
            receiptCode.setText(receipt.getReceiptNumber().trim());
        } else {
            // GONE removes the date views from the layout, while INVISIBLE on receiptCode keeps
            // its space so the rows around it do not shift.
            day.setVisibility(View.GONE);
            month.setVisibility(View.GONE);
            year.setVisibility(View.GONE);
            receiptCode.setVisibility(View.INVISIBLE);
        }

        // 613: service payment, 614: institution payment
        switch (getStatusCode()) {
            case 613:
                titleTypePayment.setText(R.string.toolbar_payment_of_services);
                // The cast requires that a 613 payment extra really is a ServicePublic, or a
                // ClassCastException is thrown here.
                ServicePublic servicePayment = (ServicePublic) payment;
                if (receipt != null) {
                    amountTop.setAmount(receipt.getAmount(), receipt.getCurrency());
                }
                // A param whose key equals "Empresa", ignoring case, fills the company header
                // instead of a row. Every other param becomes a row, in list order.
                for (Params params : servicePayment.getParams()) {
                    if (params.getKey().equalsIgnoreCase("Empresa")) {
                        nameCompany.setText(params.getValue());
                    } else {
                        listdetail.add(new Detail(params.getKey(), params.getValue()));
                    }
                }
                // The "Servicio" row is added only for a non-null, non-empty fee.
                if (servicePayment.getFee() != null && servicePayment.getFee().length() > 0) {
                    listdetail.add(new Detail("Servicio", servicePayment.getFee()));
                }
                listdetail.add(new Detail("N\u00fam. cta. cargo", servicePayment.getAccount().getAccountNumber()));
                if (receipt != null) {
                    listdetail.add(new Detail("Recibo", receipt.getReceiptNumber().trim()));
                }
                // The amount due is joined onto the description only when the payment is enabled,
                // the amount due is non-null and the status string equals "10". The two values are
                // concatenated with no separator.
                if (servicePayment.isEnabled() && servicePayment.getAmountDue() != null && servicePayment.getStatus().compareTo("10") == 0) {
                    listdetail.add(new Detail(servicePayment.getReference2(), servicePayment.getAmountDue() + servicePayment.getDescription()));
                } else {
                    listdetail.add(new Detail(servicePayment.getReference2(), servicePayment.getDescription()));
                }
                break;
            case 614:
                titleTypePayment.setText(R.string.toolbar_payment_an_institutions);
                Institution institutionPayment = (Institution) payment;
                // For institutions the top amount always comes from the request id and region
                // getters, whether or not a receipt exists.
                amountTop.setAmount(institutionPayment.getRequestId(), institutionPayment.getRegion());
                nameCompany.setText(institutionPayment.getAddress());
                // Replaces the locally built list with the institution's own details, so 614 rows
                // come entirely from the payment.
                listdetail = institutionPayment.getDetails();
                // With no receipts the amount is hidden, a different transmitter image is shown,
                // the triangle is hidden and the second section gets another background.
                if (payment.getReceipts().size() == 0) {
                    amountTop.setVisibility(View.GONE);
                    imgTransmitter.setImageResource(R.drawable.ic_payment_without_bd);
                    imgTri.setVisibility(View.GONE);
                    llSectionTwo.setBackgroundResource(R.drawable.back_prev_1);
                }
                break;
        }

        // This only ever shows btnSign. When the flag is false, the button keeps whatever
        // visibility the layout gives it.
        if (payment.isSignatureFlag()) {
            btnSign.setVisibility(View.VISIBLE);
        }
        nameOwner.setText(payment.getAlias());
        // The adapter is built after the switch. Any status other than 613 or 614 leaves the list
        // empty.
        listParamsDetails.setAdapter(new DetailAdapter(PaymentsServiceSumaryActivity.this, listdetail));
        // Requests a score for the "BILL_PAYMENT" operation for the logged-in user, with the
        // application context cast to ServiceFilterResultView as the result view.
        sessionManager.getScore(NetcashApp.getUserSession().getUserId(), false, activityContext, false, "BILL_PAYMENT", (ServiceFilterResultView) NetcashApp.appContext);
    }

    @Override
    public void showPaymentDetail(DetailPayment detailPayment) {
        // The detail screen gets the detail object plus the same payment and type, so it can
        // rebuild the context it came from. The request code is the status code, as in
        // openConfirm.
        Intent intent = new Intent(this, PaymentDetailActivity.class);
        intent.putExtra("typeDetail", 412);
        intent.putExtra("paymentDetails", detailPayment);
        intent.putExtra("payment", getPayment());
        intent.putExtra("typePayment", getStatusCode());
        startActivityWithSessionForResult(intent, getStatusCode());
    }

    @Override
    public Payment getPayment() {
        // Requires the Intent to carry extras. getExtras returns null otherwise, and this call
        // would then throw.
        return getIntent().getExtras().getParcelable("payment");
    }

    public void openConfirm() {
        Intent intent = new Intent(this, PaymentConfirmActivity.class);
        intent.putExtra("typePayment", getStatusCode());
        intent.putExtra("payment", getPayment());
        startActivityWithSessionForResult(intent, getStatusCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns "close" makes this screen pass the same data up with RESULT_OK and
        // finish, so the close travels further back. Results without that extra leave this screen
        // open.
        if (data != null && data.hasExtra("close")) {
            setResult(Activity.RESULT_OK, data);
            this.finish();
        }
    }

    @OnClick(R.id.btnPending)
    public void onClickBtnPending(View v) {
        ((LeaveProcessPresenter) getLifecycleHandler()).continueProcess();
    }

    @OnClick(R.id.btnSign)
    public void onClickBtnSign(View v) {
        if (signPresenter == null) {
            signPresenter = new TokenSyncPresenter(
                    this, new CashContextPresenter(this));
        }
        signPresenter.syncToken();
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_payments_service_sumary;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) {
        // DO NOTHING
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The close item goes through the presenter's leave dialog, while the toolbar home item
        // finishes at once with no dialog.
        if (menuItem.getItemId() == R.id.close) {
            ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialog(this);
            return true;
        } else if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("typePayment", getPayment());
    }

    @Override
    public int getStatusCode() {
        // getInt yields 0 when the key is absent, and 0 matches no case in initScreen's switch.
        return getIntent().getExtras().getInt("typePayment");
    }
}
