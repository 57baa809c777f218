/*
 * Shows the detail of a pending OwnTransfer and, when it has a quote, a per-second validity
 * countdown. The base class calls showTransfer, which fills the bound rows, starts validityTimer
 * from the time held in TimerPreferences and picks the visible quote rows from the quote number
 * and the shared TransferFormActivity.formReady flag. Each tick updates remainingMillis, which the
 * close action and onSaveInstanceState write back to TimerPreferences. When the countdown ends and
 * formReady is set, a dialog asks the user and the answer is returned to the caller as the result.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.storage.TimerPreferences;
import app.util.AlertDialogs;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TransferFormActivity;

public class OwnTransferPendingDetailActivity extends TransferPendingDetailActivity {

    /**
     * These fields are assigned directly by OwnTransferPendingDetailActivity_ViewBinding, so they
     * cannot be private; mTCVentanilla (a text row) and mTcVentanilla (its LinearLayout container)
     * differ only by letter case.
     */
    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.charge_amount)
    public TextView mChargeAmount;
    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.tc_ventanilla)
    public TextView mTCVentanilla;
    @BindView(R.id.importe_ahorrado)
    public TextView mImporteAhorrado;
    @BindView(R.id.account_tc_quote)
    public TextView mTcQoute;
    @BindView(R.id.account_valid_until)
    public TextView mValidUntil;

    @BindView(R.id.account_num_quote)
    public TextView mNumCotization;

    @BindView(R.id.content_tc_cotizate)
    public LinearLayout mContentTcCotizate;
    @BindView(R.id.content_valid_until)
    public LinearLayout mContentValidUntil;
    @BindView(R.id.content_num_cotizacion)
    public LinearLayout mContentNumCotization;
    @BindView(R.id.content_tc_ventanilla)
    public LinearLayout mTcVentanilla;
    @BindView(R.id.content_importe_ahorrado)
    public LinearLayout mIContentImporteAhorrado;
    /**
     * Set to true by showTransfer when the quote number is "0" and never reset in this class; the
     * close action reads it.
     */
    public boolean noQuote = false;

    public CountDownTimer validityTimer = null;
    /**
     * Time left as of the last tick; 0 before the first tick and after onFinish.
     */
    public long remainingMillis;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_own_signature_pending;
    }

    /**
     * The cast throws ClassCastException for any other Transfer type. Rows are filled first; then
     * the quote branch either starts the timer or hides the quote rows, and the last block sets
     * the final visibility of four of those rows.
     */
    @Override
    public void showTransfer(Transfer transfer) {
        OwnTransfer ownTransfer = (OwnTransfer)transfer;


        // The alias string is passed to buildAmountSpan as the amount text, and its first
        // character picks the colour below: a leading '-' uses RM2, anything else, including an
        // empty alias, uses textBlue.
        mAmountTop.setText((FormatUtils.buildAmountSpan(ownTransfer.getAlias(), ownTransfer.getAmountCurrency(), 0.62068963F)),
                TextView.BufferType.SPANNABLE);

        if (ownTransfer.getAlias().length() > 0 && ownTransfer.getAlias().charAt(0) == '-') {
            mAmountTop.setTextColor(getResources().getColor(R.color.RM2));
        } else {
            mAmountTop.setTextColor(getResources().getColor(R.color.textBlue));
        }

        mTransaction.setText(ownTransfer.getOperationNumber());
        mChargeAccount.setText(ownTransfer.getDestinationBank());

        String charge = ownTransfer.getAlias() +
              " " + ownTransfer.getAmountCurrency();
        mChargeAmount.setText(charge);

        mCreditAccount.setText(ownTransfer.getFrequency());

        String commissions =
                ownTransfer.getSourceAccountType() +
                " " + ownTransfer.getDestinationProduct();
        mCommissions.setText(commissions);

        // Uses the source product when it is non-empty, otherwise the target product; either one
        // is joined with the product name by joinWordsSpaced.
        if (!ownTransfer.getSourceProduct().isEmpty()){
            mImporteAhorrado.setText(FormatUtils.joinWordsSpaced(ownTransfer.getSourceProduct(), ownTransfer.getProductName()));
        }else {
            mImporteAhorrado.setText(FormatUtils.joinWordsSpaced(ownTransfer.getTargetProduct(), ownTransfer.getProductName()));
        }
        mTCVentanilla.setText(FormatUtils.joinWordsSpaced(ownTransfer.getTargetBank(), ownTransfer.getOperationTime()));

        // A quote number of "0" means there is no quote, so no validity countdown is shown
        if (!ownTransfer.getBranch().equals("0")) {

            // Read on every showTransfer call, so a rebuilt screen continues from the value last
            // stored by onSaveInstanceState or the close action.
            long time = TimerPreferences.getTimer(OwnTransferPendingDetailActivity.this);

            // Ticks about once per second; with a stored time of 0 the countdown ends at once and
            // onFinish runs.
            validityTimer = new CountDownTimer(time, 1000) {

                @Override

                public void onTick(long miliis) {
                    // Example: miliis = 125000 gives 125 whole seconds, so minutes = 2 and seconds
                    // = 5, and the row shows 02:05; the millisecond remainder is dropped.
                    remainingMillis = miliis;
                    int seconds = (int) (miliis / 1000) % 60;
                    int minutes = (int) (miliis / 1000) / 60;
                    mValidUntil.setText(String.format("%s:%s", String.format("%02d", minutes), String.format("%02d", seconds)));
                }

                public void onFinish() {
                    mValidUntil.setText(String.format("%s:%s", String.format("%s", "00"), String.format("%s", "00")));
                    remainingMillis = 0;
                    TimerPreferences.setTimer(OwnTransferPendingDetailActivity.this, 0);
                    if(TransferFormActivity.formReady){
                        AlertDialogs.showConfirm(OwnTransferPendingDetailActivity.this,
                                "Aviso",
                                "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?",
                                "No",
                                "Si", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both buttons reuse the intent that launched this screen,
                                        // so its existing extras go back with the result; the two
                                        // listeners differ only in opcion_no, which is 1 here and
                                        // 0 in the other.
                                        final Intent cancelIntent = getIntent();
                                        cancelIntent.putExtra("close", 1);
                                        cancelIntent.putExtra("opcion_no", 1);
                                        setResult(Activity.RESULT_OK, cancelIntent);
                                        finish();
                                    }
                                },
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        final Intent cancelIntent = getIntent();
                                        cancelIntent.putExtra("close", 1);
                                        cancelIntent.putExtra("opcion_no", 0);
                                        setResult(Activity.RESULT_OK, cancelIntent);
                                        finish();

                                    }
                                });
                    }
                }
            }.start();

            mTcQoute.setText(FormatUtils.joinWordsSpaced(ownTransfer.getFee(), ownTransfer.getQuoteCurrency())

                    );
            mNumCotization.setText(ownTransfer.getBranch());
        }else{
            noQuote = true;
            mContentNumCotization.setVisibility(View.GONE);
            mContentTcCotizate.setVisibility(View.GONE);
            mContentValidUntil.setVisibility(View.GONE);
            mTcVentanilla.setVisibility(View.GONE);
            mIContentImporteAhorrado.setVisibility(View.GONE);
        }
        // This runs after the quote branch. When formReady is set and there is a quote it makes the
        // quote and validity rows visible.
        if(TransferFormActivity.formReady && !noQuote) {
            mContentNumCotization.setVisibility(View.VISIBLE);
            mContentTcCotizate.setVisibility(View.VISIBLE);
            mContentValidUntil.setVisibility(View.VISIBLE);
            mIContentImporteAhorrado.setVisibility(View.VISIBLE);

        } else {
            // Reached when formReady is false or there is no quote; a timer that was started keeps
            // running behind the hidden row, and the mTcVentanilla container is left unchanged
            // here.
            mContentNumCotization.setVisibility(View.GONE);
            mContentTcCotizate.setVisibility(View.GONE);
            mContentValidUntil.setVisibility(View.GONE);
            mIContentImporteAhorrado.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            // Without a quote there is no time to keep, so the screen finishes without setting a
            // result.
            if (noQuote) {
                finish();
            }else {
                // Cancelled before the time is stored so a later onFinish cannot overwrite the
                // stored value with 0 or open the expiry dialog.
                if (validityTimer != null) {
                    validityTimer.cancel();
                }
                // Keep the remaining validity time so the form can resume the countdown
                TimerPreferences.setTimer(OwnTransferPendingDetailActivity.this, remainingMillis);
                final Intent cancelIntent = new Intent();
                cancelIntent.putExtra("close", 0);
                cancelIntent.putExtra("opcion_no", 0);
                // Same key as two lines up: the later putExtra replaces the int, so the result
                // carries "close" as the boolean noQuote, which is false on this path.
                cancelIntent.putExtra("close", noQuote);
                setResult(Activity.RESULT_OK, cancelIntent);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Stops further onTick and onFinish callbacks, which would otherwise keep writing to the
        // views and to TimerPreferences after the screen is gone.
        if (validityTimer != null) {
            validityTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The time left is written to TimerPreferences so a recreated screen resumes from it.
        if (validityTimer != null && remainingMillis > 0) {
            // Skipped while remainingMillis is 0, so before the first tick the value already
            // stored is kept.
            TimerPreferences.setTimer(this, remainingMillis);
        }
    }
}
