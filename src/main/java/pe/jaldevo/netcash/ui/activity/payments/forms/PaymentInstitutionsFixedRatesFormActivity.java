/*
 * Runs the fixed-rate institution payment form on BaseActivity, with a lazily created
 * PaymentPresenter. initScreen sets up the inputs from the institution's offices list (index 0
 * document, 1 concept code, 2 amount) and a FixedRateAdapter over the rates passed in the intent.
 * selectFixedRate, the account picker result and the text watchers all end in refreshAcceptButton.
 * Accept sends a FixedRate built from the chosen rate, together with the document number, to
 * loadRates. showPayment opens the summary with that rate attached, under request code 614.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.base.BasePresenter;
import app.netcash.flows.PaymentInteractor;
import app.presenter.BaseLeaveHandler;
import app.presenter.PaymentPresenter;
import app.payments.adapter.FixedRateAdapter;
import app.presenter2.PaymentResultView;
import app.util.DecimalInputFilter;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.payments.PaymentsServiceSumaryActivity;
import pe.jaldevo.netcash.ui.activity.payments.SelectPaymentAccountActivity;

public class PaymentInstitutionsFixedRatesFormActivity extends BaseActivity implements PaymentResultView {

    @BindView(R.id.textNumberDocument)
    public EditText textNumberDocument;
    @BindView(R.id.textTributeCode)
    public EditText textTributeCode;
    @BindView(R.id.amount)
    public EditText amount;
    @BindView(R.id.listFixedRates)
    public RecyclerView listFixedRates;
    @BindView(R.id.textAccount)
    public TextView textAccount;
    @BindView(R.id.accept)
    public Button accept;
    @BindView(R.id.sectionDisclaimerFixedRates)
    public LinearLayout sectionDisclaimerFixedRates;
    @BindView(R.id.sectionImportZero)
    public LinearLayout sectionImportZero;
    @BindView(R.id.textConcept)
    public TextView textConcept;
    @BindView(R.id.exchange_selected)
    public TextView exchangeSelected;
    @BindView(R.id.textDisclaimerFixedRates)
    public TextView textDisclaimerFixedRates;
    @BindView(R.id.textDisclaimerImportToPayment)
    public TextView textDisclaimerImportToPayment;
    /**
     * Created on the first getLifecycleHandler call and reused afterwards.
     */
    public PaymentPresenter presenter;
    public FixedRateAdapter fixedRateAdapter;
    /**
     * Null until selectFixedRate records a selected rate; a search clears it again.
     */
    public FixedRate selectedRate;
    /**
     * Shared by accept and the account section, so tapping the account row and then accept within
     * 1000 ms drops the accept tap.
     */
    public long lastClickTime = 0;
    /**
     * The offices list captured in initScreen; onActivityResult puts it back on the payment after
     * every result.
     */
    public ArrayList<InstitutionDetail> institutionDetails;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payments_fixed_rates;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void setTranslucentActive(boolean state) {

    }

    @Override
    public BasePresenter getLifecycleHandler() {
        if (presenter == null) {
            presenter = new PaymentPresenter(this, new PaymentInteractor(this));
        }
        return presenter;
    }

    @Override
    public void showPayment(Payment payment) {
        Intent intent = new Intent(this, PaymentsServiceSumaryActivity.class);
        // The summary receives a single receipt built here, because this form has no pending
        // receipt list.
        ArrayList<Receipt> receipts = new ArrayList<>();

        // A single receipt carrying the payment currency, the operation's date and an empty receipt number.
        Receipt r = new Receipt();
        r.setCurrency(payment.getCurrency());
        r.setDate(payment.getCurrentDate());
        r.setReceiptNumber("");

        receipts.add(r);

        payment.setReceipts(receipts);

        // The amount override goes onto the new FixedRate, leaving selectedRate itself untouched.
        FixedRate toSend = new FixedRate(selectedRate);
        // Only when getAmountEditable equals "S", ignoring case, does the typed amount replace the
        // rate's amount.
        if ("S".equalsIgnoreCase(toSend.getAmountEditable()))
            toSend.setAmount(amount.getText().toString());

        ((Institution) payment).setFixedRate(toSend);

        intent.putExtra("payment", payment);
        intent.putExtra("typePayment", getPaymentType());
        startActivityWithSessionForResult(intent, getPaymentType());
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.toolbar_payment_an_institutions);
        // The import-zero notice starts hidden; only showImportZeroDisclaimer makes it visible.
        hideImportZeroSection();

        Institution institution = (Institution) getPayment();

        // fixedRateAdapter is still null at this point, so getFixedRates reads the "fixedRateList"
        // extra and returns an empty list when it is absent.
        ArrayList<FixedRate> fixedRates = getFixedRates();
        fixedRateAdapter = new FixedRateAdapter(fixedRates, institution, this);
        fixedRateAdapter.setRates(fixedRates);
        listFixedRates.setAdapter(fixedRateAdapter);
        listFixedRates.setLayoutManager(new LinearLayoutManager(this));

        // A getFax value of "1" or "2" picks the disclaimer text; any other value, null included,
        // hides the disclaimer section.
        if ("1".equalsIgnoreCase(institution.getFax())) {
            textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_1);
        } else if ("2".equalsIgnoreCase(institution.getFax())) {
            textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_2);
        } else {
            sectionDisclaimerFixedRates.setVisibility(View.GONE);
        }

        // The offices list needs at least three entries, because indices 0, 1 and 2 are read
        // without a size check.
        textNumberDocument.setHint(institution.getOffices().get(0).getLabel());

        // The length cap is parsed from getMaxLength; for example "11" allows 11 characters. Only
        // ASCII letters and digits pass the second filter.
        textNumberDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(institution.getOffices().get(0).getMaxLength())), FormatUtils.allowedCharsFilter(
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" +
                        "1234567890")});
        // A data type of "N" switches to a numeric keyboard; any other value gives plain text.
        if (institution.getOffices().get(0).getDataType().equalsIgnoreCase("N")) {
            textNumberDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            textNumberDocument.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        textConcept.setText(String.format("SELECCIONE %s A PAGAR", institution.getOffices().get(1).getLabel()));

        textTributeCode.setHint(institution.getOffices().get(1).getLabel());

        // Decimal keyboard with DecimalInputFilter; the hint comes from the third offices entry.
        amount.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amount.setFilters(new InputFilter[]{new DecimalInputFilter()});
        amount.setHint(institution.getOffices().get(2).getLabel());


        exchangeSelected.setText(institution.getRegion());

        this.institutionDetails = institution.getOffices();

        sessionManager.changeContext("mConvenios_Instituciones");

    }

    @Override
    public void showAccounts(ArrayList<TransferAccount> accounts) {
        // Code 152 is both the list-type extra and the request code that onActivityResult matches.
        Intent intent = new Intent(this, SelectPaymentAccountActivity.class);
        intent.putParcelableArrayListExtra("transfer_account_list", accounts);
        intent.putExtra("transfer_type_list", 152);
        intent.putExtra("transfer_type", getPaymentType());
        startActivityWithSessionForResult(intent, 152);
    }

    public Payment getPayment() {
        // Rereads the "payment" extra on every call; extras must be present.
        final Bundle extras = getIntent().getExtras();
        return extras.getParcelable("payment");
    }

    public ArrayList<FixedRate> getFixedRates() {
        // Until the adapter exists, rates come from the intent; afterwards, the adapter's list is
        // the source.
        if (fixedRateAdapter == null) {
            ArrayList<FixedRate> rates = getIntent().getParcelableArrayListExtra("fixedRateList");
            return rates == null ? new ArrayList<FixedRate>() : rates;
        }
        return fixedRateAdapter.getRates();
    }

    public void hideImportZeroSection() {
        sectionImportZero.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 152 results with RESULT_OK and data are handled here; a "session_expire"
        // extra is passed back to the caller and ends this screen.
        if (requestCode == 152 && resultCode == RESULT_OK && data != null) {

            if (data.hasExtra("session_expire")) {
                setResult(RESULT_OK, data);
                finish();
            } else {
                // The chosen account is shown, set on the payment and written back into the
                // intent, then the accept state is recomputed.
                TransferAccount transferAccount = data.getParcelableExtra("transfer_account");
                textAccount.setText(transferAccount.getAccountNumber());
                Payment payment = getPayment();
                payment.setAccount(transferAccount);
                Intent intent = getIntent();
                if (intent != null) {
                    intent.putExtra("payment", payment);
                }
                refreshAcceptButton();
            }
        }

        ((Institution) getPayment()).setOffices(institutionDetails);

        // For any request code, a result carrying "close" is forwarded to the caller and this
        // screen finishes.
        if (data != null && data.hasExtra("close")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @OnClick(R.id.accept)
    public void onClickAccept(View view) {

        // Same 1000 ms debounce as the account row, sharing one timestamp.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        if (isFormValid()) {
            Institution payment = (Institution) getPayment();

            ArrayList<FixedRate> fixedRates = new ArrayList<>();

            FixedRate toSend = new FixedRate(selectedRate);
            if ("S".equalsIgnoreCase(toSend.getAmountEditable()))
                toSend.setAmount(amount.getText().toString());

            fixedRates.add(toSend);

            // Only the first office takes the document number; all the others are blanked. For
            // example, with three offices, indices 1 and 2 become "".
            payment.getOffices().get(0).setValue(textNumberDocument.getText().toString());

            for (int j = 1; j < payment.getOffices().size(); j++) {
                payment.getOffices().get(j).setValue("");
            }

            ((PaymentPresenter) getLifecycleHandler()).loadRates(payment, fixedRates);
        }
    }

    @OnClick({R.id.btnSearchCancellationPending})
    public void onClickBtnSearch(View view) {
        // The rates are filtered by the typed code, every rate is unflagged and selectedRate is
        // cleared, so accept turns off until a new choice is made.
        fixedRateAdapter.getFilter().filter(textTributeCode.getText().toString());

        for (FixedRate rate : fixedRateAdapter.getRates()) {
            rate.setSelected(false);
        }

        selectedRate = null;
        fixedRateAdapter.notifyDataSetChanged();
        refreshAcceptButton();
    }

    @Override
    public void showReceipt(ReceiptsPending receiptsPending) {
    }

    @OnClick(R.id.sectionAccount)
    public void onClickSectionAccount(View v) {
        // Opening the account picker uses the same debounce timestamp as accept.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        ((PaymentPresenter) getLifecycleHandler()).loadPaymentsByType(getPaymentType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item shows the leave dialog with the current session token instead of
        // finishing directly.
        if (item.getItemId() == R.id.close) {
            ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialogAndCancel(this, sessionManager.getSessionToken());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fires after any edit of the amount or document field.
     */
    @OnTextChanged(
            value = {R.id.amount, R.id.textNumberDocument},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    public void onTextChangedTextNumberDocument(CharSequence text) {
        refreshAcceptButton();
    }

    public int getPaymentType() {
        // Payment type 614, reused as the summary request code and sent to the account list.
        return 614;
    }

    /**
     * Valid means a non-empty document, a selected rate, an amount when that rate's amount is
     * editable, and an account other than the default placeholder. With rate amountEditable "S"
     * and an empty amount, the form is invalid.
     */
    public boolean isFormValid() {
        if (textNumberDocument.getText().toString().length() == 0) return false;
        if (selectedRate != null) {
            if ("S".equalsIgnoreCase(selectedRate.getAmountEditable())) {
                if (amount.getText().toString().length() == 0) return false;
            }
            if (textAccount.getText().toString().equalsIgnoreCase(getResources().getString(R.string.default_value_account_payment))) {
                return false;
            }
        } else return false;

        return true;
    }

    public void selectFixedRate(FixedRate selectedRate) {
        // A rate flagged as selected replaces the current one, which gets unflagged, so only one
        // stays selected. For a rate that is not flagged, selectedRate is cleared whichever rate
        // it was.
        if (selectedRate.isSelected()) {
            if (this.selectedRate != null) this.selectedRate.setSelected(false);
            this.selectedRate = selectedRate;
            fixedRateAdapter.notifyDataSetChanged();
        } else this.selectedRate = null;
        refreshAcceptButton();
    }

    public void showImportZeroDisclaimer(String total) {
        sectionImportZero.setVisibility(View.VISIBLE);
        // The given total is appended after the disclaimer resource text, separated by a space.
        textDisclaimerImportToPayment.setText(String.format("%s %s", getResources().getText(R.string.fixed_rate_disclaimer_import_zero), total));
    }

    public void refreshAcceptButton() {
        // The button's enabled state always mirrors isFormValid.
        accept.setEnabled(isFormValid());
    }
}
