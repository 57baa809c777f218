/*
 * Runs the form for a transfer to another holder's account. The user picks a charge account,
 * enters a destination account number or alias, then an amount, currency and reference. onAccept
 * validates the fields, builds a request map and an ExternalTransfer, keeps both in pendingParams
 * and currentTransfer, and hands them to the presenter. The presenter calls back
 * showExternalTransfer, which fills a summary; when the returned branch is not "0", it also starts
 * a countdown whose remaining time lives in remainingMillis. The sign and pending buttons either
 * go straight to their presenters or, once the countdown has reached zero with formReady set,
 * offer to resend the stored request. showTransferDetail saves the remaining time and opens the
 * confirm screen with request code 5124, and onActivityResult then resets, resubmits, finishes,
 * resumes the countdown or merges beneficiary data returned by the beneficiary screens.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import app.base.BasePresenter;
import app.netcash.flows.AccountRemote;
import app.netcash.flows.TransferService;
import app.netcash.flows.TransferSubmitRemote;
import app.session.token.CashContextPresenter;
import app.presenter.ExternalTransferPresenter;
import app.presenter.ExternalTransferPresenter2;
import app.presenter.TokenSyncPresenter;
import app.presenter.TransferConfirmPresenter;
import app.signature.ServiceFilterResultView;
import app.storage.TimerPreferences;
import app.transfer.adapter.ExternalBeneficiaryAdapter;
import app.presenter2.ActionView;
import app.presenter2.TransferView;
import app.util.AlertDialogs;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentExternal;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.TransferConfirmActivity;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferAddBeneficiaryActivity;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferListBeneficiaryActivity;
import pe.jaldevo.netcash.ui.view.CustomTypefaceSpan;

/**
 * Form screen that acts as both TransferView and ActionView, so presenters call back into it to
 * show summaries, open the detail screen and return the finished transfer. The view fields below
 * are bound by ButterKnife from the ids named in their annotations.
 */
public class ExternalTransferFormActivity extends TransferFormActivity implements TransferView, ActionView {

    /**
     * Set to this in setupFormFields and passed to sessionManager.getScore in
     * showExternalTransfer; it is null until setupFormFields has run.
     */
    public Context activityContext;

    @BindView(R.id.listBeneficiariesRecyclerView)
    public RecyclerView listBeneficiariesRecyclerView;

    /**
     * Overlay shown over the destination field only when the beneficiary list is empty; clicking
     * it hides it and fades in the empty-list tooltip until that tooltip has been dismissed once.
     */
    @BindView(R.id.sectionBeneficiaryAccountFake)
    public LinearLayout sectionBeneficiaryAccountFake;

    @BindView(R.id.textMessageAddBeneficiary)
    public TextView textMessageAddBeneficiary;

    @BindView(R.id.transmitter_text_beneficiary_name)
    public TextView transmitterTextBeneficiaryName;

    @BindView(R.id.section_success_add_beneficiary)
    public LinearLayout sectionSuccessAddBeneficiary;

    /**
     * Both sign buttons are shown or hidden together by showTransferSummary according to the
     * transfer's isFlagged value.
     */
    @BindView(R.id.sign)
    public Button mSignTransfer;

    @BindView(R.id.signFake)
    public Button mSignTransferFake;

    @BindView(R.id.transaction)
    public TextView mTransaction;

    @BindView(R.id.charge_account)
    public TextView mChargeAccount;

    @BindView(R.id.credit_account)
    public TextView mCreditAccount;

    @BindView(R.id.credit_account_holder)
    public TextView mCreditAccountHolder;

    @BindView(R.id.commissions)
    public TextView mCommissions;

    @BindView(R.id.amountSaved)
    public TextView amountSaved;

    @BindView(R.id.transfer_reference_simulation)
    public TextView mTransferReferenceSimulation;

    /**
     * Updated on every countdown tick with the same mm:ss text as mValidUntilT, and set to "00:00"
     * when the countdown ends or an expired quote is resent.
     */
    @BindView(R.id.account_valid_until)
    public TextView mValidUntil;

    @BindView(R.id.account_tc_quote)
    public TextView mTcQoute;

    @BindView(R.id.account_num_quote)
    public TextView mNumCotization;

    @BindView(R.id.amount_top)
    public TextView mAmountTop;

    @BindView(R.id.content_num_cotizacion)
    public LinearLayout mContentNumCotization;

    @BindView(R.id.content_tc_cotizate)
    public LinearLayout mContentTcCotizate;

    @BindView(R.id.content_amount_saved)
    public LinearLayout mContentAmountSaved;

    @BindView(R.id.content_tc_ventanilla)
    public LinearLayout mContentTcVentanilla;

    @BindView(R.id.content_valid_until)
    public LinearLayout mContentValidUntil;

    @BindView(R.id.section_result_change)
    public LinearLayout sectionResultChange;

    @BindView(R.id.result_change)
    public TextView result_change;

    @BindView(R.id.tc_ventanilla)
    public TextView tcVentanilla;

    @BindView(R.id.transmitter_text)
    public TextView mTransmitterText;

    @BindView(R.id.transfer_text_data)
    public TextView mTextData;

    @BindView(R.id.ico_data_transfer)
    public ImageView mIcoDataTransfer;

    @BindView(R.id.transfer_reference)
    public EditText mTransferReference;

    @BindView(R.id.transfer_detail_option)
    public LinearLayout mTransferDetailOption;

    @BindView(R.id.transfer_detail_form)
    public LinearLayout mTransferDetailForm;

    @BindView(R.id.transfer_detail_text)
    public TextView mTransferDetailText;

    @BindView(R.id.initial_transmitter)
    public TextView mInitialTransmitter;

