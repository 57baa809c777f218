/*
 * Drives the own-account transfer in steps: the user fills the form, onAccept validates it and
 * asks OwnTransferPresenter to simulate, and showOwnTransferResult fills the summary and, for a
 * quoted exchange, starts a one-second CountDownTimer. The sign and pending buttons first check
 * isQuoteExpired, then go on to TokenSyncPresenter or TransferConfirmPresenter. The confirm screen
 * is opened by showTransferDetail under request 5124, and its answer is handled in
 * onActivityResult. The remaining validity is kept in remainingMillis and TimerPreferences so the
 * countdown can resume on return, and quoteActive together with the static
 * TransferFormActivity.formReady decides whether an expired quote blocks signing.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.base.BasePresenter;
import app.netcash.flows.AccountRemote;
import app.netcash.flows.TransferService;
import app.netcash.flows.TransferSubmitRemote;
import app.presenter.OwnTransferPresenter;
import app.presenter.TokenSyncPresenter;
import app.presenter.TransferConfirmPresenter;
import app.presenter2.ActionView;
import app.presenter2.TransferView;
import app.session.token.CashContextPresenter;
import app.storage.TimerPreferences;
import app.util.AlertDialogs;
import app.util.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentOwner;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.SelectTransferAccountActivity;
import pe.jaldevo.netcash.ui.activity.transfers.TransferConfirmActivity;

/**
 * Transfer between two accounts of the same holder (type 351). The form asks for the charge
 * account, the credit account, amount, currency and reference; the simulation answer fills the
 * summary section and, when the accounts have different currencies, the exchange quote with its
 * validity countdown. From the summary the transfer is signed or left pending for signature.
 */
public class OwnTransferFormActivity extends TransferFormActivity implements TransferView, ActionView {

