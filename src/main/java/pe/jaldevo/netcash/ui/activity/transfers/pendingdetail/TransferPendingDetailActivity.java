/*
 * Abstract base for the pending-transfer detail screens. It has no presenter and shows no loading
 * state, and it binds the amount, date and time rows. On initScreen it sets the toolbar title,
 * writes the operation date and hands the transfer to the subclass's showTransfer. The transfer is
 * saved under "transfer" and put back into the intent on restore.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BasePresenter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.TransferDetailActivity;

public abstract class TransferPendingDetailActivity extends TransferDetailActivity {

    @BindView(R.id.amount_top)
    public TextView mAmountTop;
    @BindView(R.id.date)
    public TextView mDate;
    @BindView(R.id.time)
    public TextView mTime;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean isHomeEnabled() {
        return false;
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void restoreState(final Bundle inState) {
        // Falls back to a new Intent when none is set; the saved transfer is copied in under the
        // same key before initScreen runs again.
        final Intent intent = getIntent() == null ? new Intent() : getIntent();
        intent.putExtra("transfer", (Parcelable) inState.getParcelable("transfer"));
        setIntent(intent);
        initScreen();
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.operation_detail);

        Transfer transfer = getTransfer();
        // With no transfer, nothing beyond the title is filled and showTransfer is not called, so
        // no subclass timer starts.
        if (transfer != null) {
            mDate.setText(transfer.getOperationDate());
            showTransfer(transfer);
        }

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("transfer", getTransfer());
    }

}
