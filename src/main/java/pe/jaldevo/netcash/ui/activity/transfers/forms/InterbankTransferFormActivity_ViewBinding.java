/*
 * Connects the interbank transfer form's layout to its activity. The constructor first lets the
 * parent binding attach its own views. It then looks up each required view by id in source, casts
 * it, stores it in a field on target, and attaches listeners that forward text edits, spinner
 * selections, checkbox toggles, focus changes and debounced clicks to target's handler methods.
 * Each view that gets a listener is also kept in this object's fields, with its watcher where it
 * has one, so unbind can detach those exact listeners. unbind reverses the work: it clears
 * target's view fields, removes the listeners, then hands over to the parent, and it may run only
 * once after construction.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

/**
 * The constructor calls the parent constructor first, and unbind calls the parent unbind last, so
 * views shared with the parent are attached before and released after the ones bound here.
 */
public class InterbankTransferFormActivity_ViewBinding extends TransferFormActivity_ViewBinding {
  /**
   * Holds the activity bound here until unbind runs. unbind sets it to null and treats null as
   * proof that bindings were already cleared.
   */
  public InterbankTransferFormActivity target;

  /**
   * Each View field here keeps a reference to a view that has a listener, so unbind can still
   * reach it after target's own fields are nulled. For views bound only to a method, with no
   * target field, these fields are the only references kept.
   */
  public View beneficiaryNameView;
  /**
   * Each watcher instance is stored because removeTextChangedListener needs the very object that
   * was added; a new watcher would not match and the old one would stay attached.
   */
  public TextWatcher beneficiaryNameWatcher;
  public View beneficiaryDocumentView;
  public TextWatcher beneficiaryDocumentWatcher;
  public View documentSpinnerView;
  public View transferTypeOptionView;
  public View signView;
  public View showAddBeneficiaryView;
  public View showExampleInfoView;
  public View pendingView;
  public View termsConditionsView;
  public View nextView;
  public View closeTooltipEmptyBeneficiaryView;
  public View acceptView;
  public View transmitterOptionView3;
  public View termsConditionsSectionView;
  public View transferTypeTextView;
  public View beneficiaryAccountView3;
  public TextWatcher beneficiaryAccountWatcher3;
  public View amountView3;
  public TextWatcher amountWatcher3;
  public View transmitterAccountView3;
  public TextWatcher transmitterAccountWatcher3;

