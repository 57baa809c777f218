/*
 * Presents the summary of a chosen credit line before the user signs or continues. initScreen
 * fills the amount, date, masked accounts and a list of detail rows from the CreditLines
 * parcelable in the launching intent, then requests a score through the session manager. Button
 * taps are routed to a LiquidCreditNavigator created lazily by getLifecycleHandler, and the
 * LoanView and ActionView methods here open the detail, schedule or confirmation screens. When a
 * child screen returns data carrying "close", this screen passes that result on and finishes.
 * restoreState triggers initScreen, so the extras must be present by then.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.signature.ServiceFilterResultView;
import app.netcash.flows.OperationFetcher;
import app.netcash.flows.SimulationFetcher;
import app.session.token.CashContextPresenter;
import app.presenter.LiquidCreditNavigator;
import app.presenter.BaseLeaveHandler;
import app.presenter.TokenSyncPresenter;
import app.loan.schedule.DetailAdapter;
import app.presenter2.LoanView;
import app.presenter2.ActionView;
import app.util.DateUtils;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditSummaryActivity extends BaseActivity implements LoanView, ActionView {

    @BindView(R.id.amountTop)
    public AmountTextView amountTop;

    @BindView(R.id.btnSign)
    public Button btnSign;

    @BindView(R.id.btnPending)
    public Button btnPending;

    @BindView(R.id.sectionShow)
    public RelativeLayout lnlSectionSchedule;

    @BindView(R.id.day)
    public TextView day;

    @BindView(R.id.month)
    public TextView month;

    @BindView(R.id.year)
    public TextView year;

    @BindView(R.id.account_line_credit)
    public TextView accountLineCredit;

    @BindView(R.id.subscription_account)
    public TextView subscriptionAccount;

    @BindView(R.id.listParamsDetails)
    public ListView listParamsDetails;

    @BindView(R.id.lnl_msg_diapago)
    public LinearLayout lnlDiaPago;

    /**
     * Created on the first accepted sign tap and reused afterwards.
     */
    public TokenSyncPresenter tokenPresenter;

    /**
     * Created lazily by getLifecycleHandler; the click handlers cast its result back to this type.
     */
    public LiquidCreditNavigator presenter;

    /**
     * Set to this activity in initScreen and passed to the score request.
     */
    public Context context;

    /**
     * Time of the last accepted button click; clicks within one second of it are ignored.
     */
    public long lastClickTime = 0;
    /**
     * Requires extras holding a CreditLines parcelable under "liquid_credit"; when the intent has
     * no extras, the call fails.
     */
    public final CreditLines getCreditLines() {
        return getIntent().getExtras().getParcelable("liquid_credit");
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        if (presenter == null) {
            // The navigator is built once, with this activity as its view plus the two fetchers,
            // so every later call shares one instance.
            presenter = new LiquidCreditNavigator(this, new OperationFetcher(this),new SimulationFetcher(this));
        }
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_liquid_credit_sumary;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Keeps the current intent, substituting an empty one only when none is set, before
        // building the screen.
        setIntent(getIntent() == null ? new Intent() : getIntent());
        initScreen();
    }

    @Override
    public void showCreditLineLoan(CreditLines creditLines) {
        final Intent intent = new Intent(this, LiquidCreditDetailActivity.class);
        intent.putExtra("typeDetail", 412);
        intent.putExtra("liquid_credit", creditLines);
        startActivityWithSession(intent);
    }

    @Override
    public void performAction() {
        openConfirmScreen();
    }


    @Override
    public void initScreen() {
        setupToolbarIconRes(true, R.string.transference_summary, R.drawable.ic_edit_white);
        CreditLines creditLines = getCreditLines();
        context = this;

        // The schedule section is hidden when the intent carries no loan under "liquid", and also
        // when maturity is "1"; either condition alone hides it, so the schedule can only be
        // opened for a line with a loan and another maturity value.
        if (getLoan() == null) {
            lnlSectionSchedule.setVisibility(View.GONE);
        }

        if (creditLines.getMaturity().equalsIgnoreCase("1")) {
            lnlSectionSchedule.setVisibility(View.GONE);
        }

        // The top amount is the available amount formatted as money, with the value of the fee
        // found by maturity and alias as the second argument; the same value becomes the unit
        // suffix of the quota rows below.
        amountTop.setAmount(FormatUtils.formatMoney(creditLines.getAvailable()), creditLines.findFeeByCodes(creditLines.getMaturity(),creditLines.getAlias()).getValue());

        // The sign button is only ever made visible here, never hidden, so for an unselected line
        // its visibility comes from the layout.
        if (creditLines.isSelected()) {
            btnSign.setVisibility(View.VISIBLE);
        }

        day.setText(DateUtils.dayOfMonth(creditLines.getReference()));
        month.setText(DateUtils.monthName(creditLines.getReference()));
        year.setText(DateUtils.year(creditLines.getReference()));
        accountLineCredit.setText(FormatUtils.maskAccount(creditLines.getAccountNumber()));
        subscriptionAccount.setText(FormatUtils.maskAccount(creditLines.getHolder()));

        ArrayList<Detail> details = new ArrayList<>();
        // The due date row is added only when quota has text.
        if(!TextUtils.isEmpty(creditLines.getQuota())) {
            details.add(new Detail("Fecha Vencimiento", creditLines.getQuota()));
        }
        String unit = creditLines.findFeeByCodes(creditLines.getMaturity(),creditLines.getAlias()).getValue();

        // Only the exact text "0.00" selects this branch. For example, paid "0.00", maturity "3",
        // penalty "12.5000 %", a non-empty quota and balance "12" give five rows: Fecha
        // Vencimiento, Tasa de Interés, TCEA, Pago por Cuota and Nro. Cuota(s).
        if(creditLines.getPaid().equalsIgnoreCase("0.00")){
            details.add(new Detail("Tasa de Inter\u00e9s", creditLines.getInterest()));
            // A maturity of "1" hides the payment-day message and labels the amount "Cuota a
            // Pagar" with no TCEA row; any other maturity adds TCEA unless it reads exactly
            // "0.0000 %".
            if(creditLines.getMaturity().equalsIgnoreCase("1")){
                lnlDiaPago.setVisibility(View.GONE);
                details.add(new Detail("Cuota a Pagar", creditLines.getDueAmount() + " " + unit));
            }else{
                if(!creditLines.getPenalty().equalsIgnoreCase("0.0000 %")){
                    details.add(new Detail("TCEA", creditLines.getPenalty()));
                }
                details.add(new Detail("Pago por Cuota", creditLines.getDueAmount() + " " + unit));
            }
            if(!TextUtils.isEmpty(creditLines.getBalance())) {
                details.add(new Detail("Nro. Cuota(s)", creditLines.getBalance()));
            }
        }else {
            // This branch shows the paid amount as the quota and adds a preferential rate first.
            // For example, paid "150.00", maturity "1", empty quota and empty balance give four
            // rows: Tasa Interés Preferencial, Cuota a Pagar with "150.00" and the unit, a row
            // whose label and value are both "Linea", and Tasa de Interés Estándar.
            details.add(new Detail("Tasa Inter\u00e9s Preferencial", creditLines.getPending()));
            if(creditLines.getMaturity().equalsIgnoreCase("1")){
                lnlDiaPago.setVisibility(View.GONE);
                details.add(new Detail("Cuota a Pagar", creditLines.getPaid() + " " + unit));
            }else{
                if(!creditLines.getPenalty().equalsIgnoreCase("0.0000 %")){
                    details.add(new Detail("TCEA", creditLines.getPenalty()));
                }
                details.add(new Detail("Pago por Cuota", creditLines.getPaid() + " " + unit));
            }

            if(!TextUtils.isEmpty(creditLines.getBalance())) {
                details.add(new Detail("Nro. Cuota(s)", creditLines.getBalance()));
            }

            details.add(new Detail("Linea", "Linea"));
            details.add(new Detail("Tasa de Inter\u00e9s Est\u00e1ndar", creditLines.getInterest()));
        }

        // The adapter receives the rows in the order they were added.
        listParamsDetails.setAdapter(new DetailAdapter(this, details));

        // Requested on every initScreen call with the session token and the "REQUEST_LOAN" tag.
        // The application context must implement ServiceFilterResultView, or the cast throws.
        sessionManager.getScore(NetcashApp.getInstance().getSessionToken(), false, context, false, "REQUEST_LOAN", (ServiceFilterResultView) NetcashApp.appContext);

    }

    public final LiquidCreditLoan getLoan() {
        // Reads the optional loan under "liquid"; a null result only hides the schedule section.
        return getIntent().getExtras().getParcelable("liquid");
    }

    @Override
    public void showLoan(LiquidCreditLoan loan) {
        // Passes the loan under "liquid_credit_loan", the key
        // LiquidCreditSheduleDetailActivity.getLoan reads, and uses plain startActivity, unlike
        // the other two launches here, which use startActivityWithSession.
        final Intent intent = new Intent(this, LiquidCreditSheduleDetailActivity.class);
        intent.putExtra("liquid_credit_loan", loan);
        startActivity(intent);
    }

    public void openConfirmScreen(){
        // The confirmation screen receives the same credit lines under "liquid_credit".
        final Intent intent = new Intent(this, LiquidCreditConfirmActivity.class);
        intent.putExtra("liquid_credit",getCreditLines());
        startActivityWithSession(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result codes are ignored: any returned data holding a "close" extra is
        // passed up with RESULT_OK and this screen finishes, so a close from a deeper screen
        // unwinds through here.
        if (data != null && data.hasExtra("close")) {
            setResult(Activity.RESULT_OK, data);
            LiquidCreditSummaryActivity.this.finish();
        }
    }

    /**
     * The section is hidden for maturity "1" or when there is no loan, so this tap reaches the
     * navigator's cancelLines only when the schedule section is shown.
     */
    @OnClick(R.id.sectionShow)
    public void onClickBtnCronograma() {
        ((LiquidCreditNavigator) getLifecycleHandler()).cancelLines(getCreditLines());
    }

    /**
     * lastClickTime is shared with onClickBtnSign, so a tap on either button blocks both for one
     * second: a sign tap at 10,000 ms elapsed followed by a pending tap at 10,600 ms gives 600 <
     * 1000, and the pending tap is dropped.
     */
    @OnClick(R.id.btnPending)
    public void onClickBtnPending(final View view) {

        // Ignore a click that comes within one second of the previous accepted one.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The time is recorded only for accepted taps, so taps at 0, 600 and 1,200 ms drop the
        // middle one and accept the third, which is measured from the first.
        lastClickTime = SystemClock.elapsedRealtime();
        ((LiquidCreditNavigator) getLifecycleHandler()).continueLines(getCreditLines());
    }

    @OnClick(R.id.btnSign)
    public void onClickBtnSign(final View view) {

        // Ignore a click that comes within one second of the previous accepted one.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The token presenter is built on the first accepted sign tap and reused; each accepted
        // tap starts a new token sync.
        if (tokenPresenter == null) {
            tokenPresenter = new TokenSyncPresenter(this, new CashContextPresenter(this));
        }
        tokenPresenter.syncToken();
    }

    //region MENU OPTION
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_secondary, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // The cast requires the presenter returned by getLifecycleHandler() to also be a
            // BaseLeaveHandler.
            case R.id.close:
                ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialog(this);
                return true;
            // The home item finishes directly, without the leave dialog that the close item shows.
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the credit lines read from the intent under the same "liquid_credit" key.
        CreditLines creditLines = getCreditLines();
        outState.putParcelable("liquid_credit", creditLines);
    }
}
