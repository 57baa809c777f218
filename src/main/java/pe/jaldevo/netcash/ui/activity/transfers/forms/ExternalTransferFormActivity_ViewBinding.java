/*
 * Binds the external transfer form's layout to an ExternalTransferFormActivity after the parent
 * binding has set up its own views. The constructor looks up each required view by id in the
 * source view, stores many of them in the activity's fields, and attaches click, checked-change,
 * editor-action, focus and text listeners that forward events to the activity's handlers. The
 * views that carry listeners, and the TextWatcher objects, are also kept in this object's fields
 * so that unbind can detach exactly those listeners. The constructor must run before any handler
 * can fire, and unbind must be called at most once: it clears the activity fields and listeners,
 * then lets the parent clear its part.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

/**
 * Extends the parent binding, so a single unbind call here tears down both this layout's bindings
 * and the parent's.
 */
public class ExternalTransferFormActivity_ViewBinding extends TransferFormActivity_ViewBinding {
  /**
   * Set in the constructor and reset to null by unbind, which treats null as the sign that the
   * bindings were already cleared.
   */
  public ExternalTransferFormActivity target;

  /**
   * Each of these View fields holds a view that received a listener, so unbind can remove that
   * listener even from views that are never stored on the activity.
   */
  public View showExampleInfoView;

  public View transferReferenceView;

  /**
   * The same watcher instance must be kept, because removeTextChangedListener only detaches the
   * exact object that was added.
   */
  public TextWatcher transferReferenceTextWatcher;

  public View showAddBeneficiaryView;

  public View modeTimeValidView;

  public View modeTimeValidTooltipView;

  public View signView;

  public View transmitterOptionView;

  public View acceptView;

  public View pendingView;

  public View closeTooltipView;

  public View closeTooltipEmptyBeneficiaryView;

  public View beneficiaryAccountView;

  public TextWatcher beneficiaryAccountTextWatcher;

  public View amountView;

  public TextWatcher amountTextWatcher;

  public View transmitterAccountView;

