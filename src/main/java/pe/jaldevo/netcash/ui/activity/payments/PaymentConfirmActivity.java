/*
 * Shows the confirmation screen for a payment carried in the launching intent, and drives the
 * token signing step through PaymentDetailPresenter. initScreen fills the date, title, code and
 * amount from the payment's single receipt or from its ServicePublic or Institution subtype,
 * chosen by the "typePayment" extra, and then switches the session context. The presenter calls
 * back through the TokenSelectionView methods to swap a token fragment into
 * tokensPaymentsContainer or to show token errors. onInput debounces submitted keys and forwards
 * them to submitPayment. navigateToResult picks the next screen, and onActivityResult finishes
 * this one when that screen returns a "close" extra.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.PaymentRequests;
import app.presenter.BaseLeaveHandler;
import app.presenter.PaymentDetailPresenter;
import app.presenter2.InputCallback;
import app.presenter2.TokenSelectionView;
import app.util.DateUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioButton;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmHardtokenFragment;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmMelvavoFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentConfirmActivity extends BaseActivity implements TokenSelectionView, InputCallback {

    /**
     * Created lazily by getLifecycleHandler; every click handler reaches it through that method,
     * so it exists before first use.
     */
    public PaymentDetailPresenter presenter;

    @BindView(R.id.amountTop) public AmountTextView amountTop;
    @BindView(R.id.itemPayment) public LinearLayout itemPayment;
    @BindView(R.id.day) public TextView day;
    @BindView(R.id.month) public TextView month;
    @BindView(R.id.year) public TextView year;
    @BindView(R.id.titleTypePayment) public TextView titleTypePayment;
    @BindView(R.id.amount) public AmountTextView amount;
    @BindView(R.id.receiptCode) public TextView receiptCode;
    @BindView(R.id.orderTypeRadioGroupPayment) public CustomRadioGroup orderTypeRadioGroupPayment;
    @BindView(R.id.softRadioButtonPayment) public CustomRadioButton softRadioButtonPayment;
    @BindView(R.id.hardRadioButtonPayment) public CustomRadioButton hardRadioButtonPayment;
    @BindView(R.id.tokensPaymentsContainer) public FrameLayout tokensPaymentsContainer;
    @BindView(R.id.errorTokenLayout) public RelativeLayout errorTokenLayout;
    @BindView(R.id.errorTokenText) public TextView errorTokenText;
    @BindView(R.id.showPayment) public ImageButton showPayment;
    @BindView(R.id.emptyTokens) public LinearLayout emptyTokens;
    @BindView(R.id.emptyTokensText) public TextView emptyTokensText;

    /**
     * Time, in elapsedRealtime milliseconds, of the last accepted onInput call. It starts at 0, so
     * the first call passes the one-second check.
     */
    public long lastClickTime = 0;


    @Override
    public BasePresenter getLifecycleHandler() {
        // Built on the first request and then reused, so each handler that casts
        // getLifecycleHandler() talks to the same presenter.
        if (presenter == null) {
            presenter = new PaymentDetailPresenter(this, new PaymentRequests(this));
        }
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_payment_service;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Ensures a non-null intent before initScreen runs, but getPayment and getPaymentType
        // still need that intent to carry extras.
        setIntent(getIntent() == null ? new Intent() : getIntent());
        initScreen();
    }

    @Override
    public void navigateToResult(String statusCode, String statusLiteral, DetailPayment paymentDetail) {
        // The status code and literal reported by the presenter are written onto the payment
        // before it is sent on as the "payment" extra.
        Payment paymentCopy = getPayment();
        paymentCopy.setStatusCode(statusCode);
        paymentCopy.setStatusLiteral(statusLiteral);

        Intent intent;
        // Choice of next screen: a signed payment whose detail is also flagged goes to the result
        // screen. A signed payment whose detail is not flagged goes to the detail screen with
        // typeDetail 412. An unsigned payment always goes to the result screen.
        if (paymentCopy.isSignatureFlag()) {
            if (paymentDetail.isSignatureFlag()) {
                intent = new Intent(this, PaymentResultActivity.class);
            } else {
                intent = new Intent(this, PaymentDetailActivity.class);
                intent.putExtra("typeDetail", 412);
            }
        } else {
            intent = new Intent(this, PaymentResultActivity.class);
        }

        intent.putExtra("payment", paymentCopy);
        intent.putExtra("paymentDetails", paymentDetail);
        intent.putExtra("typePayment", getPaymentType());

        // The payment type doubles as the request code, so a 613 payment starts the next screen
        // with request code 613.
        startActivityWithSessionForResult(intent, getPaymentType());
    }

    /**
     * Replaces whatever token fragment the container holds and tags it with its simple class name.
     * commit is asynchronous, so the fragment is not yet attached when this returns.
     */
    public final void replaceTokenFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.tokensPaymentsContainer, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    public void showNoActiveTokens() {
        showPayment.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void showNoTokens() {
        showPayment.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_no_tokens);
    }

    @Override
    public void showMelvaVoFragment() {
        errorTokenLayout.setVisibility(View.GONE);
        replaceTokenFragment(new TransferConfirmMelvavoFragment());
    }

    @Override
    public void showTokensNotActive() {
        errorTokenLayout.setVisibility(View.VISIBLE);
        errorTokenText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void showTokensBlocked() {
        errorTokenLayout.setVisibility(View.VISIBLE);
        errorTokenText.setText(R.string.error_tokens_blocked);
    }

    @Override
    public void showHardTokenFragment() {
        errorTokenLayout.setVisibility(View.GONE);
        replaceTokenFragment(new TransferConfirmHardtokenFragment());
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.confirm);
        Receipt operationdetail = null;
        ArrayList<Receipt> receipt = getPayment().getReceipts();
        // Dates are shown only when there is exactly one receipt. With zero or several receipts,
        // the date fields are hidden and an empty Receipt stands in below.
        if (receipt != null && getPayment().getReceipts().size() == 1 && getPayment().getReceipts()!= null) {
            operationdetail = getPayment().getReceipts().get(0);
        }
        if (operationdetail != null) {
            day.setText(DateUtils.dayOfMonth(operationdetail.getDate()));
            month.setText(DateUtils.monthName(operationdetail.getDate()));
            year.setText(DateUtils.year(operationdetail.getDate()));
        } else {
            day.setVisibility(View.GONE);
            month.setVisibility(View.GONE);
            year.setVisibility(View.GONE);
            // Gives the 613 branch a non-null receipt, so its amount shows whatever a new Receipt
            // holds.
            operationdetail = new Receipt();
        }
        // The casts assume the payment subclass matches the type extra; a mismatch throws
        // ClassCastException. Any other type leaves the title, code and amounts untouched.
        switch (getPaymentType()) {
            case 613:
                titleTypePayment.setText(R.string.toolbar_payment_of_services);
                receiptCode.setText(((ServicePublic) getPayment()).getServiceCode());
                amount.setAmount(operationdetail.getAmount(), operationdetail.getCurrency());
                amountTop.setAmount(operationdetail.getAmount(), operationdetail.getCurrency());
                break;
            case 614:
                final Institution institution = (Institution) getPayment();
                receiptCode.setText(institution.getCompanyCode());
                titleTypePayment.setText(R.string.toolbar_payment_an_institutions);
                // For 614, the amounts come from the institution itself and are shown only when at
                // least one receipt exists; otherwise both are blanked.
                if (getPayment().getReceipts()!=null && getPayment().getReceipts().size() != 0) {
                    amount.setAmount(institution.getRequestId(), institution.getRegion());
                    amountTop.setAmount(institution.getRequestId(), institution.getRegion());
                } else {
                    amount.setText("");
                    amountTop.setText("");
                }
                break;
        }
        // Switches context only when it differs. The close handler later passes this same context
        // to the leave dialog.
        if (!sessionManager.getContext2().equals("mFirmar_Operacion")) {
            sessionManager.changeContext("mFirmar_Operacion");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            // Close opens the presenter's leave dialog instead of finishing directly. The cast
            // relies on PaymentDetailPresenter implementing BaseLeaveHandler.
            BaseLeaveHandler presenter = (BaseLeaveHandler) getLifecycleHandler();
            presenter.showLeaveDialogAndCancel(this, sessionManager.getContext2());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean isActive) {

    }

    @Override
    public void expandPaymentDetail() {
        // Shows the detail row and flips the toggle icon to "less"; collapsePaymentDetail does the
        // reverse.
        itemPayment.setVisibility(View.VISIBLE);
        showPayment.setImageResource(R.drawable.ic_less_blue);
    }

    @Override
    public void collapsePaymentDetail() {
        itemPayment.setVisibility(View.GONE);
        showPayment.setImageResource(R.drawable.ic_plus_blue);
    }

    @OnClick(R.id.showPayment)
    public void onClickShowPayment(View view) {
        PaymentDetailPresenter presenter = (PaymentDetailPresenter) getLifecycleHandler();
        presenter.onVisibilityChanged(itemPayment);
    }

    @OnClick(R.id.itemPayment)
    public void onItemPaymentSelected(View view) {
        PaymentDetailPresenter presenter = (PaymentDetailPresenter) getLifecycleHandler();
        presenter.openDetail(this);
    }

    @Override
    public Payment getPayment() {
        // Re-read from the extras on every call, with nothing cached here.
        return getIntent().getExtras().getParcelable("payment");
    }

    @Override
    public int getPaymentType() {
        // getInt yields 0 when the extra is absent, which matches neither case in initScreen.
        return getIntent().getExtras().getInt("typePayment");
    }

    @Override
    public void handleIntent(Intent intent) {
        startActivityWithSession(intent);
    }


    @Override
    public void hideRadioGroup() {
        orderTypeRadioGroupPayment.setVisibility(View.GONE);
    }

    @OnClick(R.id.softRadioButtonPayment)
    public void onSoftRadioPressed() {
        PaymentDetailPresenter presenter = (PaymentDetailPresenter) getLifecycleHandler();
        // The soft radio button calls onDetailTapped and the hard one calls onPaymentTapped; the
        // presenter decides what each shows.
        presenter.onDetailTapped();
    }

    @OnClick(R.id.hardRadioButtonPayment)
    public void onHardRadioPressed() {
        PaymentDetailPresenter presenter = (PaymentDetailPresenter) getLifecycleHandler();
        presenter.onPaymentTapped();
    }

    @Override
    public void onInput(String firstKey, String secondKey, String password) {
        // Ignore repeated submissions within one second.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // A null firstKey submits at once, with no check on secondKey. A non-null firstKey needs
        // both keys non-empty. For example, firstKey "" with secondKey "123" sends nothing, yet
        // lastClickTime is already updated, so a retry within one second is also ignored.
        if (firstKey == null) {
            PaymentDetailPresenter presenter = (PaymentDetailPresenter) getLifecycleHandler();
            presenter.submitPayment(null, secondKey, password);
        } else {
            if (firstKey.length() > 0 && secondKey.length() > 0) {
                PaymentDetailPresenter presenter = (PaymentDetailPresenter) getLifecycleHandler();
                presenter.submitPayment(firstKey, secondKey, password);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A following screen that returns a "close" extra unwinds this screen too, passing
        // RESULT_OK and the same data up the chain.
        if(data!=null && data.hasExtra("close")){
            setResult(RESULT_OK,data);
            finish();
        }
    }

}
