/*
 * Screen that confirms cancelling a QR transaction passed in the "transaccion" extra. It shows the
 * amount in PEN, the date split into day, month and year, and the receipt code.
 * TokenBalancePresenter drives token confirmation: it calls the show* methods here, which either
 * show an error or empty state or place a token entry fragment in the container. That fragment's
 * input reaches onInput(), which debounces it and submits the cancellation together with the
 * "op_code" and "motivo" extras. leave() returns a result flagged "close" so caller screens can
 * also close.
 */
package pe.jaldevo.netcash.ui.activity.qr;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.QrPresenter;
import app.presenter.TokenBalancePresenter;
import app.storage.TimerPreferences;
import app.presenter2.TransactionDetailView;
import app.presenter2.InputCallback;
import app.util.AlertDialogs;
import app.util.DateUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.domain.qr.Transaction;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmHardtokenFragment;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmMelvavoFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class CancelTransactionActivity extends BaseActivity implements TransactionDetailView, InputCallback {

    /**
     * Momento del ultimo envio, para ignorar pulsaciones repetidas
     **/
    public long lastClickTime = 0;
    @BindView(R.id.amountTop)
    public AmountTextView amountTop;
    @BindView(R.id.itemPayment)
    public LinearLayout itemPayment;
    @BindView(R.id.day)
    public TextView day;
    @BindView(R.id.month)
    public TextView month;
    @BindView(R.id.year)
    public TextView year;
    @BindView(R.id.titleTypePayment)
    public TextView titleTypePayment;
    @BindView(R.id.amount)
    public AmountTextView amount;
    @BindView(R.id.receiptCode)
    public TextView receiptCode;
    @BindView(R.id.orderTypeRadioGroupPayment)
    public CustomRadioGroup orderTypeRadioGroupPayment;
    @BindView(R.id.errorTokenLayout)
    public RelativeLayout errorTokenLayout;
    @BindView(R.id.errorTokenText)
    public TextView errorTokenText;
    @BindView(R.id.showPayment)
    public ImageButton showPayment;
    @BindView(R.id.emptyTokens)
    public LinearLayout emptyTokens;
    @BindView(R.id.emptyTokensText)
    public TextView emptyTokensText;

    /**
     * Created lazily in getLifecycleHandler(); all presenter calls go through that method.
     */
    public TokenBalancePresenter presenter;

    /**
     * Cancelled in onDestroy() when set.
     */
    public CountDownTimer countDownTimer = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirm_payment_service;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        if (presenter == null) {
            // The QrPresenter receives this activity, and the TokenBalancePresenter wraps it with
            // this activity as its view.
            presenter = new TokenBalancePresenter(new QrPresenter(this), this);
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setIntent(getIntent() == null ? new Intent() : getIntent());
        initScreen();
    }

    @Override
    public void initScreen() {
        setupToolbarTitle(false, "Anular transacción");
        Bundle extras = getIntent().getExtras();
        // Precondition: the Intent carries a Transaction under "transaccion"; initScreen(),
        // onInput() and leave() all read it from there.
        Transaction transaction = (Transaction) extras.get("transaccion");

        amountTop.setAmount(transaction.getAmount(), "PEN");
        amount.setAmount(transaction.getAmount(), "PEN");
        // Only the first ten characters of the transaction date are passed to DateUtils, so the
        // string must be at least that long or substring throws.
        day.setText(DateUtils.dayOfMonth(transaction.getDate().substring(0, 10)));
        month.setText(DateUtils.monthName(transaction.getDate().substring(0, 10)));
        year.setText(DateUtils.year(transaction.getDate().substring(0, 10)));
        receiptCode.setText(transaction.getReceiptCode());

        String typePayment = "ANULACIÓN";

        titleTypePayment.setText(typePayment);

        TimerPreferences.getTimer(this);
    }

    @Override
    public void onInput(String pin, String _token, String nonceBlob) {
        // Rejects input within 1000 ms of the last accepted call; e.g. calls at 5000 ms and 5600
        // ms differ by 600, so the second returns here. The timestamp is updated only when a call
        // passes this check.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        Bundle b = getIntent().getExtras();
        Transaction info = (Transaction) b.get("transaccion");

        // A null pin submits with a null pin. A non-null pin submits only when both it and the
        // token are non-empty, so an empty value sends nothing. Both paths require the "op_code"
        // and "motivo" extras.
        if (pin == null) {
            ((TokenBalancePresenter) getLifecycleHandler()).submitTransfer(info.getTransactionId(), info.getTransactionReference(), getIntent().getExtras().get("op_code").toString(), getIntent().getExtras().get("motivo").toString(), null, _token, nonceBlob);
        } else if (pin != null && pin.length() > 0 && _token.length() > 0) {
            ((TokenBalancePresenter) getLifecycleHandler()).submitTransfer(info.getTransactionId(), info.getTransactionReference(), getIntent().getExtras().get("op_code").toString(), getIntent().getExtras().get("motivo").toString(), pin, _token, nonceBlob);
        }

    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result flagged "close" is forwarded to this screen's caller and ends this
        // screen.
        if(data != null && data.hasExtra("close")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so it does not keep running after the activity is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close menu item is delegated to the presenter instead of finishing directly.
        if(item.getItemId() == R.id.close) {
            ((TokenBalancePresenter) getLifecycleHandler()).bindClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTranslucentActive(boolean active) {}

    @Override
    public void showDialogBinding(View.OnClickListener listener) {
        // A notice and leave-process confirmation with "no" and "yes" texts; the given listener is
        // passed as the last argument, with null before it.
        AlertDialogs.showConfirm(this,
                getResources().getString(R.string.dialog_notice),
                getResources().getString(R.string.dialog_leave_process),
                getResources().getString(R.string.no),
                getResources().getString(R.string.yes), null, listener);
    }

    @Override
    public void leave(String text) {
        Bundle b = getIntent().getExtras();
        Transaction info = (Transaction) b.get("transaccion");

        // The result carries "close", the transaction and the status text, and it is set before
        // finish().
        Intent intent = new Intent();
        intent.putExtra("close", true);
        setResult(RESULT_OK, intent);
        intent.putExtra("transaccion", info);
        intent.putExtra("status", text);
        finish();
    }

    @Override
    public void showNoTokens() {
        // Hides the detail toggle and shows the empty-token message; showNoActiveTokens() differs
        // only in its text.
        showPayment.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_no_tokens);
    }

    @Override
    public void showNoActiveTokens() {
        showPayment.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void showMelvaVo() {
        // A usable token hides the error banner and shows the matching entry fragment.
        errorTokenLayout.setVisibility(View.GONE);
        showTokensFragment(new TransferConfirmMelvavoFragment());
    }

    @Override
    public void showTokensBlocked() {
        // Shows the error banner but leaves any token fragment that is already shown in place.
        errorTokenLayout.setVisibility(View.VISIBLE);
        errorTokenText.setText(R.string.error_tokens_blocked);
    }

    @Override
    public void showHardToken() {
        errorTokenLayout.setVisibility(View.GONE);
        showTokensFragment(new TransferConfirmHardtokenFragment());
    }

    @Override
    public void showTokenNotActive() {
        errorTokenLayout.setVisibility(View.VISIBLE);
        errorTokenText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void hideTokenTypeSelector() {
        orderTypeRadioGroupPayment.setVisibility(View.GONE);
    }

    @OnClick(R.id.hardRadioButtonPayment)
    public void onHardRadioPressed() {
        ((TokenBalancePresenter) this.getLifecycleHandler()).refreshPrimaryStatus();
    }

    @OnClick(R.id.softRadioButtonPayment)
    public void onSoftRadioPressed() {
        ((TokenBalancePresenter) this.getLifecycleHandler()).refreshSecondaryStatus();
    }

    /**
     * Replacing the container's content keeps one token fragment shown at a time, tagged with its
     * class's simple name.
     */
    public final void showTokensFragment(Fragment fragment) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.tokensPaymentsContainer, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @OnClick(R.id.showPayment)
    public void onShowTransferButtonClicked(View v) {
        ((TokenBalancePresenter) getLifecycleHandler()).toggleVisibility(itemPayment);
    }

    @Override
    public void hidePaymentDetail() {
        // Collapsed state shows the plus icon, and expanded state shows the minus icon.
        itemPayment.setVisibility(View.GONE);
        showPayment.setImageResource(R.drawable.ic_plus_blue);
    }

    @Override
    public void showPaymentDetail() {
        itemPayment.setVisibility(View.VISIBLE);
        showPayment.setImageResource(R.drawable.ic_less_blue);
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
