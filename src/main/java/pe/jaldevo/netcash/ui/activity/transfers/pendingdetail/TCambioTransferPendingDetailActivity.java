/*
 * Shows the pending-transfer detail in the TCambio layout, with an exchanged-amount row, an
 * information tooltip, and account numbers passed through formatAccount. showTransfer starts
 * validityTimer from the time in TimerPreferences before filling any row, and then cancels it and
 * hides the quote rows when the quote number is "0". It also sets the shared
 * TransferFormActivity.formReady flag to true. Each tick updates remainingMillis, and the close
 * action and onSaveInstanceState write that value back to TimerPreferences. Expiry always opens a
 * dialog, and its answer is returned to the caller as the result.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.storage.TimerPreferences;
import app.ui.popup.ToolTipPopup;
import app.util.AlertDialogs;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TransferFormActivity;

public class TCambioTransferPendingDetailActivity extends TransferPendingDetailActivity {

    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.charge_amount)
    public TextView mChargeAmount;
    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.result_change_2)
    public TextView mResultChange;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.account_tc_quote)
    public TextView mTcQoute;
    @BindView(R.id.account_valid_until)
    public TextView mValidUntil;
    @BindView(R.id.tv_tc_windows)
    public TextView tv_tc_windows;
    @BindView(R.id.tv_amount_save)
    public TextView tv_amount_save;
    @BindView(R.id.content_tc_cotizate)
    public LinearLayout mContentTcCotizate;
    @BindView(R.id.content_valid_until)
    public LinearLayout mContentValidUntil;

    /**
     * Opens the tooltip that is set up at the end of showTransfer.
     */
    @BindView(R.id.img_information)
    public Button imgInformation;
    /**
     * Started at the top of every showTransfer call, whatever the quote number is.
     */
    public CountDownTimer validityTimer = null;
    /**
     * Time left as of the last tick; 0 before the first tick and after onFinish.
     */
    public long remainingMillis;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_tcambio_signature_pending;
    }

    /**
     * Called by the base initScreen; the cast throws ClassCastException for any transfer that is
     * not an OwnTransfer. The expiry dialog listeners match those of the own-transfer screen: both
     * reuse the launching intent with close=1 and differ only in opcion_no (1 or 0).
     */
    @Override
    public void showTransfer(Transfer transfer) {
        OwnTransfer ownTransfer = (OwnTransfer) transfer;

        long time = TimerPreferences.getTimer(TCambioTransferPendingDetailActivity.this);

        validityTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long miliis) {
                // Example: miliis = 61000 gives 61 whole seconds, shown as 01:01; with 999 ms left
                // the row already shows 00:00.
                remainingMillis = miliis;
                int seconds = (int) (miliis / 1000) % 60;
                int minutes = (int) (miliis / 1000) / 60;
                mValidUntil.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            // Unlike the own-transfer screen, the dialog opens here without checking formReady.
            public void onFinish() {
                mValidUntil.setText(String.format("%s", "00") + ":" + String.format("%s", "00"));
                remainingMillis = 0;
                TimerPreferences.setTimer(TCambioTransferPendingDetailActivity.this, 0);
                AlertDialogs.showConfirm(TCambioTransferPendingDetailActivity.this,
                        "Aviso",
                        "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?",
                        "No",
                        "Si", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

        }.start();


        setupToolbarTitleRes(false, R.string.operation_detail);

        mAmountTop.setText((FormatUtils.buildAmountSpan(ownTransfer.getAlias(),
                ownTransfer.getAmountCurrency(), 0.62068963F)), TextView.BufferType.SPANNABLE);

        mTransaction.setText(ownTransfer.getOperationNumber());

        // formatAccount shortens a 22-character account number before the sentAt text is appended.
        String chargeAccount = formatAccount(ownTransfer.getDestinationBank()) +
                " " + ownTransfer.getSentAt();
        mChargeAccount.setText(chargeAccount);

        String amount;
        // With this TimerPreferences option enabled, the charge row repeats the result row's text
        // (currency code and schedule time); otherwise it shows the alias and the amount currency.
        if(TimerPreferences.isTengoOptionEnabled(this))
            amount = ownTransfer.getCurrencyCode() +
                    " " + ownTransfer.getScheduleTime();
        else
            amount = ownTransfer.getAlias() +
                    " " + ownTransfer.getAmountCurrency();
        mChargeAmount.setText(amount);
        mResultChange.setText(ownTransfer.getCurrencyCode() +
                " " + ownTransfer.getScheduleTime());
        String creditAccount = formatAccount(ownTransfer.getFrequency()) +
                " " + ownTransfer.getReceivedAt();
        mCreditAccount.setText(creditAccount);

        String commissions = ownTransfer.getSourceAccountType() +
                " " + ownTransfer.getApprover();
        mCommissions.setText(commissions);
        // The shared flag stays set for the confirm screen; the rows below follow this transfer's quote.
        TransferFormActivity.formReady = true;
        // This local variable only shares its name with the static flag set just above. It is true
        // exactly when the quote number is not "0", so the block below repeats the quote decision:
        // "0" hides both rows, and any other value shows them.
        boolean formReady = !ownTransfer.getBranch().equals("0");

        // A quote number of "0" means there is no quote, so no validity countdown is shown
        if (!ownTransfer.getBranch().equals("0")) {

            mTcQoute.setText(FormatUtils.joinWordsSpaced(ownTransfer.getFee(), ownTransfer.getQuoteCurrency())
            );

            tv_tc_windows.setText(ownTransfer.getTargetBank() + " " + ownTransfer.getOperationTime());

            // The target product is checked first here, the reverse of the own-transfer screen;
            // the fallback source product is used even when it is empty.
            if (ownTransfer.getTargetProduct().length() > 0) {
                tv_amount_save.setText(ownTransfer.getTargetProduct() + " " + ownTransfer.getProductName());
            } else {
                tv_amount_save.setText(ownTransfer.getSourceProduct() + " " + ownTransfer.getProductName());
            }

        } else {
            // Cancels the timer started above. The formReady block afterwards keeps both rows
            // hidden.
            validityTimer.cancel();
            mContentTcCotizate.setVisibility(View.GONE);
            mContentValidUntil.setVisibility(View.GONE);
        }

        if(!formReady) {

            mContentTcCotizate.setVisibility(View.GONE);
            mContentValidUntil.setVisibility(View.GONE);

        }else {

            mContentTcCotizate.setVisibility(View.VISIBLE);
            mContentValidUntil.setVisibility(View.VISIBLE);
        }

        // Each click inflates a fresh tooltip layout and popup anchored at the button. Its text is
        // the text_tooltip string formatted with TimerPreferences' global timer value, and the
        // close view dismisses that popup.
        imgInformation.setOnClickListener(new View.OnClickListener() {

            public void onClick(View vw) {
                LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.layout_tool_tip, null);
                final ToolTipPopup tooltip = new ToolTipPopup(TCambioTransferPendingDetailActivity.this);
                tooltip.setContentView(popupView);
                tooltip.showAt(vw);
                TextView textView = (TextView) popupView.findViewById(R.id.tooltipTextView);
                textView.setText(getString(R.string.text_tooltip, TimerPreferences.getGlobalTimer(getApplicationContext())));
                TextView closeWindowButton = (TextView) popupView.findViewById(R.id.img_close_tooltip);
                closeWindowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tooltip.dismiss();
                    }
                });
            }
        });

    }


    // 22-character account numbers drop the first two characters of their third segment
    public final String formatAccount(String account) {
        // Example: "0011-0123-010001234567" (22 characters) becomes "0011-0123-0001234567". A
        // 22-character value needs at least three '-'-separated parts, with a third part of two or
        // more characters, or the indexing throws; any parts after the third are dropped, and
        // values of other lengths are returned as given.
        if (account.length() == 22) {
            String parts[] = account.split("-");
            account = parts[0] + "-" + parts[1] + "-" + parts[2].substring(2);
        }

        return account;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels after super.onDestroy, so no tick or finish callback runs once the screen is
        // gone.
        if (validityTimer != null) {
            validityTimer.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {

        // Stores the time left without cancelling the timer; onDestroy cancels it after finish.
        // The second "close" extra replaces the int, so the result carries close=false and
        // opcion_no=0.
        TimerPreferences.setTimer(TCambioTransferPendingDetailActivity.this, remainingMillis);
        final Intent cancelIntent = new Intent();
        cancelIntent.putExtra("close", 0);
        cancelIntent.putExtra("opcion_no", 0);
        cancelIntent.putExtra("close", false);
        setResult(Activity.RESULT_OK, cancelIntent);
        finish();

        return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The time left is written to TimerPreferences so a recreated screen resumes from it.
        if (validityTimer != null && remainingMillis > 0) {
            // Skipped while remainingMillis is 0, so before the first tick the stored value is
            // kept.
            TimerPreferences.setTimer(this, remainingMillis);
        }
    }
}
