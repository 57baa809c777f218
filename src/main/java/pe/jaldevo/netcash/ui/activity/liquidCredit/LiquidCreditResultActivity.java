/*
 * Shows the outcome of a credit line operation taken from the launching intent. initScreen reads
 * the CreditLines extra, fills the amount and date views, chooses the success, pending or error
 * section from the sharing flags and reports to the session manager. The list item opens the
 * detail screen with the same extra, and the expand icons fold that item in and out. The close
 * menu item finishes with a result that carries a close flag.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.util.DateUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditResultActivity extends BaseActivity {

  @BindView(R.id.amountTop)
  public AmountTextView amountTop;
  @BindView(R.id.day)
  public TextView day;
  @BindView(R.id.percentage)
  public TextView mPercentage;
  @BindView(R.id.amount)
  public AmountTextView amount;
  @BindView(R.id.situation)
  public TextView situation;
  @BindView(R.id.count_transaction)
  public TextView mCountTransaction;
  @BindView(R.id.circle_indicator)
  public ImageView mCircleIndicator;
  @BindView(R.id.itemLiquidCredit)
  public LinearLayout itemLiquidCredit;
  @BindView(R.id.month)
  public TextView month;
  @BindView(R.id.year)
  public TextView year;
  @BindView(R.id.expand_success_list)
  public ImageView expandSuccessList;
  @BindView(R.id.expand_pending_list)
  public ImageView expand_pending_list;
  @BindView(R.id.expand_server_error_list)
  public ImageView expand_server_error_list;
  @BindView(R.id.llDate)
  public LinearLayout llDate;
  @BindView(R.id.success_parent)
  public LinearLayout success_parent;
  @BindView(R.id.pending_parent)
  public LinearLayout pending_parent;
  @BindView(R.id.server_error_parent)
  public LinearLayout server_error_parent;

  public CreditLines getCreditLines() {
    // Reads the extra again on every call; missing extras throw a NullPointerException, while a
    // missing key returns null.
    return getIntent().getExtras().getParcelable("liquid_credit");
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_result_liquid_credit;
  }

  @Override
  public void initScreen() {
    setupToolbarTitleRes(false, R.string.confirm);

    CreditLines creditLines = getCreditLines();

    // The top and body amounts show the same available balance, each with the symbol of the fee
    // found for the loan's maturity and alias codes.
    amountTop.setAmount(FormatUtils.formatMoney(creditLines.getAvailable()),
        creditLines.findFeeByCodes(creditLines.getMaturity(), creditLines.getAlias()).getSymbol());
    day.setText(DateUtils.dayOfMonth(creditLines.getReference()));
    month.setText(DateUtils.monthName(creditLines.getReference()));
    year.setText(DateUtils.year(creditLines.getReference()));

    amount.setAmount(FormatUtils.formatMoney(creditLines.getAvailable()),
        creditLines.findFeeByCodes(creditLines.getMaturity(), creditLines.getAlias()).getSymbol());

    // isShared true shows only the success section; otherwise getShared decides: "N" in any letter
    // case shows the pending section, and any other value shows the error section with the item
    // disabled.
    if (creditLines.isShared()) {
      pending_parent.setVisibility(View.GONE);
      server_error_parent.setVisibility(View.GONE);
      mPercentage.setText(R.string.signature_percentage_successfull);
    } else {
      success_parent.setVisibility(View.GONE);
      if (creditLines.getShared().equalsIgnoreCase("N")) {
        pending_parent.setVisibility(View.VISIBLE);
        server_error_parent.setVisibility(View.GONE);
        mCircleIndicator.setImageResource(R.drawable.circle_pink);

        // Only an exact "99%" label puts the pending-audit text in situation and leaves
        // mPercentage unchanged; any other label, such as "50%", is shown as the percentage.
        if (creditLines.getPercentLabel().equals("99%")) {
          situation.setText(getString(R.string.signature_pending_auditore));
        } else {
          mPercentage.setText(creditLines.getPercentLabel());
        }
      } else {
        itemLiquidCredit.setClickable(false);
        itemLiquidCredit.setEnabled(false);
        pending_parent.setVisibility(View.GONE);
        server_error_parent.setVisibility(View.VISIBLE);
        mCircleIndicator.setImageResource(R.drawable.circle_red);
        situation.setText(creditLines.getComment());
        mCountTransaction.setText(getString(R.string.transfer_unsigned));
      }
    }

    // The monitor value "SI" or "NO" follows the same isShared test that chose the success section
    // above.
    sessionManager.changeContext("mFirmar_Operacion_Ejecutada");
    if (creditLines.isShared()) {
      sessionManager.consultMonitor("SI");
    } else {
      sessionManager.consultMonitor("NO");
    }
  }

  @OnClick(R.id.itemLiquidCredit)
  public void onClickItemPayment(View view) {
    Intent intent = new Intent(this, LiquidCreditDetailActivity.class);

    // The detail screen gets the same CreditLines extra this screen received, together with a
    // typeDetail value.
    intent.putExtra("typeDetail", 512);
    intent.putExtra("liquid_credit", getCreditLines());
    startActivityWithSession(intent);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuGroup = getMenuInflater();
    menuGroup.inflate(R.menu.menu_secondary, menu);
    return true;
  }

  @OnClick({R.id.expand_pending_list, R.id.expand_success_list, R.id.expand_server_error_list})
  public void onExpandSuccessListButtonClicked(View view) {
    // All three expand icons toggle the same itemLiquidCredit row; only the clicked icon switches
    // to the plus image when the row is hidden and to the less image when it is shown.
    if (itemLiquidCredit != null) {
      if (itemLiquidCredit.getVisibility() == View.VISIBLE) {
        itemLiquidCredit.setVisibility(View.GONE);
        ((ImageView) view).setImageResource(R.drawable.ic_plus_white);
      } else {
        itemLiquidCredit.setVisibility(View.VISIBLE);
        ((ImageView) view).setImageResource(R.drawable.ic_less_white);
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Close returns RESULT_OK with close set to true; the session context is switched to mFastCash
    // for every item, not only close, before the base class handles it.
    if (itemId == R.id.close) {
      Intent intent = new Intent();
      intent.putExtra("close", true);
      setResult(RESULT_OK, intent);
      finish();
    }

    sessionManager.changeContext("mFastCash");
    return super.onOptionsItemSelected(item);
  }

  @Override public boolean isFooterAvailable() {
    return false;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {

  }

  @Override
  public void setTranslucentActive(boolean translucent) {

  }

  @Override
  public BasePresenter getLifecycleHandler() {
    return null;
  }
}
