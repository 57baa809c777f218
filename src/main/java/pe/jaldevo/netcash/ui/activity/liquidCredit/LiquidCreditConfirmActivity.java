package pe.jaldevo.netcash.ui.activity.liquidCredit;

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
import app.presenter.BaseLeaveHandler;
import app.presenter.LiquidCreditHandler;
import app.netcash.flows.LiquidCreditService;
import app.presenter2.InputCallback;
import app.presenter2.LiquidCreditConfirmView;
import app.util.DateUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioButton;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmHardtokenFragment;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmMelvavoFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditConfirmActivity extends BaseActivity implements LiquidCreditConfirmView, InputCallback {

    /**
     * Created on the first getLifecycleHandler call; within this class every handler call goes
     * through that getter, so the field is never read before it exists.
     */
    public LiquidCreditHandler presenter;
    /**
     * Elapsed-realtime timestamp of the last accepted onInput call; starting at 0 means the first
     * submission is not throttled.
     */
    public long lastClickTime = 0;

    @BindView(R.id.amountTop)
    public AmountTextView amountTop;

    @BindView(R.id.amount)
    public AmountTextView amount;

    @BindView(R.id.day)
    public TextView day;

    @BindView(R.id.month)
    public TextView month;

    @BindView(R.id.year)
    public TextView year;

    @BindView(R.id.account_line_credit)
    public TextView accountLineCredit;

    @BindView(R.id.orderTypeRadioGroupLiquidCredit)
    public CustomRadioGroup orderTypeRadioGroupLiquidCredit;

    @BindView(R.id.softRadioButtonLiquidCredit)
    public CustomRadioButton softRadioButtonLiquidCredit;

    @BindView(R.id.hardRadioButtonLiquidCredit)
    public CustomRadioButton hardRadioButtonLiquidCredit;

    @BindView(R.id.tokensLiquidCreditsContainer)
    public FrameLayout tokensLiquidCreditsContainer;

    @BindView(R.id.errorTokenLayout)
    public RelativeLayout errorTokenLayout;

    @BindView(R.id.errorTokenText)
    public TextView errorTokenText;

    @BindView(R.id.showLiquidCredit)
    public ImageButton showLiquidCredit;

    @BindView(R.id.emptyTokens)
    public LinearLayout emptyTokens;

    @BindView(R.id.emptyTokensText)
    public TextView emptyTokensText;

    @BindView(R.id.itemLiquidCredit)
    public LinearLayout itemLiquidCredit;


    @Override
    public BasePresenter getLifecycleHandler() {
        // Built once and reused, so every cast in the click handlers reaches the same
        // LiquidCreditHandler and whatever state it holds.
        if (presenter == null){
            presenter = new LiquidCreditHandler(this, new LiquidCreditService(this));
        }
        return presenter;
    }

    @Override
    public void showMelvaVoConfirm() {
        // Hides any earlier blocked or inactive-token error before the entry form replaces the
        // container's content.
        errorTokenLayout.setVisibility(View.GONE);
        replaceFragment(new TransferConfirmMelvavoFragment());
    }

    @Override
    public void showNoActiveTokens() {
        // Unlike showInactiveTokenError, which uses the same message in the inline error layout,
        // this hides the expand button and shows the full empty-token panel instead.
        showLiquidCredit.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void showTokensBlocked() {
        errorTokenLayout.setVisibility(View.VISIBLE);
        errorTokenText.setText(R.string.error_tokens_blocked);
    }

    @Override
    public void showHardTokenConfirm() {
        // Hides any earlier token error, as in showMelvaVoConfirm, before the hard-token form
        // replaces the container's content.
        errorTokenLayout.setVisibility(View.GONE);
        replaceFragment(new TransferConfirmHardtokenFragment());
    }

    @Override
    public void showNoTokens() {
        showLiquidCredit.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_no_tokens);
    }

    @Override
    public void showInactiveTokenError() {
        errorTokenLayout.setVisibility(View.VISIBLE);
        errorTokenText.setText(R.string.error_tokens_no_active);
    }

    /**
     * The soft choice asks the handler for showLoanAfterToken, and the hard choice asks for
     * showLoanStep.
     */
    @OnClick(R.id.softRadioButtonLiquidCredit)
    public void onSoftRadioPressed() {
        ((LiquidCreditHandler)getLifecycleHandler()).showLoanAfterToken();
    }

    @Override
    public void onInput(String token1, String token2, String operation) {

        // Ignore repeated submissions within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // The timestamp is only updated for accepted calls. A second call 400 ms after an accepted
        // one returns early, and the one-second window still counts from the first call.
        lastClickTime = SystemClock.elapsedRealtime();

        // A null token1 sends the request with only token2. Otherwise both tokens must be
        // non-empty, and an empty one drops the call without a request, even though lastClickTime
        // has already been updated.
        if(token1 == null){
            ((LiquidCreditHandler)getLifecycleHandler()).sendLoanRequest(null, token2, operation);
        }else if(token1.length() > 0 && token2.length() > 0){
            ((LiquidCreditHandler)getLifecycleHandler()).sendLoanRequest(token1, token2, operation);
        }
    }

    @OnClick(R.id.hardRadioButtonLiquidCredit)
    public void onHardRadioPressed() {
        ((LiquidCreditHandler)getLifecycleHandler()).showLoanStep();
    }

    /**
     * The handler receives the detail row itself; showDetails and hideDetails below are the view
     * callbacks that flip its visibility and the plus/minus icon.
     */
    @OnClick(R.id.showLiquidCredit)
    public void onClickShowPayment(View view){
        ((LiquidCreditHandler)getLifecycleHandler()).toggleDetails(itemLiquidCredit);
    }

    @Override
    public void showDetails() {
        itemLiquidCredit.setVisibility(View.VISIBLE);
        showLiquidCredit.setImageResource(R.drawable.ic_less_blue);
    }

    @Override
    public void hideDetails() {
        itemLiquidCredit.setVisibility(View.GONE);
        showLiquidCredit.setImageResource(R.drawable.ic_plus_blue);
    }

    @Override
    public void hideOrderTypes() {
        // Hides the soft/hard radio group, leaving no way to switch token type from this screen.
        orderTypeRadioGroupLiquidCredit.setVisibility(View.GONE);
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.confirm);
        CreditLines creditLines = getCreditLine();
        // The second argument is the getAmount of the fee entry matched by the maturity and alias
        // codes. The detail screen uses the same value as a suffix after the instalment amounts.
        amountTop.setAmount(FormatUtils.formatMoney(creditLines.getAvailable()),creditLines.findFeeByCodes(creditLines.getMaturity(),creditLines.getAlias()).getAmount());
        // The single reference string is split by DateUtils into day of month, month name and year
        // for three separate views.
        day.setText(DateUtils.dayOfMonth(creditLines.getReference()));
        month.setText(DateUtils.monthName(creditLines.getReference()));
        year.setText(DateUtils.year(creditLines.getReference()));
        accountLineCredit.setText(creditLines.getAccountNumber());

        // The same figures fill both the header and the expandable row.
        amount.setAmount(FormatUtils.formatMoney(creditLines.getAvailable()),creditLines.findFeeByCodes(creditLines.getMaturity(),creditLines.getAlias()).getAmount());

        // The session context is changed only when it differs, so running initScreen again from
        // restoreState does not repeat the change.
        if(!sessionManager.getContext2().equals("mFirmar_Operacion"))
            sessionManager.changeContext("mFirmar_Operacion");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_liquid_credit;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Keeps getIntent non-null before initScreen reads the credit line from its extras.
        setIntent(getIntent() == null ? new Intent() : getIntent());
        initScreen();
    }

    @OnClick(R.id.itemLiquidCredit)
    public void onItemLiquidCreditSelected(View view){
        // Type 514 makes the detail screen use the operation_detail title without setting a notice
        // message.
        Intent intent = new Intent(this, LiquidCreditDetailActivity.class);
        intent.putExtra("typeDetail", 514);
        intent.putExtra("liquid_credit", getCreditLine());
        startActivityWithSession(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            ((BaseLeaveHandler)getLifecycleHandler()).showLeaveDialogAndCancel(this, sessionManager.getContext2());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTranslucentActive(boolean active) {

    }

    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace discards whichever token fragment was shown before. The tag is the fragment's
        // simple class name, so each kind can be found by that name.
        transaction.replace(R.id.tokensLiquidCreditsContainer, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public CreditLines getCreditLine() {
        // Every screen section reads the credit line fresh from the intent extras rather than
        // caching it.
        return getIntent().getExtras().getParcelable("liquid_credit");
    }

    @Override
    public void openResult(String success, String message, CreditLines creditLines) {

        Intent intent;
        // "S" is matched case-insensitively, and a null success falls to the else branch. If the
        // returned line isShared it goes to the result screen; otherwise it goes to the detail
        // screen as type 412. For any other code the argument is replaced by this screen's own
        // credit line, and the code and message are copied into its shared and comment fields.
        if("S".equalsIgnoreCase(success)) {
            if (creditLines.isShared()) {
                intent = new Intent(this, LiquidCreditResultActivity.class);
            } else {
                intent = new Intent(this, LiquidCreditDetailActivity.class);
                intent.putExtra("typeDetail", 412);
            }
        }else{
            intent = new Intent(this, LiquidCreditResultActivity.class);
            creditLines = getCreditLine();
            creditLines.setShared(success);
            creditLines.setComment(message);
        }
        intent.putExtra("liquid_credit", creditLines);
        startActivityWithSession(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "close" extra in a child's result (the 412 detail screen sets one on close) is passed
        // up with RESULT_OK, and this screen finishes so the whole flow closes together.
        if (data != null && data.hasExtra("close")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
