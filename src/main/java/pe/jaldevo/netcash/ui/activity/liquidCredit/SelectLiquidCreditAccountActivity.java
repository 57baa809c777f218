/*
 * Shows a list of transfer accounts passed in by the launching screen and hands the tapped one
 * back as an activity result. initScreen reads the "transfer_account_list" extra, picks the
 * toolbar title from the "pay_loan" flag and binds the list to a TransferAccountAdapter. The click
 * handler, wired by the generated view binding, returns the chosen account under
 * "transfer_account" with RESULT_OK. restoreState writes the saved list back into the intent and
 * re-runs initScreen, so a restored screen is rebuilt the same way as a fresh one.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import app.base.BasePresenter;
import app.loan.schedule.TransferAccountAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.forms.OwnTransferFormActivity;

public class SelectLiquidCreditAccountActivity extends BaseActivity {

  @BindView(R.id.transfer_accounts_list)
  public ListView mAccountList;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_payment_select_account;
  }

  @Override
  public void initScreen() {
    ArrayList<TransferAccount> mList = getTransferAccounts();
    // Uses the liquid-credit title by default; the next check overrides it when the caller set
    // "pay_loan".
    setupToolbarTitleRes(false, R.string.toolbar_liquid_of_credit_provide);
    if (isPayLoan()) {
      setupToolbarTitleRes(false, R.string.title_pay_loan);
    }

    mAccountList.setAdapter(new TransferAccountAdapter(SelectLiquidCreditAccountActivity.this, mList));
  }

  public final boolean isPayLoan() {
    // A missing extra counts as false, so only callers that set the flag get the pay-loan title.
    return getIntent().getBooleanExtra("pay_loan", false);
  }

  @Override
  public BasePresenter getLifecycleHandler() {
    return null;
  }

  public final ArrayList<TransferAccount> getTransferAccounts() {
    ArrayList<TransferAccount> list = getIntent().getParcelableArrayListExtra("transfer_account_list");
    // A missing extra yields an empty list, so the adapter always gets a non-null list and an
    // empty screen is shown instead of failing.
    if (list == null) return new ArrayList<>();
    return list;
  }

  @Override
  public void restoreState(Bundle bundle) {
    // initScreen reads the list only from the intent, so the saved list is put back there first; a
    // fresh Intent is used if none is attached.
    Intent intent = getIntent() == null ? new Intent() : getIntent();
    intent.putParcelableArrayListExtra("transfer_account_list",
            bundle.getParcelableArrayList("transfer_account_list"));
    setIntent(intent);
    initScreen();
  }

  @Override
  public void setTranslucentActive(boolean translucent) {

  }

  @Override
  public boolean isFooterAvailable() {
    return false;
  }

  @OnItemClick(R.id.transfer_accounts_list)
  public void onAccountItemClick(int positon) {
    // The result intent carries the chosen account under "transfer_account"; the caller reads it
    // back in onActivityResult (PaymentCreditProvideFormActivity uses request code 152).
    Intent data = new Intent(this, OwnTransferFormActivity.class);
    data.putExtra("transfer_account", (TransferAccount) mAccountList.getAdapter().getItem(positon));
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_secondary, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Closing finishes without calling setResult, so the caller gets RESULT_CANCELED and no
    // account.
    if (id == R.id.close) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
