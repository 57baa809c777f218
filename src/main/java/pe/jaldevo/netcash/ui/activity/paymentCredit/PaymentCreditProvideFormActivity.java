/*
 * Runs the loan payment form: the user picks a charge account and fees, the presenter simulates
 * the payment, and the user then signs or continues to confirmation. initScreen reads the Loan
 * from the "loan" extra and shows the dates tab; tapping the green section calls loadFeeAccounts,
 * showFeeAccounts opens the account picker under request 152, and onActivityResult writes the
 * chosen account into the loan. showFee totals the selected fees, which together with the account
 * gates the accept button that calls signLoan; showLoanSummary then switches to the simulation tab
 * and the sign section. The single loan object is changed in place along the way and handed to the
 * detail and confirmation screens.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.LoanPaymentFetcher;
import app.session.token.CashContextPresenter;
import app.presenter.BaseLeaveHandler;
import app.presenter.LoanPresenter;
import app.presenter.TokenSyncPresenter;
import app.loan.fees.DetailAdapter;
import app.presenter2.ActionView;
import app.presenter2.LoanFeesView;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.liquidCredit.SelectLiquidCreditAccountActivity;
import pe.jaldevo.netcash.ui.adapter.paymentCredit.FeeAdapter;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentCreditProvideFormActivity extends BaseActivity implements LoanFeesView, ActionView {

  /**
   * Payment type code sent with every signLoan call from onClickAccept.
   */
  public static String PAYMENT_TYPE ="D";

  @BindView(R.id.account_charge)
  public TextView txtAccountCharge;

  @BindView(R.id.account_line_credit)
  public TextView txtAccountLineCredit;

  @BindView(R.id.cancellationPendingsOption)
  public LinearLayout cancellationPendingsOption;

  @BindView(R.id.icoCancellationPendings)
  public ImageView icoCancellationPendings;

  @BindView(R.id.cancellationPendingsText)
  public TextView cancellationPendingsText;

  @BindView(R.id.datesOption)
  public LinearLayout datesOption;

  @BindView(R.id.icoDates)
  public ImageView icoDates;

  @BindView(R.id.datesText)
  public TextView datesText;

  @BindView(R.id.accept)
  public Button accept;

  @BindView(R.id.btnSign)
  public Button btnSign;

  @BindView(R.id.sectionsButtonSign)
  public LinearLayout sectionButtonSign;

  @BindView(R.id.sectionButtonAccept)
  public LinearLayout sectionButtonAccept;

  @BindView(R.id.lineDataForm)
  public LinearLayout lineDataForm;

  @BindView(R.id.fastCashForm)
  public LinearLayout fastCashForm;

  @BindView(R.id.SecctionTextGreen)
  public LinearLayout SecctionTextGreen;

  @BindView(R.id.lst_fees)
  public RecyclerView lstFees;

  @BindView(R.id.TextCreditAccount)
  public TextView TextCreditAccount;

  @BindView(R.id.textNumberLoan)
  public TextView txtNumberLoan;

  @BindView(R.id.txt_msg)
  public TextView txtMensaje;

  @BindView(R.id.lnl_msg_simulation)
  public LinearLayout lnlMsgSimulation;

  @BindView(R.id.listParamsDetails)
  public ListView listParamsDetails;

  @BindView(R.id.lnl_msg_diapago)
  public LinearLayout lnlMsgDiaPago;

  @BindView(R.id.scroll)
  public ScrollView scroll;

  @BindView(R.id.txtAmountPayble)
  public AmountTextView txtAmountPayble;

  /**
   * Loaded once in initScreen and changed in place by the account choice, onClickAccept and
   * showLoanSummary; later screens receive this same object.
   */
  public Loan loan;

  public FeeAdapter feeAdapter;

  /**
   * Shared by the accept, sign, pending and account-section handlers, so a tap on any of them
   * blocks all four for 1000 ms.
   */
  public long lastClickTime = 0;

  /**
   * A new list holding the same Fee objects as loan.getFees(); FeeAdapter shows it and showFee
   * sums over it, so a Fee's exempt state is the same in both lists.
   */
  public ArrayList<Fee> fees;

  public TokenSyncPresenter signPresenter;

  /**
   * Set only by showFee and read by isAcceptEnabled.
   */
  public boolean hasSelectedFees = false;


  /**
   * Created lazily by getLifecycleHandler; the handlers reach it through that method so it exists
   * on first use.
   */
  public LoanPresenter presenter;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_payment_credit;
  }

  @Override
  public void initScreen() {

    setupToolbarTitleRes(false, R.string.title_pay_loan);

    // Requires the launching intent to carry a "loan" extra; getLoanFromIntent reads it straight
    // from the extras bundle.
    loan = getLoanFromIntent();

    fees = new ArrayList<>();
    // loan.getFees() must be non-null here.
    fees.addAll(loan.getFees());

    cancellationPendingsOption.setBackgroundResource(R.color.KMW);

    sectionButtonAccept.setVisibility(View.VISIBLE);

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    lstFees.setLayoutManager(mLayoutManager);
    feeAdapter = new FeeAdapter(fees, PaymentCreditProvideFormActivity.this);
    lstFees.setAdapter(feeAdapter);

    // The payable amount starts at zero and is recomputed by showFee.
    txtAmountPayble.setAmount(FormatUtils.formatMoney(Double.toString(0.0)), loan.getBranch());
    // showDatesTab reads loan, so it must run after the loan is loaded above.
    showDatesTab();
  }

  @Override
  public BasePresenter getLifecycleHandler() {
    if (presenter == null) {
      // The fetcher and the presenter both get this activity, which serves as their view through
      // LoanFeesView and ActionView.
      presenter = new LoanPresenter(new LoanPaymentFetcher(this), this);
    }

    return presenter;
  }

  @OnClick(R.id.datesOption)
  public void onClickDatesOption(View view) {

    // Going back to the dates tab also swaps the sign section back to the accept section.
    showDatesTab();

    sectionButtonAccept.setVisibility(View.VISIBLE);
    sectionButtonSign.setVisibility(View.GONE);
    ViewUtils.hideKeyboard(PaymentCreditProvideFormActivity.this, txtAmountPayble.getWindowToken());
  }

  @OnClick(R.id.accept)
  public void onClickAccept(View view) {
    // Ignores repeated taps within one second
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();

    int count = 0;
    String currencyLastAmountFee = "";
    String currencyFirstAmountFee = "";

    // Walks fees from the start until the first non-exempt one. Example: exempt, exempt,
    // non-exempt gives the first currency from fee 0 and the last from fee 1. If the first fee is
    // not exempt, both strings stay "".
    for (Fee fee : loan.getFees()) {
      if (!fee.isExempt()) {
        break;
      }
      if (count == 0) {
        currencyFirstAmountFee = fee.getCurrency();
      }
      // count runs from zero alongside the loop, so get(count) is the fee of the current pass.
      currencyLastAmountFee = loan.getFees().get(count).getCurrency();
      count++;
    }

    // The two currency strings are stored through setMonthlyPayment and setBalance before the loan
    // goes to signLoan.
    loan.setMonthlyPayment(currencyFirstAmountFee);
    loan.setBalance(currencyLastAmountFee);

    ((LoanPresenter) getLifecycleHandler()).signLoan(loan,PAYMENT_TYPE);

  }

  @OnClick(R.id.btnSign)
  public void onClickBtnSign(View view) {
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    // The token presenter is built on the first sign tap and reused after that.
    if (signPresenter == null)
      signPresenter = new TokenSyncPresenter(PaymentCreditProvideFormActivity.this, new CashContextPresenter(this));
    signPresenter.syncToken();
  }

  @OnClick(R.id.btnPending)
  public void onClickBtnPending(View view) {
    // Same shared one-second guard as the other buttons; then payLoan goes to the presenter with
    // the current loan.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    ((LoanPresenter) getLifecycleHandler()).payLoan(loan);
  }

  @Override
  public boolean isFooterAvailable() {
    return false;
  }

  @Override
  public void showFeeAccounts(ArrayList<TransferAccount> accounts) {

    Intent intent = new Intent(this, SelectLiquidCreditAccountActivity.class);
    intent.putParcelableArrayListExtra("transfer_account_list", accounts);
    intent.putExtra("pay_loan", true);

    // Request code 152 is matched in onActivityResult, which reads the chosen account.
    startActivityWithSessionForResult(intent, 152);
  }

  @Override
  public void showFee(Fee item) {
    // The total is rebuilt from scratch on each call, so the flag and the amount always reflect
    // the current exempt state of every fee.
    hasSelectedFees = false;
    double selectedFees = 0.0;
    for (Fee fee : fees) {
      if (fee.isExempt()) {
        // The total adds the values parsed from getDueDate of exempt fees; for example "120.50"
        // and "80" give 200.5. A string that doesn't parse throws NumberFormatException.
        selectedFees = selectedFees + Double.parseDouble(fee.getDueDate());
      }
    }
    // A zero total, either from no exempt fees or from values that sum to zero, leaves
    // hasSelectedFees false and accept disabled.
    if (selectedFees != 0.0) {
      hasSelectedFees = true;
    }

    accept.setEnabled(isAcceptEnabled());
    txtAmountPayble.setAmount(FormatUtils.formatMoney(Double.toString(selectedFees)), loan.getBranch());
    // Posting defers the adapter refresh to the list's message queue, so it runs after this call
    // returns rather than inside whatever list callback invoked it.
    lstFees.post(new Runnable() {
      @Override
      public void run() {
        feeAdapter.notifyDataSetChanged();
      }
    });
  }

  public final boolean isAcceptEnabled() {

    // Accept stays off while the account label still reads "Cuenta de Cargo" (case ignored), which
    // holds until onActivityResult writes a chosen account, and also while no fees are selected.
    String cuenta = TextCreditAccount.getText().toString();
    if (cuenta.equalsIgnoreCase("Cuenta de Cargo")) {
      return false;
    }
    if (!hasSelectedFees) {
      return false;
    }
    return true;
  }

  @Override
  public void showLoanSummary(Loan simulated) {
    loan.setDetail(simulated.getDetail());
    if (loan.getExtraFees() != null) {
      // The old extra fees are cleared in place before the simulated ones replace them.
      loan.getExtraFees().clear();
    }
    // Needs at least one fee; every simulated fee is stamped with the first original fee's
    // reference.
    String currency = loan.getFees().get(0).getReference();
    for (Fee fee : simulated.getFees()) {
      fee.setReference(currency);
    }
    loan.setExtraFees(simulated.getFees());
    showSimulationResult();

    sectionButtonAccept.setVisibility(View.GONE);
    sectionButtonSign.setVisibility(View.VISIBLE);

    lnlMsgSimulation.setVisibility(View.VISIBLE);

    // A sign flag of "N" hides only the sign button; the sign section itself stays visible.
    if (loan.getDetail().getSignFlag().equalsIgnoreCase("N")) {
      btnSign.setVisibility(View.GONE);
    }

    // term holds the charge account number (set in onActivityResult) and endDate the loan number,
    // matching the detail rows below.
    txtAccountCharge.setText(FormatUtils.maskAccount(loan.getTerm()));
    txtAccountLineCredit.setText(FormatUtils.maskAccount(loan.getEndDate()));

    ArrayList<Detail> dats = new ArrayList<Detail>();
    dats.add(new Detail("Nro de Pr\u00e9stamo", loan.getEndDate() + " " + loan.getBranch()));
    dats.add(new Detail("Cuenta de Cargo", loan.getTerm() + " " + loan.getRateText()));
    // The amount comes from the simulated detail, with loan.getBranch() as the suffix used after
    // amounts throughout this screen.
    dats.add(new Detail("Importe a Pagar", FormatUtils.formatMoney(simulated.getDetail().getAmount()) + " " + loan.getBranch()));
    listParamsDetails.setAdapter(new DetailAdapter(this, dats));

  }

  @Override
  public void performAction() {
    // Passes the loan with its account, currencies and simulated fees to the confirmation screen.
    Intent intent = new Intent(this, PaymentLoanConfirmActivity.class);
    intent.putExtra("loan", loan);
    startActivityWithSession(intent);
  }

  @Override
  public void setTranslucentActive(boolean translucent) {
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 152 && resultCode == Activity.RESULT_OK && data != null) {

      // An expired session is passed up to this form's caller and closes this form too.
      if (data.hasExtra("session_expire")) {
        setResult(Activity.RESULT_OK, data);
        finish();
      } else {
        TransferAccount dstAccount = data.getParcelableExtra("transfer_account");
        TextCreditAccount.setText(dstAccount.getAccountNumber() + " " + dstAccount.getAccountType());
        // The account number and type are kept in the loan's term and rateText fields, which the
        // summary and detail screens read later.
        loan.setTerm(dstAccount.getAccountNumber());
        loan.setRateText(dstAccount.getAccountType());

        accept.setEnabled(isAcceptEnabled());

        // A mismatch between loan.getBranch() and the account type only shows msg_change_currency;
        // the selection is kept.
        if (!loan.getBranch().equalsIgnoreCase(loan.getRateText())) {
          showError(getResources().getString(R.string.msg_change_currency));
        }
      }
    }

    // Outside the request check, so any returning screen that sets "close" closes this form as
    // well.
    if (data != null && data.hasExtra("close")) {
      setResult(Activity.RESULT_OK, data);
      finish();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_secondary, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.close) {
      // Close shows the presenter's leave dialog; the cast relies on LoanPresenter being a
      // BaseLeaveHandler.
      BaseLeaveHandler handler = (BaseLeaveHandler) getLifecycleHandler();
      handler.showLeaveDialog(this);
      return true;
    } else if (id == android.R.id.home) {
      // Home finishes right away without the leave dialog.
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Mirror of showDatesTab: highlights the pending-cancellation tab and shows fastCashForm in
   * place of the dates form.
   */
  public void showSimulationResult() {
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
   * Fills in the loan number and highlights the dates tab, hiding the simulation message and
   * fastCashForm.
   */
  public void showDatesTab() {

    txtNumberLoan.setText(loan.getEndDate() + " " + loan.getBranch());

    lineDataForm.setVisibility(View.VISIBLE);

    lnlMsgSimulation.setVisibility(View.GONE);

    datesOption.setBackgroundResource(R.color.KMW);

    cancellationPendingsText.setTextColor(ContextCompat.getColor(this, R.color.KM3));
    icoCancellationPendings.setImageResource(R.drawable.ico_data_transfer_off);

    datesText.setTextColor(ContextCompat.getColor(this, R.color.KM2));
    icoDates.setImageResource(R.drawable.ico_emisor_on);

    cancellationPendingsOption.setBackgroundResource(R.drawable.back_item_transfer);

    fastCashForm.setVisibility(View.GONE);

  }

  public Loan getLoanFromIntent() {
    Bundle bundle = getIntent().getExtras();
    return bundle.getParcelable("loan");
  }

  @Override
  public void showLoanDetail(Loan loanDetail) {
    Intent detailIntent = new Intent(this, PaymentLoanDetailActivity.class);
    detailIntent.putExtra("typeDetail", 412);

    // Copies the current amount, account, currencies and fees from this form's loan into the
    // fetched detail, so loanDetail.getDetail() must be non-null.
    loanDetail.getDetail().setAmount(loan.getDetail().getAmount());
    loanDetail.setEndDate(loan.getEndDate());
    loanDetail.setBranch(loan.getBranch());
    loanDetail.setTerm(loan.getTerm());
    loanDetail.setRateText(loan.getRateText());
    loanDetail.setMonthlyPayment(loan.getMonthlyPayment());
    loanDetail.setBalance(loan.getBalance());
    loanDetail.setFees(loan.getFees());

    detailIntent.putExtra("loan", loanDetail);
    startActivityWithSession(detailIntent);
  }

  @OnClick(R.id.sectionShow)
  public void onClickDetailFee(View view) {
    Intent intent = new Intent(PaymentCreditProvideFormActivity.this, PaymentLoanFeeDetailActivity.class);
    // Started with plain startActivity, not startActivityWithSession as the other screens here
    // are.
    intent.putExtra("simulation", 0);
    intent.putExtra("loan", loan);
    startActivity(intent);
  }

  @OnClick(R.id.SecctionTextGreen)
  public void onClickSectionAccount(View view) {
    // Debounced with the same shared timer, then asks the presenter for the accounts that can be
    // charged.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    ((LoanPresenter) getLifecycleHandler()).loadFeeAccounts();
  }
}
