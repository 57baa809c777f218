/*
 * Shows only the accounts from "transfer_account_list" whose type matches the selected exchange
 * code, and lets the user pick the account to charge. While filtering, initScreen also gathers the
 * accounts matching the second code into secondaryAccounts. Tapping a row starts
 * SelectTChangeTransferAccountBeneficiaryActivity with those secondary accounts and the chosen
 * charge account, with the result forwarded, then closes this screen. The full unfiltered list is
 * what gets saved and restored, and initScreen filters it again each time.
 */
package pe.jaldevo.netcash.ui.activity.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import app.core.common.TransferTitles;
import app.base.BasePresenter;
import app.payments.adapter.TransferAccountAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

/**
 * Activity class para el control de la pantalla que muestra el listado de cuentas de un titular para seleccionar una cuenta
 */
public class SelectTChangeTransferAccountChargeActivity extends BaseActivity {

    @BindView(R.id.transfer_accounts_list)
    public ListView mAccountList;
    /**
     * Rebuilt by each initScreen call and handed to the beneficiary screen as its account list; it
     * stays null until initScreen first runs.
     */
    public ArrayList<TransferAccount> secondaryAccounts;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_select_account;
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, TransferTitles.forType(350));
        ArrayList<TransferAccount> accounts = getAccountList();
        String exchange = getSelectedExchange();
        String exchangeMo = getSelectedExchangeMoneyCode();
        ArrayList<TransferAccount> filterAccountList = new ArrayList<>();
        secondaryAccounts = new ArrayList<>();
        // Matching ignores case, and the else-if gives the first code priority. With exchange "x",
        // exchangeMo "y" and account types X, y and z, the list shows X, secondaryAccounts holds
        // y, and z is dropped.
        for (TransferAccount account: accounts){
            if(account.getAccountType().equalsIgnoreCase(exchange)) {
                filterAccountList.add(account);
            } else if (account.getAccountType().equalsIgnoreCase(exchangeMo)) {
                secondaryAccounts.add(account);
            }
        }
        // Only the filtered accounts are shown, so list positions refer to filterAccountList, not
        // to the full list.
        mAccountList.setAdapter(new TransferAccountAdapter(this, filterAccountList));
    }

    @Override
    public void restoreState(Bundle state) {
        Intent intent = getIntent() == null ? new Intent() : getIntent();
        intent.putParcelableArrayListExtra("transfer_account_list", state.getParcelableArrayList("transfer_account_list"));
        setIntent(intent);
        initScreen();
    }

    public final ArrayList<TransferAccount> getAccountList() {
        Intent intent = getIntent();
        ArrayList<TransferAccount> accounts = intent.getParcelableArrayListExtra("transfer_account_list");
        return accounts == null ? new ArrayList<TransferAccount>() : accounts;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @OnItemClick(R.id.transfer_accounts_list)
    public void onAccountItemClick(int position) {
        Intent secondaryIntent = new Intent(this, SelectTChangeTransferAccountBeneficiaryActivity.class);
        secondaryIntent.putParcelableArrayListExtra("transfer_account_list", secondaryAccounts);
        // The item is read from the adapter because the position indexes the filtered list.
        TransferAccount chargeAccount = (TransferAccount) mAccountList.getAdapter().getItem(position);
        secondaryIntent.putExtra("transfer_account_chargue", chargeAccount);
        // With FLAG_ACTIVITY_FORWARD_RESULT, the result that the beneficiary screen sets goes to
        // the activity that started this one. Finishing right after leaves the beneficiary screen
        // in this screen's place.
        secondaryIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(secondaryIntent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the full list is saved; the two exchange codes are read from the intent extras,
        // which restoreState keeps when the intent exists.
        outState.putParcelableArrayList("transfer_account_list", getAccountList());
    }

    @Override
    public void setTranslucentActive(boolean translucent) {

    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }

    public final String getSelectedExchange() {
        // Returns null when the extra is absent.
        return getIntent().getStringExtra("t_change_exchange_selected");
    }

    public final String getSelectedExchangeMoneyCode() {
        return getIntent().getStringExtra("t_change_exchange_mo_selected");
    }
}