  /**
   * Every id used below must exist in source, and each view must have the expected type. If a
   * lookup or cast fails, an exception is thrown whose message includes the description string,
   * such as the field and method names passed with each id.
   */
  public InterbankTransferFormActivity_ViewBinding(final InterbankTransferFormActivity target,
      View source) {
    // Runs before any lookup here, so the parent's fields on target are already set if a handler
    // below reads them.
    super(target, source);

    // Saved so that unbind can clear the same activity's fields later.
    this.target = target;

    // Reused as a scratch reference for each lookup that also needs a listener; the lasting
    // reference goes into a dedicated field.
    View view;
    view = Utils.findRequiredView(source, R.id.beneficiary_name, "field 'mBeneficiaryName' and method 'onBeneficiaryNameTextChanged'");
    // castView checks that the found view is an EditText before it is assigned to the activity
    // field.
    target.mBeneficiaryName = Utils.castView(view, R.id.beneficiary_name, "field 'mBeneficiaryName'", EditText.class);
    beneficiaryNameView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are left empty, so the
    // handler runs once per edit, after the text has changed. This includes text set by code.
    beneficiaryNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The Editable is passed as a CharSequence, which it implements, so castParam succeeds for
        // any text.
        target.onBeneficiaryNameTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onBeneficiaryNameTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(beneficiaryNameWatcher);
    // Follows the same pattern as the beneficiary name: field assignment, a stored watcher, and
    // forwarding from afterTextChanged only.
    view = Utils.findRequiredView(source, R.id.beneficiary_document, "field 'mBeneficiaryDocument' and method 'onBeneficiaryDocumentTextChanged'");
    target.mBeneficiaryDocument = Utils.castView(view, R.id.beneficiary_document, "field 'mBeneficiaryDocument'", EditText.class);
    beneficiaryDocumentView = view;
    beneficiaryDocumentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onBeneficiaryDocumentTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onBeneficiaryDocumentTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(beneficiaryDocumentWatcher);
    // The spinner is bound to a field and to a selection listener, and the view is kept so unbind
    // can clear that listener.
    view = Utils.findRequiredView(source, R.id.document_spinner, "field 'mDocumentSpinner' and method 'onDocumentItemSelected'");
    target.mDocumentSpinner = Utils.castView(view, R.id.document_spinner, "field 'mDocumentSpinner'", Spinner.class);
    documentSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is forwarded; the row view and row id are dropped, so the
        // handler has to map the position to its item itself.
        target.onDocumentItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Views with no listener use findRequiredViewAsType, which does the lookup and the cast in one
    // call and keeps no extra reference here.
    target.isItOwnAccount = Utils.findRequiredViewAsType(source, R.id.is_it_own_account, "field 'isItOwnAccount'", CheckBox.class);
    target.mrdbImmediate = Utils.findRequiredViewAsType(source, R.id.rdb_immediate, "field 'mrdbImmediate'", RadioButton.class);
    target.mrdbBySchedule = Utils.findRequiredViewAsType(source, R.id.rdb_by_schedule, "field 'mrdbBySchedule'", RadioButton.class);
    target.sectionBeneficiaryAccountFake = Utils.findRequiredViewAsType(source, R.id.sectionBeneficiaryAccountFake, "field 'sectionBeneficiaryAccountFake'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.typeTransfer_option, "field 'mTransferTypeOption' and method 'onTypeTransferOptionSelected'");
    target.mTransferTypeOption = Utils.castView(view, R.id.typeTransfer_option, "field 'mTransferTypeOption'", LinearLayout.class);
    transferTypeOptionView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. Its guard is shared across all such listeners, so a fast tap on this
    // option and then on another debounced view fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeTransferOptionSelected(p0);
      }
    });
    // From here on, a long run of views has no listener, so target gets them directly and unbind
    // only nulls its fields.
    target.mTypeTransferForm = Utils.findRequiredViewAsType(source, R.id.beneficiary_form, "field 'mTypeTransferForm'", LinearLayout.class);
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.beneficiary_text, "field 'mTypeText'", TextView.class);
    target.txtCommissionBySchedule = Utils.findRequiredViewAsType(source, R.id.txt_commission_by_schedule, "field 'txtCommissionBySchedule'", TextView.class);
    target.txtCommissionImmediate = Utils.findRequiredViewAsType(source, R.id.txt_commission_immediate, "field 'txtCommissionImmediate'", TextView.class);
    target.txtTotalPaymentBySchedule = Utils.findRequiredViewAsType(source, R.id.txt_total_payment_by_schedule, "field 'txtTotalPaymentBySchedule'", TextView.class);
    target.txtTotalPaymentImmediate = Utils.findRequiredViewAsType(source, R.id.txt_total_payment_immediate, "field 'txtTotalPaymentImmediate'", TextView.class);
    target.mTransferDetailOption = Utils.findRequiredViewAsType(source, R.id.transfer_detail_option, "field 'mTransferDetailOption'", LinearLayout.class);
    target.mTransferDetailForm = Utils.findRequiredViewAsType(source, R.id.transfer_detail_form, "field 'mTransferDetailForm'", LinearLayout.class);
    target.mTransmitterText = Utils.findRequiredViewAsType(source, R.id.transmitter_text, "field 'mTransmitterText'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.transfer_text_beneficiary, "field 'mTitleText'", TextView.class);
    target.lnlFormDataInterbank = Utils.findRequiredViewAsType(source, R.id.lnlFormDataInter, "field 'lnlFormDataInterbank'", LinearLayout.class);
    target.mIcoDataTransfer = Utils.findRequiredViewAsType(source, R.id.ico_data_transfer, "field 'mIcoDataTransfer'", ImageView.class);
    target.mTransferDetailText = Utils.findRequiredViewAsType(source, R.id.transfer_detail_text, "field 'mTransferDetailText'", TextView.class);
    target.mTextData = Utils.findRequiredViewAsType(source, R.id.transfer_text_data, "field 'mTextData'", TextView.class);
    target.mInitialTransmitter = Utils.findRequiredViewAsType(source, R.id.initial_transmitter, "field 'mInitialTransmitter'", TextView.class);
    target.mInitialBeneficiary = Utils.findRequiredViewAsType(source, R.id.initial_beneficiary, "field 'mInitialBeneficiary'", TextView.class);
    target.sectionSuccessAddBeneficiary = Utils.findRequiredViewAsType(source, R.id.section_success_add_beneficiary, "field 'sectionSuccessAddBeneficiary'", LinearLayout.class);
    target.textMessageAddBeneficiary = Utils.findRequiredViewAsType(source, R.id.textMessageAddBeneficiary, "field 'textMessageAddBeneficiary'", TextView.class);
    // The sign button is bound to a field and to a debounced click that passes the clicked view to
    // the handler.
    view = Utils.findRequiredView(source, R.id.sign, "field 'mSignTransfer' and method 'onSignButtonClicked'");
    target.mSignTransfer = Utils.castView(view, R.id.sign, "field 'mSignTransfer'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignButtonClicked(p0);
      }
    });
    target.sectionButtonsPendingSign = Utils.findRequiredViewAsType(source, R.id.sectionButtonsPendingSign, "field 'sectionButtonsPendingSign'", LinearLayout.class);
    // The add-beneficiary section works as a clickable area as well as being referenced by the
    // activity.
    view = Utils.findRequiredView(source, R.id.show_add_beneficiary, "field 'showAddBeneficiary' and method 'onClickShowAddBeneficiary'");
    target.showAddBeneficiary = Utils.castView(view, R.id.show_add_beneficiary, "field 'showAddBeneficiary'", LinearLayout.class);
    showAddBeneficiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowAddBeneficiary(p0);
      }
    });
    target.showEmptyBeneficiary = Utils.findRequiredViewAsType(source, R.id.show_empty_beneficiary, "field 'showEmptyBeneficiary'", LinearLayout.class);
    // The example-info section forwards debounced clicks to the activity.
    view = Utils.findRequiredView(source, R.id.show_example_info, "field 'mShowExampleInfo' and method 'onShowExample'");
    target.mShowExampleInfo = Utils.castView(view, R.id.show_example_info, "field 'mShowExampleInfo'", LinearLayout.class);
    showExampleInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowExample(p0);
      }
    });
    target.transmitterTextBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.transmitter_text_beneficiary_name, "field 'transmitterTextBeneficiaryName'", TextView.class);
    // The pending button forwards its clicks to a separate handler from the sign button's,
    // although both are debounced the same way.
    view = Utils.findRequiredView(source, R.id.pending, "field 'btnPending' and method 'onPendingButtonClicked'");
    target.btnPending = Utils.castView(view, R.id.pending, "field 'btnPending'", Button.class);
    pendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingButtonClicked(p0);
      }
    });
    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mTextTypeInterbankTransfer = Utils.findRequiredViewAsType(source, R.id.text_type_interbank_transfer, "field 'mTextTypeInterbankTransfer'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mBeneficiaryNameDet = Utils.findRequiredViewAsType(source, R.id.beneficiary_name_det, "field 'mBeneficiaryNameDet'", TextView.class);
    target.mBeneficiaryDocumentDet = Utils.findRequiredViewAsType(source, R.id.beneficiary_document_det, "field 'mBeneficiaryDocumentDet'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mChargeAmount = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'mChargeAmount'", TextView.class);
    target.mInterbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.interbank_summary_text_own, "field 'mInterbankSummaryTextOwn'", TextView.class);
    // Looked up without a cast, so this field can hold any View type.
    target.viewSuperTooltipEmptyBeneficiary = Utils.findRequiredView(source, R.id.viewSuperTooltipEmptyBeneficiary, "field 'viewSuperTooltipEmptyBeneficiary'");
    target.txtMessageTooltipEmpty = Utils.findRequiredViewAsType(source, R.id.txtMessageTooltipEmpty, "field 'txtMessageTooltipEmpty'", TextView.class);
    target.sectionBeneficiaryDocument = Utils.findRequiredViewAsType(source, R.id.section_beneficiary_document, "field 'sectionBeneficiaryDocument'", LinearLayout.class);
    // The terms checkbox is bound to a field and to a checked-change listener, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.check_terms_conditions, "field 'mCheckTermsConditions' and method 'onCheckedChangeTermsConditions'");
    target.mCheckTermsConditions = Utils.castView(view, R.id.check_terms_conditions, "field 'mCheckTermsConditions'", CheckBox.class);
    termsConditionsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the button, cast to CheckBox, is passed on; the new checked state p1 is dropped, so
        // the handler must read the box's state itself.
        target.onCheckedChangeTermsConditions(Utils.castParam(p0, "onCheckedChanged", 0, "onCheckedChangeTermsConditions", 0, CheckBox.class));
      }
    });
    target.textTermsConditions = Utils.findRequiredViewAsType(source, R.id.text_terms_conditions, "field 'textTermsConditions'", TextView.class);
    // The next button forwards debounced clicks, and it is kept both on target and in nextView.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'buttonNext' and method 'onNext'");
    target.buttonNext = Utils.castView(view, R.id.btnNext, "field 'buttonNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(p0);
      }
    });
    // More plain field bindings, covering layout sections and labels, which the activity
    // presumably toggles or fills itself.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.targetBank = Utils.findRequiredViewAsType(source, R.id.target_bank, "field 'targetBank'", TextView.class);
    target.textImmediate = Utils.findRequiredViewAsType(source, R.id.text_immediate, "field 'textImmediate'", TextView.class);
    target.sectionRadioImmediate = Utils.findRequiredViewAsType(source, R.id.section_radio_immediate, "field 'sectionRadioImmediate'", LinearLayout.class);
    target.sectionImmediate = Utils.findRequiredViewAsType(source, R.id.section_immediate, "field 'sectionImmediate'", LinearLayout.class);
    target.sectionSelectTypeTransfer = Utils.findRequiredViewAsType(source, R.id.section_select_type_transfer, "field 'sectionSelectTypeTransfer'", LinearLayout.class);
    target.sectionDetailTransfer = Utils.findRequiredViewAsType(source, R.id.section_detail_transfer, "field 'sectionDetailTransfer'", LinearLayout.class);
    target.sectionExchangeRate = Utils.findRequiredViewAsType(source, R.id.section_exchange_rate, "field 'sectionExchangeRate'", LinearLayout.class);
    target.exchangeRate = Utils.findRequiredViewAsType(source, R.id.exchange_rate, "field 'exchangeRate'", TextView.class);
    target.sectionItf = Utils.findRequiredViewAsType(source, R.id.section_itf, "field 'sectionItf'", LinearLayout.class);
    target.itf = Utils.findRequiredViewAsType(source, R.id.itf, "field 'itf'", TextView.class);
    target.backgroundGray = Utils.findRequiredViewAsType(source, R.id.background_gray, "field 'backgroundGray'", RelativeLayout.class);
    // Bound for a method only: no target field is set, so closeTooltipEmptyBeneficiaryView is the
    // only reference for detaching the listener. The handler takes no arguments.
    view = Utils.findRequiredView(source, R.id.btnCloseTooltipEmptyBeneficiary, "method 'onCloseTooltipEmptyBeneficiary'");
    closeTooltipEmptyBeneficiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTooltipEmptyBeneficiary();
      }
    });
    // The accept view is also method-only, and its listener is detached through acceptView.
    view = Utils.findRequiredView(source, R.id.accept, "method 'onAccept'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept(p0);
      }
    });
    // The transmitter option is a method-only binding whose click passes the view to the handler.
    view = Utils.findRequiredView(source, R.id.transmitter_option, "method 'onTransmitterOptionSelected'");
    transmitterOptionView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransmitterOptionSelected(p0);
      }
    });
    // This section and the view below send clicks to the same onClickTermsConditions. Because the
    // clicked view is passed, the handler can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.section_terms_conditions, "method 'onClickTermsConditions'");
    termsConditionsSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsConditions(p0);
      }
    });
    // A second click target for the terms handler, bound only for the method and kept in
    // transferTypeTextView for unbind.
    view = Utils.findRequiredView(source, R.id.text_type_transfer, "method 'onClickTermsConditions'");
    transferTypeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsConditions(p0);
      }
    });
    // This view gets two listeners: one for focus changes and one text watcher that calls two
    // handlers. No castView check is done here, so the cast to TextView below fails with a
    // ClassCastException if the layout uses a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.beneficiary_account, "method 'onFocusChangeBeneficiaryAccount', method 'onAccountBenefTextChanged', and method 'onTextChangedBeneficiaryAccount'");
    beneficiaryAccountView3 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Both the view and the gained or lost focus flag are passed through unchanged.
        target.onFocusChangeBeneficiaryAccount(p0, p1);
      }
    });
    beneficiaryAccountWatcher3 = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The two handlers run in a fixed order after each edit, so
        // onTextChangedBeneficiaryAccount sees any state that onAccountBenefTextChanged has just
        // changed.
        target.onAccountBenefTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAccountBenefTextChanged", 0, CharSequence.class));
        target.onTextChangedBeneficiaryAccount(Utils.castParam(p0, "afterTextChanged", 0, "onTextChangedBeneficiaryAccount", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(beneficiaryAccountWatcher3);
    // The chained assignment stores the view in amountView3 and in the scratch variable, so the
    // cast and registration below act on the same view that unbind later reaches.
    view = amountView3 = Utils.findRequiredView(source, R.id.amount, "method 'onAmountTextChanged'");
    amountWatcher3 = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The amount text is forwarded after each edit as a CharSequence, and the handler gets the
        // raw text with no parsing done here.
        target.onAmountTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAmountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher3);
    // The transmitter account view has the same single-watcher pattern as the amount field,
    // forwarding to onAccountTextChanged.
    view = transmitterAccountView3 = Utils.findRequiredView(source, R.id.transmitter_account, "method 'onAccountTextChanged'");
    transmitterAccountWatcher3 = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAccountTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAccountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(transmitterAccountWatcher3);
  }

  /**
   * Must follow the constructor and may run only once. It first detaches target, then clears the
   * activity's view references, then removes listeners, and finally releases the parent's
   * bindings.
   */
  @Override
  public void unbind() {
    // Copied into a local because this.target is set to null right after the check.
    InterbankTransferFormActivity target = this.target;
    // For example, a second call finds this.target already null and throws an
    // IllegalStateException, not a NullPointerException later on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any cleanup, so a repeat call is rejected even if a later step throws.
    this.target = null;

    // Nulling these fields drops the activity's references to the views. After this the activity
    // must not use them, or it will get a NullPointerException.
    target.mBeneficiaryName = null;
    target.mBeneficiaryDocument = null;
    target.mDocumentSpinner = null;
    target.isItOwnAccount = null;
    target.mrdbImmediate = null;
    target.mrdbBySchedule = null;
    target.sectionBeneficiaryAccountFake = null;
    target.mTransferTypeOption = null;
    target.mTypeTransferForm = null;
    target.mTypeText = null;
    target.txtCommissionBySchedule = null;
    target.txtCommissionImmediate = null;
    target.txtTotalPaymentBySchedule = null;
    target.txtTotalPaymentImmediate = null;
    target.mTransferDetailOption = null;
    target.mTransferDetailForm = null;
    target.mTransmitterText = null;
    target.mTitleText = null;
    target.lnlFormDataInterbank = null;
    target.mIcoDataTransfer = null;
    target.mTransferDetailText = null;
    target.mTextData = null;
    target.mInitialTransmitter = null;
    target.mInitialBeneficiary = null;
    target.sectionSuccessAddBeneficiary = null;
    target.textMessageAddBeneficiary = null;
    target.mSignTransfer = null;
    target.sectionButtonsPendingSign = null;
    target.showAddBeneficiary = null;
    target.showEmptyBeneficiary = null;
    target.mShowExampleInfo = null;
    target.transmitterTextBeneficiaryName = null;
    target.btnPending = null;
    target.mTransaction = null;
    target.mTextTypeInterbankTransfer = null;
    target.mChargeAccount = null;
    target.mCreditAccount = null;
    target.mBeneficiaryNameDet = null;
    target.mBeneficiaryDocumentDet = null;
    target.mCommissions = null;
    target.mChargeAmount = null;
    target.mInterbankSummaryTextOwn = null;
    target.viewSuperTooltipEmptyBeneficiary = null;
    target.txtMessageTooltipEmpty = null;
    target.sectionBeneficiaryDocument = null;
    target.mCheckTermsConditions = null;
    target.textTermsConditions = null;
    target.buttonNext = null;
    target.scrollView = null;
    target.targetBank = null;
    target.textImmediate = null;
    target.sectionRadioImmediate = null;
    target.sectionImmediate = null;
    target.sectionSelectTypeTransfer = null;
    target.sectionDetailTransfer = null;
    target.sectionExchangeRate = null;
    target.exchangeRate = null;
    target.sectionItf = null;
    target.itf = null;
    target.backgroundGray = null;

    ((TextView) beneficiaryNameView).removeTextChangedListener(beneficiaryNameWatcher);
    beneficiaryNameWatcher = null;
    beneficiaryNameView = null;
    ((TextView) beneficiaryDocumentView).removeTextChangedListener(beneficiaryDocumentWatcher);
    beneficiaryDocumentWatcher = null;
    beneficiaryDocumentView = null;
    ((AdapterView<?>) documentSpinnerView).setOnItemSelectedListener(null);
    documentSpinnerView = null;
    // Click listeners are cleared by setting null, and the view field is dropped after that.
    transferTypeOptionView.setOnClickListener(null);
    transferTypeOptionView = null;
    signView.setOnClickListener(null);
    signView = null;
    showAddBeneficiaryView.setOnClickListener(null);
    showAddBeneficiaryView = null;
    showExampleInfoView.setOnClickListener(null);
    showExampleInfoView = null;
    pendingView.setOnClickListener(null);
    pendingView = null;
    ((CompoundButton) termsConditionsView).setOnCheckedChangeListener(null);
    termsConditionsView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    // Method-only views are cleared the same way; these fields were their only references here.
    closeTooltipEmptyBeneficiaryView.setOnClickListener(null);
    closeTooltipEmptyBeneficiaryView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    transmitterOptionView3.setOnClickListener(null);
    transmitterOptionView3 = null;
    termsConditionsSectionView.setOnClickListener(null);
    termsConditionsSectionView = null;
    transferTypeTextView.setOnClickListener(null);
    transferTypeTextView = null;
    // This view had two listeners, so the focus listener and the text watcher are both removed
    // before the field is cleared.
    beneficiaryAccountView3.setOnFocusChangeListener(null);
    ((TextView) beneficiaryAccountView3).removeTextChangedListener(beneficiaryAccountWatcher3);
    beneficiaryAccountWatcher3 = null;
    beneficiaryAccountView3 = null;
    ((TextView) amountView3).removeTextChangedListener(amountWatcher3);
    amountWatcher3 = null;
    amountView3 = null;
    ((TextView) transmitterAccountView3).removeTextChangedListener(transmitterAccountWatcher3);
    transmitterAccountWatcher3 = null;
    transmitterAccountView3 = null;

    // Called last, the mirror of the constructor calling the parent first, so the parent's
    // bindings are released after this class's bindings.
    super.unbind();
  }
}
