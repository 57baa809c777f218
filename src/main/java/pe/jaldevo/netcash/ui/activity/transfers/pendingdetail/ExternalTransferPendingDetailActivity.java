/*
 * Shows the details of a pending external transfer and, when the transfer carries a quote, counts
 * down the quote's remaining validity on screen. bindTransfer fills the views that the binding
 * class attaches, then starts a CountDownTimer seeded from TimerPreferences. Each tick writes the
 * time left into remainingTime, and the close action, onSaveInstanceState and expiry all write a
 * value back to TimerPreferences, so a later bind resumes the same countdown. The shared static
 * TransferFormActivity.formReady decides which rate sections are shown and whether the expiry
 * dialog appears. Results go back to the caller through setResult with the "close" and "opcion_no"
 * extras.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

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
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TransferFormActivity;

public class ExternalTransferPendingDetailActivity extends TransferPendingDetailActivity {
    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.charge_amount)
    public TextView mChargeAmount;
    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.transfer_tc_windows)
    public TextView mWindowsTransfer;
    @BindView(R.id.account_tc_quote)
    public TextView mTcQoute;
    @BindView(R.id.account_valid_until)
    public TextView mValidUntil;
    @BindView(R.id.account_num_quote)
    public TextView mNumCotization;

    /**
     * Stays null for a transfer without a quote, which is why onDestroy and the close action both
     * check it before cancelling.
     */
    public CountDownTimer countDownTimer;

    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.credit_account_holder)
    public TextView mCreditAccountHolder;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.content_tc_windows)
    public LinearLayout mContenTcWindows;
    @BindView(R.id.content_tc_cotizate)
    public LinearLayout mContentTcCotizate;
    @BindView(R.id.content_valid_until)
    public LinearLayout mContentValidUntil;
    @BindView(R.id.content_num_cotizacion)
    public LinearLayout mContentNumCotization;

    @BindView(R.id.amountSaved)
    public TextView amountSaved;

    @BindView(R.id.sectionAmountSaved)
    public LinearLayout sectionAmountSaved;

    /**
     * Set to true only in bindTransfer's no-quote branch and never cleared there; it chooses
     * between a plain finish and the result-returning close path, and hides the quote sections
     * when the form is ready.
     */
    public boolean noQuote = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_external_signature_pending;
    }

    /**
     * Milliseconds left as of the latest tick, and 0 after onFinish; it also stays 0 until the
     * first tick arrives, and it is the value stored back into TimerPreferences.
     */
    public long remainingTime;

    @Override
    public void bindTransfer(Transfer transfer) {
        // The cast throws ClassCastException for any other Transfer subtype, so this screen must
        // only be given external transfers.
        final ExternalTransfer externalTransfer = (ExternalTransfer) transfer;

        mAmountTop.setText(FormatUtils.buildAmountSpan(externalTransfer.getDebitAccount(),
                externalTransfer.getCreditAccount(), 0.62068963F), TextView.BufferType.SPANNABLE);

        String amountTitle = externalTransfer.getDebitAccount();
        // The length check keeps charAt from throwing on an empty string; a leading '-' selects
        // colour RM2, and anything else, including an empty string, selects KM2.
        if(amountTitle.length() > 0 && amountTitle.charAt(0) == '-'){
            mAmountTop.setTextColor(getResources().getColor(R.color.RM2));
        }else {
            mAmountTop.setTextColor(getResources().getColor(R.color.KM2));
        }
        mTransaction.setText(externalTransfer.getTransaction());


        mChargeAccount.setText(externalTransfer.getOriginBank());
        String chargeAmount = externalTransfer.getDebitAccount() + " " + externalTransfer.getCreditAccount();
        mChargeAmount.setText(chargeAmount);

        mCreditAccount.setText(externalTransfer.getValueDate());

        String commisions = externalTransfer.getDestinationAccount2() + " " + externalTransfer.getDestinationBank();
        mCreditAccountHolder.setText(externalTransfer.getAmount2());
        mCommissions.setText(commisions);
        String tcWindows = FormatUtils.joinWordsSpaced(externalTransfer.getWindowRate(), externalTransfer.getWindowRateCurrency());
        mWindowsTransfer.setText(tcWindows);

        // Only a quote number of exactly "0" takes the no-quote branch; getQuoteNumber must not
        // return null here, because equals is called on its result.
        if (!externalTransfer.getQuoteNumber().equals("0")) {

            // The countdown resumes from the milliseconds saved by this screen's close, save-state
            // or expiry path; a stored value of 0 or less makes the timer call onFinish at once.
            long millis = TimerPreferences.getTimer(this);
            countDownTimer = new CountDownTimer(millis, 1000) {

                public void onTick(long millisUntilFinished) {

                    remainingTime = millisUntilFinished;
                    // Whole seconds are split into minutes and seconds: 125000 ms gives 125 s,
                    // which becomes 2 minutes and 5 seconds and shows "02:05"; any part of a
                    // second is dropped.
                    int seconds = (int) (millisUntilFinished / 1000);
                    int minutes = seconds / 60;
                    seconds %= 60;

                    mValidUntil.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                }


                public void onFinish() {

                    mValidUntil.setText(String.format("%s", "00") + ":" + String.format("%s", "00"));
                    remainingTime =  0L;
                    // Storing 0 means a later bind of a quoted transfer finishes immediately
                    // instead of restarting an expired countdown.
                    TimerPreferences.setTimer(ExternalTransferPendingDetailActivity.this, 0L);

                    // The expiry dialog appears only while TransferFormActivity.formReady is set;
                    // otherwise the screen just shows 00:00 and stays open.
                    if (TransferFormActivity.formReady) {
                        AlertDialogs.showConfirm(ExternalTransferPendingDetailActivity.this, "Aviso", "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?", "No", "Si",
                                (v) -> {
                                    // Both listeners reuse the launching intent as the result, set
                                    // "close" to 1 and finish; they differ only in "opcion_no",
                                    // which is 1 for the first listener and 0 for the second.
                                    Intent returnIntent = getIntent();
                                    returnIntent.putExtra("close", 1);
                                    returnIntent.putExtra("opcion_no", 1);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                },
                                (v) -> {
                                    Intent returnIntent = getIntent();
                                    returnIntent.putExtra("close", 1);
                                    returnIntent.putExtra("opcion_no", 0);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                        );
                    }


                }

            }.start();

            String tcQuote = FormatUtils.joinWordsSpaced(externalTransfer.getQuoteRate(), externalTransfer.getQuoteRateCurrency());
            mTcQoute.setText(tcQuote);
            // This text is shown only until the first tick replaces it with the mm:ss countdown.
            mValidUntil.setText(externalTransfer.getValidUntil());
            mNumCotization.setText(externalTransfer.getQuoteNumber());
            // Made visible here, but the formReady block below decides the final visibility of
            // this section.
            sectionAmountSaved.setVisibility(View.VISIBLE);

        } else { // External Transfer with no quotes
            noQuote = true;
            mContentTcCotizate.setVisibility(View.GONE);
            mContentValidUntil.setVisibility(View.GONE);
            sectionAmountSaved.setVisibility(View.GONE);

        }
        // This runs after the quote branch; the quote sections stay hidden when there is no quote.
        if (!TransferFormActivity.formReady) {
            // When the form isn't ready, the quote, validity, saved-amount and window-rate
            // sections are all hidden, even for a quoted transfer.
            mContentTcCotizate.setVisibility(View.GONE);
            mContentValidUntil.setVisibility(View.GONE);
            sectionAmountSaved.setVisibility(View.GONE);
            mContenTcWindows.setVisibility(View.GONE);
        } else {
            mContentTcCotizate.setVisibility(noQuote ? View.GONE : View.VISIBLE);
            mContentValidUntil.setVisibility(noQuote ? View.GONE : View.VISIBLE);
            sectionAmountSaved.setVisibility(noQuote ? View.GONE : View.VISIBLE);
            mContenTcWindows.setVisibility(View.VISIBLE);
        }
        // A null or empty saved amount falls back to getAmountSavedFallback, joined with the same
        // currency in both cases.
        if (externalTransfer.getAmountSaved() != null && externalTransfer.getAmountSaved().length() > 0)
            amountSaved.setText(FormatUtils.joinWordsSpaced(externalTransfer.getAmountSaved(), externalTransfer.getAmountSavedCurrency()));
        else amountSaved.setText(FormatUtils.joinWordsSpaced(externalTransfer.getAmountSavedFallback(), externalTransfer.getAmountSavedCurrency()));


    }

    @Override
    public void onDestroy() {
        // Cancelling stops later ticks from writing into views of a destroyed activity; the time
        // left is not saved on this path.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            // Without a quote the screen closes without calling setResult, so the caller gets none
            // of the "close" or "opcion_no" extras.
            if (noQuote) {
                // NO QUOTE FOUND
                finish();
            } else {
                // QUOTE FOUND
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Saving the time left lets the next bind continue the countdown from where it
                // stopped rather than from the start.
                TimerPreferences.setTimer(this, remainingTime);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("close", 0);
                returnIntent.putExtra("opcion_no", 0);
                // replaces the int "close" extra with the quote flag
                returnIntent.putExtra("close", noQuote);
                // In this branch noQuote is false, so "close" arrives as boolean false while
                // "opcion_no" stays the int 0.
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The time left is written to TimerPreferences so a recreated screen resumes from it.
        if (countDownTimer != null && remainingTime > 0) {
            TimerPreferences.setTimer(this, remainingTime);
        }
    }
}
