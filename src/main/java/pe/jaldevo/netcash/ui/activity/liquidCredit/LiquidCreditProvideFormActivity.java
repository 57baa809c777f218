/*
 * Runs a form that draws money from a credit line, which arrives as a parcelable intent extra. The
 * user chooses a disposition and currency, an amount, then either a due date or an installment
 * count plus a pay day, and a credit account. Every input handler calls canAccept again to enable
 * or disable the accept button. onClickAccept runs validateAmount and validateFee before passing
 * creditLines, dispositionCode and currencyCode to the CreditLinesHandler. Results come back
 * through the CreditLinesView and LoanView callbacks and through onActivityResult for the account
 * picker, all sharing the creditLines, dispositionCode, currencyCode and maxInstallments fields.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import app.base.BasePresenter;
import app.netcash.flows.SimulationFetcher;
import app.netcash.flows.CreditAccountService;
import app.presenter.BaseLeaveHandler;
import app.presenter.CreditLinesHandler;
import app.presenter.LiquidCreditNavigator;
import app.presenter2.CreditLinesView;
import app.presenter2.LoanView;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditProviesFee;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.view.calendar.CalendarFragment;

public class LiquidCreditProvideFormActivity extends BaseActivity implements CreditLinesView, LoanView {
    @BindView(R.id.SecctionTextGreen)
    public LinearLayout SecctionTextGreen;
    @BindView(R.id.sectionDatePicker)
    public LinearLayout sectionDatePicker;
    @BindView(R.id.sectionButtonAccept)
    public LinearLayout sectionButtonAccept;
    @BindView(R.id.scroll)
    public ScrollView scroll;
    @BindView(R.id.datesTextGreen)
    public TextView datesTextGreen;
    @BindView(R.id.TextExpirationDate)
    public TextView TextExpirationDate;
    /**
     * Stays false until the calendar listener reports a pick, so setExpirationDate does nothing
     * before then and the due-date field keeps its hint text.
     */
    public boolean dateSelected = false;
    @BindView(R.id.accept)
    public Button accept;
    @BindView(R.id.TextAmount)
    public EditText TextAmount;
    @BindView(R.id.TextFee)
    public EditText TextFee;
    @BindView(R.id.exchange_selected_amount)
    public TextView exchange_selected_amount;
    @BindView(R.id.exchange_selected_fee)
    public TextView exchange_selected_fee;
    /**
     * Created lazily in getLifecycleHandler; code should reach it through that method rather than
     * reading the field, which may still be null.
     */
    public CreditLinesHandler presenter;
    @BindView(R.id.cancellationPendingsOption)
    public LinearLayout cancellationPendingsOption;
    @BindView(R.id.cancellationPendingsText)
    public TextView cancellationPendingsText;
    @BindView(R.id.icoCancellationPendings)
    public ImageView icoCancellationPendings;
    @BindView(R.id.datesOption)
    public LinearLayout datesOption;
    @BindView(R.id.datesText)
    public TextView datesText;
    @BindView(R.id.icoDates)
    public ImageView icoDates;
    @BindView(R.id.fastCashForm)
    public LinearLayout fastCashForm;
    @BindView(R.id.lineDataForm)
    public LinearLayout lineDataForm;
    @BindView(R.id.TextFastCash)
    public TextView TextFastCash;
    @BindView(R.id.TextAmountAvailable)
    public TextView TextAmountAvailable;
    @BindView(R.id.TextAmountOfTheLine)
    public TextView TextAmountOfTheLine;
    @BindView(R.id.TextPermittedDispositions)
    public TextView TextPermittedDispositions;
    @BindView(R.id.TextCreditAccount)
    public TextView TextCreditAccount;
    @BindView(R.id.indicatorAmountForm)
    public LinearLayout indicatorAmountForm;
    @BindView(R.id.indicatorOneForm)
    public LinearLayout indicatorOneForm;
    @BindView(R.id.indicatorTwoForm)
    public LinearLayout indicatorTwoForm;
    @BindView(R.id.SpinnerDispositionsPermitted)
    public Spinner SpinnerDispositionsPermitted;
    @BindView(R.id.sectionPermittedDisposition)
    public LinearLayout sectionPermittedDisposition;
    /**
     * Read from the intent in initScreen, then filled with the user's choices (alias, available,
     * quota, balance, expiry, holder, disbursed) before it is submitted.
     */
    public CreditLines creditLines;
    /**
     * "1" selects the due-date path and "N" the installment path; null after the spinner
     * placeholder is chosen, which makes canAccept return false.
     */
    public String dispositionCode;
    /**
     * Comes either from the first fee's currency or from the last three characters of the selected
     * spinner item.
     */
    public String currencyCode;
    /**
     * Written as a side effect of buildFeeHint, so it reflects the fee most recently used for
     * hints.
     */
    public String maxInstallments;
    /**
     * Filled only by validateFee on failure and shown by onClickAccept.
     */
    public String installmentError = "";
    /**
     * Shared debounce timestamp for onClickAccept and onClickSectionAccount, so a tap on either
     * blocks the other for 1000 ms.
     */
    public long lastClickTime = 0;

    /**
     * Builds dd/MM/yyyy by adding a leading zero to a one-digit day or month, e.g. day 7 and month
     * 3 give "07/03/" followed by the year, then closes the calendar and shows the accept section
     * again; month must already be 1-based.
     */
    public final void setExpirationDate(int year, int month, int day) {
        if (dateSelected) {
            if (day < 10) {
                if (month < 10) {
                    TextExpirationDate.setText("0" + day + "/" + "0" + month + "/" + year);
                    sectionDatePicker.setVisibility(View.GONE);
                    sectionButtonAccept.setVisibility(View.VISIBLE);
                } else {
                    TextExpirationDate.setText("0" + day + "/" + month + "/" + year);
                    sectionDatePicker.setVisibility(View.GONE);
                    sectionButtonAccept.setVisibility(View.VISIBLE);
                }
            } else if (month < 10) {
                TextExpirationDate.setText(day + "/" + "0" + month + "/" + year);
                sectionDatePicker.setVisibility(View.GONE);
                sectionButtonAccept.setVisibility(View.VISIBLE);
            } else {
                TextExpirationDate.setText(day + "/" + month + "/" + year);
                sectionDatePicker.setVisibility(View.GONE);
                sectionButtonAccept.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.txt_numberPay)
    public TextView txtNumberPay;
    @BindView(R.id.btn_decrement)
    public Button btnDecrement;
    @BindView(R.id.btn_increment)
    public Button btnIncrement;
    @BindView(R.id.lnl_msg_diapago)
    public LinearLayout lnlMsgDiaPago;
    @BindView(R.id.txt_msg)
    public TextView txtMensaje;
    /**
     * Day of month for installment payments; the increment and decrement buttons keep it between 1
     * and 31, the one-payment path sets it to 0 and the installment path starts it at today's day.
     */
    public int payDay = 1;
    @BindView(R.id.indicatorThreeForm)
    public LinearLayout indicatorThreeForm;
    @BindView(R.id.indicatorDayPayForm)
    public LinearLayout indicatorDayPayForm;

    /**
     * Requires the launching intent to carry the "liquid_credit" parcelable; every lookup in
     * initScreen depends on it.
     */
    public CreditLines readCreditLinesExtra() {
        return (CreditLines) this.getIntent().getExtras().getParcelable("liquid_credit");
    }

    /**
     * Created only in showCreditLines when the line's maturity is "N".
     */
    public LiquidCreditNavigator linePresenter;

    /**
     * Creates a single CreditLinesHandler on first use, so every cast of getLifecycleHandler in
     * this class works on the same presenter instance.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        if (this.presenter == null) this.presenter = new CreditLinesHandler(this, new
                CreditAccountService(this));
        return presenter;
    }

    @Override
    public void initScreen() {
        this.setupToolbarTitleRes(false, R.string.toolbar_liquid_of_credit_provide);

        // Touching the amount field closes the calendar and brings back the accept section;
        // returning false lets the EditText still handle the touch.
        TextAmount.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                sectionDatePicker.setVisibility(View.GONE);
                sectionButtonAccept.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Same as the amount field: returning false keeps the spinner opening normally after the
        // calendar is hidden.
        SpinnerDispositionsPermitted.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                sectionDatePicker.setVisibility(View.GONE);
                sectionButtonAccept.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Must run before any lookup below, since every branch reads fees from this object.
        this.creditLines = this.readCreditLinesExtra();
        cancellationPendingsOption.setBackgroundResource(R.color.KMW);
        fastCashForm.setVisibility(View.VISIBLE);
        sectionButtonAccept.setVisibility(View.VISIBLE);
        // Any fee type other than "1N" fixes dispositionCode to that fee type and fills the hints
        // from its fee; "1N" instead leaves the choice to the spinner in the else branch.
        if (!"1N".equalsIgnoreCase(creditLines.getFeeType())) {
            this.dispositionCode = creditLines.getFeeType();
            // buildFeeHint, called two lines below, also stores maxInstallments, which later
            // checks compare against the installment text.
            TextAmount.setHint(buildAmountHint(creditLines.findFee(this.dispositionCode)));
            TextExpirationDate.setText(buildExpirationHint(creditLines.findFee(this.dispositionCode)));
            TextFee.setHint(buildFeeHint(creditLines.findFee(this.dispositionCode)));
            SpinnerDispositionsPermitted.setVisibility(View.GONE);
            indicatorDayPayForm.setVisibility(View.GONE);

            this.exchange_selected_amount.setText(creditLines.findFee(this.dispositionCode).getCurrency());
            // One-payment path: the spinner is offered only when more than one fee exists,
            // otherwise the single fee's currency is used directly.
            if ("1".equalsIgnoreCase(this.dispositionCode)) {
                this.indicatorTwoForm.setVisibility(View.GONE);
                if (this.creditLines.getFees().size() > 1) {
                    this.SpinnerDispositionsPermitted.setVisibility(View.VISIBLE);
                    this.populateDispositions();
                } else {
                    // Setting alias matters because validateAmount and validateFee look up the fee
                    // by dispositionCode and alias.
                    this.creditLines.setAlias(this.creditLines.getFees().get(0).getCurrency());
                    this.currencyCode = this.creditLines.getAlias();
                    indicatorTwoForm.setVisibility(View.GONE);
                    indicatorOneForm.setVisibility(View.VISIBLE);
                    indicatorDayPayForm.setVisibility(View.GONE);
                    // No installments on this path, so payDay becomes 0 and the installment count
                    // stored in balance is cleared.
                    this.payDay = 0;
                    TextFee.setText("");
                    TextAmount.setText("");
                    creditLines.setBalance(null);
                    lnlMsgDiaPago.setVisibility(View.VISIBLE);
                    txtMensaje.setText(getString(R.string.msg_dia_pago_una_cuota));
                }
            } else if ("N".equalsIgnoreCase(this.dispositionCode)) {
                this.indicatorOneForm.setVisibility(View.GONE);
                if (this.creditLines.getFees().size() > 1) {
                    this.SpinnerDispositionsPermitted.setVisibility(View.VISIBLE);
                    this.populateDispositions();
                } else {
                    this.creditLines.setAlias(this.creditLines.getFees().get(0).getCurrency());
                    indicatorOneForm.setVisibility(View.GONE);
                    indicatorTwoForm.setVisibility(View.VISIBLE);
                    indicatorDayPayForm.setVisibility(View.VISIBLE);
                    TextAmount.setText("");
                    // Today's day of month from the "dd" pattern, e.g. on the 5th "05" parses to
                    // 5.
                    this.payDay = Integer.parseInt((String) DateFormat.format("dd", new Date()));
                    txtNumberPay.setText("" + payDay);
                    // No due date applies on this path, so the quota value is cleared.
                    creditLines.setQuota(null);
                    lnlMsgDiaPago.setVisibility(View.VISIBLE);
                    txtMensaje.setText(this.getString(R.string.msg_dia_pago_aux));
                }
            }

        } else {
            // The spinner starts on its placeholder, so every indicator stays hidden until
            // onItemSelectedSpinnerDispositionsPermitted handles a real choice.
            populateDispositions();
            indicatorTwoForm.setVisibility(View.GONE);
            indicatorOneForm.setVisibility(View.GONE);
            indicatorAmountForm.setVisibility(View.GONE);
            indicatorDayPayForm.setVisibility(View.GONE);
        }


        // Shows the line's account number through FormatUtils.maskAccount rather than in full.
        this.datesTextGreen.setText(FormatUtils.maskAccount(creditLines.getAccountNumber()));

    }

    /**
     * Opens the account picker with request code 152, which onActivityResult matches to read the
     * chosen account.
     */
    @Override
    public void showTransferAccounts(ArrayList<TransferAccount> transferAccounts) {
        Intent intent = new Intent(this, SelectLiquidCreditAccountActivity.class);
        intent.putParcelableArrayListExtra("transfer_account_list", transferAccounts);
        this.startActivityWithSessionForResult(intent, 152);
    }

    /**
     * A maturity of "N" sends the line to LiquidCreditNavigator.cancelLines; any other value opens
     * the summary screen with the line as its only extra.
     */
    @Override
    public void showCreditLines(CreditLines creditLines) {
        if (creditLines.getMaturity().equalsIgnoreCase("N")) {
            linePresenter = new LiquidCreditNavigator(this, new SimulationFetcher(this));
            linePresenter.cancelLines(creditLines);
        } else {
            Intent intent = new Intent(this, LiquidCreditSummaryActivity.class);
            intent.putExtra("liquid_credit", creditLines);
            this.startActivityWithSession(intent);
        }
    }

    /**
     * The summary receives both this screen's creditLines and the loan, under the keys
     * "liquid_credit" and "liquid".
     */
    @Override
    public void showLoan(LiquidCreditLoan liquidCreditLoan) {
        Intent intent = new Intent(this, LiquidCreditSummaryActivity.class);
        intent.putExtra("liquid_credit", this.creditLines);
        intent.putExtra("liquid", liquidCreditLoan);
        this.startActivityWithSession(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_liquid_credit;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public void setTranslucentActive(boolean active) {

    }

    @Override
    public void showCreditLineLoan(CreditLines creditLines) {

    }

    /*
     * ESTE MÉTODO MANEJA TODO EL FLUJO AL TERMINAR LA EJECUCIÓN DE UN ACTIVITY PREVIO
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 152 that carries data is treated as an account
        // choice; a "session_expire" extra is passed up unchanged and this screen closes.
        if (requestCode == 152 && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("session_expire")) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                TransferAccount creditPayment = data.getParcelableExtra("transfer_account");
                // A type mismatch between the account and the line only shows an error; the
                // account is still stored and shown below.
                if (!creditPayment.getAccountType().equalsIgnoreCase(creditLines.getType())) {
                    this.showError("La moneda de la cuenta de abono seleccionada difiere de la moneda de la línea de crédito");
                }
                this.TextCreditAccount.setText(creditPayment.getAccountNumber() + " " + creditPayment.getAccountType());
                // The account number goes into holder and the account type into disbursed, and
                // these travel with creditLines on submission.
                this.creditLines.setHolder(creditPayment.getAccountNumber());
                this.creditLines.setDisbursed(creditPayment.getAccountType());
                // The account text no longer matches the default placeholder, so canAccept can now
                // pass the account check.
                this.accept.setEnabled(canAccept());
            }
        }

        // A "close" extra on a result of any request code also closes this screen and forwards the
        // same data.
        if (data != null && data.hasExtra("close")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Empty text is ignored. Otherwise the day steps down and wraps, e.g. 1 gives 0, which becomes
     * 31; any value outside 1..31 after the step also becomes 31.
     */
    @OnClick(R.id.btn_decrement)
    public void onBtnDecrement() {
        String number = txtNumberPay.getText().toString().trim();
        if (number.length() == 0) {
            return;
        }
        payDay = Integer.parseInt(number);
        payDay--;
        if (payDay < 1 || payDay > 31)
            payDay = 31;

        txtNumberPay.setText("" + payDay);
    }

    /**
     * Steps the day up and wraps past the end, e.g. 31 gives 32, which becomes 1; empty text is
     * ignored.
     */
    @OnClick(R.id.btn_increment)
    public void onBtnIncrement() {
        String number = txtNumberPay.getText().toString().trim();
        if (number.length() == 0) {
            return;
        }
        payDay = Integer.parseInt(number);
        payDay++;
        if (payDay > 31)
            payDay = 1;

        txtNumberPay.setText("" + payDay);
    }

    @OnClick(R.id.accept)
    public void onClickAccept(View view) {
        // A tap less than 1000 ms after the last accepted tap on accept or the account section is
        // dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // On success validateAmount also copies the entered amount into creditLines' available
        // field.
        if (!this.validateAmount()) {
            this.showError("Importe fuera del rango permitido.");
            return;
        }

        // The installment count is checked only when the disposition is not "1", and the message
        // comes from validateFee.
        if (!"1".equalsIgnoreCase(this.dispositionCode)) {
            if (!this.validateFee()) {
                this.showError(installmentError);
                return;
            }
        }

        // While the field still shows the "Fecha Vcto" hint no date has been picked, so the quota
        // is set only from a real selection.
        if (!this.TextExpirationDate.getText().toString().contains("Fecha Vcto"))
            this.creditLines.setQuota(this.TextExpirationDate.getText().toString());

        // The one-payment path sends "00" as expiry; the installment path sends the chosen pay
        // day.
        if ("1".equalsIgnoreCase(this.dispositionCode)) {
            creditLines.setExpiry("00");
        } else {
            int numero = Integer.parseInt(txtNumberPay.getText().toString().trim());
            String numeroCuotas = TextFee.getText().toString().trim();

            // A count of exactly "1" is rejected here whatever minimum the fee declares.
            if (numeroCuotas.equalsIgnoreCase("1")) {
                showError("El número de cuotas no alcanza  al mínimo permitido.");
                return;
            }

            // Today's day, e.g. on the 15th this is 15.
            String diaPago = (String) DateFormat.format("dd", new Date());
            int fechaValida = Integer.parseInt(diaPago);

            // With the maximum count the pay day cannot be earlier than today, e.g. maximum "12",
            // count "12", day 10 on the 15th shows this error. The match is plain string equality,
            // the same check onTextChangedTextFee uses to lock the day.
            if (maxInstallments.equalsIgnoreCase(numeroCuotas) && numero < fechaValida) {
                showError("Elige como día de pago hoy o un día posterior o reduce el número de cuotas.");
                return;
            }
            // The pay-day text is stored as expiry, and the filled creditLines is then submitted
            // with the current dispositionCode and currencyCode.
            creditLines.setExpiry(txtNumberPay.getText().toString().trim());
        }
        ((CreditLinesHandler) this.getLifecycleHandler()).submitCreditLines(this.creditLines, this.dispositionCode,
                this.currencyCode);
    }

    /**
     * Switches back to the form tab.
     */
    @OnClick(R.id.cancellationPendingsOption)
    public void onClickCancellationPendingsOption(View view) {
        this.showCancellationPendings();
    }

    /**
     * Shows the line details tab and hides the keyboard tied to the amount field's window.
     */
    @OnClick(R.id.datesOption)
    public void onClickDatesOption(View view) {
        this.showDatesSection();
        ViewUtils.hideKeyboard(this, this.TextAmount.getWindowToken());
    }

    /**
     * Debounced with the same timestamp as accept before asking the presenter for the password
     * step.
     */
    @OnClick(R.id.sectionAccount)
    public void onClickSectionAccount(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        ((CreditLinesHandler) this.getLifecycleHandler()).goToPasswordStep();
    }

    @OnClick(R.id.sectionExpirationDate)
    public void onClickSectionExpirationDate() {

        // Calendar bounds always come from the fee with disposition "1" and the current
        // currencyCode, whatever disposition is selected.
        LiquidCreditProviesFee dispositionPermittedForTransfers = creditLines.findFeeByCodes("1", currencyCode);

        // Passes the currently shown date for preselection, or null while the field still holds
        // the hint.
        String textdate = this.TextExpirationDate.getText().toString().contains("Fecha Vcto") ? null : this
                .TextExpirationDate.getText().toString();

        CalendarFragment dialog = CalendarFragment.newInstance(dispositionPermittedForTransfers.getMinDate(),
                dispositionPermittedForTransfers.getMaxDate(), textdate);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Places the calendar in the viewCalendar container; commitAllowingStateLoss lets the
        // commit go through even after the activity state has been saved.
        transaction.replace(R.id.viewCalendar, dialog);
        transaction.commitAllowingStateLoss();

        // month is incremented before setExpirationDate because that method pads and prints the
        // value as a 1-based month; the accept button is checked again once the date is set.
        dialog.setOnDateSelectedListener(new CalendarFragment.DateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                dateSelected = true;
                setExpirationDate(year, month + 1, day);
                accept.setEnabled(canAccept());
                accept.setEnabled(canAccept());
            }
        });

        // Each tap toggles between the calendar and the accept section, so a second tap closes an
        // open calendar.
        if (this.sectionDatePicker.getVisibility() == View.GONE) {
            this.sectionDatePicker.setVisibility(View.VISIBLE);
            this.sectionButtonAccept.setVisibility(View.GONE);
        } else {
            this.sectionDatePicker.setVisibility(View.GONE);
            this.sectionButtonAccept.setVisibility(View.VISIBLE);

        }
        ViewUtils.hideKeyboard(this, this.TextAmount.getWindowToken());
        // Waits 300 ms on a background thread, then scrolls to the bottom; the scroll is posted
        // with runOnUiThread because views may only be touched from the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Log.e("ERROR", e.getMessage(), e);
                    // Restores the interrupt flag that catching InterruptedException clears.
                    Thread.currentThread().interrupt();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    /**
     * Position 0 is the placeholder that populateDispositions adds first, so fee index is position
     * minus one, e.g. position 2 reads fees.get(1).
     */
    @OnItemSelected(R.id.SpinnerDispositionsPermitted)
    public void onItemSelectedSpinnerDispositionsPermitted(int position) {
        this.sectionDatePicker.setVisibility(View.GONE);
        lnlMsgDiaPago.setVisibility(View.GONE);

        if (position > 0) {
            dispositionCode = this.creditLines.getFees().get(position - 1).getDispositionCode();
            String moneda = SpinnerDispositionsPermitted.getSelectedItem().toString();
            // The currency is taken as the last three characters of the selected item's text.
            currencyCode = moneda.substring(moneda.length() - 3);
            this.creditLines.setAlias(currencyCode);

            // Hints and the description come from the fee matching both the chosen code and
            // currency; buildFeeHint updates maxInstallments here as well.
            TextAmount.setHint(buildAmountHint(creditLines.findFeeByCodes(dispositionCode, currencyCode)));
            TextExpirationDate.setText(buildExpirationHint(creditLines.findFeeByCodes(dispositionCode, currencyCode)));
            TextFee.setHint(buildFeeHint(creditLines.findFeeByCodes(dispositionCode, currencyCode)));
            exchange_selected_amount.setText(currencyCode);
            this.TextPermittedDispositions.setText(this.creditLines.findFeeByCodes(this.dispositionCode, this
                    .currencyCode).getDescription());
            // Resets the fields of the other path so values from an earlier choice do not carry
            // over into creditLines.
            if ("1".equalsIgnoreCase(this.dispositionCode)) {
                this.indicatorTwoForm.setVisibility(View.GONE);
                this.indicatorOneForm.setVisibility(View.VISIBLE);
                this.indicatorDayPayForm.setVisibility(View.GONE);

                this.payDay = 0;
                TextFee.setText("");
                TextAmount.setText("");
                creditLines.setBalance(null);
                lnlMsgDiaPago.setVisibility(View.VISIBLE);
                txtMensaje.setText(getString(R.string.msg_dia_pago_una_cuota));
            } else if ("N".equalsIgnoreCase(this.dispositionCode)) {
                this.indicatorOneForm.setVisibility(View.GONE);
                this.indicatorTwoForm.setVisibility(View.VISIBLE);
                this.indicatorDayPayForm.setVisibility(View.VISIBLE);
                TextAmount.setText("");
                this.payDay = Integer.parseInt((String) DateFormat.format("dd", new Date()));
                txtNumberPay.setText("" + payDay);
                creditLines.setQuota(null);
                lnlMsgDiaPago.setVisibility(View.VISIBLE);
                txtMensaje.setText(this.getString(R.string.msg_dia_pago_aux));
            }
            // The amount section appears for any real choice; picking the placeholder hides every
            // section and nulls dispositionCode so the form cannot be accepted.
            this.indicatorAmountForm.setVisibility(View.VISIBLE);
        } else {
            this.indicatorTwoForm.setVisibility(View.GONE);
            this.indicatorOneForm.setVisibility(View.GONE);
            this.indicatorAmountForm.setVisibility(View.GONE);
            this.indicatorDayPayForm.setVisibility(View.GONE);
            this.dispositionCode = null;
            this.sectionPermittedDisposition.setVisibility(View.GONE);
        }
        this.accept.setEnabled(canAccept());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item shows the presenter's leave dialog through the BaseLeaveHandler cast; the
        // home arrow just finishes.
        if (item.getItemId() == R.id.close) {
            ((BaseLeaveHandler) this.getLifecycleHandler()).showLeaveDialog(this);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnTextChanged(R.id.txt_numberPay)
    public void onTextChangeNumberDay() {
        // Empty text only re-evaluates the button; a day above 31 shows an error and clears the
        // field, which fires this handler again with empty text.
        String number = txtNumberPay.getText().toString().trim();
        if (number.length() == 0) {
            this.accept.setEnabled(canAccept());
            return;
        }
        int numero = Integer.parseInt(number);
        if (numero > 31) {
            showError("Por favor, ingresa un día válido (entre 1 y 31).");
            txtNumberPay.setText("");
        }
        this.accept.setEnabled(canAccept());
    }

    @OnTextChanged(R.id.TextAmount)
    public void onTextChangedTextAmount() {
        if (this.TextAmount.getText().toString().length() > 0) {
            exchange_selected_amount.setVisibility(View.VISIBLE);
        } else {
            exchange_selected_amount.setVisibility(View.GONE);
        }

        this.accept.setEnabled(this.canAccept());
    }

    @OnTextChanged(R.id.TextFee)
    public void onTextChangedTextFee() {
        // When the count equals maxInstallments the pay day is forced to today and its controls
        // are disabled, matching the check in onClickAccept; any other count re-enables them.
        String numeroCuotas = TextFee.getText().toString().trim();
        if (numeroCuotas.length() > 0) {
            exchange_selected_fee.setVisibility(View.VISIBLE);
            if (numeroCuotas.equalsIgnoreCase(maxInstallments)) {
                String diaPago = (String) DateFormat.format("dd", new Date());
                txtNumberPay.setText(diaPago);

                txtNumberPay.setEnabled(false);
                btnDecrement.setEnabled(false);
                btnIncrement.setEnabled(false);
            } else {
                txtNumberPay.setEnabled(true);
                btnDecrement.setEnabled(true);
                btnIncrement.setEnabled(true);
            }
        } else {
            exchange_selected_fee.setVisibility(View.GONE);
        }

        // The raw installment text, even when empty, is stored in balance.
        creditLines.setBalance(numeroCuotas);
        this.accept.setEnabled(this.canAccept());
    }

    public String buildAmountHint(LiquidCreditProviesFee fee) {
        // Built from the fee's minimum and maximum amount strings as given, without reformatting.
        String hint = "Importe (Min: " + fee.getMinAmount() + " Max: " + fee.getMaxAmount() + ")";
        return hint;
    }

    public String buildExpirationHint(LiquidCreditProviesFee fee) {
        String hint = "Fecha Vcto.(Fecha Máx: " + fee.getMaxDate() + ")";
        return hint;
    }

    /**
     * Besides building the hint, stores the fee's maximum installments in maxInstallments; the
     * hint's minimum of 2 is fixed text and does not read the fee's minimum.
     */
    public String buildFeeHint(LiquidCreditProviesFee fee) {
        String hint = "N° Cuotas (Min: 2  Max: " + fee.getMaxInstallments() + ")";
        this.maxInstallments = fee.getMaxInstallments();
        return hint;
    }

    /**
     * Returns false while the account still shows its default text, no disposition is chosen or
     * the amount is empty; the installment path also needs a count and a pay day, and the "1" path
     * needs a picked date instead of the hint.
     */
    public final boolean canAccept() {
        if (this.TextCreditAccount.getText().toString().equalsIgnoreCase(this.getResources().getString(R.string
                .default_value_subscription_account)))
            return false;
        if (this.dispositionCode == null)
            return false;
        if (TextUtils.isEmpty(this.TextAmount.getText().toString()))
            return false;
        if (!"1".equalsIgnoreCase(dispositionCode)) {
            if (TextUtils.isEmpty(this.TextFee.getText().toString()))
                return false;
            if (txtNumberPay.getText().toString().trim().length() == 0)
                return false;
        } else if (this.TextExpirationDate.getText().toString().contains("Fecha Vcto"))
            return false;
        return true;
    }

    /**
     * Adds the placeholder first, then one Detail per fee in getFees order, which keeps spinner
     * position minus one equal to the fee index.
     */
    public final void populateDispositions() {
        ArrayList<Detail> transferPermittedDispositions = new ArrayList();
        transferPermittedDispositions.add(new Detail("", "Disposiciones permitidas"));
        for (LiquidCreditProviesFee fee : this.creditLines.getFees())
            transferPermittedDispositions.add(new Detail(fee.getDispositionCode(), fee.getDescription()));
        ArrayAdapter<Detail> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_transfer_item,
                transferPermittedDispositions);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.SpinnerDispositionsPermitted.setAdapter(dataAdapter);
    }

    /**
     * Shows the form tab and hides line data, swapping the highlight, text colours and icons of
     * the two tab headers.
     */
    public void showCancellationPendings() {
        SecctionTextGreen.setVisibility(View.VISIBLE);
        fastCashForm.setVisibility(View.VISIBLE);
        lineDataForm.setVisibility(View.GONE);

        cancellationPendingsOption.setBackgroundResource(R.color.KMW);
        datesOption.setBackgroundResource(R.drawable.back_item_transfer);

        cancellationPendingsText.setTextColor(ContextCompat.getColor(this, R.color.KM2));
        icoCancellationPendings.setImageResource(R.drawable.ico_data_transfer_on);
        datesText.setTextColor(ContextCompat.getColor(this, R.color.KM3));
        icoDates.setImageResource(R.drawable.ico_emisor_off);
    }


    /**
     * Fills the line details using getType as the suffix for each value, and highlights this tab
     * while hiding the form and the calendar.
     */
    public void showDatesSection() {
        this.SecctionTextGreen.setVisibility(View.GONE);

        TextFastCash.setText(creditLines.getAccountNumber() + " " + creditLines.getType());
        TextAmountAvailable.setText(creditLines.getOffice() + " " + creditLines.getType());
        TextAmountOfTheLine.setText(creditLines.getBranch() + " " + creditLines.getType());

        // The disposition label is filled here only when the line has exactly one fee; with
        // several fees the spinner handler sets it instead.
        if (creditLines.getFees().size() == 1) {
            if (creditLines.findFee(this.dispositionCode).getDispositionCode().equalsIgnoreCase("1"))
                TextPermittedDispositions.setText("Una Cuota - " + creditLines.findFee(this.dispositionCode).getCurrency());
            else
                TextPermittedDispositions.setText("Varias cuotas - " + creditLines.findFee(this.dispositionCode).getCurrency());
            sectionPermittedDisposition.setVisibility(View.VISIBLE);
        }

        lineDataForm.setVisibility(View.VISIBLE);
        datesOption.setBackgroundResource(R.color.KMW);
        cancellationPendingsText.setTextColor(ContextCompat.getColor(this, R.color.KM3));
        icoCancellationPendings.setImageResource(R.drawable.ico_data_transfer_off);
        datesText.setTextColor(ContextCompat.getColor(this, R.color.KM2));
        icoDates.setImageResource(R.drawable.ico_emisor_on);

        cancellationPendingsOption.setBackgroundResource(R.drawable.back_item_transfer);

        fastCashForm.setVisibility(View.GONE);

        sectionDatePicker.setVisibility(View.GONE);

    }

    /*
     * Validación de rango de saldo
     */
    public boolean validateAmount() {
        // Looks the fee up by dispositionCode and alias and strips thousands separators before
        // parsing, e.g. "1,500.00" becomes 1500.0.
        LiquidCreditProviesFee feeValidation = creditLines.findFeeByCodes(dispositionCode, creditLines.getAlias());
        String minAmountFeeValidation = feeValidation.getMinAmount().replace(",", "");
        String maxAmountFeeValidation = feeValidation.getMaxAmount().replace(",", "");

        double minValidation = Double.parseDouble(minAmountFeeValidation);
        double maxValidation = Double.parseDouble(maxAmountFeeValidation);
        double monto = Double.parseDouble(TextAmount.getText().toString());

        // Both bounds are inclusive; only a passing amount is copied into available.
        if (monto >= minValidation && monto <= maxValidation) {
            creditLines.setAvailable(TextAmount.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    /*
     * Validación de nro de cuotas
     */
    public boolean validateFee() {
        // Uses the same fee lookup as validateAmount, so alias must already be set.
        LiquidCreditProviesFee minimumFeeValidation = creditLines.findFeeByCodes(dispositionCode, creditLines
                .getAlias());
        int minimoCuota = Integer.parseInt(minimumFeeValidation.getMinInstallments());
        int maximoCuota = Integer.parseInt(minimumFeeValidation.getMaxInstallments());
        int nroCuota = Integer.parseInt(TextFee.getText().toString());

        // installmentError is written only on failure, e.g. minimum 2, maximum 24 and an entry of
        // 30 set the over-maximum message and the method returns false.
        if (nroCuota < minimoCuota) {
            installmentError = "El número de cuotas no alcanza  al mínimo permitido.";
        } else if (nroCuota > maximoCuota) {
            installmentError = "El número de cuotas sobrepasa al máximo permitido.";
        }
        return (nroCuota >= minimoCuota && nroCuota <= maximoCuota);

    }

}
