/*
 * Drives a three-step interbank transfer form. In step one the user picks the charge account and
 * amount and enters a beneficiary account number or alias. In step two the user picks immediate or
 * scheduled delivery from a commission quote. In step three a summary appears with sign and
 * pending buttons. Text, focus and spinner handlers keep boolean validity flags and the Next and
 * Accept buttons in step, and they look typed accounts or aliases up in the
 * ExternalBeneficiaryAdapter to fill the beneficiary name and document. onNext sends a map to
 * InterbankTransferPresenter.confirmCommission, showCommission renders the quote, onAccept sends
 * the full map to confirmInterbank, and showInterbankTransfer fills the summary. onActivityResult
 * handles the extras returned by other screens, refreshing the beneficiary list or closing the
 * form.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import app.base.BasePresenter;
import app.netcash.flows.AccountRemote;
import app.netcash.flows.TransferService;
import app.netcash.flows.TransferSubmitRemote;
import app.session.token.CashContextPresenter;
import app.presenter.ExternalTransferPresenter2;
import app.presenter.InterbankTransferPresenter;
import app.presenter.TokenSyncPresenter;
import app.presenter.TransferConfirmPresenter;
import app.signature.ServiceFilterResultView;
import app.transfer.adapter.ExternalBeneficiaryAdapter;
import app.presenter2.ActionView;
import app.presenter2.TransferView;
import app.util.CardNumbers;
import app.util.FormatUtils;
import app.util.ViewUtils;

import com.google.android.gms.common.util.ArrayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentInterbank;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.TransferConfirmActivity;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferAddBeneficiaryActivity;
import pe.jaldevo.netcash.ui.activity.transfers.beneficiary.TransferListBeneficiaryActivity;
import pe.jaldevo.netcash.ui.view.CustomTypefaceSpan;

/**
 * Implements TransferView for the presenter callbacks and ActionView for performAction. Fields
 * used here but not declared, such as mAccept, mBeneficiaryAccount, mAmount, mTransmitterAccount,
 * selectedAccount and sessionManager, are inherited from TransferFormActivity.
 */
public class InterbankTransferFormActivity extends TransferFormActivity implements TransferView, ActionView {
    /**
     * Static accessor that the anonymous placeholder listener in setupFormFields uses to read
     * tooltipDismissed. It returns the live flag, so once onCloseTooltipEmptyBeneficiary runs,
     * later taps on the placeholder no longer reopen the tooltip.
     */
    public static boolean isTooltipDismissed(InterbankTransferFormActivity interbankTransferFormActivity) {
        return interbankTransferFormActivity.tooltipDismissed;
    }

    /**
     * Created lazily by getLifecycleHandler and reused for every commission and confirmation
     * request. Go through that method rather than this field, which stays null until the first
     * call.
     */
    public InterbankTransferPresenter interbankPresenter;

