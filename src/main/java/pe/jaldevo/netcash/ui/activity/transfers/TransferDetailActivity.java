package pe.jaldevo.netcash.ui.activity.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import app.base.BasePresenter;

import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.Transfer;

/**
 * Base for the screens that show one transfer, which arrives in the "transfer" extra. The result,
 * pending and summary screens fill their rows from it through the hooks below.
 */
public abstract class TransferDetailActivity extends BaseActivity {

    public Transfer getTransfer() {
        Intent intent = getIntent();
        return intent == null ? null : (Transfer) intent.getParcelableExtra("transfer");
    }

    /**
     * Reads the transfer from the extras and shows it; nothing happens without one.
     */
    public void populateTransfer() {
        Transfer transfer = getTransfer();
        if (transfer != null) {
            showTransfer(transfer);
        }
    }

    public void showTransfer(Transfer transfer) {
        bindTransfer(transfer);
    }

    public void bindTransfer(Transfer transfer) {
    }

    public void fillDetails(Transfer transfer) {
    }

    public void fillTransferDetails(Transfer transfer) {
        fillDetails(transfer);
    }

    /**
     * Puts the transfer saved under "transfer" back into the intent and shows it again.
     */
    public void reloadTransfer(Bundle savedState) {
        Intent intent = getIntent() == null ? new Intent() : getIntent();
        intent.putExtra("transfer", (Parcelable) savedState.getParcelable("transfer"));
        setIntent(intent);
        populateTransfer();
    }

    public boolean isEditable() {
        return false;
    }

    public boolean isHomeEnabled() {
        return true;
    }

    public BasePresenter createPresenter() {
        return null;
    }

    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public void onLoadingChanged(boolean loading) {
        if (loading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    public void setProgressVisible(boolean visible) {
        onLoadingChanged(visible);
    }

    @Override
    public void initScreen() {
        populateTransfer();
    }

    @Override
    public void restoreState(Bundle bundle) {
        reloadTransfer(bundle);
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return getPresenter();
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }
}
