/*
 * Lets the user pick one account from a list passed in the Intent and returns it to the caller.
 * The list comes from the "transfer_account_list" extra, and the toolbar title comes from the
 * "transfer_type" extra. Tapping a row sets RESULT_OK with the chosen TransferAccount under
 * "transfer_account" and closes the screen. onSaveInstanceState stores the type, list type and
 * account list, and restoreState writes them back into the Intent before initScreen, so a rebuilt
 * screen reads the same extras through the same getters.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import app.base.BasePresenter;
import app.payments.adapter.TransferAccountAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.forms.OwnTransferFormActivity;

public class SelectPaymentAccountActivity extends BaseActivity {

    @BindView(R.id.transfer_accounts_list)
    public ListView mAccountList;

    @OnItemClick(R.id.transfer_accounts_list)
    public void onAccountItemClick(final int position) {

        // The tapped item is read from the adapter at the clicked position, so it matches the list
        // order given to TransferAccountAdapter.
        Intent intent = new Intent(this, OwnTransferFormActivity.class);
        intent.putExtra("transfer_account",
                (TransferAccount) mAccountList.getAdapter().getItem(position));
        // The result must be set before finish for the caller's onActivityResult to receive it.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void restoreState(Bundle sv) {
        // Copies the three saved values back into the Intent, because every getter here reads from
        // the Intent. sv must be non-null here.
        Intent intent = (getIntent() == null) ? new Intent() : getIntent();
        intent.putExtra("transfer_type", sv.getInt("transfer_type"));
        intent.putExtra("transfer_type_list", sv.getInt("transfer_type_list"));
        intent.putParcelableArrayListExtra("transfer_account_list",
                sv.<TransferAccount>getParcelableArrayList("transfer_account_list"));
        setIntent(intent);
        initScreen();
    }

    @Override
    public void initScreen() {
        // Toolbar title by flow: service payment, institution payment, own, external and interbank transfer
        if (getTransferType() == 613) {
            setupToolbarTitleRes(false, R.string.toolbar_payment_of_services);
        } else if (getTransferType() == 614) {
            setupToolbarTitleRes(false, R.string.toolbar_payment_an_institutions);
        } else if (getTransferType() == 351) {
            setupToolbarTitleRes(false, R.string.transfer_own_accounts);
        } else if (getTransferType() == 513) {
            setupToolbarTitleRes(false, R.string.transfer_external_accounts);
        } else if (getTransferType() == 612) {
            setupToolbarTitleRes(false, R.string.transfer_interbank_accounts);
        }

        ArrayList<TransferAccount> accountList = getAccountList();
        mAccountList.setAdapter(new TransferAccountAdapter(this, accountList));
    }

    public final ArrayList<TransferAccount> getAccountList() {
        ArrayList<TransferAccount> list = getIntent()
                .getParcelableArrayListExtra("transfer_account_list");
        // A missing list becomes an empty one, so the adapter always gets a non-null list and
        // simply shows no rows.
        return list == null ? new ArrayList<TransferAccount>() : list;
    }

    public final int getTransferTypeList() {
        // Returns 0 when the extra is absent. Within this class it is only read when saving state.
        return getIntent().getIntExtra("transfer_type_list", 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payment_select_account;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) { }

    @Override
    public BasePresenter getLifecycleHandler() {
        // The screen runs without a presenter.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.close) {
            // Close finishes without setting a result, so the caller sees the default
            // RESULT_CANCELED and no account.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are the same ones restoreState reads back.
        outState.putInt("transfer_type", getTransferType());
        outState.putInt("transfer_type_list", getTransferTypeList());
        outState.putParcelableArrayList("transfer_account_list", getAccountList());
    }

    public final int getTransferType() {
        // Returns 0 when absent, which selects no title in initScreen.
        return getIntent().getIntExtra("transfer_type", 0);
    }
}