    @BindView(R.id.initial_beneficiary)
    public TextView mInitialBeneficiary;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.tceActived)
    public LinearLayout mTceActived;

    /**
     * Its checked state is what isTransferValid reports, and its listener mirrors that state into
     * the shared formReady flag.
     */
    @BindView(R.id.mode_time_valid)
    public CheckBox mModeTimeValid;

    /**
     * Checkbox inside the tooltip; its listener copies the state into mModeTimeValid and then
     * closes the tooltip.
     */
    @BindView(R.id.mode_time_valid_tooltip)
    public CheckBox mModeTimeValidTooltip;

    @BindView(R.id.message_cotiz)
    public LinearLayout msgCotizacion;

    @BindView(R.id.show_add_beneficiary)
    public LinearLayout showAddBeneficiary;

    @BindView(R.id.show_empty_beneficiary)
    public LinearLayout showEmptyBeneficiary;

    @BindView(R.id.txtMessageTooltip)
    public TextView txtMessageTooltip;

    @BindView(R.id.txtMessageTooltipEmpty)
    public TextView txtMessageTooltipEmpty;

    @BindView(R.id.account_valid_until_tooltip)
    public TextView mValidUntilT;

    @BindView(R.id.account_tc_quote_tooltip)
    public TextView mTcQouteT;

    @BindView(R.id.account_num_quote_tooltip)
    public TextView mNumCotizationT;

    @BindView(R.id.viewSuperTooltip)
    public View viewSuperTooltip;

    @BindView(R.id.viewSuperTooltipEmptyBeneficiary)
    public View viewSuperTooltipEmptyBeneficiary;

    @BindView(R.id.viewTooltip)
    public View viewTooltip;

    @BindView(R.id.sectionButtonsPendingSign)
    public LinearLayout sectionButtonsPendingSign;

    @BindView(R.id.show_example_info)
    public LinearLayout mShowExampleInfo;

    /**
     * Shared by the accept-button debounce and the countdown's onFinish: both read and overwrite
     * it, so a countdown that ends within one second of an accept click does not set
     * validityExpired.
     */
    public long lastClickTime = 0;

    /**
     * Countdown for the quote's validity; showTransferSummary, showTransferDetail and onDestroy
     * cancel it, and startValidityCountdown replaces it.
     */
    public CountDownTimer validityTimer = null;
    /**
     * Milliseconds left as of the last tick, or 0 before any countdown and after onFinish; the
     * sign and pending buttons treat 0 together with formReady as an expired quote.
     */
    public long remainingMillis = 0;

    /**
     * Last request map sent by onAccept, kept so the expiry dialogs and onActivityResult can
     * resend exactly the same request.
     */
    public Map<String, String> pendingParams = new HashMap<>();
    /**
     * Holds the transfer built in onAccept until the presenter answers; showTransferSummary then
     * replaces it with the returned transfer, which getTransfer hands to the presenters.
     */
    public ExternalTransfer currentTransfer;
    /**
     * Created lazily by getLifecycleHandler; the casts to ExternalTransferPresenter2 elsewhere in
     * this class need that same instance to also be of that type.
     */
    public ExternalTransferPresenter transferPresenter;
    /**
     * True while the current summary carries a quote (branch not "0"). It decides whether the sign
     * and pending buttons check for expiry and whether the countdown resumes after the confirm
     * screen, and it is sent to that screen as "TranfsCruzada".
     */
    public boolean quoteActive = false;

    /**
     * Replaced with a new instance on every pending-button click and in performAction.
     */
    public TransferConfirmPresenter pendingPresenter;
    public ExternalBeneficiaryAdapter beneficiaryAdapter;

    /**
     * Set once the empty-list tooltip is closed; after that, clicks on the overlay do nothing and
     * the overlay stays visible.
     */
    public boolean emptyTooltipDismissed = false;
    /**
     * Created on the first sign request and reused for later ones.
     */
    public TokenSyncPresenter signPresenter;
    /**
     * Set when the countdown finishes outside the one-second click window shared with onAccept.
     */
    public boolean validityExpired;

    @Override
    public int getTransferType() {
        // The same code is sent as "transfer_type" in every intent this screen builds.
        return 513;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_external;
    }

    /**
     * Builds the adapter, applies either the empty-list or the frequent-transfer presentation, and
     * installs the watcher that decides the destination field's input type and length from its
     * first character.
     */
    @Override
    public void setupFormFields() {
        setupToolbarTitleRes(false, R.string.transference_third_parties);
        activityContext = this;
        // getBeneficiaries runs while beneficiaryAdapter is still null, so the adapter starts from
        // the intent extra, or from an empty list when that extra is missing; calls after this
        // line read the adapter.
        beneficiaryAdapter = new ExternalBeneficiaryAdapter(getBeneficiaries(), this);
        listBeneficiariesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listBeneficiariesRecyclerView.setAdapter(beneficiaryAdapter);
        ViewUtils.disableLongClick(mTransferReference);

        transmitterTextBeneficiaryName.setVisibility(View.GONE);

        mExchangeSpinner.setEnabled(true);

        // The detail form starts collapsed; showDataTransferSection opens it once the presenter
        // returns a summary.
        mTransferDetailForm.setVisibility(View.GONE);
        viewSuperTooltip.setVisibility(View.GONE);

        //Empty List beneficiaries
        if (getBeneficiaries().size() == 0) {
            showEmptyBeneficiary.setVisibility(View.VISIBLE);
            showAddBeneficiary.setVisibility(View.GONE);
            mShowExampleInfo.setVisibility(View.GONE);
            sectionBeneficiaryAccountFake.setVisibility(View.VISIBLE);
            sectionBeneficiaryAccountFake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!emptyTooltipDismissed) {
                        sectionBeneficiaryAccountFake.setVisibility(View.GONE);
                        mBeneficiaryAccount.requestFocus();
                        viewSuperTooltipEmptyBeneficiary.setVisibility(View.VISIBLE);
                        // Alpha is reset to 0 before animating so the fade always runs from
                        // invisible to fully visible over 1000 ms.
                        viewSuperTooltipEmptyBeneficiary.setAlpha(0f);
                        viewSuperTooltipEmptyBeneficiary.animate()
                                .alpha(1f)
                                .setDuration(1000)
                                .start();
                    }
                }
            });

            CustomTypefaceSpan fontRegular = new CustomTypefaceSpan("", ViewUtils.loadHelveticaNeueRegular());
            CustomTypefaceSpan fontMedium = new CustomTypefaceSpan("", ViewUtils.loadHelveticaNeueMedium());

            // The tooltip text is three spans appended in order: the outer two use the regular
            // font in color KM4 and the middle one the medium font in color B2.
            SpannableString mensaje01 = new SpannableString("Aún no tienes cuentas agregadas a \n");
            mensaje01.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.KM4)), 0, mensaje01.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mensaje01.setSpan(fontRegular, 0, mensaje01.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            txtMessageTooltipEmpty.setText(mensaje01);

            SpannableString mensaje02 = new SpannableString("\"Mis Beneficiarios\"");
            mensaje02.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.B2)), 0, mensaje02.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mensaje02.setSpan(fontMedium, 0, mensaje02.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            txtMessageTooltipEmpty.append(mensaje02);

            SpannableString mensaje03 = new SpannableString("\nPara agregar al beneficiario, primero debes ingresar un número de cuenta o alias.");
            mensaje03.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.KM4)), 0, mensaje03.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mensaje03.setSpan(fontRegular, 0, mensaje03.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            txtMessageTooltipEmpty.append(mensaje03);

        }

        // A frequent transfer prefills both accounts and locks the destination; the cast requires
        // the frequent object to be an OperationFrequentExternal.
        if (getFrequentTransfer() != null) {

            OperationFrequentExternal detail = (OperationFrequentExternal) getFrequentTransfer();
            //Selected values
            mTransmitterAccount.setText(detail.getTransmitterAccount());
            // Dashes are stripped so the value passes the all-digits checks used by the focus
            // handler and validateForm. The ButterKnife text callback runs on this setText, but
            // the TextWatcher below is not installed yet.
            mBeneficiaryAccount.setText(detail.getBeneficiaryAccount().replace("-", ""));
            // Runs the lost-focus logic directly, so a number of 18 or more digits is sent to the
            // presenter for lookup and an alias is looked up in the adapter.
            onFocusChangeBeneficiaryAccount(null, false);
            //set Disbable cuenta destino
            mBeneficiaryAccount.setEnabled(false);
            sectionBeneficiaryAccountFake.setVisibility(View.GONE);
            mShowExampleInfo.setVisibility(View.GONE);
            showEmptyBeneficiary.setVisibility(View.GONE);
            showAddBeneficiary.setVisibility(View.GONE);

            // The charge account is matched ignoring case; if nothing matches, selectedAccount
            // stays as it was, and onAccept later reads its currency and code.
            for (TransferAccount source : getTransferAccounts()) {
                if (detail.getTransmitterAccount().equalsIgnoreCase(source.getNumber())) {
                    selectedAccount = source;
                    break;
                }
            }

        }

        // Installed after the prefill so the prefilled text does not go through these
        // first-character rules.
        mBeneficiaryAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only two cases are handled: exactly one character at position 0 (the first
                // character in an empty field) and an empty field. Typing "0" turns the text into
                // "0011" with an 18-character limit and a numeric keyboard. Typing "5" clears the
                // field, so account numbers cannot start with 1-9. Typing "a" sets a 20-character
                // limit and a text keyboard.
                if (s.length() == 1 && start == 0) {
                    if ("0".equals(s.toString())) {
                        // This setText re-enters onTextChanged with length 4, which matches
                        // neither case, so there is no loop; the filters set next do not re-filter
                        // text already present.
                        mBeneficiaryAccount.setText("0011");
                        mBeneficiaryAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), FormatUtils.allowedCharsFilter(getString(R.string.beneficiary_characters))});
                        if (mBeneficiaryAccount.getInputType() != InputType.TYPE_CLASS_NUMBER) {
                            mBeneficiaryAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                        // Moves the cursor after the inserted prefix so typing continues at the
                        // end.
                        Selection.setSelection(mBeneficiaryAccount.getText(), mBeneficiaryAccount.getText().length());
                    } else {
                        if (s.toString().matches("[1-9]+")) {
                            // Clearing re-enters onTextChanged with length 0, which restores the
                            // 20-character text mode.
                            mBeneficiaryAccount.setText("");
                        } else {
                            mBeneficiaryAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), FormatUtils.allowedCharsFilter(getString(R.string.beneficiary_characters))});
                            if (mBeneficiaryAccount.getInputType() != InputType.TYPE_CLASS_TEXT) {
                                mBeneficiaryAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                        }
                    }
                } else if (s.length() == 0) {
                    mBeneficiaryAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), FormatUtils.allowedCharsFilter(getString(R.string.beneficiary_characters))});
                    if (mBeneficiaryAccount.getInputType() != InputType.TYPE_CLASS_TEXT) {
                        mBeneficiaryAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hidden after both branches above, so the empty-list tooltip only appears through the
        // overlay click, and the suggestion list stays hidden.
        viewSuperTooltipEmptyBeneficiary.setVisibility(View.GONE);
        sectionButtonsPendingSign.setVisibility(View.GONE);
        listBeneficiariesRecyclerView.setVisibility(View.GONE);

        // The session context and token are switched only when the current context differs, so
        // reopening the screen in the same context does not reset them.
        if (!sessionManager.getContext2().equals("mTransferencias_Cuentas_Terceros")) {
            sessionManager.changeContext("mTransferencias_Cuentas_Terceros");
            sessionManager.setSessionToken("mTransferencias_Cuentas_Terceros");
        }

    }

    /**
     * Every presenter access in this class goes through here, so all of them share one
     * ExternalTransferPresenter built on first use.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        if (transferPresenter == null) {
            transferPresenter = new ExternalTransferPresenter(this, new TransferService(this), this, new AccountRemote(this));
        }
        return transferPresenter;
    }

    @Override
    public void showTransmitterAccounts() {
        ((ExternalTransferPresenter2) getLifecycleHandler()).showAccountDetail(513);
    }

    @Override
    public void showBeneficiaryList(ArrayList<Beneficiary> beneficiaries) {
        // Opens the list screen with the current beneficiaries; its result comes back in
        // onActivityResult through the beneficiary-list and beneficiary extras.
        Intent listBeneficiaries = new Intent(this, TransferListBeneficiaryActivity.class);
        listBeneficiaries.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiaries);
        listBeneficiaries.putExtra("transfer_type", 513);
        startActivityWithSession(listBeneficiaries);
    }

    /**
     * Called by the presenter after an account lookup. It opens the add screen with a Beneficiary
     * whose holder name is the typed text and whose document number is the account's currency,
     * plus the full list and form type 516, which onActivityResult checks for on return.
     */
    @Override
    public void showBeneficiaryAccountDetail(BeneficiaryAccount beneficiaryAccount) {
        Beneficiary beneficiary = new Beneficiary();
        beneficiary.setHolderName(mBeneficiaryAccount.getText().toString());
        beneficiary.setDocumentNumber(beneficiaryAccount.getCurrency());

        Intent addBeneficiary = new Intent(this, TransferAddBeneficiaryActivity.class);
        addBeneficiary.putExtra("transfer_beneficiary", beneficiary);
        addBeneficiary.putParcelableArrayListExtra("transfer_list_beneficiary", getBeneficiaries());
        addBeneficiary.putExtra("transfer_beneficiary_type_form", 516);
        addBeneficiary.putExtra("transfer_type", 513);
        addBeneficiary.putExtra("transfer_beneficiary_account", beneficiaryAccount);
        startActivityWithSession(addBeneficiary);
    }

    /**
     * Takes a string of at least 10 characters, otherwise charAt throws. When the characters at
     * indexes 8 and 9 are '4' and '9' (for example "001101234900000012"), it selects the PEN
     * option, locks the currency spinner and returns a newline plus a notice; otherwise it unlocks
     * the spinner and returns "".
     */
    public String checkSolesOnlyCurrency(String beneficiaryAccountNumber) {
        String labelSoles = "";
        boolean isSolesOnly = Character.toString(beneficiaryAccountNumber.charAt(8)).equalsIgnoreCase("4") && Character.toString(beneficiaryAccountNumber.charAt(9)).equalsIgnoreCase("9");

        if (isSolesOnly) {
            labelSoles = "\n" + "Solo disponible en Soles";
            mExchangeSpinner.setSelection(findPenExchangeIndex());
            mExchangeSpinner.setEnabled(false);
        } else {
            mExchangeSpinner.setEnabled(true);
        }

        return labelSoles;
    }

    /**
     * For a frequent transfer, both accounts are kept (the destination is locked) and the spinner
     * is not re-enabled; the amount and reference are cleared and the currency goes back to PEN in
     * every case.
     */
    public void resetForm2() {
        if (getFrequentTransfer() == null) {
            mTransmitterAccount.setText("");
            mBeneficiaryAccount.setText("");
            mExchangeSpinner.setEnabled(true);
            transmitterTextBeneficiaryName.setText("");
        }
        mAmount.setText("");
        mTransferReference.setText("");

        mExchangeSpinner.setSelection(findPenExchangeIndex());
    }

    /**
     * Before the adapter exists, it reads the intent extra and returns an empty list when that
     * extra is absent; afterwards it returns the adapter's full list, not the filtered one.
     */
    public ArrayList<Beneficiary> getBeneficiaries() {
        if (beneficiaryAdapter == null) {
            ArrayList<Beneficiary> listBeneficiary = getIntent().getParcelableArrayListExtra("transfer_list_beneficiary");
            return (listBeneficiary == null) ? new ArrayList<Beneficiary>() : listBeneficiary;
        }
        return beneficiaryAdapter.getAllBeneficiaries();
    }

    /**
     * Runs the checks in order and stops at the first failure after showing its message, so the
     * user sees one error at a time.
     */
    public boolean validateForm() {
        if (mAmount.getText().toString().trim().length() == 0) {
            showError("Debe ingresar el campo Importe");
            return false;
        }

        // parseDouble is reached only with non-blank text; a lone "." never gets here because
        // onAmounTextChanged clears it.
        if (Double.parseDouble(FormatUtils.normalizeDecimals(mAmount.getText().toString().trim())) <= 0) {
            showError("El importe debe ser mayor a cero");
            return false;
        }

        if (mTransmitterAccount.getText().toString().trim().length() == 0) {
            showError("Ingrese el emisor");
            return false;
        }

        if (mBeneficiaryAccount.getText().toString().length() == 0) {
            showError("Ingrese el beneficiario");
            return false;
        }

        // A destination that is all digits must be exactly 18 long. Any text with other
        // characters, of any length, passes only when the focus handler resolved it to a saved
        // alias and put a non-empty name in the label. For example, "ABC123" fails until focus has
        // left the field with a matching alias.
        if (mBeneficiaryAccount.getText().toString().length() != 18) {
            if (mBeneficiaryAccount.getText().toString().matches("[0-9]+")) {
                showError("Ingrese correctamente la cuenta de beneficiario");
                return false;
            } else if (transmitterTextBeneficiaryName.getVisibility() == View.VISIBLE && transmitterTextBeneficiaryName.getText().toString().length() != 0) { // Es Alias
                // all ok
            } else {
                showError("Ingrese una cuenta o alias existente");
                return false;
            }
        } else {
            if (!mBeneficiaryAccount.getText().toString().matches("[0-9]+")) { // Es alias
                if (transmitterTextBeneficiaryName.getVisibility() == View.VISIBLE && transmitterTextBeneficiaryName.getText().toString().length() != 0) {
                    // all ok
                } else {
                    showError("Ingrese una cuenta o alias existente");
                    return false;
                }
            }
        }

        // Rejects a destination that matches the charge account under the masked-number
        // comparison.
        if (FormatUtils.matchesMaskedNumber(mBeneficiaryAccount.getText().toString(), mTransmitterAccount.getText().toString())) {
            showError("La cuenta Destino debe ser diferente a la cuenta Origen");
            return false;
        }

        if (mTransferReference.getText().toString().trim().length() == 0) {
            showError("Debe ingresar el campo Referencia");
            return false;
        }

        return true;
    }

    /**
     * Checks presence only, to enable or disable the accept button as the user types; content
     * rules are left to validateForm at click time. The destination text is not trimmed here,
     * unlike the other fields.
     */
    public boolean isFormComplete() {
        if (mAmount.getText().toString().trim().length() == 0) {
            return false;
        }

        if (mTransmitterAccount.getText().toString().trim().length() == 0) {
            return false;
        }

        if (mBeneficiaryAccount.getText().toString().length() == 0) {
            return false;
        }

        if (mTransferReference.getText().toString().trim().length() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Acts only when the charge-account section is collapsed: it reopens that section, swaps the
     * icons and text colors, collapses the detail section and hides the sign and pending buttons.
     * The reset flows call it with null.
     */
    @Override
    @OnClick(R.id.transmitterOption)
    public void onTransmitterOptionSelected(View v) {

        if (mTransmitterForm.getVisibility() == View.GONE) {
            toggleSection(mTransmitterOption, mTransmitterForm, mTransmitterText);
            mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_on));
            mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_off));
            mTextEmisor.setTextColor(getResources().getColor(R.color.KM2));
            mTextData.setTextColor(getResources().getColor(R.color.KM3));

            collapseSection(mTransferDetailOption, mTransferDetailForm, mTransferDetailText);
            sectionButtonsPendingSign.setVisibility(View.GONE);
        }

    }

    /**
     * Mirror of onTransmitterOptionSelected: it opens the detail section, highlights its icon and
     * text, and collapses the charge-account section.
     */
    public void showDataTransferSection() {
        toggleSection(mTransferDetailOption, mTransferDetailForm, mTransmitterText);
        mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_off));
        mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_on));
        mTextEmisor.setTextColor(getResources().getColor(R.color.KM3));
        mTextData.setTextColor(getResources().getColor(R.color.KM2));
        collapseSection(mTransmitterOption, mTransmitterForm, mTransmitterText);
    }

    /**
     * Reads the adapter's current, possibly filtered, list: an empty list shows the add option,
     * otherwise the example info.
     */
    public void updateAddBeneficiaryOption() {
        if (beneficiaryAdapter.getBeneficiaries().size() == 0) {
            showAddBeneficiary.setVisibility(View.VISIBLE);
            mShowExampleInfo.setVisibility(View.GONE);
        } else {
            showAddBeneficiary.setVisibility(View.GONE);
            mShowExampleInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnTextChanged(value = R.id.transmitter_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTransmitterAccountTextChanged(CharSequence text) {
        // Each of the four text callbacks recomputes whether accept is enabled from
        // isFormComplete.
        mAccept.setEnabled(isFormComplete());
    }

    /**
     * Every edit drops the resolved beneficiary name and unlocks the currency spinner, so an
     * earlier alias resolution or soles-only lock never outlives a change; validateForm then
     * rejects an alias until focus leaves the field again. Both branches pick the notices the same
     * way: the empty-list notice when there are no beneficiaries, otherwise the example info.
     */
    @OnTextChanged(value = R.id.beneficiary_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedBeneficiaryAccount(CharSequence text) {
        String beneficiaryText = mBeneficiaryAccount.getText().toString();

        transmitterTextBeneficiaryName.setText("");
        mExchangeSpinner.setEnabled(true);
        transmitterTextBeneficiaryName.setVisibility(View.GONE);

        if (beneficiaryText.matches("[0-9]+")) {
            if (getBeneficiaries().size() > 0) {
                showEmptyBeneficiary.setVisibility(View.GONE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.VISIBLE);
            } else {
                showEmptyBeneficiary.setVisibility(View.VISIBLE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.GONE);
            }
        } else {
            if (getBeneficiaries().size() == 0) {
                showEmptyBeneficiary.setVisibility(View.VISIBLE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.GONE);
            } else {
                showEmptyBeneficiary.setVisibility(View.GONE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.VISIBLE);
            }
        }

        mAccept.setEnabled(isFormComplete());
    }

    @OnEditorAction(R.id.beneficiary_account)
    public boolean onEditorActionBeneficiaryAccount(TextView view, int actionId, KeyEvent event) {
        // Done moves focus to the reference field, which makes the destination field lose focus
        // and run onFocusChangeBeneficiaryAccount. Returning false lets the default editor
        // handling continue.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mTransferReference.requestFocus();
        }
        return false;
    }

    /**
     * Acts only on focus loss; v is not read, so callers pass null. Digits shorter than 18 and
     * text shorter than 3 characters only toggle the notices. Eighteen or more digits show the add
     * option when the number is not yet saved and ask the presenter to look the account up. Text
     * of 3 or more characters is matched against the saved aliases.
     */
    @OnFocusChange(R.id.beneficiary_account)
    public void onFocusChangeBeneficiaryAccount(View v, boolean hasFocus) {
        if (!hasFocus) {
            String account = mBeneficiaryAccount.getText().toString();
            if (account.matches("[0-9]+")) {
                if (account.length() < 18) {
                    if (getBeneficiaries().size() == 0)  {
                        showEmptyBeneficiary.setVisibility(View.VISIBLE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    } else {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (beneficiaryAdapter.containsAccount(account)) {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.VISIBLE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    }

                    ((ExternalTransferPresenter2) getLifecycleHandler()).confirmTransfer(mBeneficiaryAccount.getText().toString(), true);
                }
            } else {
                if (account.length() < 3) {
                    if (getBeneficiaries().size() == 0)  {
                        showEmptyBeneficiary.setVisibility(View.VISIBLE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    } else {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!beneficiaryAdapter.containsName(account)) {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.VISIBLE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    } else {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);
                    }

                    //Busca el alias en la lista
                    for (Beneficiary listAlias : beneficiaryAdapter.getAllBeneficiaries()) {
                        if (listAlias.getAccountNumber().equalsIgnoreCase(mBeneficiaryAccount.getText().toString())) {
                            //setea el nombre a la etiqueta del beneficiario
                            String etiqueta = checkSolesOnlyCurrency(listAlias.getHolderName());
                            transmitterTextBeneficiaryName.setText(listAlias.getPhone() + " - " + listAlias.getHolderName() + etiqueta);
                            transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);
                            //guarda el beneficiario
                            setIntent(getIntent().putExtra("transfer_beneficiary", listAlias));
                            break;
                        }
                    }
                }
            }

        }
    }

    @Override
    @OnTextChanged(value = R.id.amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAmounTextChanged(CharSequence text) {
        // A lone "." is cleared so validateForm never parses it; the setText re-enters this
        // callback with empty text.
        if (mAmount != null) {
            if (mAmount.getText().toString().trim().equals(".")) {

                mAmount.setText("");
            }
        }
        mAccept.setEnabled(isFormComplete());
    }

    @OnTextChanged(value = R.id.transfer_reference, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedReference(CharSequence s) {
        mAccept.setEnabled(isFormComplete());
    }

    @OnCheckedChanged(R.id.mode_time_valid)
    public void isChecked(boolean checked) {
        if (checked == true) {
            // formReady is a static flag on TransferFormActivity, written by both checkboxes and
            // by showTransferSummary, and read when deciding whether a quote has expired.
            TransferFormActivity.formReady = true;
        } else {
            TransferFormActivity.formReady = false;
        }
    }

    @OnCheckedChanged(R.id.mode_time_valid_tooltip)
    public void isCheckedFx(boolean checked) {
        if (checked == true) {
            TransferFormActivity.formReady = true;
            // Checking the main box from here fires its own listener too, so formReady is written
            // twice with the same value.
            mModeTimeValid.setChecked(true);
        } else {
            TransferFormActivity.formReady = false;
            mModeTimeValid.setChecked(false);
        }
        // Runs on every state change of the tooltip checkbox, including the uncheck in onAccept
        // when the box was checked.
        onCloseTooltip();
    }

    @OnClick(R.id.accept)
    public void onAccept(View v) {
        // Ignores taps that come less than 1000 ms after the last recorded one.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        if (validateForm()) {

            // Unchecking here also unchecks the main box and sets formReady to false through the
            // listeners, so each new request starts without the time-valid choice.
            mModeTimeValidTooltip.setChecked(false);

            //TransferRequest params
            Map<String, String> rqParams = new HashMap<>();

            ExternalTransfer pendingTransfer = new ExternalTransfer();

            //CUENTA CARGO
            String transmitterAccount = mTransmitterAccount.getText().toString().trim();
            //CUENTA ABONO
            String beneficiaryAccount = null;
            // A numeric destination is sent as typed. For an alias, the holder name of the last
            // entry whose account number matches is used; beneficiaryAccount stays null when no
            // entry matches.
            if (mBeneficiaryAccount.getText().toString().matches("[0-9]+")) { //Si es número de cuenta
                    beneficiaryAccount = mBeneficiaryAccount.getText().toString().trim();
            } else { //Si es alias
                for (Beneficiary listAlias : beneficiaryAdapter.getAllBeneficiaries()) {
                    if (listAlias.getAccountNumber().equalsIgnoreCase(mBeneficiaryAccount.getText().toString())) {
                        beneficiaryAccount = listAlias.getHolderName();
                    }
                }
            }
            //IMPORTE
            String transferAmount = FormatUtils.normalizeDecimals(mAmount.getText().toString().trim());
            //MONEDA
            String exchangeType = ((Exchange) mExchangeSpinner.getSelectedItem()).getCode();
            //REFERENCIA
            String reference = mTransferReference.getText().toString().trim();
            //DIVISA CARGO
            String currencyCargo = "";

            // Scans the charge accounts: the one matching the typed charge account gives the
            // charge currency and origin id, and an own account matching the destination gives the
            // destination id. The loop has no break, so the last match wins.
            for (TransferAccount source : getTransferAccounts()) {
                if (FormatUtils.matchesMaskedNumber(source.getNumber(), transmitterAccount)) {
                    currencyCargo = source.getCurrency();
                    pendingTransfer.setOriginAccount(source.getAccountId());
                }
                if (FormatUtils.matchesMaskedNumber(source.getNumber(), beneficiaryAccount)) {
                    pendingTransfer.setDestinationAccount(source.getAccountId());
                }
            }

            // The amount, currency code, and the selected account's currency and code are stored
            // on the transfer through the setters shown.
            pendingTransfer.setObservation(transferAmount);
            pendingTransfer.setCurrency3(exchangeType);
            pendingTransfer.setStatus2(selectedAccount.getCurrency());
            pendingTransfer.setReferenceCode(selectedAccount.getCode());

            // Dashes are removed from both account numbers; codigoAvance and monedaCuentaAbono are
            // always sent empty.
            rqParams.put("cuentaCargo", transmitterAccount.replace("-", ""));
            rqParams.put("divisaCargo", currencyCargo);
            rqParams.put("cuentaAbono", beneficiaryAccount.replace("-", ""));
            rqParams.put("importe", transferAmount);
            rqParams.put("moneda", exchangeType);
            rqParams.put("referenciaTransferencia", reference);
            rqParams.put("codigoAvance", "");
            rqParams.put("monedaCuentaAbono", "");

            if (getFrequentTransfer() != null) {
                // Marks the transfer with signature "S" when it comes from a frequent operation.
                pendingTransfer.setSignature("S");
            }

            // Stored before the presenter call so the expiry dialogs and onActivityResult can
            // resend this same request later.
            pendingParams = rqParams;
            currentTransfer = pendingTransfer;

            ((ExternalTransferPresenter) getLifecycleHandler()).confirmExternalTransfer(rqParams, pendingTransfer);
        }
    }

    @OnClick(R.id.btnCloseTooltip)
    public void onCloseTooltip() {

        // Buttons reappear only when the charge-account section is collapsed, that is, while the
        // summary is on screen.
        mTceActived.setVisibility(View.VISIBLE);
        if (mTransmitterForm.getVisibility() == View.GONE) {
            sectionButtonsPendingSign.setVisibility(View.VISIBLE);
        }

        // Fades the tooltip out over 2500 ms and only then sets it to GONE; the null check guards
        // the end action.
        viewSuperTooltip.animate()
                .alpha(0f)
                .setDuration(2500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (viewSuperTooltip != null) {
                            viewSuperTooltip.setVisibility(View.GONE);
                        }
                    }
                })
                .start();

        // Animates the scroll position to the view's maximum scroll amount plus 100 over 1000 ms
        // so the lower part of the summary comes into view.
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollView.getMaxScrollAmount() + 100);
        animator.setDuration(1000);
        animator.start();


    }

    @OnClick(R.id.btnCloseTooltipEmptyBeneficiary)
    public void onCloseTooltipEmptyBeneficiary() {
        viewSuperTooltipEmptyBeneficiary.animate()
                .alpha(0f)
                .setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (viewSuperTooltipEmptyBeneficiary != null) {
                            viewSuperTooltipEmptyBeneficiary.setVisibility(View.GONE);
                        }
                    }
                })
                .start();
        // Set right away rather than when the fade ends, so an overlay click during the fade does
        // not reopen the tooltip.
        emptyTooltipDismissed = true;
    }

    @OnClick(R.id.sign)
    public void onSignButtonClicked(View v) {

        // Without a quote, signing goes straight to token sync through the reused sign presenter.
        if (!quoteActive) {
            if (signPresenter == null) {
                signPresenter = new TokenSyncPresenter(this, new CashContextPresenter(this));
            }
            signPresenter.syncToken();
        } else {
            {
                // With a quote, a zero remaining time together with formReady means the validity
                // has ended, and a confirm dialog is shown. The first listener returns to the
                // charge-account section and resets the form. The second unchecks both boxes,
                // which clears formReady, and resends the stored request so a fresh quote and
                // countdown follow.
                if (remainingMillis == 0L && TransferFormActivity.formReady == true) {
                    AlertDialogs.showConfirm(this, "Aviso", "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?", "No", "Si", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTransmitterOptionSelected(null);
                            resetForm2();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mModeTimeValid.setChecked(false);
                            mModeTimeValidTooltip.setChecked(false);
                            ((ExternalTransferPresenter) getLifecycleHandler()).confirmExternalTransfer(pendingParams, currentTransfer);
                        }
                    });
                } else {
                    // A quote that is still running, or one where formReady is false, signs
                    // through token sync.
                    if (signPresenter == null) {
                        signPresenter = new TokenSyncPresenter(this, new CashContextPresenter(this));
                    }
                    signPresenter.syncToken();
                }
            }
        }
    }

    @OnClick(R.id.show_add_beneficiary)
    public void onClickShowAddBeneficiary(View v) {

        // A numeric destination asks the presenter to look the account up, with false here versus
        // true on focus loss. An alias opens the add screen with the typed text as the account
        // number and form type 516.
        if (mBeneficiaryAccount.getText().toString().matches("[0-9]+")) {
            ((ExternalTransferPresenter2) getLifecycleHandler()).confirmTransfer(mBeneficiaryAccount.getText().toString(), false);
        } else {
            Beneficiary beneficiary = new Beneficiary();
            beneficiary.setAccountNumber(mBeneficiaryAccount.getText().toString());

            Intent addBeneficiary = new Intent(this, TransferAddBeneficiaryActivity.class);
            addBeneficiary.putExtra("transfer_beneficiary", beneficiary);
            addBeneficiary.putParcelableArrayListExtra("transfer_list_beneficiary", getBeneficiaries());
            addBeneficiary.putExtra("transfer_beneficiary_type_form", 516);
            addBeneficiary.putExtra("transfer_type", 513);
            startActivityWithSession(addBeneficiary);
        }
    }

    @OnClick(R.id.show_example_info)
    public void onShowExample(View v) {
        ((ExternalTransferPresenter2) getLifecycleHandler()).reportError(getTransferType());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the full beneficiary list under the same key the launching intent uses.
        outState.putParcelableArrayList("transfer_list_beneficiary", getBeneficiaries());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 5124 is the confirm screen opened by showTransferDetail. An OK result with
        // "opcion_no" 1 drops the quote and resets the form. Any other option resends the stored
        // request only when the stored timer is 0, which onFinish writes when the countdown ends.
        // An OK result without that extra is passed to this screen's caller, and this screen
        // finishes.
        if (requestCode == 5124) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("opcion_no")) {
                    int opcion = data.getExtras().getInt("opcion_no");
                    if (opcion == 1) {
                        quoteActive = false;
                        onTransmitterOptionSelected(null);
                        resetForm2();
                        return;
                    } else {
                        if (TimerPreferences.getTimer(this) == 0L) {
                            // Both parts are the literal "00", so the label reads "00:00".
                            String seconds = String.format("%s", "00");
                            String minutos = String.format("%s", "00");
                            mValidUntil.setText(seconds + ":" + minutos);
                            mModeTimeValid.setChecked(false);
                            mModeTimeValidTooltip.setChecked(false);

                            ((ExternalTransferPresenter) getLifecycleHandler()).confirmExternalTransfer(pendingParams, currentTransfer);
                        }

                        return;
                    }
                } else {
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }

            }

            // Reached for results that are not OK. The countdown resumes from
            // the milliseconds stored in showTransferDetail.
            if (quoteActive) {
                startValidityCountdown(TimerPreferences.getTimer(this));
            }
        } else if (data != null) {
            // Replaces the adapter's full list with the one returned by the beneficiary screens.
            if (data.hasExtra("transfer_list_beneficiary")) {
                ArrayList<Beneficiary> transferBeneficiaries = data.getParcelableArrayListExtra("transfer_list_beneficiary");
                beneficiaryAdapter.setAllBeneficiaries(transferBeneficiaries);
                beneficiaryAdapter.notifyDataSetChanged();
            }

            if (data.hasExtra("transfer_beneficiary")) {
                Beneficiary beneficiary = data.getParcelableExtra("transfer_beneficiary");
                if (data.hasExtra("transfer_beneficiary_type_form")) {
                    int typeForm = data.getIntExtra("transfer_beneficiary_type_form", 0);

                    // 516 is the form type this screen sends to the add screen. On return, a
                    // success banner and the beneficiary label are shown, and the banner hides
                    // itself after 10000 ms.
                    if (516 == typeForm) {

                        sectionSuccessAddBeneficiary.setVisibility(View.VISIBLE);

                        transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);


                        // The typed text decides the label: for all digits it shows phone and
                        // account number with the account message, otherwise phone and holder name
                        // with the alias message; both run the soles-only check on the holder
                        // name.
                        if (mBeneficiaryAccount.getText().toString().matches("[0-9]+")) { // ES Cuenta
                            String etiqueta = checkSolesOnlyCurrency(beneficiary.getHolderName());
                            transmitterTextBeneficiaryName.setText(beneficiary.getPhone() + " - " + beneficiary.getAccountNumber() + etiqueta);
                            textMessageAddBeneficiary.setText(R.string.transfer_message_success_add_account_beneficary);
                        } else { // ES Alias
                            String etiqueta = checkSolesOnlyCurrency(beneficiary.getHolderName());
                            transmitterTextBeneficiaryName.setText(beneficiary.getPhone() + " - " + beneficiary.getHolderName() + etiqueta);
                            textMessageAddBeneficiary.setText(R.string.transfer_message_success_add_alias_beneficary);
                        }


                        Selection.setSelection(mBeneficiaryAccount.getText(), mBeneficiaryAccount.getText().length());

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sectionSuccessAddBeneficiary.setVisibility(View.GONE);
                            }
                        }, 10000);

                    }

                } else {
                    // A beneficiary returned without a form type is selected as picked from the
                    // list screen.
                    selectBeneficiary(beneficiary);
                }
            }
            // For every request code except 152, the lost-focus logic runs again so the notices
            // and alias label match the new data.
            if (requestCode != 152) {
                onFocusChangeBeneficiaryAccount(null, false);
            }
        }
    }

    /**
     * Fills the destination with the holder name first, because that setText fires
     * onTextChangedBeneficiaryAccount, which clears and hides the label; the label is set only
     * afterwards. The adapter's visible list is emptied, the cursor goes to the end, and the
     * choice is stored in the intent.
     */
    public void selectBeneficiary(Beneficiary beneficiary) {
        mBeneficiaryAccount.setText(beneficiary.getHolderName());
        String etiqueta = checkSolesOnlyCurrency(beneficiary.getHolderName());
        transmitterTextBeneficiaryName.setText(beneficiary.getPhone() + " - " + beneficiary.getAccountNumber() + etiqueta);
        transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);
        beneficiaryAdapter.setBeneficiaries(new ArrayList<Beneficiary>());
        //setear el cursor al final
        Selection.setSelection(mBeneficiaryAccount.getText(), mBeneficiaryAccount.getText().length());
        //guarda el beneficiario en el intent
        setIntent(getIntent().putExtra("transfer_beneficiary", beneficiary));

    }

    /**
     * If a saved entry's holder name equals the account number ignoring case, that entry is
     * selected. Otherwise the label is built from the account's holder name, document number and
     * soles-only notice, and for a frequent transfer all three notices are hidden.
     */
    public void applyAccountSelection(BeneficiaryAccount accountTransfer) {
        for (Beneficiary listAlias : beneficiaryAdapter.getAllBeneficiaries()) {
            if (listAlias.getHolderName().equalsIgnoreCase(accountTransfer.getAccountNumber())) {
                selectBeneficiary(listAlias);
                return;
            }
        }

        String etiqueta = checkSolesOnlyCurrency(accountTransfer.getAccountNumber());
        transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);
        transmitterTextBeneficiaryName.setText(accountTransfer.getHolderName() + " - " + accountTransfer.getDocumentNumber() + etiqueta);
        if (getFrequentTransfer() != null) {
            mShowExampleInfo.setVisibility(View.GONE);
            showEmptyBeneficiary.setVisibility(View.GONE);
            showAddBeneficiary.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.pendingButtonBtn)
    public void onPendingButtonClicked(View v) {
        // Same expiry handling as onSignButtonClicked, except that the non-expired path creates a
        // new TransferConfirmPresenter and calls confirmTransfer instead of syncing a token.
        if (!quoteActive) {
            pendingPresenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
            pendingPresenter.confirmTransfer();
        } else {
            {
                if (remainingMillis == 0L && TransferFormActivity.formReady == true) {
                    AlertDialogs.showConfirm(this, "Aviso", "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?", "No", "Si", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onTransmitterOptionSelected(null);
                            resetForm2();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mModeTimeValid.setChecked(false);
                            mModeTimeValidTooltip.setChecked(false);
                            ((ExternalTransferPresenter) getLifecycleHandler()).confirmExternalTransfer(pendingParams, currentTransfer);
                        }
                    });
                } else {
                    pendingPresenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
                    pendingPresenter.confirmTransfer();
                }
            }
        }
    }

    @Override
    public void showExternalTransfer(ExternalTransfer externalTransfer) {
        // Fills the summary, opens the detail section if it is collapsed, and then requests a
        // score for the "WIRE_PAYMENT" operation; the cast requires the application context to
        // implement ServiceFilterResultView.
        showTransferSummary(externalTransfer);

        if (mTransferDetailForm.getVisibility() == View.GONE) {
            showDataTransferSection();
        }

        sessionManager.getScore(NetcashApp.getUserSession().getUserId(), Boolean.FALSE, activityContext, Boolean.FALSE, "WIRE_PAYMENT", (ServiceFilterResultView) NetcashApp.appContext);
    }

    @Override
    public void showOwnTransfer(OwnTransfer ownTransfer) {
    }

    /**
     * Replaces currentTransfer with the presenter's result so later confirm and save steps work on
     * the returned data, shows the sign buttons according to isFlagged, and fills each label from
     * the getter used on its line.
     */
    public void showTransferSummary(ExternalTransfer externalTransfer) {

        currentTransfer = externalTransfer;

        if (externalTransfer.isFlagged()) {
            mSignTransfer.setVisibility(View.VISIBLE);
            mSignTransferFake.setVisibility(View.VISIBLE);
        } else {
            mSignTransfer.setVisibility(View.GONE);
            mSignTransferFake.setVisibility(View.GONE);
        }


        mTransaction.setText(externalTransfer.getOperationNumber());
        mChargeAccount.setText(externalTransfer.getOriginBank());
        mCreditAccount.setText(externalTransfer.getValueDate());

        mCreditAccountHolder.setText(externalTransfer.getAmount2());
        String dataAccount = externalTransfer.getDestinationAccount2() + " " + externalTransfer.getDestinationBank();
        mCommissions.setText(dataAccount);
        mTransferReferenceSimulation.setText(externalTransfer.getReference());
        mAmountTop.setText(FormatUtils.joinWordsSpaced(externalTransfer.getDebitAccount(), externalTransfer.getCreditAccount()));

        mTransmitterText.setText(FormatUtils.joinWordsSpaced(externalTransfer.getDebitAccount(), externalTransfer.getCreditAccount()));

        mAmountTop.setTextColor(getResources().getColor(R.color.KM1));

        mInitialTransmitter.setText(externalTransfer.getTransmitterName());
        mInitialBeneficiary.setText(externalTransfer.getAmount2());

        // Falls back to the alternate saved amount when the saved amount is null or empty.
        if (externalTransfer.getSavedAmount() != null && externalTransfer.getSavedAmount().length() > 0) {
            amountSaved.setText(FormatUtils.joinWordsSpaced(externalTransfer.getSavedAmount(), externalTransfer.getSavedCurrency()));
        } else {
            amountSaved.setText(FormatUtils.joinWordsSpaced(externalTransfer.getAlternateSavedAmount(), externalTransfer.getSavedCurrency()));
        }

        sectionButtonsPendingSign.setVisibility(View.VISIBLE);

        result_change.setText(FormatUtils.joinWordsSpaced(externalTransfer.getExchangeResult(), externalTransfer.getMemo()));
        tcVentanilla.setText(FormatUtils.joinWordsSpaced(externalTransfer.getTargetBank(), externalTransfer.getCounterRateCurrency()));

        String dateValid = "";
        String tcCotiazte = "";

        String officeResult = externalTransfer.getOffice();

        // A branch other than "0" turns on quote mode. The office value is read as mm:ss. For
        // example, "04:30" gives minutes 4 and seconds 30, so 4 * 60 + 30 = 270 seconds and a
        // clock of 270000 ms. The value needs at least three characters with digits before index 2
        // and from index 3, otherwise substring or parseInt throws.
        if (!externalTransfer.getBranch().equals("0")) {
            TransferFormActivity.formReady = true;
            quoteActive = true;

            // Vigencia en formato mm:ss
            String minutes = officeResult.substring(0, 2);
            String seconds = officeResult.substring(3, officeResult.length());

            long h = Integer.parseInt(minutes);
            long s = Integer.parseInt(seconds);

            long t;

            t = h * 60;
            s = t + s;
            long clock = TimeUnit.SECONDS.toMillis(s);

            // Stores the whole minutes only (4 in the example), not the seconds.
            TimerPreferences.setGlobalTimer(this, h); //Set timer in minutes

            // Cancelling first keeps two countdowns from writing the same labels and
            // remainingMillis.
            if (validityTimer != null) {
                validityTimer.cancel();
            }

            startValidityCountdown(clock);

            dateValid = FormatUtils.joinWordsSpaced(externalTransfer.getFee(), externalTransfer.getOperationDate());
            tcCotiazte = externalTransfer.getBranch();

            mTcQoute.setText(dateValid);
            mNumCotization.setText(tcCotiazte);

            mTceActived.setVisibility(View.VISIBLE);
            msgCotizacion.setVisibility(View.VISIBLE);

            mTcQouteT.setText(FormatUtils.joinWordsSpaced(externalTransfer.getFee(), externalTransfer.getOperationDate()));
            mTceActived.setVisibility(View.VISIBLE);

            mContentNumCotization.setVisibility(View.VISIBLE);
            mContentTcCotizate.setVisibility(View.VISIBLE);
            mContentValidUntil.setVisibility(View.VISIBLE);
            sectionResultChange.setVisibility(View.VISIBLE);
            mContentAmountSaved.setVisibility(View.VISIBLE);
            mContentTcVentanilla.setVisibility(View.VISIBLE);

        } else {
            // Without a quote, the flags are cleared and every quote-related section is hidden, so
            // the sign and pending buttons skip the expiry check.
            TransferFormActivity.formReady = false;
            quoteActive = false;
            sectionButtonsPendingSign.setVisibility(View.VISIBLE);

            mContentNumCotization.setVisibility(View.GONE);
            mContentTcCotizate.setVisibility(View.GONE);
            mContentValidUntil.setVisibility(View.GONE);

            mTceActived.setVisibility(View.GONE);
            msgCotizacion.setVisibility(View.GONE);

            mContentAmountSaved.setVisibility(View.GONE);
            mContentTcVentanilla.setVisibility(View.GONE);
            sectionResultChange.setVisibility(View.GONE);
        }

    }

    /**
     * Ticks every 1000 ms starting from clock milliseconds; a clock of 0 finishes right away.
     */
    public final void startValidityCountdown(long clock) {

        validityTimer = new CountDownTimer(clock, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;

                // Splits the remaining time into mm:ss. For example, 270000 ms is 270 s, shown as
                // "04:30", and 61000 ms is shown as "01:01".
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                mValidUntil.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                mValidUntilT.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // Zero is the expired state checked by the sign and pending buttons.
                remainingMillis = 0L;
                String seconds = String.format("%s", "00");
                String minutos = String.format("%s", "00");
                mValidUntil.setText(seconds + ":" + minutos);
                mValidUntilT.setText(seconds + ":" + minutos);


                // Persisting 0 lets onActivityResult see, after the confirm screen, that the quote
                // ran out and resend the request.
                TimerPreferences.setTimer(ExternalTransferFormActivity.this, 0L);

                {
                    // Shares the debounce window with onAccept: if a click came less than one
                    // second earlier, validityExpired is not set.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    validityExpired = true;
                }
            }
        }.start();
    }

    @Override
    public void showOwnTransferDetail(OwnTransfer ownTransfer) {
    }

    @Override
    public void showTransferDetail(Transfer transfer) {
        // Saves the remaining time before stopping the countdown, so onActivityResult can resume
        // from it when the confirm screen returns without OK.
        TimerPreferences.setTimer(ExternalTransferFormActivity.this, remainingMillis);
        if (validityTimer != null) {
            validityTimer.cancel();
        }

        // Marks the transfer "S" or "N" from the time-valid checkbox before it is sent to the
        // confirm screen.
        if(isTransferValid()){
            transfer.setTimeValid("S");
        }else {
            transfer.setTimeValid("N");
        }

        Intent detail = new Intent(this, TransferConfirmActivity.class);
        detail.putExtra("transfer", transfer);
        detail.putExtra("transfer_type", 513);
        detail.putExtra("TranfsCruzada", quoteActive);
        // Request code 5124 routes the result into the first branch of onActivityResult.
        startActivityWithSessionForResult(detail, 5124);
    }

    @Override
    public boolean isTransferValid() {
        boolean isValid;

        // The answer is the main checkbox's state; the tooltip checkbox only feeds into it.
        isValid = mModeTimeValid.isChecked();

        return isValid;
    }

    @Override
    public void performAction() {
        // A fresh presenter saves the current transfer, which getTransfer supplies.
        pendingPresenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
        pendingPresenter.saveTransfer();
    }

    @Override
    public void showTransfer(Transfer transfer) {
        // Returns the finished transfer to this screen's caller with "close" set to true, then
        // finishes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("transfer", transfer);
        returnIntent.putExtra("close", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public Transfer getTransfer() {
        return currentTransfer;
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks no longer touch this screen's views after it is
        // destroyed.
        if (validityTimer != null) {
            validityTimer.cancel();
        }
        super.onDestroy();
    }

}
