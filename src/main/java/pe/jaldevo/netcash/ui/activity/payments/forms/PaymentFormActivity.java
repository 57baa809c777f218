/*
 * Base screen for a payment form with two collapsible sections: a data section (datesOption and
 * datesForm) and a pending-receipts section. It also has an account picker and an accept button,
 * and subclasses supply the payment type, the accept rule and the layout. The Payment being built
 * lives in this activity's own Intent under the "payment" extra. getPayment reads it, and
 * showReceipt and onActivityResult change it and put it back. The presenter is created on first
 * use in getLifecycleHandler and reaches this screen through PaymentResultView methods such as
 * showAccounts and showReceipt. Every section change goes through showSection, hideSection or
 * toggleSection, which keep a section's body, its summary text and its header background in step.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;
import app.base.BasePresenter;
import app.netcash.flows.PaymentInteractor;
import app.presenter.BaseLeaveHandler;
import app.presenter.PaymentPresenter;
import app.presenter2.PaymentResultView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.payments.SelectPaymentAccountActivity;

public abstract class PaymentFormActivity extends BaseActivity implements PaymentResultView {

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
    public LinearLayout sectionSearch;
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

    /**
     * In this file the field is only read through getLifecycleHandler, which creates it on first
     * use, so code here never sees it null.
     */
    public PaymentPresenter presenter;
    /**
     * Reference of the Payment, taken on the first initScreen; onSaveInstanceState writes it back
     * into the Payment before saving.
     */
    public String typePayment = null;

    @Override
    public BasePresenter getLifecycleHandler() {
        if (presenter == null) {
            presenter = new PaymentPresenter(this, new PaymentInteractor(this));
        }
        return presenter;
    }

    @Override
    public void restoreState(final Bundle savedState) {
        // Installs an empty Intent when none is present, because initScreen and later code call
        // getIntent() without a null check.
        setIntent(getIntent() == null ? new Intent() : getIntent());
        initScreen();
    }

    @Override
    public void initScreen() {
        // Opens the data section first: datesForm is expanded, the green summary is hidden and the
        // header restyled, unless datesForm is already visible.
        showSection(datesOption, datesForm, datesTextGreen);
        // Type 613 gets the services toolbar title and 614 the institutions title; any other type
        // leaves the toolbar title as it is here.
        if (getPaymentType() == 613) {
            setupToolbarTitleRes(false, R.string.toolbar_payment_of_services);
        } else if (getPaymentType() == 614) {
            setupToolbarTitleRes(false, R.string.toolbar_payment_an_institutions);
        }
        // Only the first call records the reference, so repeated initScreen calls keep the
        // original value.
        if (typePayment == null) {
            typePayment = getPayment().getReference();
        }
    }

    /**
     * Read for the toolbar title, the account picker's "transfer_type" extra and the account
     * request.
     */
    public abstract int getPaymentType();

    @Override
    public void showAccounts(ArrayList<TransferAccount> accounts) {
        // Request code 152 is matched in onActivityResult, which reads the chosen
        // "transfer_account" from the result.
        Intent intent = new Intent(this, SelectPaymentAccountActivity.class);
        intent.putParcelableArrayListExtra("transfer_account_list", accounts);
        intent.putExtra("transfer_type_list", 152);
        intent.putExtra("transfer_type", getPaymentType());
        startActivityWithSessionForResult(intent, 152);
    }

    @Override
    public void showReceipt(ReceiptsPending receipt) {
        // Shows the receipt holder as the data section's summary and stores the same name as the
        // payment's alias.
        datesTextGreen.setText(String.format("Titular: %s", receipt.getHolderName()));
        Payment payment = getPayment();
        payment.setAlias(receipt.getHolderName());
        getIntent().putExtra("payment", payment);
        // Collapsing the receipts list first makes the toggle inside showCancellationPendings open
        // it instead of closing it.
        hideSection(cancellationPendingsOption, receiptsPending, null);
        showCancellationPendings();
        updateAcceptButton();
    }

    /**
     * Throws NullPointerException when the Intent has no extras, and returns null when "payment"
     * is absent.
     */
    public Payment getPayment() {
        return getIntent().getExtras().getParcelable("payment");
    }

    /**
     * Uses INVISIBLE for the summary so it keeps its space; nothing changes, including the header
     * background, when view is already visible.
     */
    public void showSection(View section, View view, View text) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            if (text != null) {
                text.setVisibility(View.INVISIBLE);
            }
            section.setBackgroundResource(R.color.KMW);
        }
    }

    /**
     * Inverse of showSection: it collapses view to GONE, reveals the summary and restores the item
     * background, and only acts when view was visible.
     */
    public void hideSection(View section, View view, View text) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
            section.setBackgroundResource(R.drawable.back_item_transfer);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "session_expire" extra is passed to this form's caller and the form closes. Otherwise
        // the chosen account is shown, stored on the Payment and written back into the Intent.
        // Accept is then re-checked, because subclasses compare textAccount with the default
        // account text.
        if (requestCode == 152) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.hasExtra("session_expire")) {
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    TransferAccount account = data.getParcelableExtra("transfer_account");
                    textAccount.setText(account.getDescription());
                    Payment payment = getPayment();
                    payment.setAccount(account);
                    Intent inputData = getIntent();
                    if (inputData != null) {
                        inputData.putExtra("payment", payment);
                    }
                    updateAcceptButton();
                }
            }
        }

        // A "close" extra from any request finishes this form, and the data is passed on unchanged
        // so a caller that checks the same extra closes too.
        if (data != null) {
            if (data.hasExtra("close")) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }


    @OnClick(R.id.datesOption)
    public void onClickDatesOption(View view) {
        // Ignored until the receipts list has an adapter with at least one row; with an empty list
        // the current section stays open.
        if (listReceiptsPending.getAdapter() != null) {
            if (listReceiptsPending.getAdapter().getCount() > 0) {
                showDatesOption();
            }
        }

    }

    /**
     * Hides the receipts list before toggling, so a second tap on the data header collapses the
     * data section; the icons and colours mark the data tab as active.
     */
    public final void showDatesOption() {
        hideSection(cancellationPendingsOption, receiptsPending, null);
        toggleSection(datesOption, datesForm, datesTextGreen);
        icoDates.setImageResource(R.drawable.ico_emisor_on);
        icoCancellationPendings.setImageResource(R.drawable.ico_data_transfer_off);
        datesText.setTextColor(ContextCompat.getColor(this, R.color.KM2));
        cancellationPendingsText.setTextColor(ContextCompat.getColor(this, R.color.KM3));
        sectionAccount.setVisibility(View.GONE);
    }

    @OnClick(R.id.cancellationPendingsOption)
    public void onClickPendingsCancelOption(View view) {
        if (listReceiptsPending.getAdapter() != null) {
            if (listReceiptsPending.getAdapter().getCount() > 0) {
                showCancellationPendings();
            }
        }
    }

    /**
     * Mirror of showDatesOption, with the data section hidden first and the receipts section
     * toggled.
     */
    public final void showCancellationPendings() {
        hideSection(datesOption, datesForm, datesTextGreen);
        toggleSection(cancellationPendingsOption, receiptsPending, null);
        icoDates.setImageResource(R.drawable.ico_emisor_off);
        icoCancellationPendings.setImageResource(R.drawable.ico_data_transfer_on);
        datesText.setTextColor(ContextCompat.getColor(this, R.color.KM3));
        cancellationPendingsText.setTextColor(ContextCompat.getColor(this, R.color.KM2));
        // List of pendings are visible, account option are show
        sectionAccount.setVisibility(receiptsPending.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.sectionAccount)
    public void onClickSecctionAccount(View view) {
        ((PaymentPresenter) getLifecycleHandler()).loadPaymentsByType(getPaymentType());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payments;
    }

    @Override
    public void setTranslucentActive(boolean value) {
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    /**
     * Picks the branch from view's current visibility; an INVISIBLE view counts as hidden and is
     * shown.
     */
    public void toggleSection(View section, View view, View text) {
        if (view.getVisibility() == View.VISIBLE) {
            hideSection(section, view, text);
        } else {
            showSection(section, view, text);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The close item does not finish the form itself; it asks the presenter for the leave
        // dialog, using the session manager's context.
        if (id == R.id.close) {
            ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialogAndCancel(this, sessionManager.getContext2());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract boolean isAcceptEnabled();

    /**
     * Must be called after any change that isAcceptEnabled reads, such as a new account or
     * receipt; the button is not refreshed otherwise.
     */
    public void updateAcceptButton() {
        accept.setEnabled(isAcceptEnabled());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getPayment must return a Payment here or saving throws; the Payment, with typePayment as
        // its reference, is stored under "typePayment".
        Payment baseObject = getPayment();
        baseObject.setReference(typePayment);
        outState.putParcelable("typePayment", baseObject);
    }
}
