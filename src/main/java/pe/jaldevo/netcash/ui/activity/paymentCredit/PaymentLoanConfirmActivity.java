/*
 * Screen that confirms a loan payment. It reads a Loan from the "loan" intent extra, shows its
 * amount and date, and lets the user choose between two token types, whose confirmation fragment
 * is placed in tokensPaymentsContainer. Token input arrives through onInput and is passed,
 * throttled, to a TokenStatusPresenter that getLifecycleHandler creates lazily. The
 * PaymentLoanConfirmView callbacks here only change visibility and text. The response reaches
 * navigateToResult, which copies fields from the intent's loan and opens either the result screen
 * or the detail screen.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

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
import app.netcash.flows.LoanPaymentInteractor;
import app.presenter.BaseLeaveHandler;
import app.presenter.TokenStatusPresenter;
import app.presenter2.PaymentLoanConfirmView;
import app.presenter2.InputCallback;
import app.util.DateUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioButton;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmHardtokenFragment;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmMelvavoFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentLoanConfirmActivity extends BaseActivity
    implements PaymentLoanConfirmView, InputCallback {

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
  @BindView(R.id.numberLoan)
  public TextView numberLoan;
  @BindView(R.id.orderTypeRadioGroupPayment)
  public CustomRadioGroup orderTypeRadioGroupLiquidCredit;
  @BindView(R.id.softRadioButtonPayment)
  public CustomRadioButton softRadioButtonLiquidCredit;
  @BindView(R.id.hardRadioButtonPayment)
  public CustomRadioButton hardRadioButtonLiquidCredit;
  @BindView(R.id.tokensPaymentsContainer)
  public FrameLayout tokensLiquidCreditsContainer;
  @BindView(R.id.errorTokenLayout)
  public RelativeLayout errorTokenLayout;
  @BindView(R.id.errorTokenText)
  public TextView errorTokenText;
  @BindView(R.id.showPayment)
  public ImageButton showLiquidCredit;
  @BindView(R.id.emptyTokens)
  public LinearLayout emptyTokens;
  @BindView(R.id.emptyTokensText)
  public TextView emptyTokensText;
  @BindView(R.id.itemPayment)
  public LinearLayout itemLiquidCredit;

  /**
   * Created lazily by getLifecycleHandler. The click and input handlers reach the presenter
   * through that method and cast it, so they never read this field directly.
   */
  public TokenStatusPresenter presenter;
  /**
   * Elapsed-realtime stamp of the last accepted onInput. It starts at 0, so the first input always
   * passes the one-second check.
   */
  public long lastClickTime = 0;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_confirm_payment_loan;
  }

  @Override
  public void setTranslucentActive(boolean value) {

  }

  @Override
  public boolean isFooterAvailable() {
    return false;
  }

  @Override
  public BasePresenter getLifecycleHandler() {
    // Creates the presenter on the first call only, so every later call returns the same instance,
    // bound to this view and to a LoanPaymentInteractor.
    if (presenter == null) {
      presenter = new TokenStatusPresenter(this, new LoanPaymentInteractor(this));
    }
    return presenter;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    Intent intent;
    // Substitutes an empty Intent when none exists, so later getIntent calls return non-null.
    // initScreen still reads the loan through getLoan, which needs the extras to hold it.
    if (getIntent() == null) {
      intent = new Intent();
    } else {
      intent = getIntent();
    }
    setIntent(intent);

    initScreen();
  }

  @Override
  public void initScreen() {
    setupToolbarTitleRes(false, R.string.confirm);

    Loan loan = getLoan();
    amountTop.setAmount(FormatUtils.formatMoney(loan.getDetail().getAmount()), loan.getBranch());

    day.setText(DateUtils.dayOfMonth(loan.getDetail().getDate()));
    month.setText(DateUtils.monthName(loan.getDetail().getDate()));
    year.setText(DateUtils.year(loan.getDetail().getDate()));


    numberLoan.setText(loan.getEndDate());
    amount.setAmount(FormatUtils.formatMoney(loan.getDetail().getAmount()), loan.getBranch());
  }

  @Override
  public void showMelvaVoConfirmation() {
    errorTokenLayout.setVisibility(View.GONE);
    showTokensFragment(new TransferConfirmMelvavoFragment());
  }

  @Override
  public void showHardTokenConfirmation() {
    errorTokenLayout.setVisibility(View.GONE);
    showTokensFragment(new TransferConfirmHardtokenFragment());
  }

  @Override
  public void showNoTokensEmpty() {
    showLiquidCredit.setVisibility(View.GONE);
    emptyTokens.setVisibility(View.VISIBLE);
    emptyTokensText.setText(R.string.error_no_tokens);
  }

  @Override
  public void showNoActiveTokensEmpty() {
    showLiquidCredit.setVisibility(View.GONE);
    emptyTokens.setVisibility(View.VISIBLE);
    emptyTokensText.setText(R.string.error_tokens_no_active);
  }

  @Override
  public void showBlockedTokensError() {
    errorTokenLayout.setVisibility(View.VISIBLE);
    errorTokenText.setText(R.string.error_tokens_blocked);
  }

  @Override
  public void showNoActiveTokensError() {
    errorTokenLayout.setVisibility(View.VISIBLE);
    errorTokenText.setText(R.string.error_tokens_no_active);
  }

  @Override
  public void hideTokenOrderOptions() {
    orderTypeRadioGroupLiquidCredit.setVisibility(View.GONE);
  }

  @Override
  public void expandLiquidCredit() {
    itemLiquidCredit.setVisibility(View.VISIBLE);
    showLiquidCredit.setImageResource(R.drawable.ic_less_blue);
  }

  @Override
  public void collapseLiquidCredit() {
    itemLiquidCredit.setVisibility(View.GONE);
    showLiquidCredit.setImageResource(R.drawable.ic_plus_blue);
  }

  /**
   * SystemClock.elapsedRealtime keeps counting regardless of wall-clock changes, so changing the
   * device time cannot defeat the throttle.
   */
  @Override
  public void onInput(String nickname, String value, String otpToken) {
    // Ignore repeated submissions within one second
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    // The stamp is updated before validation, so even an input that sends nothing starts a new
    // one-second window. For example, an input accepted at 10000 ms makes one at 10600 ms drop
    // (600 < 1000), while one at 11100 ms passes.
    lastClickTime = SystemClock.elapsedRealtime();
    // A non-null nickname needs both nickname and value to be non-empty before anything is sent. A
    // null nickname sends null, whatever the length of value.
    if (nickname != null) {
      if (nickname.length() > 0 && value.length() > 0) {
        ((TokenStatusPresenter) getLifecycleHandler()).requestTransfer(nickname, value, otpToken);
      }
    } else {
      ((TokenStatusPresenter) getLifecycleHandler()).requestTransfer(null, value, otpToken);
    }

  }

  /**
   * Records the response on the intent's loan first, then branches. The literal is on the left of
   * each comparison, which makes it null-safe, so a null response falls to the last branch.
   */
  @Override
  public void navigateToResult(String response, String description, Loan loan) {
    getLoan().setSignatureFlag(response);
    if ("S".equalsIgnoreCase(response)) {
      // For "S", in any letter case, the loan returned by the presenter goes to the result screen.
      // First it receives the end date, term, rate text, branch and detail date from the intent's
      // loan, plus the description.
      Intent intent = new Intent(this, PaymentLoanResultActivity.class);
      loan.setSignatureFlag(response);
      loan.setEndDate(getLoan().getEndDate());
      loan.setTerm(getLoan().getTerm());
      loan.setRateText(getLoan().getRateText());
      loan.setBranch(getLoan().getBranch());
      loan.setDescription(description);
      loan.getDetail().setDate(getLoan().getDetail().getDate());
      intent.putExtra("loan", loan);
      startActivityWithSession(intent);
    } else if ("N".equalsIgnoreCase(response)) {
      // For "N", the detail screen opens with typeDetail 412. The returned loan is first given the
      // amount, end date, branch, term, rate text, monthly payment and balance of the intent's
      // loan.
      Intent intent = new Intent(this, PaymentLoanDetailActivity.class);
      intent.putExtra("typeDetail", 412);
      loan.setSignatureFlag(response);
      loan.getDetail().setAmount(getLoan().getDetail().getAmount());
      loan.setEndDate(getLoan().getEndDate());
      loan.setBranch(getLoan().getBranch());
      loan.setTerm(getLoan().getTerm());
      loan.setRateText(getLoan().getRateText());
      loan.setMonthlyPayment(getLoan().getMonthlyPayment());
      loan.setBalance(getLoan().getBalance());
      intent.putExtra("loan", loan);
      startActivityWithSession(intent);
    } else {
      // Any other response shows the result screen with the intent's own loan, carrying only the
      // new description and flag.
      Intent intent = new Intent(this, PaymentLoanResultActivity.class);
      Loan loan1 = getLoan();
      loan1.setDescription(description);
      loan1.setSignatureFlag(response);
      intent.putExtra("loan", loan1);
      startActivityWithSession(intent);

    }
  }

  /**
   * Replaces whatever fragment sits in the token container and tags the new one with its simple
   * class name. commit schedules the change rather than running it at once.
   */
  public final void showTokensFragment(Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.tokensPaymentsContainer, fragment, fragment.getClass().getSimpleName());
    transaction.commit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A child result that carries a close extra, whatever its request code, is passed back as
    // RESULT_OK and this screen finishes, so the close travels up the chain of activities.
    if (data != null && data.hasExtra("close")) {
      setResult(RESULT_OK, data);
      finish();
    }
  }

  @OnClick(R.id.showPayment)
  public void onClickShowPayment(View v) {
    ((TokenStatusPresenter) getLifecycleHandler()).toggleVisibility(itemLiquidCredit);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_secondary, menu);
    return true;
  }

  /**
   * The hard radio button asks the presenter to refresh the primary token status, and the soft one
   * the secondary status.
   */
  @OnClick(R.id.hardRadioButtonPayment)
  public void onHardRadioPressed() {
    ((TokenStatusPresenter) getLifecycleHandler()).refreshPrimaryStatus();
  }

  @OnClick(R.id.itemPayment)
  public void onItemLiquidCreditSelected(View v) {
    Intent intent = new Intent(this, PaymentLoanFeeDetailActivity.class);
    intent.putExtra("simulation", 0);
    intent.putExtra("loan", getLoan());
    startActivityWithSession(intent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The close item reaches the presenter as a BaseLeaveHandler; that cast throws if the
    // presenter is not one.
    if (item.getItemId() == R.id.close) {
      ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialog(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.softRadioButtonPayment)
  public void onSoftRadioPressed() {
    ((TokenStatusPresenter) getLifecycleHandler()).refreshSecondaryStatus();
  }

  /**
   * Precondition: the intent must carry extras holding a Loan under "loan". The loan is read from
   * the extras again on every call.
   */
  @Override
  public Loan getLoan() {
    return getIntent().getExtras().getParcelable("loan");
  }
}
