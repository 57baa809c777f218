/*
 * Shows the accounts from "transfer_account_list" in one of two layouts and adapters, chosen by
 * the integer extra "transfer_type_list", and returns the tapped account to the caller.
 * getLayoutResId and initScreen both read that extra, and initScreen also titles the toolbar from
 * "transfer_type". The pick goes back through setResult under "transfer_account".
 * onSaveInstanceState keeps the two integers and the list, and restoreState writes them back into
 * the intent before calling initScreen again.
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
import pe.jaldevo.netcash.ui.activity.transfers.forms.OwnTransferFormActivity;
import pe.jaldevo.netcash.ui.adapter.transfer.TransferAcountBeneficiaryAdapter;

/**
 * Activity class para el control de la pantalla que muestra el listado de cuentas de un titular para seleccionar una cuenta
 */
public class SelectTransferAccountActivity extends BaseActivity {

    @BindView(R.id.transfer_accounts_list)
    public ListView mAccountList;

    @Override
    public int getLayoutResId() {
        // getLayoutResId and initScreen must agree. The value 152 pairs this layout with
        // TransferAccountAdapter. Any other value, including 0 when the extra is missing, uses
        // the beneficiary layout and adapter.
        int typeList = getTransferTypeList();
        return typeList == 152 ? R.layout.fragment_transfers_select_account :  R.layout.fragment_transfers_own_select_beneficiary;
    }

    @Override
    public void initScreen() {
        // A missing "transfer_type" extra gives 0, which is passed to TransferTitles.forType as it
        // is.
        setupToolbarTitleRes(false, TransferTitles.forType(getTransferType()));
        ArrayList<TransferAccount> accounts = getAccountList();
        int typeList = getTransferTypeList();
        if (typeList == 152) {
            mAccountList.setAdapter(new TransferAccountAdapter(this, accounts));
        } else {
            mAccountList.setAdapter(new TransferAcountBeneficiaryAdapter(this, accounts));
        }
    }

    @Override
    public void restoreState(Bundle state) {
        // Every getter reads from the intent, so the saved values are put back there. For a
        // missing key, getInt returns 0, the same default the getters use.
        Intent intent = getIntent() == null ? new Intent() : getIntent();
        intent.putExtra("transfer_type", state.getInt("transfer_type"));
        intent.putExtra("transfer_type_list", state.getInt("transfer_type_list"));
        intent.putParcelableArrayListExtra("transfer_account_list", state.getParcelableArrayList("transfer_account_list"));
        setIntent(intent);
        initScreen();
    }

    public final ArrayList<TransferAccount> getAccountList() {
        Intent intent = getIntent();
        ArrayList<TransferAccount> accounts = intent.getParcelableArrayListExtra("transfer_account_list");
        return accounts == null ? new ArrayList<TransferAccount>() : accounts;
    }

    public final int getTransferTypeList() {
        return getIntent().getIntExtra("transfer_type_list", 0);
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @OnItemClick(R.id.transfer_accounts_list)
    public void onAccountItemClick(int position) {
        // This intent only carries the result data; setResult does not start
        // OwnTransferFormActivity.
        Intent intent = new Intent(this, OwnTransferFormActivity.class);
        // Reading from the adapter returns the row as shown, whichever of the two adapters is set.
        TransferAccount account = (TransferAccount) mAccountList.getAdapter().getItem(position);
        intent.putExtra("transfer_account", account);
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
        // Saved under the same keys that restoreState reads.
        outState.putInt("transfer_type",getTransferType());
        outState.putInt("transfer_type_list", getTransferTypeList());
        outState.putParcelableArrayList("transfer_account_list", getAccountList());
    }

    public final int getTransferType() {
        return getIntent().getIntExtra("transfer_type", 0);
    }

    @Override
    public void setTranslucentActive(boolean translucent) {

    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }
}
