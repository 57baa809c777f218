/*
 * Abstract base for a payment form screen with two collapsible panels, a data panel (datesForm)
 * and a pending-receipts panel (receiptsPending), plus an account row. The current Payment lives
 * as the "payment" parcelable extra in the activity's own Intent. getPayment reads it, and each
 * change (alias, account) is written back with putExtra so later reads see it. The presenter,
 * created lazily in getLifecycleHandler, calls back through PaymentResultView methods such as
 * showReceipt and showAccounts; the account picker that showAccounts opens returns its choice in
 * onActivityResult. Subclasses supply isFormValid, which drives the accept button, and
 * getTransferType, which picks the toolbar title and the accounts to load.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import androidx.core.content.ContextCompat;

import app.base.BasePresenter;
import app.netcash.flows.PaymentInteractor;
import app.presenter.BaseLeaveHandler;
import app.presenter.PaymentPresenter;
import app.presenter2.PaymentResultView;
import app.util.DecimalInputFilter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.payments.SelectPaymentAccountActivity;

public abstract class PaymentPartialFormActivity extends BaseActivity implements PaymentResultView {


    /**
     * Holds the payment's reference. initScreen fills it from the payment only while it is still
     * null, and onSaveInstanceState writes it back into the saved payment.
     */
    public String paymentType = null;

    @BindView(R.id.datesOption)
    public LinearLayout datesOption;
    @BindView(R.id.icoDates)
    public ImageView icoDates;
    @BindView(R.id.datesText)
    public TextView datesText;
    @BindView(R.id.datesTextGreen)
    public TextView datesTextGreen;
    @BindView(R.id.datesForm)
    public LinearLayout datesForm;
    @BindView(R.id.listParams)
    public ListView listParams;
    @BindView(R.id.secctionSearch)
    public LinearLayout secctionSearch;

    @BindView(R.id.cancellationPendingsOption)
    public LinearLayout cancellationPendingsOption;
    @BindView(R.id.icoCancellationPendings)
    public ImageView icoCancellationPendings;
    @BindView(R.id.cancellationPendingsText)
    public TextView cancellationPendingsText;
    @BindView(R.id.receiptsPending)
    public LinearLayout receiptsPending;
    @BindView(R.id.listReceiptsPending)
    public ListView listReceiptsPending;
    @BindView(R.id.sectionAccount)
    public LinearLayout sectionAccount;
    @BindView(R.id.textAccount)
    public TextView textAccount;

    @BindView(R.id.accept)
    public Button accept;
    @BindView(R.id.amount)
    public EditText mAmount;
    @BindView(R.id.exchange_selected)
    public TextView mExchangeSelected;

    /**
     * Stays null until the first call to getLifecycleHandler, so callers go through that method
     * rather than reading this field directly.
     */
    public PaymentPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payments_partial;
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    /**
     * Shows the holder name and stores it as the payment alias. The currency is taken from the
     * first receipt only when the list is non-empty; an empty list leaves the previous currency
     * text in place. It then switches to the receipts panel and re-checks the accept button.
     */
    @Override
    public void showReceipt(ReceiptsPending receiptsPending) {
        datesTextGreen.setText(String.format("Titular: %s", receiptsPending.getHolderName()));
        if (receiptsPending.getReceipts().size() > 0) {
            mExchangeSelected.setText(receiptsPending.getReceipts().get(0).getCurrency());
        }

        // The payment is read from the Intent extras, so the alias is put back under "payment" for
        // later getPayment calls to return it.
        Payment payment = getPayment();
        payment.setAlias(receiptsPending.getHolderName());
        getIntent().putExtra("payment", payment);

        showReceiptsSection();
        updateAcceptButton();
    }

    /**
     * Builds the presenter with this activity as its view on the first call; every later call
     * returns that same instance.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        if (presenter == null) {
            presenter = new PaymentPresenter(this, new PaymentInteractor(this));
        }
        return presenter;
    }

    /**
     * Makes sure getIntent is non-null before initScreen runs, since the screen reads its payment
     * from the Intent.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (getIntent() == null) {
            setIntent(new Intent());
        }
        initScreen();
    }

    @Override
    public void initScreen() {
        // Starts with the data panel open. showSection only acts while the form is not yet
        // visible, and then hides the green summary text and highlights the header.
        showSection(datesOption, datesForm, datesTextGreen);
        // Numeric keyboard with a decimal point; every edit is then passed through
        // DecimalInputFilter.
        mAmount.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // 613: payment of services, 614: payment to institutions
        if (getTransferType() == 613) {
            setupToolbarTitleRes(false, R.string.toolbar_payment_of_services);
        } else if (getTransferType() == 614) {
            setupToolbarTitleRes(false, R.string.toolbar_payment_an_institutions);
        }
        // Keeps a value that is already set, and otherwise copies the payment's reference.
        if (paymentType == null){
            paymentType = getPayment().getReference();
        }
    }

    /**
     * Called by the presenter with the accounts to choose from. The picker's choice comes back in
     * onActivityResult under the same request code, 152.
     */
    @Override
    public void showAccounts(ArrayList<TransferAccount> account) {
        Intent intent = new Intent(this, SelectPaymentAccountActivity.class);
        intent.putParcelableArrayListExtra("transfer_account_list", account);
        // 152: request code of the account selection screen
        intent.putExtra("transfer_type_list", 152);
        intent.putExtra("transfer_type", getTransferType());
        startActivityWithSessionForResult(intent, 152);
    }

    /**
     * Returns the "payment" parcelable from the Intent extras. It is null when that key is absent,
     * and getExtras() itself is null when the Intent has no extras at all.
     */
    public Payment getPayment() {
        return getIntent().getExtras().getParcelable("payment");
    }

    /**
     * Opens a panel. Only while the form is not visible does it show the form, set textGreen (if
     * given) to INVISIBLE so it keeps its space, and change the header background. On a panel that
     * is already open it changes nothing.
     */
    public void showSection(View image, View form, View textGreen) {
        if (form.getVisibility() != View.VISIBLE) {
            form.setVisibility(View.VISIBLE);
            if (textGreen != null) {
                textGreen.setVisibility(View.INVISIBLE);
            }
            image.setBackgroundResource(R.color.KMW);
        }
    }

    /**
     * Reverse of showSection. It collapses the form with GONE so it takes no space, reveals
     * textGreen if given, and restores the header background. A panel that is already closed is
     * left untouched.
     */
    public void hideSection(View image, View form, View textGreen) {
        if (form.getVisibility() == View.VISIBLE) {
            form.setVisibility(View.GONE);
            if (textGreen != null) {
                textGreen.setVisibility(View.VISIBLE);
            }
            image.setBackgroundResource(R.drawable.back_item_transfer);
        }
    }


    /**
     * Handles two cases: the account picker result (request 152 with RESULT_OK), and, for any
     * request, a result carrying "close", which ends this screen and hands that result to the
     * caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 152 && resultCode == RESULT_OK) {
            if (resultData != null) {
                // An expired session is passed up to the caller unchanged instead of being applied
                // to the form.
                if (resultData.hasExtra("session_expire")) {
                    setResult(RESULT_OK, resultData);
                    finish();
                } else {
                    // Shows the chosen account number and stores the account in the payment. The
                    // payment is written back to the Intent so getPayment returns it, and the
                    // accept button is then re-evaluated.
                    TransferAccount transferAccount = resultData.getParcelableExtra("transfer_account");
                    textAccount.setText(transferAccount.getAccountNumber());
                    Payment payment = getPayment();
                    payment.setAccount(transferAccount);
                    Intent intent = getIntent();
                    if (intent != null) {
                        intent.putExtra("payment", payment);
                    }
                    updateAcceptButton();
                }
            }
        }
        // Checked for every request and result code, so any child screen can end this one by
        // returning a "close" extra.
        if (resultData != null && resultData.hasExtra("close")) {
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    /**
     * Switching panels only works once a receipts list with at least one item is loaded; before
     * that, taps on the header are ignored.
     */
    @OnClick(R.id.datesOption)
    public void onClickDatesOption(View view) {
        if (listReceiptsPending.getAdapter() != null && listReceiptsPending.getAdapter().getCount() > 0) {
            showDatesSection();
        }
    }

    /**
     * Same guard as onClickDatesOption: without loaded receipts the receipts panel cannot be
     * opened.
     */
    @OnClick(R.id.cancellationPendingsOption)
    public void onClickPendingsCancelOption(View view) {
        if (listReceiptsPending.getAdapter() != null && listReceiptsPending.getAdapter().getCount() > 0) {
            showReceiptsSection();
        }
    }


    /**
     * Asks the presenter for the accounts that fit this transfer type; the answer arrives through
     * showAccounts.
     */
    @OnClick(R.id.llAccount)
    public void onClickSecctionAccount(View view) {
        ((PaymentPresenter) getLifecycleHandler()).loadPaymentsByType(getTransferType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item asks the presenter, cast to BaseLeaveHandler, to show the leave dialog
        // and consumes the event; other items go to the base class.
        if (item.getItemId() == R.id.close) {
            ((BaseLeaveHandler)getLifecycleHandler()).showLeaveDialogAndCancel(this, sessionManager.getContext2());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the payment under "typePayment" rather than "payment", first stamping paymentType into
     * its reference when one is set.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Payment payment = getPayment();
        if (paymentType != null) {
            payment.setReference(paymentType);
        }
        outState.putParcelable("typePayment", payment);
    }

    /**
     * Flips a panel between open and closed through showSection and hideSection, so a second call
     * undoes the first.
     */
    public void toggleSection(View image, View form, View textGreen) {
        if (form.getVisibility() == View.VISIBLE) {
            hideSection(image, form, textGreen);
        } else {
            showSection(image, form, textGreen);
        }
    }

    /**
     * Subclass rule for whether the form may be submitted; updateAcceptButton reads it after each
     * receipt or account change.
     */
    public abstract boolean isFormValid();

    public void updateAcceptButton() {
        accept.setEnabled(isFormValid());
    }

    /**
     * Closes the data panel, then toggles the receipts panel. The account row follows the receipts
     * panel's final visibility: on the first call from showReceipt the receipts open and the row
     * shows, while a second call closes both. Icons and title colours switch regardless of that
     * outcome.
     */
    public final void showReceiptsSection() {
        hideSection(datesOption, datesForm, datesTextGreen);
        toggleSection(cancellationPendingsOption, receiptsPending, null);
        icoDates.setImageResource(R.drawable.ico_emisor_off);
        icoCancellationPendings.setImageResource(R.drawable.ico_data_transfer_on);
        datesText.setTextColor(ContextCompat.getColor(this, R.color.KM3));
        cancellationPendingsText.setTextColor(ContextCompat.getColor(this, R.color.KM2));
        sectionAccount.setVisibility((receiptsPending.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE));
    }

    /**
     * Mirror of showReceiptsSection for the data panel, except that the account row is always
     * hidden here.
     */
    public final void showDatesSection() {
        hideSection(cancellationPendingsOption, receiptsPending, null);
        toggleSection(datesOption, datesForm, datesTextGreen);
        icoDates.setImageResource(R.drawable.ico_emisor_on);
        icoCancellationPendings.setImageResource(R.drawable.ico_data_transfer_off);
        datesText.setTextColor(ContextCompat.getColor(this, R.color.KM2));
        cancellationPendingsText.setTextColor(ContextCompat.getColor(this, R.color.KM3));
        sectionAccount.setVisibility(View.GONE);
    }

    /**
     * Clears the field when its trimmed content is a lone ".". For example, "." becomes "" while
     * ".5" is kept. The setText call fires this callback again with "", which then does nothing.
     */
    @OnTextChanged(value = R.id.amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAmounTextChanged(CharSequence text) {
        if (mAmount != null && mAmount.getText().toString().trim().equals(".")) {
            mAmount.setText("");
        }
    }

    /**
     * Transfer type code used for the toolbar title and the account lookup, such as 613 or 614 as
     * checked in initScreen.
     */
    public abstract int getTransferType();
}