    @BindView(R.id.show_beneficiary_accounts)
    public LinearLayout mShowBeneficiaryAccounts;
    @BindView(R.id.transmitter_text_reference)
    public EditText mReference;
    @BindView(R.id.transmitter_text_beneficiary_name)
    public TextView mBeneficiaryName;
    @BindView(R.id.transmitter_text)
    public TextView mTransmitterText;
    @BindView(R.id.beneficiary_option)
    public LinearLayout mBeneficiaryOption;
    @BindView(R.id.beneficiary_form)
    public LinearLayout mBeneficiaryForm;
    @BindView(R.id.beneficiary_text)
    public TextView mBeneficiaryText;
    @BindView(R.id.ico_beneficiary)
    public ImageView mIcoBeneficiary;
    @BindView(R.id.transfer_detail_option)
    public LinearLayout mTransferDetailOption;
    @BindView(R.id.transfer_detail_form)
    public LinearLayout mTransferDetailForm;
    @BindView(R.id.transfer_detail_text)
    public TextView mTransferDetailText;
    @BindView(R.id.ico_data_transfer)
    public ImageView mIcoDataTransfer;
    @BindView(R.id.transfer_text_beneficiary)
    public TextView mTextBeneficiary;
    @BindView(R.id.transfer_text_data)
    public TextView mTextData;
    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.transfer_reference)
    public TextView mTransferReference;
    @BindView(R.id.account_tc_quote)
    public TextView mTcQoute;
    @BindView(R.id.account_num_quote)
    public TextView mNumCotization;
    @BindView(R.id.account_tc_quote_tooltip)
    public TextView mTcQouteT;
    @BindView(R.id.account_valid_until_tooltip)
    public TextView mValidUntilT;
    @BindView(R.id.account_num_quote_tooltip)
    public TextView mNumCotizationT;
    @BindView(R.id.content_tc_contract)
    public LinearLayout mContentTcContract;
    @BindView(R.id.content_valid_until)
    public LinearLayout mContentValidUntil;
    @BindView(R.id.content_num_cotizacion)
    public LinearLayout mContentNumCotizacion;
    @BindView(R.id.content_importe_ahorrado)
    public LinearLayout mContentImporteAhorrado;
    @BindView(R.id.content_tc_ventanilla)
    public LinearLayout mContentTcVentanilla;
    @BindView(R.id.content_resultado_cambio)
    public LinearLayout mContentResultadoCambio;
    @BindView(R.id.initial_transmitter)
    public TextView mInitialTransmitter;
    @BindView(R.id.initial_beneficiary)
    public TextView mInitialBeneficiary;
    @BindView(R.id.tceActived)
    public LinearLayout mTceActived;
    @BindView(R.id.message_cotiz)
    public LinearLayout msgCotizacion;
    @BindView(R.id.viewSuperTooltip)
    public View viewSuperTooltip;
    @BindView(R.id.viewTooltip)
    public View viewTooltip;
    @BindView(R.id.txtMessageTooltip)
    public TextView txtMessageTooltip;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.mode_time_valid)
    public CheckBox mModeTimeValid;
    @BindView(R.id.mode_time_valid_tooltip)
    public CheckBox mModeTimeTootip;
    @BindView(R.id.importe_transferir)
    public TextView txtImporteTransf;
    @BindView(R.id.resultado_cambio)
    public TextView txtResultadoCambio;
    @BindView(R.id.account_valid_until)
    public TextView account_valid_until;
    @BindView(R.id.tc_ventanilla)
    public TextView tcVentanilla;
    @BindView(R.id.importe_ahorrado)
    public TextView txtImporteAhorrado;
    @BindView(R.id.accept)
    public Button btnAccept;
    @BindView(R.id.sign)
    public Button mSignTransfer;
    @BindView(R.id.signFake)
    public Button mSignTransferFake;
    @BindView(R.id.pending)
    public Button btnPending;
    @BindView(R.id.content_buttons)
    public LinearLayout btnButtones;

    /**
     * Time of the last accepted tap on accept, from SystemClock.elapsedRealtime, used to ignore
     * repeat taps within one second.
     */
    public long lastClickTime = 0;
    /**
     * The running validity countdown, or null before the first quote; replaced by
     * startValidityCountdown and canceled when going back to the form, when opening the detail and
     * on destroy.
     */
    public CountDownTimer validityTimer = null;
    /**
     * Milliseconds left on the quote, updated on each tick and set to 0 on finish; zero together
     * with quoteActive and formReady is what isQuoteExpired treats as a quote that has run out.
     */
    public long remainingMillis = 0;
    /**
     * True when the last simulation came back with a contract number other than null, empty or
     * "0", which is when the exchange rows and the countdown are shown.
     */
    public boolean quoteActive = false;

    /**
     * Credit account chosen in the picker or from a frequent transfer; onAccept prefers it to a
     * lookup by the typed text.
     */
    public TransferAccount selectedBeneficiaryAccount;
    /**
     * Holds first the OwnTransfer built in onAccept and then the simulation answer, which
     * getTransfer hands out and requote sends again.
     */
    public OwnTransfer currentTransfer;
    /**
     * Request parameters of the last simulation, kept so requote can resend them unchanged.
     */
    public Map<String, String> pendingParams = new HashMap<>();

    public OwnTransferPresenter transferPresenter;
    public TransferConfirmPresenter pendingPresenter;
    public TokenSyncPresenter signPresenter;

    @Override
    public int getTransferType() {
        return 351;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_own;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        // Created on first use and then reused, so onAccept and requote always reach the same
        // presenter; their casts to OwnTransferPresenter depend on this override.
        if (transferPresenter == null) {
            transferPresenter = new OwnTransferPresenter(this, new TransferService(this), this, new AccountRemote(this));
        }
        return transferPresenter;
    }

    @Override
    public void setupFormFields() {
        setupToolbarTitleRes(false, R.string.transfer_own_accounts);

        // Starts with the summary section hidden and the beneficiary section open; the credit
        // account field is not focusable, so it is filled only through the picker or a frequent
        // transfer.
        mTransferDetailForm.setVisibility(View.GONE);
        mBeneficiaryForm.setVisibility(View.VISIBLE);
        viewSuperTooltip.setVisibility(View.GONE);
        btnButtones.setVisibility(View.GONE);
        mBeneficiaryName.setVisibility(View.GONE);
        mBeneficiaryAccount.setFocusable(false);

        // A frequent own transfer fills its charge account (getNumber()) and fixes its credit
        // account (getName()).
        if (getFrequentTransfer() != null) {
            // The loop does not stop at a match: if several accounts match the charge number, the
            // last one wins.
            OperationFrequentOwner frequent = (OperationFrequentOwner) getFrequentTransfer();
            for (TransferAccount account : getTransferAccounts()) {
                if (FormatUtils.matchesMaskedNumber(account.getNumber(), frequent.getNumber())) {
                    mTransmitterAccount.setTag(account);
                    mTransmitterAccount.setText(account.getAccountNumber());
                    selectedAccount = account;
                }
                if (FormatUtils.matchesMaskedNumber(account.getNumber(), frequent.getName())) {
                    selectBeneficiaryAccount(account);
                }
            }
            // The credit account is fixed for a frequent transfer, so its picker is disabled.
            mShowBeneficiaryAccounts.setEnabled(false);
        }
        // Sets the starting state of the accept button from the fields as they stand after any
        // frequent data was applied.
        btnAccept.setEnabled(isFormComplete());
    }

    @Override
    public void showTransmitterAccounts() {
        openAccountSelector();
    }

    /**
     * The credit account is one of the holder's own accounts, picked from the same list as the
     * charge account but in the beneficiary layout (list type 153).
     */
    @OnClick(R.id.show_beneficiary_accounts)
    public void onDisplayBeneficiaryAccounts(View view) {
        Intent intent = new Intent(this, SelectTransferAccountActivity.class);
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes one; 153
        // is both the list type for the picker and the request code matched in onActivityResult.
        intent.putParcelableArrayListExtra("transfer_account_list", new ArrayList<>(getTransferAccounts()));
        intent.putExtra("transfer_type_list", 153);
        intent.putExtra("transfer_type", getTransferType());
        startActivityWithSessionForResult(intent, 153);
    }

    /**
     * Keeps the picked account both in the field's tag and in selectedBeneficiaryAccount, shows
     * its number and reveals its alias below it.
     */
    public void selectBeneficiaryAccount(TransferAccount account) {
        selectedBeneficiaryAccount = account;
        mBeneficiaryAccount.setTag(account);
        mBeneficiaryAccount.setText(account.getAccountNumber());
        mBeneficiaryName.setText(account.getAlias());
        mBeneficiaryName.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying "transfer_account" changes the credit account; a
        // canceled picker leaves the field as it was.
        if (requestCode == 153 && resultCode == RESULT_OK && data != null && data.hasExtra("transfer_account")) {
            selectBeneficiaryAccount((TransferAccount) data.getParcelableExtra("transfer_account"));
        } else if (requestCode == 5124 && resultCode == RESULT_OK && data != null && data.hasExtra("opcion_no")) {
            // Back from the confirmation without finishing: option 1 starts over, any other
            // option keeps the summary and quotes again once the validity has run out.
            remainingMillis = TimerPreferences.getTimer(this);
            if (data.getIntExtra("opcion_no", 0) == 1) {
                quoteActive = false;
                onTransmitterOptionSelected(null);
                resetOwnForm();
            } else if (remainingMillis == 0L) {
                requote();
            } else {
                startValidityCountdown(remainingMillis);
            }
        }
    }

    /**
     * Returns the first own account whose number matches the given text, or null when none does;
     * onAccept then uses the typed text as the holder name.
     */
    public TransferAccount findAccount(String number) {
        for (TransferAccount account : getTransferAccounts()) {
            if (FormatUtils.matchesMaskedNumber(account.getNumber(), number)) {
                return account;
            }
        }
        return null;
    }

    public boolean isFormComplete() {
        // Whitespace-only fields count as empty; this only drives the accept button, while
        // validateForm makes the checks that show messages.
        return mTransmitterAccount.getText().toString().trim().length() > 0
                && mBeneficiaryAccount.getText().toString().trim().length() > 0
                && mAmount.getText().toString().trim().length() > 0
                && mReference.getText().toString().trim().length() > 0;
    }

    public boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time: amount present, amount above zero, charge account, credit account, accounts
        // differ, reference.
        if (mAmount.getText().toString().trim().length() == 0) {
            showError("Debe ingresar el campo Importe");
            return false;
        }
        // The amount passes through normalizeDecimals before parsing; zero or a negative value is
        // refused.
        if (Double.parseDouble(FormatUtils.normalizeDecimals(mAmount.getText().toString().trim())) <= 0) {
            showError("El importe debe ser mayor a cero");
            return false;
        }
        if (mTransmitterAccount.getText().toString().trim().length() == 0) {
            showError("Ingrese el emisor");
            return false;
        }
        if (mBeneficiaryAccount.getText().toString().trim().length() == 0) {
            showError("Ingrese el beneficiario");
            return false;
        }
        // The two field texts are compared through matchesMaskedNumber rather than by plain string
        // equality.
        if (FormatUtils.matchesMaskedNumber(mBeneficiaryAccount.getText().toString(), mTransmitterAccount.getText().toString())) {
            showError("La cuenta Destino debe ser diferente a la cuenta Origen");
            return false;
        }
        if (mReference.getText().toString().trim().length() == 0) {
            showError("Debe ingresar el campo Referencia");
            return false;
        }
        return true;
    }

    @OnTextChanged(value = R.id.transmitter_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountTextChanged(CharSequence text) {
        // Each of the four watched fields re-evaluates isFormComplete after every edit, keeping
        // the accept button in step with the form.
        btnAccept.setEnabled(isFormComplete());
    }

    @Override
    @OnTextChanged(value = R.id.beneficiary_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onBeneficiaryAccountTextChanged(CharSequence text) {
        btnAccept.setEnabled(isFormComplete());
    }

    @OnTextChanged(value = R.id.amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAmountTextChanged(CharSequence text) {
        btnAccept.setEnabled(isFormComplete());
    }

    @OnTextChanged(value = R.id.transmitter_text_reference, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onReferenceTextChanged(CharSequence text) {
        btnAccept.setEnabled(isFormComplete());
    }

    @Override
    @OnClick(R.id.transmitter_option)
    public void onTransmitterOptionSelected(View view) {
        // Acts only when the transmitter form is hidden, that is from the summary step: it reopens
        // both entry sections, closes the summary, hides the action buttons and stops the
        // countdown without clearing remainingMillis.
        if (mTransmitterForm.getVisibility() == View.GONE) {
            expandSection(mTransmitterOption, mTransmitterForm, mTransmitterText);
            expandSection(mBeneficiaryOption, mBeneficiaryForm, mBeneficiaryText);
            collapseSection(mTransferDetailOption, mTransferDetailForm, mTransferDetailText);
            mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_on));
            mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_off));
            mTextEmisor.setTextColor(getResources().getColor(R.color.KM2));
            mTextData.setTextColor(getResources().getColor(R.color.KM3));
            btnButtones.setVisibility(View.GONE);
            if (validityTimer != null) {
                validityTimer.cancel();
            }
        }
    }

    public void showDataTransferSection() {
        collapseSection(mTransmitterOption, mTransmitterForm, mTransmitterText);
        collapseSection(mBeneficiaryOption, mBeneficiaryForm, mBeneficiaryText);
        expandSection(mTransferDetailOption, mTransferDetailForm, mTransferDetailText);
        mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_off));
        mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_on));
        mTextEmisor.setTextColor(getResources().getColor(R.color.KM3));
        mTextData.setTextColor(getResources().getColor(R.color.KM2));
        // Reverse of onTransmitterOptionSelected; the action buttons are visible only in this
        // step.
        btnButtones.setVisibility(View.VISIBLE);
    }

    public void resetOwnForm() {
        // A frequent transfer keeps its fixed credit account; otherwise the credit account and its
        // alias are cleared too. Amount and reference are always cleared, and the currency spinner
        // returns to the index findPenExchangeIndex gives.
        if (getFrequentTransfer() == null) {
            mBeneficiaryAccount.setText("");
            mBeneficiaryName.setText("");
            mBeneficiaryName.setVisibility(View.GONE);
            selectedBeneficiaryAccount = null;
        }
        mAmount.setText("");
        mReference.setText("");
        mExchangeSpinner.setSelection(findPenExchangeIndex());
    }

    /**
     * Writes the static formReady flag, which is shared across TransferFormActivity instances and
     * read by isQuoteExpired.
     */
    @OnCheckedChanged(R.id.mode_time_valid)
    public void isChecked(boolean checked) {
        TransferFormActivity.formReady = checked;
    }

    /**
     * The tooltip copy of the checkbox mirrors its state into the main checkbox, which also fires
     * isChecked when its state changes, then closes the tooltip.
     */
    @OnCheckedChanged(R.id.mode_time_valid_tooltip)
    public void isCheckedFx(boolean checked) {
        TransferFormActivity.formReady = checked;
        mModeTimeValid.setChecked(checked);
        onCloseTooltip();
    }

    @OnClick(R.id.btnCloseTooltip)
    public void onCloseTooltip() {
        // The bar for an active quote stays visible only while quoteActive is true; the scroll
        // then moves to the end of the form.
        mTceActived.setVisibility(quoteActive ? View.VISIBLE : View.GONE);
        viewSuperTooltip.setVisibility(View.GONE);
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Simulates the transfer; the answer comes back in showOwnTransferResult.
     */
    @OnClick(R.id.accept)
    public void onAccept(View view) {
        // Taps closer than 1000 ms to the last accepted one are ignored. Example: taps at 5000 and
        // 5600 ms send one request, and a third at 6100 ms is accepted because 6100 - 5000 = 1100.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        if (validateForm()) {
            String transmitterAccount = mTransmitterAccount.getText().toString().trim();
            String beneficiaryAccount = mBeneficiaryAccount.getText().toString().trim();
            TransferAccount source = findAccount(transmitterAccount);
            // The credit holder comes from the picked account when there is one, otherwise from a
            // lookup; when neither finds an account, the typed account text is used as the holder.
            TransferAccount target = selectedBeneficiaryAccount != null ? selectedBeneficiaryAccount : findAccount(beneficiaryAccount);

            OwnTransfer transfer = new OwnTransfer();
            transfer.setChargeHolder(source != null ? source.getAlias() : transmitterAccount);
            transfer.setCreditHolder(target != null ? target.getAlias() : beneficiaryAccount);

            Map<String, String> params = new HashMap<>();
            // Dashes are stripped from both account numbers before sending, so "123-456" goes as
            // "123456"; the amount goes normalized, and the currency is the code of the selected
            // Exchange.
            params.put("cuentaCargo", transmitterAccount.replace("-", ""));
            params.put("cuentaAbono", beneficiaryAccount.replace("-", ""));
            params.put("importe", FormatUtils.normalizeDecimals(mAmount.getText().toString().trim()));
            params.put("divisa", ((Exchange) mExchangeSpinner.getSelectedItem()).getCode());
            params.put("referenciaTransferencia", mReference.getText().toString().trim());
            params.put("codigoAvance", "");

            // currentTransfer is replaced again once the answer reaches showOwnTransferResult.
            pendingParams = params;
            currentTransfer = transfer;
            ((OwnTransferPresenter) getLifecycleHandler()).confirmOwnTransfer(params, transfer);
        }
    }

    public void requote() {
        // Unchecking both boxes fires their listeners, which clear formReady and close the
        // tooltip, before the same request is sent again; the fresh answer restarts the countdown.
        mModeTimeValid.setChecked(false);
        mModeTimeTootip.setChecked(false);
        ((OwnTransferPresenter) getLifecycleHandler()).confirmOwnTransfer(pendingParams, currentTransfer);
    }

    /**
     * A quote whose validity has run out is offered again before going on.
     */
    public boolean isQuoteExpired() {
        // All three must hold: an exchange quote is shown, its countdown reached zero, and
        // formReady is set. The dialog's first listener returns to a cleared form and the second
        // simulates again; returning true tells the caller to stop.
        if (quoteActive && remainingMillis == 0L && TransferFormActivity.formReady) {
            AlertDialogs.showConfirm(this, "Aviso", "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?", "No", "Si", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTransmitterOptionSelected(null);
                    resetOwnForm();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requote();
                }
            });
            return true;
        }
        return false;
    }

    @OnClick(R.id.sign)
    public void onSignButtonClicked(View view) {
        if (!isQuoteExpired()) {
            // The token presenter is created once and reused for later taps.
            if (signPresenter == null) {
                signPresenter = new TokenSyncPresenter(this, new CashContextPresenter(this));
            }
            signPresenter.syncToken();
        }
    }

    @OnClick(R.id.pending)
    public void onPendingButtonClicked(View view) {
        if (!isQuoteExpired()) {
            // A fresh TransferConfirmPresenter is built on each tap.
            pendingPresenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
            pendingPresenter.confirmTransfer();
        }
    }

    @Override
    public void showOwnTransferResult(OwnTransfer ownTransfer) {
        // An error answer shows its message and, once it is accepted, returns to a cleared form;
        // nothing else on screen changes.
        if (ownTransfer.hasError()) {
            AlertDialogs.showAccept(this, ownTransfer.getErrorMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTransmitterOptionSelected(null);
                    resetOwnForm();
                }
            });
            return;
        }
        // From here on the answer replaces the request object, so getTransfer and requote use the
        // simulated transfer.
        currentTransfer = ownTransfer;

        // Both sign buttons appear only when the answer is flagged.
        mSignTransfer.setVisibility(ownTransfer.isFlagged() ? View.VISIBLE : View.GONE);
        mSignTransferFake.setVisibility(ownTransfer.isFlagged() ? View.VISIBLE : View.GONE);

        String amount = FormatUtils.joinWordsSpaced(ownTransfer.getAlias(), ownTransfer.getAmountCurrency());
        mTransaction.setText(ownTransfer.getOperationNumber());
        mChargeAccount.setText(ownTransfer.getDestinationBank());
        mCreditAccount.setText(ownTransfer.getFrequency());
        mCommissions.setText(FormatUtils.joinWordsSpaced(ownTransfer.getSourceAccountType(), ownTransfer.getDestinationProduct()));
        mTransferReference.setText(ownTransfer.getReference());
        mTransmitterText.setText(amount);
        txtImporteTransf.setText(amount);
        mInitialTransmitter.setText(ownTransfer.getChargeHolder());
        mInitialBeneficiary.setText(ownTransfer.getCreditHolder());

        String quoteCode = ownTransfer.getContractNumber();
        // Example: a contract number "0" or an empty one means no quote, so the six exchange rows,
        // the active bar and the message are hidden, and formReady becomes false.
        quoteActive = quoteCode != null && quoteCode.length() > 0 && !quoteCode.equals("0");
        int quoteVisibility = quoteActive ? View.VISIBLE : View.GONE;
        mContentTcContract.setVisibility(quoteVisibility);
        mContentNumCotizacion.setVisibility(quoteVisibility);
        mContentValidUntil.setVisibility(quoteVisibility);
        mContentResultadoCambio.setVisibility(quoteVisibility);
        mContentImporteAhorrado.setVisibility(quoteVisibility);
        mContentTcVentanilla.setVisibility(quoteVisibility);
        mTceActived.setVisibility(quoteVisibility);
        msgCotizacion.setVisibility(quoteVisibility);
        TransferFormActivity.formReady = quoteActive;

        if (quoteActive) {
            String rate = FormatUtils.joinWordsSpaced(ownTransfer.getQuotedRate(), ownTransfer.getQuotedRateCurrency());
            mTcQoute.setText(rate);
            mTcQouteT.setText(rate);
            mNumCotization.setText(quoteCode);
            mNumCotizationT.setText(quoteCode);
            txtResultadoCambio.setText(FormatUtils.joinWordsSpaced(ownTransfer.getPaymentAmount(), ownTransfer.getPaymentCurrency()));
            tcVentanilla.setText(FormatUtils.joinWordsSpaced(ownTransfer.getWindowRate(), ownTransfer.getWindowRateCurrency()));
            // The saved amount falls back to getDefaultSavedAmount when the answer's own saved
            // amount is null or empty.
            String saved = ownTransfer.getSavedAmount() != null && ownTransfer.getSavedAmount().length() > 0 ? ownTransfer.getSavedAmount() : ownTransfer.getDefaultSavedAmount();
            txtImporteAhorrado.setText(FormatUtils.joinWordsSpaced(saved, ownTransfer.getSavedCurrency()));

            // The validity comes as "mm:ss".
            String[] parts = ownTransfer.getValidity().split(":");
            // Example: "02:30" gives 2 * 60 + 30 = 150 seconds, so the countdown starts at 150000
            // ms.
            long seconds = Integer.parseInt(parts[0]) * 60L + Integer.parseInt(parts[1]);
            // The previous countdown is canceled first; otherwise two timers would both write
            // remainingMillis and the labels.
            if (validityTimer != null) {
                validityTimer.cancel();
            }
            startValidityCountdown(TimeUnit.SECONDS.toMillis(seconds));
            viewSuperTooltip.setVisibility(View.VISIBLE);
        }

        // Moves to the summary step only when it isn't already open, which covers a requote made
        // from the summary.
        if (mTransferDetailForm.getVisibility() == View.GONE) {
            showDataTransferSection();
        }
    }

    /**
     * Does not cancel an earlier timer itself, so callers must cancel it first; ticks arrive every
     * 1000 ms.
     */
    public final void startValidityCountdown(long millis) {
        validityTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // The whole seconds left become mm:ss; example: 125400 ms gives 125 seconds, shown
                // as "02:05".
                int seconds = (int) (millisUntilFinished / 1000);
                String text = String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60);
                account_valid_until.setText(text);
                mValidUntilT.setText(text);
            }

            @Override
            public void onFinish() {
                // Zero marks the quote as run out for isQuoteExpired and for the return path in
                // onActivityResult.
                remainingMillis = 0L;
                account_valid_until.setText("00:00");
                mValidUntilT.setText("00:00");
            }
        }.start();
    }

    @Override
    public void showOwnTransfer(OwnTransfer ownTransfer) {
    }

    @Override
    public void showOwnTransferDetail(OwnTransfer ownTransfer) {
        // The presenter's detail answer goes straight to the confirm screen.
        showTransferDetail(ownTransfer);
    }

    @Override
    public void showBeneficiaryList(ArrayList<Beneficiary> beneficiaries) {
    }

    @Override
    public void showBeneficiaryAccountDetail(BeneficiaryAccount account) {
    }

    @Override
    public void showTransferDetail(Transfer transfer) {
        // The confirm and the pending detail go on counting from the stored remaining time
        TimerPreferences.setTimer(this, remainingMillis);
        // The countdown stops here and restarts from the stored value when the confirm screen
        // returns with "opcion_no".
        if (validityTimer != null) {
            validityTimer.cancel();
        }
        // "S" or "N" records whether the validity checkbox was ticked.
        transfer.setTimeValid(isTransferValid() ? "S" : "N");

        Intent detail = new Intent(this, TransferConfirmActivity.class);
        detail.putExtra("transfer", transfer);
        detail.putExtra("transfer_type", getTransferType());
        // Tells the confirm screen whether an exchange quote is part of this transfer.
        detail.putExtra("TranfsCruzada", quoteActive);
        // 5124 is the request code that onActivityResult matches for the answer.
        startActivityWithSessionForResult(detail, 5124);
    }

    @Override
    public boolean isTransferValid() {
        return mModeTimeValid.isChecked();
    }

    @Override
    public void performAction() {
        // The ActionView action saves the transfer through a fresh TransferConfirmPresenter.
        pendingPresenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
        pendingPresenter.saveTransfer();
    }

    @Override
    public void showTransfer(Transfer transfer) {
        // Ends this screen with the transfer and a "close" flag as its result, which setResult
        // delivers to the activity that started it.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("transfer", transfer);
        returnIntent.putExtra("close", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public Transfer getTransfer() {
        // Returns the request or simulated transfer held in currentTransfer; it is null until
        // onAccept runs.
        return currentTransfer;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks don't write to views of a destroyed activity.
        if (validityTimer != null) {
            validityTimer.cancel();
        }
        super.onDestroy();
    }
}
