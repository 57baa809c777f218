/*
 * Shows the accounts from the intent extra "transfer_account_list" and, when a row is tapped,
 * returns that account as the beneficiary together with the charge account it received, then
 * closes. The list lives only in the intent. getLayoutResId and initScreen build the screen from
 * it, onSaveInstanceState copies it into the saved bundle, and restoreState writes it back into
 * the intent before rebuilding the adapter. The pick goes back through setResult, so which
 * activity receives it depends on how this screen was started.
 * SelectTChangeTransferAccountChargeActivity, for example, starts it with a forwarded result.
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

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.adapter.transfer.TransferAcountBeneficiaryAdapter;

/**
 * Activity class para el control de la pantalla que muestra el listado de cuentas de un titular para seleccionar una cuenta
 */
public class SelectTChangeTransferAccountBeneficiaryActivity extends BaseActivity {

    @BindView(R.id.transfer_accounts_list)
    public ListView mAccountList;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_own_select_beneficiary;
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, TransferTitles.forType(350));
        ArrayList<TransferAccount> accounts = getAccountList();
        mAccountList.setAdapter(new TransferAcountBeneficiaryAdapter(this, accounts));
    }

    @Override
    public void restoreState(Bundle state) {
        // Reuses the current intent when there is one, so its other extras, such as the charge
        // account, survive. The saved list goes back under the same key that getAccountList reads.
        Intent intent = getIntent() == null ? new Intent() : getIntent();
        intent.putParcelableArrayListExtra("transfer_account_list", state.getParcelableArrayList("transfer_account_list"));
        setIntent(intent);
        initScreen();
    }

    public final ArrayList<TransferAccount> getAccountList() {
        Intent intent = getIntent();
        ArrayList<TransferAccount> accounts = intent.getParcelableArrayListExtra("transfer_account_list");
        // A missing extra yields an empty list, so initScreen and onSaveInstanceState never
        // receive null here.
        return accounts == null ? new ArrayList<TransferAccount>() : accounts;
    }

    public final TransferAccount getChargeAccount(){
        Intent intent = getIntent();
        // Null when the starting intent carries no charge account; the value is passed on
        // unchanged.
        TransferAccount accounts = intent.getParcelableExtra("transfer_account_chargue");
        return  accounts;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @OnItemClick(R.id.transfer_accounts_list)
    public void onAccountItemClick(int position) {
        // The adapter was built from this same list, so the row position indexes it directly.
        TransferAccount account = getAccountList().get(position);
        TransferAccount chargeAccount = getChargeAccount();
        // The incoming intent itself becomes the result, keeping all its extras and adding the
        // chosen beneficiary next to the charge account.
        Intent intent = getIntent();
        intent.putExtra("transfer_account_chargue", chargeAccount);
        intent.putExtra("transfer_account_beneficiary", account);
        setResult(RESULT_OK, intent);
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
        // Saved under the key that restoreState reads back.
        outState.putParcelableArrayList("transfer_account_list", getAccountList());
    }

    @Override
    public void setTranslucentActive(boolean translucent) {

    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }
}