  public TextWatcher transmitterAccountTextWatcher;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws during construction,
   * and the description string passed with it names the field or method in the error message.
   */
  public ExternalTransferFormActivity_ViewBinding(ExternalTransferFormActivity target, View source) {
    // The parent binds its own views first, on the same source, so those fields are already set
    // before this layout's views are bound.
    super(target, source);

    this.target = target;

    View view;
    // The view is bound to a field and also gets a click handler, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.show_example_info, "field 'mShowExampleInfo' and method 'onShowExample'");
    // castView only checks the type and casts; a view whose class is not LinearLayout fails here
    // instead of later inside the activity.
    target.mShowExampleInfo = Utils.castView(view, R.id.show_example_info, "field 'mShowExampleInfo'", LinearLayout.class);
    showExampleInfoView = view;
    // ButterKnife's debouncing listener drops a click that comes in while an earlier debounced
    // click is still being handled, so a quick double tap reaches onShowExample only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowExample(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_reference, "field 'mTransferReference' and method 'onTextChangedReference'");
    target.mTransferReference = Utils.castView(view, R.id.transfer_reference, "field 'mTransferReference'", EditText.class);
    transferReferenceView = view;
    // Only afterTextChanged forwards the text; the other two callbacks are required by the
    // interface and do nothing.
    transferReferenceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The Editable is passed as a CharSequence; the cast always succeeds because Editable
        // extends CharSequence, and the handler sees the full current text after each edit.
        target.onTextChangedReference(Utils.castParam(editable, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(transferReferenceTextWatcher);
    // Views that only need a field and no handler are found and cast in one call.
    target.sectionBeneficiaryAccountFake = Utils.findRequiredViewAsType(source, R.id.sectionBeneficiaryAccountFake, "field 'sectionBeneficiaryAccountFake'", LinearLayout.class);
    target.listBeneficiariesRecyclerView = Utils.findRequiredViewAsType(source, R.id.listBeneficiariesRecyclerView, "field 'listBeneficiariesRecyclerView'", RecyclerView.class);
    target.transmitterTextBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.transmitter_text_beneficiary_name, "field 'transmitterTextBeneficiaryName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_add_beneficiary, "field 'showAddBeneficiary' and method 'onClickShowAddBeneficiary'");
    target.showAddBeneficiary = Utils.castView(view, R.id.show_add_beneficiary, "field 'showAddBeneficiary'", LinearLayout.class);
    showAddBeneficiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShowAddBeneficiary(clickedView);
      }
    });
    target.showEmptyBeneficiary = Utils.findRequiredViewAsType(source, R.id.show_empty_beneficiary, "field 'showEmptyBeneficiary'", LinearLayout.class);
    target.mTransferDetailOption = Utils.findRequiredViewAsType(source, R.id.transfer_detail_option, "field 'mTransferDetailOption'", LinearLayout.class);
    target.mTransferDetailForm = Utils.findRequiredViewAsType(source, R.id.transfer_detail_form, "field 'mTransferDetailForm'", LinearLayout.class);
    target.mTransmitterText = Utils.findRequiredViewAsType(source, R.id.transmitter_text, "field 'mTransmitterText'", TextView.class);
    target.mIcoDataTransfer = Utils.findRequiredViewAsType(source, R.id.ico_data_transfer, "field 'mIcoDataTransfer'", ImageView.class);
    target.mTransferDetailText = Utils.findRequiredViewAsType(source, R.id.transfer_detail_text, "field 'mTransferDetailText'", TextView.class);
    target.mTextData = Utils.findRequiredViewAsType(source, R.id.transfer_text_data, "field 'mTextData'", TextView.class);
    target.sectionSuccessAddBeneficiary = Utils.findRequiredViewAsType(source, R.id.section_success_add_beneficiary, "field 'sectionSuccessAddBeneficiary'", LinearLayout.class);
    target.textMessageAddBeneficiary = Utils.findRequiredViewAsType(source, R.id.textMessageAddBeneficiary, "field 'textMessageAddBeneficiary'", TextView.class);
    target.mAmountTop = Utils.findRequiredViewAsType(source, R.id.amount_top, "field 'mAmountTop'", TextView.class);
    target.mInitialTransmitter = Utils.findRequiredViewAsType(source, R.id.initial_transmitter, "field 'mInitialTransmitter'", TextView.class);
    target.mInitialBeneficiary = Utils.findRequiredViewAsType(source, R.id.initial_beneficiary, "field 'mInitialBeneficiary'", TextView.class);
    // The view registered for isChecked is bound as a CheckBox and also gets a checked-change
    // listener.
    view = Utils.findRequiredView(source, R.id.mode_time_valid, "field 'mModeTimeValid' and method 'isChecked'");
    target.mModeTimeValid = Utils.castView(view, R.id.mode_time_valid, "field 'mModeTimeValid'", CheckBox.class);
    modeTimeValidView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only the new checked state is forwarded. It fires on every state change, including
        // changes made from code with setChecked, so the handler runs even when the user did not
        // touch the box.
        target.isChecked(checked);
      }
    });
    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mCreditAccountHolder = Utils.findRequiredViewAsType(source, R.id.credit_account_holder, "field 'mCreditAccountHolder'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mTransferReferenceSimulation = Utils.findRequiredViewAsType(source, R.id.transfer_reference_simulation, "field 'mTransferReferenceSimulation'", TextView.class);
    target.mTcQoute = Utils.findRequiredViewAsType(source, R.id.account_tc_quote, "field 'mTcQoute'", TextView.class);
    target.mValidUntil = Utils.findRequiredViewAsType(source, R.id.account_valid_until, "field 'mValidUntil'", TextView.class);
    target.mNumCotization = Utils.findRequiredViewAsType(source, R.id.account_num_quote, "field 'mNumCotization'", TextView.class);
    target.mTcQouteT = Utils.findRequiredViewAsType(source, R.id.account_tc_quote_tooltip, "field 'mTcQouteT'", TextView.class);
    target.mValidUntilT = Utils.findRequiredViewAsType(source, R.id.account_valid_until_tooltip, "field 'mValidUntilT'", TextView.class);
    target.mNumCotizationT = Utils.findRequiredViewAsType(source, R.id.account_num_quote_tooltip, "field 'mNumCotizationT'", TextView.class);
    // This second checkbox works the same way but reports to isCheckedFx, so the two checkboxes
    // feed separate handlers.
    view = Utils.findRequiredView(source, R.id.mode_time_valid_tooltip, "field 'mModeTimeValidTooltip' and method 'isCheckedFx'");
    target.mModeTimeValidTooltip = Utils.castView(view, R.id.mode_time_valid_tooltip, "field 'mModeTimeValidTooltip'", CheckBox.class);
    modeTimeValidTooltipView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.isCheckedFx(checked);
      }
    });
    target.mContentTcCotizate = Utils.findRequiredViewAsType(source, R.id.content_tc_cotizate, "field 'mContentTcCotizate'", LinearLayout.class);
    target.mContentValidUntil = Utils.findRequiredViewAsType(source, R.id.content_valid_until, "field 'mContentValidUntil'", LinearLayout.class);
    target.mContentNumCotization = Utils.findRequiredViewAsType(source, R.id.content_num_cotizacion, "field 'mContentNumCotization'", LinearLayout.class);
    target.mContentAmountSaved = Utils.findRequiredViewAsType(source, R.id.content_amount_saved, "field 'mContentAmountSaved'", LinearLayout.class);
    target.mContentTcVentanilla = Utils.findRequiredViewAsType(source, R.id.content_tc_ventanilla, "field 'mContentTcVentanilla'", LinearLayout.class);
    target.sectionResultChange = Utils.findRequiredViewAsType(source, R.id.section_result_change, "field 'sectionResultChange'", LinearLayout.class);
    target.mTceActived = Utils.findRequiredViewAsType(source, R.id.tceActived, "field 'mTceActived'", LinearLayout.class);
    target.msgCotizacion = Utils.findRequiredViewAsType(source, R.id.message_cotiz, "field 'msgCotizacion'", LinearLayout.class);
    target.amountSaved = Utils.findRequiredViewAsType(source, R.id.amountSaved, "field 'amountSaved'", TextView.class);
    target.result_change = Utils.findRequiredViewAsType(source, R.id.result_change, "field 'result_change'", TextView.class);
    target.tcVentanilla = Utils.findRequiredViewAsType(source, R.id.tc_ventanilla, "field 'tcVentanilla'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The real sign button gets a debounced click handler; the signFake button bound just after it
    // is stored without any listener.
    view = Utils.findRequiredView(source, R.id.sign, "field 'mSignTransfer' and method 'onSignButtonClicked'");
    target.mSignTransfer = Utils.castView(view, R.id.sign, "field 'mSignTransfer'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSignButtonClicked(clickedView);
      }
    });
    target.mSignTransferFake = Utils.findRequiredViewAsType(source, R.id.signFake, "field 'mSignTransferFake'", Button.class);
    target.sectionButtonsPendingSign = Utils.findRequiredViewAsType(source, R.id.sectionButtonsPendingSign, "field 'sectionButtonsPendingSign'", LinearLayout.class);
    // These tooltip containers are kept as plain View because no cast is asked for, so the
    // activity may only use View methods on them.
    target.viewSuperTooltip = Utils.findRequiredView(source, R.id.viewSuperTooltip, "field 'viewSuperTooltip'");
    target.viewTooltip = Utils.findRequiredView(source, R.id.viewTooltip, "field 'viewTooltip'");
    target.txtMessageTooltip = Utils.findRequiredViewAsType(source, R.id.txtMessageTooltip, "field 'txtMessageTooltip'", TextView.class);
    target.viewSuperTooltipEmptyBeneficiary = Utils.findRequiredView(source, R.id.viewSuperTooltipEmptyBeneficiary, "field 'viewSuperTooltipEmptyBeneficiary'");
    target.txtMessageTooltipEmpty = Utils.findRequiredViewAsType(source, R.id.txtMessageTooltipEmpty, "field 'txtMessageTooltipEmpty'", TextView.class);
    // These views are bound only for their handlers and are not stored on the activity; the local
    // field is the only reference unbind has to them.
    view = Utils.findRequiredView(source, R.id.transmitter_option, "method 'onTransmitterOptionSelected'");
    transmitterOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTransmitterOptionSelected(clickedView);
      }
    });
    // Clicks on accept and pending go through the same debouncing as the other buttons.
    view = Utils.findRequiredView(source, R.id.accept, "method 'onAccept'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAccept(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pending, "method 'onPendingButtonClicked'");
    pendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPendingButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseTooltip, "method 'onCloseTooltip'");
    closeTooltipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The close handlers take no arguments, so the clicked view is dropped.
        target.onCloseTooltip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCloseTooltipEmptyBeneficiary, "method 'onCloseTooltipEmptyBeneficiary'");
    closeTooltipEmptyBeneficiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseTooltipEmptyBeneficiary();
      }
    });
    // One lookup feeds three listeners: editor action, focus change and text change. The view is
    // cast to TextView for two of them, so the layout must use a TextView subclass at this id, or
    // a ClassCastException is thrown here.
    view = Utils.findRequiredView(source, R.id.beneficiary_account, "method 'onEditorActionBeneficiaryAccount', method 'onFocusChangeBeneficiaryAccount', and method 'onTextChangedBeneficiaryAccount'");
    beneficiaryAccountView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean is returned to the TextView: true tells it the IME action was
        // consumed, and false lets the default action run.
        return target.onEditorActionBeneficiaryAccount(textView, actionId, event);
      }
    });
    // The focus handler gets both gain and loss of focus, told apart by hasFocus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChangeBeneficiaryAccount(focusedView, hasFocus);
      }
    });
    // Only afterTextChanged forwards the text here too, so account edits reach the activity once
    // per change, with the full text.
    beneficiaryAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChangedBeneficiaryAccount(Utils.castParam(editable, "afterTextChanged", 0, "onTextChangedBeneficiaryAccount", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(beneficiaryAccountTextWatcher);
    // The amount field has a text watcher only: no click or focus handling, and no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.amount, "method 'onAmounTextChanged'");
    amountView = view;
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onAmounTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onAmounTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    // The transmitter account is wired the same way as the amount field and has its own watcher
    // instance, so each one can be removed separately.
    view = Utils.findRequiredView(source, R.id.transmitter_account, "method 'onTransmitterAccountTextChanged'");
    transmitterAccountView = view;
    transmitterAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTransmitterAccountTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onTransmitterAccountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(transmitterAccountTextWatcher);
  }

  @Override
  public void unbind() {
    // A local copy is taken before the field is reset, so the activity's fields can still be
    // cleared after this binding lets go of it.
    ExternalTransferFormActivity target = this.target;
    // A second call finds null and throws, rather than failing later on the view fields, which
    // were already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so the binding marks itself cleared before the
    // activity's fields are nulled.
    this.target = null;

    // Nulling the activity's view references lets the activity outlive its layout without holding
    // the view tree; any handler that runs after this and uses these fields will see null.
    target.mShowExampleInfo = null;
    target.mTransferReference = null;
    target.sectionBeneficiaryAccountFake = null;
    target.listBeneficiariesRecyclerView = null;
    target.transmitterTextBeneficiaryName = null;
    target.showAddBeneficiary = null;
    target.showEmptyBeneficiary = null;
    target.mTransferDetailOption = null;
    target.mTransferDetailForm = null;
    target.mTransmitterText = null;
    target.mIcoDataTransfer = null;
    target.mTransferDetailText = null;
    target.mTextData = null;
    target.sectionSuccessAddBeneficiary = null;
    target.textMessageAddBeneficiary = null;
    target.mAmountTop = null;
    target.mInitialTransmitter = null;
    target.mInitialBeneficiary = null;
    target.mModeTimeValid = null;
    target.mTransaction = null;
    target.mChargeAccount = null;
    target.mCreditAccount = null;
    target.mCreditAccountHolder = null;
    target.mCommissions = null;
    target.mTransferReferenceSimulation = null;
    target.mTcQoute = null;
    target.mValidUntil = null;
    target.mNumCotization = null;
    target.mTcQouteT = null;
    target.mValidUntilT = null;
    target.mNumCotizationT = null;
    target.mModeTimeValidTooltip = null;
    target.mContentTcCotizate = null;
    target.mContentValidUntil = null;
    target.mContentNumCotization = null;
    target.mContentAmountSaved = null;
    target.mContentTcVentanilla = null;
    target.sectionResultChange = null;
    target.mTceActived = null;
    target.msgCotizacion = null;
    target.amountSaved = null;
    target.result_change = null;
    target.tcVentanilla = null;
    target.scrollView = null;
    target.mSignTransfer = null;
    target.mSignTransferFake = null;
    target.sectionButtonsPendingSign = null;
    target.viewSuperTooltip = null;
    target.viewTooltip = null;
    target.txtMessageTooltip = null;
    target.viewSuperTooltipEmptyBeneficiary = null;
    target.txtMessageTooltipEmpty = null;

    // Each listener-bearing view has its listener removed before the reference is dropped, so
    // later events on a still-living view no longer reach the activity.
    showExampleInfoView.setOnClickListener(null);
    showExampleInfoView = null;
    ((TextView) transferReferenceView).removeTextChangedListener(transferReferenceTextWatcher);
    transferReferenceTextWatcher = null;
    transferReferenceView = null;
    showAddBeneficiaryView.setOnClickListener(null);
    showAddBeneficiaryView = null;
    ((CompoundButton) modeTimeValidView).setOnCheckedChangeListener(null);
    modeTimeValidView = null;
    ((CompoundButton) modeTimeValidTooltipView).setOnCheckedChangeListener(null);
    modeTimeValidTooltipView = null;
    signView.setOnClickListener(null);
    signView = null;
    transmitterOptionView.setOnClickListener(null);
    transmitterOptionView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    pendingView.setOnClickListener(null);
    pendingView = null;
    closeTooltipView.setOnClickListener(null);
    closeTooltipView = null;
    closeTooltipEmptyBeneficiaryView.setOnClickListener(null);
    closeTooltipEmptyBeneficiaryView = null;
    ((TextView) beneficiaryAccountView).setOnEditorActionListener(null);
    beneficiaryAccountView.setOnFocusChangeListener(null);
    ((TextView) beneficiaryAccountView).removeTextChangedListener(beneficiaryAccountTextWatcher);
    beneficiaryAccountTextWatcher = null;
    beneficiaryAccountView = null;
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountView = null;
    ((TextView) transmitterAccountView).removeTextChangedListener(transmitterAccountTextWatcher);
    transmitterAccountTextWatcher = null;
    transmitterAccountView = null;

    // The parent is cleared last, the reverse of the constructor, so this layout's bindings are
    // gone before the parent releases its own.
    super.unbind();
  }
}
