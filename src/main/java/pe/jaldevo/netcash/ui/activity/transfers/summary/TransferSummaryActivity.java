/*
 * Shows a single transfer as a summary that can be confirmed, saved or signed, and hands the
 * result back to the screen that opened it. The views are filled by populateTransfer from
 * getTransfer(), which is also called again after reloadTransfer writes a new transfer into the
 * activity's intent. Confirm and save go through a TransferConfirmPresenter that getPresenter
 * creates on first use. Signing goes through a TokenSyncPresenter created on the first sign click.
 * A result that carries a "close" extra finishes this screen and is passed on to the caller
 * unchanged.
 */
package pe.jaldevo.netcash.ui.activity.transfers.summary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.TransferSubmitRemote;
import app.session.token.CashContextPresenter;
import app.presenter.BaseLeaveHandler;
import app.presenter.TokenSyncPresenter;
import app.presenter.TransferConfirmPresenter;
import app.presenter2.ActionView;
import app.presenter2.TransferView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.TransferDetailActivity;

public abstract class TransferSummaryActivity extends TransferDetailActivity implements TransferView, ActionView {

    @BindView(R.id.sign)
    public Button mSignTransfer;

    @BindView(R.id.pending)
    public Button mPending;

    @BindView(R.id.amount_top)
    public TextView mAmountTop;

    @BindView(R.id.initial_transmitter)
    public TextView mInitialTransmitter;

    @BindView(R.id.initial_beneficiary)
    public TextView mInitialBeneficiary;

    @BindView(R.id.mode_time_valid)
    public CheckBox mModeTimeValid;

    /**
     * Null until the first sign click, then reused for every later click.
     */
    public TokenSyncPresenter signPresenter;
    /**
     * Stays null until getPresenter runs, so read it through getPresenter rather than directly.
     */
    public TransferConfirmPresenter presenter;


    /**
     * Does nothing when the box is toggled; isTransferValid reads the box's state only when it is
     * asked.
     */
    @OnCheckedChanged(R.id.mode_time_valid)
    public void isCheckedFx(boolean isChecked) {

    }

    @OnClick(R.id.sign)
    public void onSignButtonClicked(View view) {
        // Built only once, with a CashContextPresenter over this activity, so each later click
        // just calls syncToken again.
        if (signPresenter == null) {
            signPresenter = new TokenSyncPresenter(this, new CashContextPresenter(this));
        }
        signPresenter.syncToken();
    }

    @Override
    public BasePresenter getPresenter() {
        // performAction, onPendingButtonClicked and the close menu item all cast this result. The
        // close item casts it to BaseLeaveHandler, so it throws ClassCastException unless
        // TransferConfirmPresenter is a BaseLeaveHandler.
        if (presenter == null) {
            presenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
        }
        return presenter;
    }

    @Override
    public void showTransfer(Transfer transfer) {
        // Returns the transfer together with a close flag. A caller that handles results the way
        // onActivityResult below does will also finish, so a stack of these screens closes
        // together.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("transfer", transfer);
        resultIntent.putExtra("close", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void reloadTransfer(Bundle transfer) {
        Intent intent;
        // Reuses the launching intent when there is one, so its other extras are kept and only
        // "transfer" is replaced.
        if (getIntent() == null) {
            intent = new Intent();
        } else {
            intent = getIntent();
        }
        // The cast selects the Parcelable overload of putExtra. A bundle without a "transfer" key
        // stores null.
        intent.putExtra("transfer", (Parcelable) transfer.getParcelable("transfer"));
        setIntent(intent);
        populateTransfer();
    }

    @Override
    public boolean isTransferValid() {
        // Validity depends on nothing but whether the mModeTimeValid box is checked.
        return mModeTimeValid.isChecked();
    }

    /**
     * Runs through the ActionView contract and saves the transfer, while the pending button
     * confirms it instead.
     */
    @Override
    public void performAction() {
        ((TransferConfirmPresenter) getPresenter()).saveTransfer();
    }

    @Override
    public boolean isEditable() {
        // Returns false in every case.
        return false;
    }

    @Override
    public void populateTransfer() {
        Transfer transfer = getTransfer();

        // A null transfer leaves the views untouched. The sign button is shown only for a
        // flagged transfer.
        if (transfer != null) {
            if (transfer.isFlagged()) {
                mSignTransfer.setVisibility(View.VISIBLE);
            } else {
                mSignTransfer.setVisibility(View.GONE);
            }
            fillTransferDetails(transfer);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with a "close" extra is passed on as this screen's RESULT_OK, whatever the
        // requestCode and whatever the extra's value.
        if (data != null && data.hasExtra("close")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item lets the presenter show a leave dialog instead of finishing at once. Home
        // finishes without calling setResult here, so the caller gets RESULT_CANCELED unless a
        // result was set earlier.
        if (item.getItemId() == R.id.close) {
            ((BaseLeaveHandler) getPresenter()).showLeaveDialog(this);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        //stub method
    }

    /**
     * Confirms the transfer, whereas performAction saves it.
     */
    @OnClick(R.id.pending)
    public void onPendingButtonClicked(View view) {
        ((TransferConfirmPresenter) getPresenter()).confirmTransfer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the transfer under the same "transfer" key that reloadTransfer and showTransfer
        // use.
        outState.putParcelable("transfer", getTransfer());

    }

}