    /**
     * Last InterbankTransfer handed to showInterbankTransfer. getTransfer returns it, so it is
     * null until a confirmation has come back.
     */
    public InterbankTransfer transfer;

    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.charge_amount)
    public TextView mChargeAmount;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.text_type_interbank_transfer)
    public TextView mTextTypeInterbankTransfer;
    @BindView(R.id.transmitter_text)
    public TextView mTransmitterText;

    @BindView(R.id.transfer_text_data)
    public TextView mTextData;

    @BindView(R.id.transfer_detail_form)
    public LinearLayout mTransferDetailForm;
    @BindView(R.id.transfer_detail_option)
    public LinearLayout mTransferDetailOption;

    @BindView(R.id.transfer_detail_text)
    public TextView mTransferDetailText;

    @BindView(R.id.beneficiary_name)
    public EditText mBeneficiaryName;

    @BindView(R.id.sectionBeneficiaryAccountFake)
    public LinearLayout sectionBeneficiaryAccountFake;
    @BindView(R.id.viewSuperTooltipEmptyBeneficiary)
    public View viewSuperTooltipEmptyBeneficiary;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.interbank_summary_text_own)
    public TextView mInterbankSummaryTextOwn;

    @BindView(R.id.section_exchange_rate)
    public LinearLayout sectionExchangeRate;
    @BindView(R.id.exchange_rate)
    public TextView exchangeRate;

    @BindView(R.id.section_itf)
    public LinearLayout sectionItf;
    @BindView(R.id.itf)
    public TextView itf;

    @BindView(R.id.lnlFormDataInter)
    public LinearLayout lnlFormDataInterbank;
    @BindView(R.id.rdb_immediate)
    public RadioButton mrdbImmediate;
    @BindView(R.id.rdb_by_schedule)
    public RadioButton mrdbBySchedule;

    @BindView(R.id.beneficiary_document)
    public EditText mBeneficiaryDocument;
    @BindView(R.id.txt_commission_by_schedule)
    public TextView txtCommissionBySchedule;
    @BindView(R.id.txt_total_payment_by_schedule)
    public TextView txtTotalPaymentBySchedule;
    @BindView(R.id.txt_commission_immediate)
    public TextView txtCommissionImmediate;
    @BindView(R.id.txt_total_payment_immediate)
    public TextView txtTotalPaymentImmediate;

    @BindView(R.id.transmitter_text_beneficiary_name)
    public TextView transmitterTextBeneficiaryName;

    @BindView(R.id.ico_data_transfer)
    public ImageView mIcoDataTransfer;
    @BindView(R.id.beneficiary_text)
    public TextView mTypeText;

    @BindView(R.id.btnNext)
    public Button buttonNext;

    @BindView(R.id.initial_transmitter)
    public TextView mInitialTransmitter;
    @BindView(R.id.initial_beneficiary)
    public TextView mInitialBeneficiary;

    @BindView(R.id.sectionButtonsPendingSign)
    public LinearLayout sectionButtonsPendingSign;

    @BindView(R.id.background_gray)
    public RelativeLayout backgroundGray;

    @BindView(R.id.textMessageAddBeneficiary)
    public TextView textMessageAddBeneficiary;

    @BindView(R.id.document_spinner)
    public Spinner mDocumentSpinner;

    @BindView(R.id.beneficiary_form)
    public LinearLayout mTypeTransferForm;
    @BindView(R.id.typeTransfer_option)
    public LinearLayout mTransferTypeOption;
    @BindView(R.id.text_immediate)
    public TextView textImmediate;
    @BindView(R.id.section_immediate)
    public LinearLayout sectionImmediate;
    @BindView(R.id.section_radio_immediate)
    public LinearLayout sectionRadioImmediate;
    @BindView(R.id.section_select_type_transfer)
    public LinearLayout sectionSelectTypeTransfer;
    @BindView(R.id.section_detail_transfer)
    public LinearLayout sectionDetailTransfer;

    @BindView(R.id.show_example_info)
    public LinearLayout mShowExampleInfo;

    @BindView(R.id.show_empty_beneficiary)
    public LinearLayout showEmptyBeneficiary;
    @BindView(R.id.show_add_beneficiary)
    public LinearLayout showAddBeneficiary;

    @BindView(R.id.sign)
    public Button mSignTransfer;

    @BindView(R.id.pending)
    public Button btnPending;

    @BindView(R.id.is_it_own_account)
    public CheckBox isItOwnAccount;

    @BindView(R.id.beneficiary_document_det)
    public TextView mBeneficiaryDocumentDet;
    @BindView(R.id.beneficiary_name_det)
    public TextView mBeneficiaryNameDet;

    @BindView(R.id.transfer_text_beneficiary)
    public TextView mTitleText;
    @BindView(R.id.section_success_add_beneficiary)
    public LinearLayout sectionSuccessAddBeneficiary;

    @BindView(R.id.txtMessageTooltipEmpty)
    public TextView txtMessageTooltipEmpty;
    @BindView(R.id.check_terms_conditions)
    public CheckBox mCheckTermsConditions;
    @BindView(R.id.text_terms_conditions)
    public TextView textTermsConditions;

    @BindView(R.id.target_bank)
    public TextView targetBank;
    @BindView(R.id.section_beneficiary_document)
    public LinearLayout sectionBeneficiaryDocument;

    /**
     * Built on the first tap of the sign button and reused afterwards. pendingPresenter, by
     * contrast, is rebuilt on every pending tap and on every performAction call.
     */
    public TokenSyncPresenter signPresenter;
    public TransferConfirmPresenter pendingPresenter;

    /**
     * Holds the beneficiary list once setupFormFields builds it. getBeneficiaries and every lookup
     * read it, and onActivityResult replaces its contents when a returned intent carries an
     * updated list.
     */
    public ExternalBeneficiaryAdapter beneficiaryManager;
    /**
     * Beneficiary matched from the typed account or alias in onFocusChangeBeneficiaryAccount.
     * onActivityResult clears it when a returned list no longer has an entry with the same
     * getHolderName.
     */
    public Beneficiary selectedBeneficiary;
    /**
     * Set to this activity in setupFormFields and passed as the context of the score request in
     * showInterbankTransfer.
     */
    public Context activityContext;

    /**
     * elapsedRealtime of the last accepted tap on the accept button, used for the one-second
     * repeat guard in onAccept. Its starting value of zero lets the first tap through.
     */
    public long lastClickTime = 0;
    public boolean tooltipDismissed = false;
    /**
     * One-shot flag. When it is true, the next onDocumentItemSelected keeps the document number
     * instead of clearing it, and then resets the flag to false. Code that sets the spinner and
     * the document text together raises it, so a selection callback that arrives after the text is
     * written does not wipe it.
     */
    public boolean beneficiaryLoaded = false;
    /**
     * Next-button gates. amountValid, accountValid and beneficiaryAccountValid must all be true
     * before onNext can be tapped. Each text handler re-checks the other two before enabling the
     * button and disables it at once when its own field fails.
     */
    public boolean amountValid = false;
    public boolean accountValid = false;
    public boolean beneficiaryAccountValid = false;
    /**
     * Accept-button gates. Both must be true, along with a checked delivery radio, before the
     * beneficiary name and document handlers enable mAccept.
     */
    public boolean beneficiaryNameValid = false;
    public boolean documentValid = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_interbank;
    }

    /**
     * Runs the one-time form setup: adapters and filters, the empty-beneficiary tooltip, radio and
     * text listeners, the session context and, when a frequent operation was passed in, a
     * prefilled form. Steps two and three start hidden and disabled until showCommission and
     * showInterbankTransfer open them.
     */
    @Override
    public void setupFormFields() {
        setupToolbarTitleRes(false, R.string.transference_interbank);
        activityContext = this;
        // Accept stays disabled until a delivery type is chosen and, for the scheduled type, name
        // and document are filled. The pending button only gets its disabled colour here; the
        // terms checkbox handler recolours it.
        mAccept.setEnabled(false);
        btnPending.setTextColor(getResources().getColor(R.color.buttonBlueDisabled));

        // getBeneficiaries still reads the intent extra here because beneficiaryManager is null
        // until this assignment completes. Every later call reads the adapter.
        beneficiaryManager = new ExternalBeneficiaryAdapter(getBeneficiaries(), this);
        ArrayAdapter<Document> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_transfer_item, getDocuments());
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDocumentSpinner.setAdapter(dataAdapter);
        // Preselects the document whose type is "L". findDocumentIndex falls back to index 0 when
        // no type matches.
        mDocumentSpinner.setSelection(findDocumentIndex("L"));

        ViewUtils.disableLongClick(mBeneficiaryName);
        ViewUtils.disableLongClick(mBeneficiaryDocument);

        // The beneficiary line under the account field stays hidden until a lookup matches a saved
        // beneficiary.
        transmitterTextBeneficiaryName.setVisibility(View.GONE);

        // Only step one is open at start. The section headers stay disabled so a tap cannot jump
        // ahead before a quote or a confirmation exists.
        mTransferDetailForm.setVisibility(View.GONE);
        mTypeTransferForm.setVisibility(View.GONE);
        mTransmitterOption.setEnabled(false);
        mTransferDetailOption.setEnabled(false);
        mTransferTypeOption.setEnabled(false);

        ArrayList<BeneficiaryAccount> listBeneficiaries = new ArrayList<>();

        // With no saved beneficiaries, a placeholder covers the account field. Its first tap
        // reveals the real field and fades in the tooltip that explains how to add a beneficiary,
        // unless the tooltip was already closed.
        if (getBeneficiaries().size() == 0) {
            showEmptyBeneficiary.setVisibility(View.VISIBLE);
            showAddBeneficiary.setVisibility(View.GONE);
            mShowExampleInfo.setVisibility(View.GONE);
            sectionBeneficiaryAccountFake.setVisibility(View.VISIBLE);
            sectionBeneficiaryAccountFake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!InterbankTransferFormActivity.isTooltipDismissed(InterbankTransferFormActivity.this)) {
                        sectionBeneficiaryAccountFake.setVisibility(View.GONE);
                        // Focus moves to the real field so the user can type straight after the
                        // placeholder disappears.
                        mBeneficiaryAccount.requestFocus();

                        viewSuperTooltipEmptyBeneficiary.setVisibility(View.VISIBLE);
                        // Alpha is reset to zero before the animation so the tooltip fades in over
                        // 1000 ms instead of appearing at full opacity.
                        viewSuperTooltipEmptyBeneficiary.setAlpha(0.0f);
                        viewSuperTooltipEmptyBeneficiary.animate().alpha(1.0f).setDuration(1000).start();
                    }
                }
            });

            // The tooltip text is built from three spans appended in order: a regular grey
            // lead-in, the quoted section name in medium weight and blue, and a regular grey
            // instruction.
            CustomTypefaceSpan typefaceRegular = new CustomTypefaceSpan("", ViewUtils.loadHelveticaNeueRegular());
            CustomTypefaceSpan typefaceMedium = new CustomTypefaceSpan("", ViewUtils.loadHelveticaNeueMedium());

            Spannable spannable = new SpannableString("Aún no tienes cuentas agregadas a \n");
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.KM4)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(typefaceRegular, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtMessageTooltipEmpty.setText(spannable);

            spannable = new SpannableString("\"Mis Beneficiarios\"");
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.B2)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(typefaceMedium, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtMessageTooltipEmpty.append(spannable);

            spannable = new SpannableString("\nPara agregar al beneficiario, primero debes ingresar un número de cuenta o alias.");
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.KM4)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(typefaceRegular, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txtMessageTooltipEmpty.append(spannable);
        }

        // The letters-and-spaces filter is appended to the filters already on the field, so any
        // length limit set in the layout still applies.
        InputFilter[] filtersBeneficiaryName = mBeneficiaryName.getFilters();
        filtersBeneficiaryName = ArrayUtils.appendToArray(filtersBeneficiaryName, FormatUtils.lettersAndSpacesFilter());
        mBeneficiaryName.setFilters(filtersBeneficiaryName);
        // On the keyboard's done action the soft keyboard is hidden and the event is reported as
        // handled. Other actions return false and fall through to default handling.
        mBeneficiaryAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mBeneficiaryAccount.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        // The placeholder tap shows the tooltip and the close button hides it again. The sign and
        // pending buttons wait for showInterbankTransfer.
        viewSuperTooltipEmptyBeneficiary.setVisibility(View.GONE);
        sectionButtonsPendingSign.setVisibility(View.GONE);

        // The session context and token are switched to the interbank value only when the session
        // is on another context. Reopening the form in the same context therefore leaves both
        // untouched.
        if (!sessionManager.getContext2().equals("mTransferencias_Interbancarias")) {
            sessionManager.changeContext("mTransferencias_Interbancarias");
            sessionManager.setSessionToken("mTransferencias_Interbancarias");
        }

        // Each radio listener unchecks the other one itself. Choosing immediate hides the extra
        // beneficiary data block and enables accept outright, since isDocumentValid skips the
        // document check for this option.
        mrdbImmediate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Is the button now checked?
                boolean checked = ((RadioButton) v).isChecked();

                // Check which radio button was clicked
                if (checked) {
                    mrdbBySchedule.setChecked(false);
                    mrdbImmediate.setChecked(true);
                    lnlFormDataInterbank.setVisibility(View.GONE);
                    mAccept.setEnabled(true);
                }
            }
        });

        // Choosing scheduled shows the beneficiary name and document block. It enables accept only
        // when the name and document flags are already true.
        mrdbBySchedule.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Is the button now checked?
                boolean checked = ((RadioButton) v).isChecked();

                // Check which radio button was clicked
                if (checked) {
                    mrdbBySchedule.setChecked(true);
                    mrdbImmediate.setChecked(false);
                    lnlFormDataInterbank.setVisibility(View.VISIBLE);
                    if (documentValid && beneficiaryNameValid) {
                        mAccept.setEnabled(true);
                    } else {
                        mAccept.setEnabled(false);
                    }
                }
            }
        });

        // Keeps the account field grouped with hyphens and switches its keyboard between numbers
        // and text according to the first character.
        mBeneficiaryAccount.addTextChangedListener(accountFormatWatcher);
        // The link colour is written inline in the HTML passed to Html.fromHtml. Tapping the text
        // opens the PDF through onClickTermsConditions.
        String termsText = "He leído y acepto los <font color='#006EC1'>términos, condiciones y restricciones</font>.";
        textTermsConditions.setText(Html.fromHtml(termsText));

        // The delivery-type and detail sections stay hidden until showCommission receives a quote.
        sectionSelectTypeTransfer.setVisibility(View.GONE);
        sectionDetailTransfer.setVisibility(View.GONE);

        // A frequent operation prefills the form and locks the account field. The getters are used
        // as they stand: getName feeds the account field through CardNumbers.formatCard,
        // getCurrency the beneficiary name, getBank the own-account box, getNumber the charge
        // account, getType the document type and getAlias the document number.
        if (getFrequentTransfer() != null) {
            OperationFrequentInterbank operationFrequent = (OperationFrequentInterbank) getFrequentTransfer();

            mBeneficiaryAccount.setText(CardNumbers.formatCard(operationFrequent.getName()));
            mBeneficiaryAccount.setEnabled(false);

            mShowExampleInfo.setVisibility(View.GONE);
            showEmptyBeneficiary.setVisibility(View.GONE);
            showAddBeneficiary.setVisibility(View.GONE);
            sectionBeneficiaryAccountFake.setVisibility(View.GONE);

            // Written after the account field, because any change to the account text clears the
            // name and document through onTextChangedBeneficiaryAccount.
            mBeneficiaryName.setText(operationFrequent.getCurrency());
            // Only "S", compared ignoring case, ticks the own-account box, which onAccept later
            // sends as exoneracionITF "S". Any other value, null included, leaves the box
            // unticked.
            if ("S".equalsIgnoreCase(operationFrequent.getBank())) {
                isItOwnAccount.setChecked(true);
            } else {
                isItOwnAccount.setChecked(false);
            }

            // Takes the first transfer account that CardNumbers.isSameCard pairs with the stored
            // number. If none matches, selectedAccount and the charge account text keep their
            // earlier values.
            for (TransferAccount acc : getTransferAccounts()) {
                if (CardNumbers.isSameCard(operationFrequent.getNumber(), acc.getAccountNumber())) {
                    selectedAccount = acc;

                    mTransmitterAccount.setText(acc.getAccountNumber());
                    break;
                }
            }

            // beneficiaryLoaded is raised after these writes, so a spinner selection callback that
            // runs afterwards keeps the document number just written.
            mDocumentSpinner.setSelection(findDocumentIndex(operationFrequent.getType()));
            mBeneficiaryDocument.setText(operationFrequent.getAlias());
            beneficiaryLoaded = true;
        }
    }

    /**
     * Linear search over getDocuments for the first entry whose getType equals the given type. It
     * returns 0 when the list is null or the type is absent or null. Example: documents typed
     * ["L", "R"] give 1 for "R" and 0 for "X".
     */
    public int findDocumentIndex(String type) {
        ArrayList<Document> list = getDocuments();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals(type)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Until setupFormFields creates beneficiaryManager, the list comes from the intent extra, or
     * is an empty list when that extra is missing. After that it is the adapter's list, so
     * replacements made in onActivityResult are seen by every caller.
     */
    public ArrayList<Beneficiary> getBeneficiaries() {
        if ( beneficiaryManager == null ) {
            ArrayList<Beneficiary> result = getIntent().getParcelableArrayListExtra("transfer_list_beneficiary");
            if ( result == null ) {
                result = new ArrayList<>();
            }
            return result;
        } else {
            return beneficiaryManager.getAllBeneficiaries();
        }
    }

    /**
     * Creates the presenter once, passing this activity as both its view and its context
     * arguments, and returns the same instance on later calls.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        if (interbankPresenter == null) {
            interbankPresenter = new InterbankTransferPresenter(this, new TransferService(this), this, new AccountRemote(this));
        }
        return interbankPresenter;
    }

    /**
     * Returns true for the immediate option or when neither option is checked. For the scheduled
     * option, the document's getCountry string is parsed as the required length and compared with
     * the typed length; a mismatch shows an error and returns false. Example: getCountry "8" with
     * seven typed characters gives false. A getCountry that is not an integer makes parseInt
     * throw.
     */
    public boolean isDocumentValid() {
        boolean isValid = true;

        if (mrdbImmediate.isChecked()) {
            isValid = true;
        } else if (mrdbBySchedule.isChecked()) {
            Document document = (Document) mDocumentSpinner.getSelectedItem();

            int docSize = Integer.parseInt(document.getCountry());

            if (mBeneficiaryDocument.getText().toString().length() != docSize) {
                showError("El " +
                        "documento " + document.getName() + " debe ser de " + document.getCountry() + " dígitos");
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Renders the commission quote and opens step two. Scheduled fees are filled every time. The
     * immediate option takes one of three paths: unavailable, available with a fee, or available
     * without a fee.
     */
    @Override
    public void showCommission(CommissionInterbank commissionInterbank) {
        showTransmitterSection();

        txtCommissionBySchedule.setText(String.format("%s  %s", commissionInterbank.getSchedule().getCommissionCurrency(), commissionInterbank.getSchedule().getCommissionAmount()));
        txtTotalPaymentBySchedule.setText(String.format("%s  %s", commissionInterbank.getSchedule().getTotalCurrency(), commissionInterbank.getSchedule().getTotalAmount()));
        // The reference is kept in targetBank; showInterbankTransfer later copies it into the
        // transfer's operation type.
        targetBank.setText(commissionInterbank.getReference());

        sectionSelectTypeTransfer.setVisibility(View.VISIBLE);
        sectionDetailTransfer.setVisibility(View.VISIBLE);
        // Accept starts disabled. The branches below re-enable it when the scheduled option is
        // forced and both name and document are already valid.
        mAccept.setEnabled(false);

        // Immediate unavailable: the immediate rows and the scheduled radio itself are hidden,
        // scheduled is checked in code with its data block shown, and the step title changes.
        if (!commissionInterbank.getImmediate().isAvailable()) {
            textImmediate.setVisibility(View.GONE);
            sectionImmediate.setVisibility(View.GONE);
            mrdbBySchedule.setVisibility(View.GONE);
            mrdbBySchedule.setChecked(true);
            lnlFormDataInterbank.setVisibility(View.VISIBLE);

            if (documentValid && beneficiaryNameValid) {
                mAccept.setEnabled(true);
            } else {
                mAccept.setEnabled(false);
            }

            mTitleText.setText("2. TOTAL A PAGAR Y BENEFICIARIO");
            backgroundGray.setVisibility(View.GONE);
        } else if (commissionInterbank.getImmediate().hasCommission()) {
            txtCommissionImmediate.setText(String.format("%s  %s", commissionInterbank.getImmediate().getCommissionCurrency(), commissionInterbank.getImmediate().getCommissionAmount()));

            txtTotalPaymentImmediate.setText(String.format("%s  %s", commissionInterbank.getImmediate().getTotalCurrency(), commissionInterbank.getImmediate().getTotalAmount()));
        } else {

            txtCommissionImmediate.setText("");
            txtTotalPaymentImmediate.setText("");

            backgroundGray.setVisibility(View.VISIBLE);

            // The overlay height is copied from the immediate radio row 80 ms later, after a
            // layout pass has measured that row. Read straight away, the measured height could
            // still be zero.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backgroundGray.getLayoutParams().height = sectionRadioImmediate.getMeasuredHeight();
                }
            }, 80);

            mrdbBySchedule.setChecked(true);
            lnlFormDataInterbank.setVisibility(View.VISIBLE);

            if (documentValid && beneficiaryNameValid) {
                mAccept.setEnabled(true);
            } else {
                mAccept.setEnabled(false);
            }
            // The message is shown only when non-empty; TextUtils.isEmpty treats null and ""
            // alike.
            if (!TextUtils.isEmpty(commissionInterbank.getImmediate().getMessage()))
                showInfoMessage(commissionInterbank.getImmediate().getMessage());
        }
    }

    /**
     * Checks the account field before onNext requests a quote, after hyphens are stripped. A
     * numeric value passes at any length here, since the Next gate already demands 20 digits. An
     * alias, or empty text, passes only when a saved beneficiary's line is visible and non-empty;
     * otherwise an error is shown. A 20-character alias relies on the line already shown, while
     * other lengths first rerun the lookup.
     */
    public boolean isAccountValid() {
        boolean isValid = true;

        if (mBeneficiaryAccount.getText().toString().replace("-", "").length() == 20) {
            if (!mBeneficiaryAccount.getText().toString().replace("-", "").matches("[0-9]+") && (transmitterTextBeneficiaryName.getVisibility() != View.VISIBLE || transmitterTextBeneficiaryName.getText().toString().length() == 0)) {
                showError("Ingrese una cuenta o alias existente");
                isValid = false;
            }
        } else {
            if (!mBeneficiaryAccount.getText().toString().replace("-", "").matches("[0-9]+")) {
                // Runs the same lookup as losing focus, so a typed alias fills the beneficiary
                // line before the check below reads it.
                onFocusChangeBeneficiaryAccount(null, false);

                if (transmitterTextBeneficiaryName.getVisibility() != View.VISIBLE || transmitterTextBeneficiaryName.getText().toString().length() == 0) {
                    showError("Ingrese una cuenta o alias existente");
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    @Override
    public void showTransmitterAccounts() {
        ((ExternalTransferPresenter2) getLifecycleHandler()).showAccountDetail(612);
    }

    /**
     * Groups numeric account input with hyphens as it is typed, and switches filters and keyboard
     * type between numeric and text input.
     */
    public TextWatcher accountFormatWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Length 23 allows 20 digits plus the three hyphens that afterTextChanged inserts (20
            // + 3 = 23). The allowed-characters set comes from a string resource.
            InputFilter[] fArray = new InputFilter[2];
            fArray[0] = new InputFilter.LengthFilter(23);
            fArray[1] = FormatUtils.allowedCharsFilter(getString(R.string.beneficiary_characters_interbank));

            // Filters and keyboard type are chosen only when the first character is typed at
            // position 0, or when the field is emptied; later keystrokes keep that mode. A digit
            // selects the numeric keyboard and anything else the text keyboard.
            if(s.length() == 1 && start == 0){
                if (s.toString().replace("-", "").matches("[0-9]+")) {
                    mBeneficiaryAccount.setFilters(fArray);
                    if (mBeneficiaryAccount.getInputType() != InputType.TYPE_CLASS_NUMBER) {
                        mBeneficiaryAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    // Puts the cursor back at the end of the text after the keyboard type may have
                    // changed.
                    Selection.setSelection(mBeneficiaryAccount.getText(), mBeneficiaryAccount.getText().length());
                } else {
                    mBeneficiaryAccount.setFilters(fArray);
                    if (mBeneficiaryAccount.getInputType() != InputType.TYPE_CLASS_TEXT) {
                        mBeneficiaryAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                }
            } else if (s.length() == 0){
                mBeneficiaryAccount.setFilters(fArray);
                if (mBeneficiaryAccount.getInputType() != InputType.TYPE_CLASS_TEXT) {
                    mBeneficiaryAccount.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Only all-digit values, once hyphens are stripped, are regrouped; aliases stay as
            // typed. Empty text does not match [0-9]+ and is skipped.
            String value = s.toString().replace("-", "");

            if (value.matches("[0-9]+")){
                // The watcher detaches itself before setText so its own edit does not re-enter
                // afterTextChanged, and it is re-attached at the end. The other account listeners
                // still fire on each rewrite.
                mBeneficiaryAccount.removeTextChangedListener(this);
                // Groups are 3, 3, 12 and 2 digits. Examples: 12345 becomes 123-45, 1234567890
                // becomes 123-456-7890, and 12345678901234567890 becomes 123-456-789012345678-90.
                // Lengths 1 to 3 stay ungrouped. With 18 digits the first matching branch is the
                // second one, giving 123-456-789012345678.
                if (value.length() >= 4 && value.length() <= 6){
                    value = value.substring(0,3)+"-"+value.substring(3);
                    mBeneficiaryAccount.setText(value);
                    mBeneficiaryAccount.setSelection(mBeneficiaryAccount.getText().length());
                }else if (value.length() >= 7 && value.length() <= 18){
                    value = value.substring(0,3)+"-"+value.substring(3,6)+"-"+value.substring(6);
                    mBeneficiaryAccount.setText(value);
                    mBeneficiaryAccount.setSelection(mBeneficiaryAccount.getText().length());
                }else if (value.length() >= 18 && value.length() <= 20){
                    value = value.substring(0,3)+"-"+value.substring(3,6)+"-"+value.substring(6,18)+"-"+value.substring(18);
                    mBeneficiaryAccount.setText(value);
                    mBeneficiaryAccount.setSelection(mBeneficiaryAccount.getText().length());
                }

                // Re-attaches the watcher once per all-digit change, leaving exactly one
                // registration on the field.
                mBeneficiaryAccount.removeTextChangedListener(accountFormatWatcher);
                mBeneficiaryAccount.addTextChangedListener(accountFormatWatcher);
            }
        }
    };

    /**
     * Fills the account, beneficiary line, name, document format and document number from a
     * beneficiary, and stores the beneficiary in the intent. The account text is written first
     * because that change clears the line, name and document through
     * onTextChangedBeneficiaryAccount.
     */
    public void fillBeneficiary(Beneficiary beneficiary) {
        mBeneficiaryAccount.setText(beneficiary.getHolderName());

        transmitterTextBeneficiaryName.setText(String.format("%s - %s", beneficiary.getPhone(), beneficiary.getAccountNumber()));
        transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);

        mBeneficiaryName.setText(beneficiary.getPhone());
        // Only the document field's filters and keyboard change here; the spinner selection is not
        // moved.
        applyDocumentFormat(findDocumentIndex(beneficiary.getBankName()));
        mBeneficiaryDocument.setText(beneficiary.getAddress());

        // setIntent keeps the chosen beneficiary in the activity's intent under
        // transfer_beneficiary.
        setIntent(getIntent().putExtra("transfer_beneficiary", beneficiary));
    }

    /**
     * Replaces, rather than appends to, the document field's filters. The new filters are a length
     * limit parsed from the document's getCountry and a letters-and-digits filter. getIssuer "N"
     * selects the numeric keyboard and any other value the text keyboard. Any exception, such as a
     * non-numeric length, is logged and the remaining steps are skipped.
     */
    public void applyDocumentFormat(int position) {
        Document doc = getDocuments().get(position);
        try {
            mBeneficiaryDocument.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(Integer.parseInt(doc.getCountry())),
                    FormatUtils.allowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890")
            });
            if (doc.getIssuer().equals("N")) {
                mBeneficiaryDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                mBeneficiaryDocument.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    /**
     * Opens step two (delivery type) and collapses step one, swapping the step icons and title
     * colours. Step one's header is re-enabled so the user can go back.
     */
    public void showTransmitterSection() {

        toggleSection(mTransferTypeOption, mTypeTransferForm, mTypeText);

        mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_off));
        mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_on));

        mTextEmisor.setTextColor(getResources().getColor(R.color.KM3));
        mTitleText.setTextColor(getResources().getColor(R.color.KM2));

        collapseSection(mTransmitterOption, mTransmitterForm, mTransmitterText);
        mTransmitterOption.setEnabled(true);
    }

    /**
     * Opens step three (transfer details), collapses step two, and re-enables both earlier headers
     * so the user can go back.
     */
    public void showTransferDetailSection() {
        mTransmitterOption.setEnabled(true);
        mTransferTypeOption.setEnabled(true);

        toggleSection(mTransferDetailOption, mTransferDetailForm, mTransmitterText);

        mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_off));
        mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_on));

        mTextEmisor.setTextColor(getResources().getColor(R.color.KM3));
        mTextData.setTextColor(getResources().getColor(R.color.KM2));

        collapseSection(mTransferTypeOption, mTypeTransferForm, mTypeText);
    }

    /**
     * Returns the transfer to the caller with close set to true, then finishes the form.
     */
    @Override
    public void showTransfer(Transfer transfer) {
        Intent intent = new Intent();
        intent.putExtra("transfer", transfer);
        intent.putExtra("close", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Transfer type code passed to the presenter and to the add, list and confirm screens.
     */
    @Override
    public int getTransferType() {
        return 612;
    }

    @Override
    public Transfer getTransfer() {
        return transfer;
    }

    @Override
    public boolean isTransferValid() {
        return false;
    }

    /**
     * Handles returned results. Request code 5124 belongs to TransferConfirmActivity: a successful
     * result is forwarded to this form's caller and the form closes, and any other result simply
     * returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5124) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
            return;
        }

        // The remaining branches act on which extras are present, not on the request code.
        if (data != null) {
            // A returned list replaces the adapter's contents. An empty list clears every
            // beneficiary field and shows the empty tooltip. Otherwise, a previously selected
            // beneficiary that is no longer in the list, compared by getHolderName ignoring case,
            // is dropped together with the fields it filled.
            if (data.hasExtra("transfer_list_beneficiary")) {
                ArrayList<Beneficiary> itemResult = data.getParcelableArrayListExtra("transfer_list_beneficiary");
                beneficiaryManager.setAllBeneficiaries(itemResult);

                beneficiaryManager.notifyDataSetChanged();

                if (itemResult.size() == 0) {
                    mBeneficiaryAccount.setText("");
                    mBeneficiaryName.setText("");
                    mBeneficiaryDocument.setText("");
                    transmitterTextBeneficiaryName.setText("");
                    // Resets to the default "L" document type, matching setupFormFields.
                    mDocumentSpinner.setSelection(findDocumentIndex("L"));

                    showEmptyBeneficiary.setVisibility(View.VISIBLE);
                    showAddBeneficiary.setVisibility(View.GONE);
                    mShowExampleInfo.setVisibility(View.GONE);
                } else {
                    if(selectedBeneficiary != null){
                        boolean isBeneficiaryInList = false;
                        for( Beneficiary beneficiaryOnList : itemResult ){
                            if(selectedBeneficiary.getHolderName().equalsIgnoreCase(beneficiaryOnList.getHolderName())){
                                isBeneficiaryInList = true;
                                break;
                            }
                        }


                        if(!isBeneficiaryInList){
                            selectedBeneficiary = null;
                            mBeneficiaryAccount.setText("");
                            mBeneficiaryName.setText("");
                            mBeneficiaryDocument.setText("");
                            transmitterTextBeneficiaryName.setText("");
                            mBeneficiaryAccount.requestFocus();
                            mDocumentSpinner.setSelection(findDocumentIndex("L"));

                            showEmptyBeneficiary.setVisibility(View.GONE);
                            showAddBeneficiary.setVisibility(View.GONE);
                            mShowExampleInfo.setVisibility(View.VISIBLE);
                        }
                    }else{
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A returned beneficiary raises beneficiaryLoaded so the document number survives the
            // next spinner callback. Form type 516, which onClickShowAddBeneficiary sends, shows a
            // success banner; otherwise fillBeneficiary fills the fields.
            if (data.hasExtra("transfer_beneficiary")) {
                beneficiaryLoaded = true;
                Beneficiary beneficiary = data.getParcelableExtra("transfer_beneficiary");

                if (data.hasExtra("transfer_beneficiary_type_form")) {
                    if (516 == data.getIntExtra("transfer_beneficiary_type_form", 0)) {
                        sectionSuccessAddBeneficiary.setVisibility(View.VISIBLE);
                        transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);

                        // Numeric input means an account was added: the field now shows
                        // getHolderName and the line shows getAccountNumber. Alias input is the
                        // mirror image, each with its own success message.
                        if ( mBeneficiaryAccount.getText().toString().replace("-", "").matches("[0-9]+") ) {
                            mBeneficiaryAccount.setText(beneficiary.getHolderName());
                            transmitterTextBeneficiaryName.setText(String.format("%s - %s", beneficiary.getPhone(), beneficiary.getAccountNumber()));
                            textMessageAddBeneficiary.setText(R.string.transfer_message_success_add_account_beneficary);
                        } else {
                            mBeneficiaryAccount.setText(beneficiary.getAccountNumber());
                            transmitterTextBeneficiaryName.setText(String.format("%s - %s", beneficiary.getPhone(), beneficiary.getHolderName()));
                            textMessageAddBeneficiary.setText(R.string.transfer_message_success_add_alias_beneficary);
                        }

                        applyDocumentFormat(findDocumentIndex(beneficiary.getBankName()));
                        Selection.setSelection(mBeneficiaryAccount.getText(), mBeneficiaryAccount.getText().length());

                        // The success banner hides itself after 10000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sectionSuccessAddBeneficiary.setVisibility(View.GONE);
                            }
                        }, 10000);
                    }
                } else {
                    fillBeneficiary(beneficiary);
                }
            }

            // For any request code other than 152, the focus-loss lookup reruns so the hints and
            // the matched beneficiary follow the refreshed data.
            if (requestCode != 152) {
                onFocusChangeBeneficiaryAccount(null, false);
            }
        }
    }

    /**
     * The token presenter is created once and reused; each tap starts a new token sync.
     */
    @OnClick(R.id.sign)
    public void onSignButtonClicked(View view) {
        if (signPresenter == null) {
            signPresenter = new TokenSyncPresenter(this, new CashContextPresenter(this));
        }
        signPresenter.syncToken();
    }

    /**
     * A fresh TransferConfirmPresenter is built on every tap to confirm the transfer.
     */
    @OnClick(R.id.pending)
    public void onPendingButtonClicked(View view) {
        pendingPresenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
        pendingPresenter.confirmTransfer();
    }

    @Override
    public void showOwnTransferDetail(OwnTransfer ownTransfer) {

    }

    @Override
    public void showOwnTransfer(OwnTransfer ownTransfer) {

    }

    @Override
    public void showBeneficiaryAccountDetail(BeneficiaryAccount beneficiaryAccount) {

    }

    /**
     * Opens TransferConfirmActivity for the given transfer with request code 5124, whose
     * successful result onActivityResult forwards before closing.
     */
    @Override
    public void showTransferDetail(Transfer transfer) {
        Intent intent = new Intent(this, TransferConfirmActivity.class);
        intent.putExtra("transfer", transfer);
        intent.putExtra("transfer_type", 612);
        startActivityWithSessionForResult(intent, 5124);
    }

    /**
     * ActionView callback that saves the transfer through a newly built TransferConfirmPresenter.
     */
    @Override
    public void performAction() {
        pendingPresenter = new TransferConfirmPresenter(this, new TransferSubmitRemote(this));
        pendingPresenter.saveTransfer();
    }

    /**
     * Stores the confirmed transfer and fills the step-three summary, pairing each view with the
     * InterbankTransfer getter shown below. The sign and pending buttons become visible here.
     */
    @Override
    public void showInterbankTransfer(InterbankTransfer interbankTransfer) {

        this.transfer = interbankTransfer;

        // Flagged transfers reveal the sign button. It is not hidden in this method, so it stays
        // visible from an earlier flagged transfer.
        if (interbankTransfer.isFlagged()) {
            mSignTransfer.setVisibility(View.VISIBLE);
        }

        // The operation type is the reference text that showCommission put into targetBank.
        this.transfer.setOperationType(targetBank.getText().toString());

        showTransferDetailSection();
        mTransaction.setText(interbankTransfer.getOperationNumber());
        mChargeAccount.setText(interbankTransfer.getDestinationBank());
        mCreditAccount.setText(interbankTransfer.getAmount3());
        mBeneficiaryName.setText(interbankTransfer.getDestinationAccount3());
        // Joins two getters with a hyphen. When both are empty the result is exactly "-" and the
        // document row is hidden; for example, "" + "-" + "" gives "-".
        String document = interbankTransfer.getOriginBank() + "-" + interbankTransfer.getOriginAccount2();
        if (document.equalsIgnoreCase("-")) {
            sectionBeneficiaryDocument.setVisibility(View.GONE);
        } else {
            sectionBeneficiaryDocument.setVisibility(View.VISIBLE);
        }
        mCommissions.setText(String.format("%s %s", interbankTransfer.getBeneficiaryName(), interbankTransfer.getBeneficiaryDocument()));
        mChargeAmount.setText(String.format("%s %s", interbankTransfer.getCurrency4(), interbankTransfer.getDescription()));

        mTransmitterText.setText(String.format("%s %s", interbankTransfer.getBeneficiaryAccount(), interbankTransfer.getDestinationCode()));
        mBeneficiaryNameDet.setText(interbankTransfer.getDestinationAccount3());
        mBeneficiaryDocumentDet.setText(document);

        mInitialTransmitter.setText(interbankTransfer.getOriginAccount());
        mInitialBeneficiary.setText(interbankTransfer.getDestinationAccount());

        mTransferDetailOption.setEnabled(true);

        sectionButtonsPendingSign.setVisibility(View.VISIBLE);

        mInterbankSummaryTextOwn.setText(interbankTransfer.getNotificationEmail());

        // The exchange-rate and ITF rows appear only when their values are non-null; an empty
        // string still shows the row.
        sectionExchangeRate.setVisibility((interbankTransfer.getCommission() != null) ? View.VISIBLE : View.GONE);
        exchangeRate.setText(interbankTransfer.getCommission());

        sectionItf.setVisibility((interbankTransfer.getMemo() != null) ? View.VISIBLE : View.GONE);
        itf.setText(interbankTransfer.getMemo());

        // Verified transfers are labelled immediate and lose the pending button. Others are
        // labelled scheduled and keep it.
        if (interbankTransfer.isVerified()) {
            btnPending.setVisibility(View.GONE);
            mTextTypeInterbankTransfer.setText(R.string.transference_interbank_immediate);
        } else {
            btnPending.setVisibility(View.VISIBLE);
            mTextTypeInterbankTransfer.setText(R.string.transference_interbank_by_schedule);
        }

        // Scrolls the summary into view over one second, targeting 100 pixels beyond
        // getMaxScrollAmount.
        ObjectAnimator animator = ObjectAnimator.ofInt(scrollView, "scrollY", scrollView.getMaxScrollAmount() + 100);
        animator.setDuration(1000);
        animator.start();

        // Requests a score for the current user with both flags false and context PERSON_PAYMENT.
        // The application object, cast to ServiceFilterResultView, receives the result.
        String userId = NetcashApp.getUserSession().getUserId();
        Boolean valueLink = false;
        Boolean valueSubPROD = false;
        String context= "PERSON_PAYMENT";

        sessionManager.getScore(userId, valueLink, activityContext, valueSubPROD, context, (ServiceFilterResultView) NetcashApp.appContext);

    }

    /**
     * Opens the bundled terms PDF. The raw resource is copied once into a files folder in internal
     * storage, and later opens reuse that copy.
     */
    @OnClick({R.id.section_terms_conditions, R.id.text_terms_conditions})
    public void onClickTermsConditions(View view) {
        File file = new File(getFilesDir(), "files");
        // mkdirs returns false when the folder already exists, so the log line marks only its
        // first creation.
        if (file.mkdirs()) {
            Log.d("TransFormActivity", "Se creó la carpeta");
        }
        File outFile = new File(file, "terminos_condiciones_transferencias_interbancarias.pdf");
        if (!outFile.exists()) {
            // Streams the resource in 1024-byte chunks; read returns -1 at the end, which stops
            // the loop. Both streams close through try-with-resources, and an IOException is only
            // logged.
            try (InputStream inputStream = getResources().openRawResource(R.raw.terminos_condiciones_transferencias_interbancarias); FileOutputStream outputStream = new FileOutputStream(outFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf)) > 0) {
                    outputStream.write(buf, 0, len);
                }
            } catch (IOException e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }

        // FileProvider turns the private file into a content URI, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the viewing app read it.
        Uri path = FileProvider.getUriForFile(this, "pe.jaldevo.netcash", outFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(path, "application/pdf");
        startActivity(intent);
    }

    /**
     * Starts the add-beneficiary screen prefilled from the account field. Digits, without hyphens,
     * go to setHolderName and anything else to setAccountNumber, the same fields the lookups in
     * this class compare. It also sends the current list, the documents, form type 516 and
     * transfer type 612.
     */
    @OnClick(R.id.show_add_beneficiary)
    public void onClickShowAddBeneficiary(View view) {
        Beneficiary beneficiary = new Beneficiary();

        if (mBeneficiaryAccount.getText().toString().replace("-", "").matches("[0-9]+")) {
            beneficiary.setHolderName(mBeneficiaryAccount.getText().toString().replace("-", ""));
        } else {
            beneficiary.setAccountNumber(mBeneficiaryAccount.getText().toString());
        }

        Intent intent = new Intent(this, TransferAddBeneficiaryActivity.class);
        intent.putExtra("transfer_beneficiary", beneficiary);
        intent.putParcelableArrayListExtra("transfer_list_beneficiary", getBeneficiaries());
        intent.putExtra("transfer_beneficiary_type_form", 516);
        intent.putExtra("transfer_type", 612);
        intent.putExtra("transfer_documents", getDocuments());
        startActivityWithSession(intent);
    }

    /**
     * Opens the beneficiary list screen with the given list, transfer type 612 and the document
     * types.
     */
    @Override
    public void showBeneficiaryList(ArrayList<Beneficiary> beneficiaryList) {
        Intent intent = new Intent(this, TransferListBeneficiaryActivity.class);
        intent.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiaryList);
        intent.putExtra("transfer_type", 612);
        intent.putExtra("transfer_documents", getDocuments());
        startActivityWithSession(intent);
    }

    /**
     * Builds the confirmation request. The one-second guard uses elapsedRealtime, which does not
     * jump when the wall clock is changed.
     */
    @OnClick(R.id.accept)
    public void onAccept(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // isDocumentValid gates the whole request; when it fails it has already shown its error.
        if (isDocumentValid()) {
            InterbankTransfer interbankTransfer = new InterbankTransfer();
            // A form opened from a frequent operation marks the transfer as frequent with "S".
            if (getFrequentTransfer() != null) {
                interbankTransfer.setFrequent("S");
            }

            Map<String, String> p = new HashMap<>();

            String cuentaOrdenante = mTransmitterAccount.getText().toString().trim();
            String nombreBeneficiario = mBeneficiaryName.getText().toString().trim();
            String cuentaBeneficiario = null;

            // Digits are sent as the account. An alias is resolved to the matching beneficiary's
            // getHolderName, ignoring case. An unmatched alias leaves cuentaBeneficiario null, and
            // the key is then left out of the map.
            if (mBeneficiaryAccount.getText().toString().replace("-", "").matches("[0-9]+")) {
                cuentaBeneficiario = mBeneficiaryAccount.getText().toString().replace("-", "").trim();
            } else {
                for (Beneficiary beneficiary : beneficiaryManager.getAllBeneficiaries()) {
                    if (beneficiary.getAccountNumber().equalsIgnoreCase(mBeneficiaryAccount.getText().toString())) {
                        cuentaBeneficiario = beneficiary.getHolderName();
                        break;
                    }
                }
            }

            String numeroDocumentoBeneficiario = mBeneficiaryDocument.getText().toString().trim();
            // The amount goes through FormatUtils.normalizeDecimals, as in onNext and
            // onAmountTextChanged.
            String importeTransferencia = FormatUtils.normalizeDecimals(mAmount.getText().toString().trim());
            String monedaTransferencia = ((Exchange) mExchangeSpinner.getSelectedItem()).getCode();
            String tipoDocumentoBeneficiario = ((Document) mDocumentSpinner.getSelectedItem()).getType();

            p.put("importeTransferencia", importeTransferencia);
            p.put("monedaTransferencia", monedaTransferencia);
            p.put("nombreBeneficiario", nombreBeneficiario);
            p.put("tipoDocumentoBeneficiario", tipoDocumentoBeneficiario);
            p.put("numeroDocumentoBeneficiario", numeroDocumentoBeneficiario);
            // Address, district and phone are sent as empty strings every time.
            p.put("direccionBeneficiario", "");
            p.put("distritoBeneficiario", "");
            p.put("telefonoBeneficiario", "");

            String monedaCuentaOrdenante = "";
            // Every masked match is visited without a break, so when several accounts match, the
            // last one's type and alias win. With no match the currency stays empty.
            for (TransferAccount account : getTransferAccounts()) {
                if (FormatUtils.matchesMaskedNumber(account.getAccountNumber(), cuentaOrdenante)) {
                    monedaCuentaOrdenante = account.getAccountType();
                    interbankTransfer.setChargeAccountAlias(account.getAlias());
                }
            }

            // The transfer object carries the chosen option, name, amount, currency, charge
            // account id and document alongside the map.
            interbankTransfer.setImmediate(mrdbImmediate.isChecked());
            interbankTransfer.setBeneficiaryName(nombreBeneficiario);
            interbankTransfer.setAmount(importeTransferencia);
            interbankTransfer.setCurrency(monedaTransferencia);
            // selectedAccount must already be set, either by the charge account selection or by
            // the frequent prefill.
            interbankTransfer.setChargeAccountId(selectedAccount.getId());
            interbankTransfer.setDocument((Document) mDocumentSpinner.getSelectedItem());

            if (cuentaBeneficiario != null) {
                p.put("cuentaBeneficiario", cuentaBeneficiario.replace("-", ""));
            }
            p.put("cuentaOrdenante", cuentaOrdenante.replace("-", ""));
            p.put("monedaCuentaOrdenante", monedaCuentaOrdenante);
            // The own-account box maps to exoneracionITF "S" or "N". Both commission fields are
            // sent as "0". Immediate maps to "I" and scheduled to "H".
            p.put("exoneracionITF", isItOwnAccount.isChecked() ? "S" : "N");
            p.put("comisionUred", "0");
            p.put("comision", "0");
            p.put("tipoTransferenciaInterbancaria", mrdbImmediate.isChecked() ? "I" : "H");
            p.put("nombreEmpresaCliente", interbankTransfer.getOriginAccount());

            ((InterbankTransferPresenter) getLifecycleHandler()).confirmInterbank(p, interbankTransfer);
        }
    }

    /**
     * Requests a commission quote once isAccountValid passes, but only while the delivery-type
     * form is GONE. A second tap with step two open sends nothing.
     */
    @OnClick(R.id.btnNext)
    public void onNext(View v) {
        if (isAccountValid()) {
            mTransmitterOption.setEnabled(true);

            if (mTypeTransferForm.getVisibility() == View.GONE) {

                Map<String, String> p = new HashMap<>();

                String importeTransferencia = FormatUtils.normalizeDecimals(mAmount.getText().toString().trim());
                String monedaTransferencia = ((Exchange) mExchangeSpinner.getSelectedItem()).getCode();
                String cuentaOrdenante = mTransmitterAccount.getText().toString().trim();
                // Reads selectedAccount's type directly, unlike onAccept, which searches the
                // transfer accounts by masked number.
                String monedaCuentaOrdenante = selectedAccount.getAccountType();
                String cuentaBeneficiario = "";

                // Resolves the account or alias as onAccept does, except that an unmatched alias
                // sends an empty string instead of omitting the key.
                if (mBeneficiaryAccount.getText().toString().replace("-", "").matches("[0-9]+")) {
                    cuentaBeneficiario = mBeneficiaryAccount.getText().toString().replace("-", "").trim();
                } else {
                    for (Beneficiary beneficiary : beneficiaryManager.getAllBeneficiaries()) {
                        if (beneficiary.getAccountNumber().equalsIgnoreCase(mBeneficiaryAccount.getText().toString())) {
                            cuentaBeneficiario = beneficiary.getHolderName();
                            break;
                        }
                    }
                }

                // These keys are English, unlike the Spanish keys of the confirmation map built in
                // onAccept.
                p.put("amount", importeTransferencia);
                p.put("ammountCurrency", monedaTransferencia);
                p.put("chargeAccount", cuentaOrdenante.replace("-", ""));
                p.put("chargeCurrency", monedaCuentaOrdenante);
                p.put("beneficiaryAccount", cuentaBeneficiario);
                // Both radios are cleared and the step-two layout reset before each quote, so
                // showCommission starts from a clean state.
                mrdbBySchedule.setChecked(false);
                mrdbImmediate.setChecked(false);
                lnlFormDataInterbank.setVisibility(View.GONE);

                textImmediate.setVisibility(View.VISIBLE);
                sectionImmediate.setVisibility(View.VISIBLE);
                mrdbBySchedule.setVisibility(View.VISIBLE);

                mTitleText.setText("2. SELECCIÓN TIPO DE TRANSFERENCIA");
                backgroundGray.setVisibility(View.GONE);

                ((InterbankTransferPresenter) getLifecycleHandler()).confirmCommission(p, new CommissionInterbank());
            }
        }
    }

    /**
     * The terms checkbox is what enables the sign and pending buttons. The pending button's text
     * colour follows the checkbox, because setupFormFields marks it disabled by colour.
     */
    @OnCheckedChanged(R.id.check_terms_conditions)
    public void onCheckedChangeTermsConditions(CheckBox checkBox) {
        mSignTransfer.setEnabled(checkBox.isChecked());
        btnPending.setEnabled(checkBox.isChecked());
        if (checkBox.isChecked()) {
            btnPending.setTextColor(getResources().getColor(R.color.textBlue));
        } else {
            btnPending.setTextColor(getResources().getColor(R.color.buttonBlueDisabled));
        }
    }

    /**
     * Returns to step one. It clears the summary line, reopens the charge form, collapses steps
     * two and three, and hides the sign, pending, type and detail sections. It also disables every
     * header, so the user must go forward through onNext again.
     */
    @Override
    @OnClick(R.id.transmitter_option)
    public void onTransmitterOptionSelected(View view) {
        mTransmitterText.setText("");

        toggleSection(mTransmitterOption, mTransmitterForm, mTransmitterText);
        mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_on));
        mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_off));

        mTextEmisor.setTextColor(getResources().getColor(R.color.KM2));
        mTextData.setTextColor(getResources().getColor(R.color.KM3));

        collapseSection(mTransferTypeOption, mTypeTransferForm, mTypeText);
        collapseSection(mTransferDetailOption, mTransferDetailForm, mTransferDetailText);

        sectionButtonsPendingSign.setVisibility(View.GONE);

        mTransmitterOption.setEnabled(false);
        mTransferTypeOption.setEnabled(false);
        mTransferDetailOption.setEnabled(false);

        sectionSelectTypeTransfer.setVisibility(View.GONE);
        sectionDetailTransfer.setVisibility(View.GONE);

    }

    /**
     * Reopens step two, collapses the details and hides the sign and pending buttons. Both headers
     * stay disabled until showInterbankTransfer enables them again.
     */
    @OnClick(R.id.typeTransfer_option)
    public void onTypeTransferOptionSelected(View view) {
        toggleSection(mTransferTypeOption, mTypeTransferForm, mTypeText);

        collapseSection(mTransferDetailOption, mTransferDetailForm, mTransferDetailText);

        sectionButtonsPendingSign.setVisibility(View.GONE);

        mTransferTypeOption.setEnabled(false);
        mTransferDetailOption.setEnabled(false);

    }

    @OnClick(R.id.show_example_info)
    public void onShowExample(View view) {
        ((ExternalTransferPresenter2) getLifecycleHandler()).reportError(getTransferType());
    }

    /**
     * Fades the tooltip out over 1000 ms and then hides it; the null check covers the view being
     * gone when the animation ends. tooltipDismissed is set immediately, so placeholder taps
     * during the fade no longer reopen it.
     */
    @OnClick(R.id.btnErrorTooltip)
    public void onCloseTooltipEmptyBeneficiary() {
        viewSuperTooltipEmptyBeneficiary.animate().alpha(0.0f).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (viewSuperTooltipEmptyBeneficiary != null) {
                    viewSuperTooltipEmptyBeneficiary.setVisibility(View.GONE);
                }
            }
        }).start();
        tooltipDismissed = true;
    }

    /**
     * Bound to focus changes of the account field, and also called directly with a null view and
     * false to run the lookup on demand. Only losing focus does anything. Hyphens are stripped,
     * then the text is handled either as digits or as an alias.
     */
    @OnFocusChange(R.id.beneficiary_account)
    public void onFocusChangeBeneficiaryAccount(View view, boolean hasFocus) {
        if (!hasFocus) {

            String cuenta = mBeneficiaryAccount.getText().toString().replace("-", "");
            if (cuenta.matches("[0-9]+")) {
                // Fewer than 20 digits counts as incomplete. Only the empty tooltip or the example
                // link is shown, depending on whether any beneficiary is saved.
                if (cuenta.length() < 20) {
                    if (getBeneficiaries().size() == 0) {
                        showEmptyBeneficiary.setVisibility(View.VISIBLE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    } else {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A 20-digit number the adapter knows fills the beneficiary from the entry
                    // whose getHolderName equals the digits. An unknown number offers the
                    // add-beneficiary link instead.
                    final boolean containsRegisteredAccount = beneficiaryManager.containsAccount(cuenta);
                    if (containsRegisteredAccount) {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);

                        for (Beneficiary beneficiary : beneficiaryManager.getAllBeneficiaries()) {
                            if (beneficiary.getHolderName().equalsIgnoreCase(cuenta)) {
                                selectedBeneficiary = beneficiary;
                                beneficiaryLoaded = true;

                                transmitterTextBeneficiaryName.setText(String.format("%s - %s", beneficiary.getPhone(), beneficiary.getAccountNumber()));
                                transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);

                                mBeneficiaryName.setText(beneficiary.getPhone());
                                // beneficiaryLoaded is already raised at this point, so the
                                // spinner's selection callback keeps the document number written
                                // next.
                                mDocumentSpinner.setSelection(findDocumentIndex(beneficiary.getBankName()));
                                mBeneficiaryDocument.setText(beneficiary.getAddress());

                                setIntent(getIntent().putExtra("transfer_beneficiary", beneficiary));
                                break;
                            }
                        }
                    } else {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.VISIBLE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    }
                }
            } else {
                //Ingresa a validar los alias
                if (cuenta.length() >= 3) {
                    // An alias needs at least three characters before lookup. Shorter text falls
                    // back to the tooltip or the example link, as for short numbers.
                    final boolean containsRegisteredAlias = beneficiaryManager.containsName(cuenta);
                    if (containsRegisteredAlias) {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.GONE);
                        mShowExampleInfo.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.VISIBLE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    }

                    // Fills from the first entry whose getAccountNumber equals the alias, ignoring
                    // case. The line then shows getPhone and getHolderName.
                    for (Beneficiary beneficiary : beneficiaryManager.getAllBeneficiaries()) {
                        if (beneficiary.getAccountNumber().equalsIgnoreCase(cuenta)) {
                            selectedBeneficiary = beneficiary;
                            beneficiaryLoaded = true;

                            transmitterTextBeneficiaryName.setText(String.format("%s - %s", beneficiary.getPhone(), beneficiary.getHolderName()));
                            transmitterTextBeneficiaryName.setVisibility(View.VISIBLE);

                            mBeneficiaryName.setText(beneficiary.getPhone());
                            mDocumentSpinner.setSelection(findDocumentIndex(beneficiary.getBankName()));
                            mBeneficiaryDocument.setText(beneficiary.getAddress());

                            setIntent(getIntent().putExtra("transfer_beneficiary", beneficiary));
                            break;
                        }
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
            }
        }
    }

    /**
     * Next-button gate for the beneficiary account. Any non-empty text counts as valid, except
     * that all-digit text, with hyphens removed, must be exactly 20 digits long. Examples: "juan"
     * is valid, "123-456" (6 digits) is not, and 20 digits are.
     */
    @OnTextChanged(value = R.id.beneficiary_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountBenefTextChanged(CharSequence text) {

        if (text.length() > 0) {
            beneficiaryAccountValid = true;
            if (amountValid && accountValid) {
                buttonNext.setEnabled(true);
            }

            String value = text.toString().replace("-", "");

            if (value.matches("[0-9]+")) {
                if (value.length() == 20) {
                    beneficiaryAccountValid = true;
                    if (amountValid && accountValid) {
                        buttonNext.setEnabled(true);
                    }
                } else {
                    beneficiaryAccountValid = false;
                    buttonNext.setEnabled(false);
                }
            }

        } else {
            beneficiaryAccountValid = false;
            buttonNext.setEnabled(false);
        }
    }

    /**
     * Any non-empty charge account counts as valid; the other two flags decide whether Next is
     * enabled.
     */
    @OnTextChanged(value = R.id.transmitter_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountTextChanged(CharSequence text) {
        if (text.length() > 0) {
            accountValid = true;
            if (amountValid && beneficiaryAccountValid) {
                buttonNext.setEnabled(true);
            }
        } else {
            accountValid = false;
            buttonNext.setEnabled(false);
        }
    }

    /**
     * The amount must parse to a value above zero. Example: "0.00" gives 0 and disables Next,
     * while "15.50" enables it once both account flags are set. Text that does not parse as a
     * double after normalisation makes parseDouble throw.
     */
    @OnTextChanged(value = R.id.amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAmountTextChanged(CharSequence text) {

        if (text.length() > 0) {
            double importe = Double.parseDouble(FormatUtils.normalizeDecimals(mAmount.getText().toString()));
            if (importe > 0) {
                amountValid = true;
                if (accountValid && beneficiaryAccountValid) {
                    buttonNext.setEnabled(true);
                }
            } else {
                amountValid = false;
                buttonNext.setEnabled(false);
            }
        } else {
            amountValid = false;
            buttonNext.setEnabled(false);
        }
    }

    /**
     * Accept gate for the document. It needs the name flag and a checked delivery radio, and empty
     * text disables accept even for the immediate option.
     */
    @OnTextChanged(value = R.id.beneficiary_document, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onBeneficiaryDocumentTextChanged(CharSequence text) {
        if (text.length() > 0) {
            documentValid = true;
            if (beneficiaryNameValid && (mrdbBySchedule.isChecked() || mrdbImmediate.isChecked())) {
                mAccept.setEnabled(true);
            }
        } else {
            documentValid = false;
            mAccept.setEnabled(false);
        }
    }

    /**
     * Mirrors the document handler for the beneficiary name, checking the document flag and a
     * checked radio.
     */
    @OnTextChanged(value = R.id.beneficiary_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onBeneficiaryNameTextChanged(CharSequence text) {
        if (text.length() > 0) {
            beneficiaryNameValid = true;
            if (documentValid && (mrdbBySchedule.isChecked() || mrdbImmediate.isChecked())) {
                mAccept.setEnabled(true);
            }
        } else {
            beneficiaryNameValid = false;
            mAccept.setEnabled(false);
        }
    }

    /**
     * A type chosen by the user clears the old document number, while a selection made after
     * beneficiaryLoaded was raised keeps it. In both cases the flag resets and the new type's
     * length and keyboard are applied.
     */
    @OnItemSelected(value = R.id.document_spinner, callback = OnItemSelected.Callback.ITEM_SELECTED)
    public void onDocumentItemSelected(int position) {
        if (!beneficiaryLoaded) {
            mBeneficiaryDocument.setText("");
        }
        beneficiaryLoaded = false;

        applyDocumentFormat(position);
    }

    /**
     * Second AFTER_TEXT_CHANGED binding on the account field. Every edit, including the watcher's
     * hyphen rewrites, clears the beneficiary line, name and document, so anything that fills them
     * must write the account first. It then picks the hint: the empty tooltip, the example link,
     * or the add link for an unknown 20-digit number.
     */
    @OnTextChanged(value = R.id.beneficiary_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedBeneficiaryAccount(CharSequence s) {
        String value = mBeneficiaryAccount.getText().toString().replace("-", "");

        transmitterTextBeneficiaryName.setText("");
        transmitterTextBeneficiaryName.setVisibility(View.GONE);

        mBeneficiaryName.setText("");
        mBeneficiaryDocument.setText("");

        // Aliases and empty text only switch between the tooltip and the example link; saved
        // aliases are matched later, on focus loss.
        if (!value.matches("[0-9]+")) {
            if (getBeneficiaries().size() == 0) {
                showEmptyBeneficiary.setVisibility(View.VISIBLE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.GONE);
            } else {
                showEmptyBeneficiary.setVisibility(View.GONE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.VISIBLE);
            }
        } else {
            if (getBeneficiaries().size() > 0) {
                showEmptyBeneficiary.setVisibility(View.GONE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.VISIBLE);

                // With saved beneficiaries, a 20-digit number the adapter does not contain offers
                // the add link.
                if (value.length() == 20) {
                    if (!beneficiaryManager.containsAccount(value)) {
                        showEmptyBeneficiary.setVisibility(View.GONE);
                        showAddBeneficiary.setVisibility(View.VISIBLE);
                        mShowExampleInfo.setVisibility(View.GONE);
                    }
                }
            } else {
                showEmptyBeneficiary.setVisibility(View.VISIBLE);
                showAddBeneficiary.setVisibility(View.GONE);
                mShowExampleInfo.setVisibility(View.GONE);

                // With no saved beneficiaries, every 20-digit number offers the add link.
                if (value.length() == 20) {
                    showEmptyBeneficiary.setVisibility(View.GONE);
                    showAddBeneficiary.setVisibility(View.VISIBLE);
                    mShowExampleInfo.setVisibility(View.GONE);
                }
            }
        }
    }
}
