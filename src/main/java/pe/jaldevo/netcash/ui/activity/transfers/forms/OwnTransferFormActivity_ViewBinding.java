/*
 * Binds the views of the own-transfer form layout to fields of an OwnTransferFormActivity and
 * forwards their clicks, text edits and check changes to that activity's handler methods. The
 * constructor first lets the parent binding run with the same target and source. It then looks up
 * each required view by resource id under the source view, casts it to the declared widget type
 * and stores it on the activity, attaching a listener where a handler is wired. Every view that
 * gets a listener is also kept in this object's own fields, together with any text watcher, so
 * that unbind can detach exactly those listeners later. unbind may run only once: it nulls every
 * activity field this constructor set, removes all twelve listeners, then hands over to the
 * parent's unbind.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

/**
 * Extends the parent transfer-form binding, so one binding object covers both the views the parent
 * handles and the own-transfer views below. The parent's unbind is chained from this unbind.
 */
public class OwnTransferFormActivity_ViewBinding extends TransferFormActivity_ViewBinding {
  /**
   * Holds the activity while bindings are live. A null value marks the bindings as cleared, and
   * that is how unbind detects a second call.
   */
  public OwnTransferFormActivity target;

  /**
   * The listener-bearing views are stored here as well as on the activity because unbind nulls the
   * activity fields before it removes listeners. The close-tooltip and amount views have no
   * activity field at all.
   */
  public View showBeneficiaryAccountsView;

  public View modeTimeValidView;

  public View beneficiaryAccountView;
  /**
   * The watcher instance is kept because removeTextChangedListener only removes the exact object
   * that was added; a new watcher would leave this one attached.
   */
  public TextWatcher beneficiaryAccountTextWatcher;

  public View transmitterOptionView;

  public View referenceView;
  public TextWatcher referenceTextWatcher;

  public View transmitterAccountView;
  public TextWatcher transmitterAccountTextWatcher;

  public View modeTimeTooltipView;

  public View acceptView;

  public View signView;

  public View pendingView;

  public View closeTooltipView;

  public View amountView;
  public TextWatcher amountTextWatcher;

  /**
   * The source is the root searched for every id. Each lookup is required, so a layout without one
   * of these ids, or with a widget of another type, fails here at bind time rather than later with
   * a null field.
   */
  public OwnTransferFormActivity_ViewBinding(final OwnTransferFormActivity target,
      View source) {
    // The parent runs before any view of this class is bound, so its fields on the same activity
    // already exist when these lookups start.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener; it is
    // reassigned before every use.
    View view;
    // The description string is used only in the exception message when the id is missing. Its
    // field and method names are therefore just text and are not checked against the activity.
    view = Utils.findRequiredView(source, R.id.show_beneficiary_accounts, "field 'mShowBeneficiaryAccounts' and method 'onDisplayBeneficiaryAccounts'");
    target.mShowBeneficiaryAccounts = Utils.castView(view, R.id.show_beneficiary_accounts, "field 'mShowBeneficiaryAccounts'", LinearLayout.class);
    showBeneficiaryAccountsView = view;
    // Click listeners here are debouncing, so a second tap arriving in quick succession is dropped
    // instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayBeneficiaryAccounts(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transmitter_text_reference, "field 'mReference' and method 'onReferenceTextChanged'");
    target.mReference = Utils.castView(view, R.id.transmitter_text_reference, "field 'mReference'", EditText.class);
    referenceView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks stay empty, so the
    // handler runs once per edit with the text already updated.
    referenceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam only narrows the Editable to the CharSequence parameter type. The object
        // passed is the field's live Editable, so its content changes with later edits unless the
        // handler copies it.
        target.onReferenceTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onReferenceTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(referenceTextWatcher);
    // Views without a handler use the combined lookup-and-cast call and are stored only on the
    // activity, so unbind has nothing to detach for them.
    target.mBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.transmitter_text_beneficiary_name, "field 'mBeneficiaryName'", TextView.class);
    target.mExchangeSpinner = Utils.findRequiredViewAsType(source, R.id.exchange_spinner, "field 'mExchangeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.transmitter_option, "field 'mTransmitterOption' and method 'onTransmitterOptionSelected'");
    target.mTransmitterOption = Utils.castView(view, R.id.transmitter_option, "field 'mTransmitterOption'", LinearLayout.class);
    transmitterOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransmitterOptionSelected(p0);
      }
    });
    target.mTransmitterForm = Utils.findRequiredViewAsType(source, R.id.transmitter_form, "field 'mTransmitterForm'", LinearLayout.class);
    target.mTransmitterText = Utils.findRequiredViewAsType(source, R.id.transmitter_text, "field 'mTransmitterText'", TextView.class);
    target.mIcoEmisor = Utils.findRequiredViewAsType(source, R.id.ico_emisor, "field 'mIcoEmisor'", ImageView.class);
    // The transmitter account field routes to onAccountTextChanged, not to a transmitter-named
    // handler. Renaming either side must keep this call in step with the activity.
    view = Utils.findRequiredView(source, R.id.transmitter_account, "field 'mTransmitterAccount' and method 'onAccountTextChanged'");
    target.mTransmitterAccount = Utils.castView(view, R.id.transmitter_account, "field 'mTransmitterAccount'", EditText.class);
    transmitterAccountView = view;
    transmitterAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAccountTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAccountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(transmitterAccountTextWatcher);
    // The beneficiary account follows the same pattern as the reference field: an activity field,
    // a stored view and a stored watcher that forwards on afterTextChanged.
    view = Utils.findRequiredView(source, R.id.beneficiary_account, "field 'mBeneficiaryAccount' and method 'onBeneficiaryAccountTextChanged'");
    target.mBeneficiaryAccount = Utils.castView(view, R.id.beneficiary_account, "field 'mBeneficiaryAccount'", EditText.class);
    beneficiaryAccountView = view;
    beneficiaryAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onBeneficiaryAccountTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onBeneficiaryAccountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(beneficiaryAccountTextWatcher);
    target.mBeneficiaryOption = Utils.findRequiredViewAsType(source, R.id.beneficiary_option, "field 'mBeneficiaryOption'", LinearLayout.class);
    target.mBeneficiaryForm = Utils.findRequiredViewAsType(source, R.id.beneficiary_form, "field 'mBeneficiaryForm'", LinearLayout.class);
    target.mBeneficiaryText = Utils.findRequiredViewAsType(source, R.id.beneficiary_text, "field 'mBeneficiaryText'", TextView.class);
    target.mIcoBeneficiary = Utils.findRequiredViewAsType(source, R.id.ico_beneficiary, "field 'mIcoBeneficiary'", ImageView.class);
    target.mTransferDetailOption = Utils.findRequiredViewAsType(source, R.id.transfer_detail_option, "field 'mTransferDetailOption'", LinearLayout.class);
    target.mTransferDetailForm = Utils.findRequiredViewAsType(source, R.id.transfer_detail_form, "field 'mTransferDetailForm'", LinearLayout.class);
    target.mTransferDetailText = Utils.findRequiredViewAsType(source, R.id.transfer_detail_text, "field 'mTransferDetailText'", TextView.class);
    target.mIcoDataTransfer = Utils.findRequiredViewAsType(source, R.id.ico_data_transfer, "field 'mIcoDataTransfer'", ImageView.class);
    target.mTextEmisor = Utils.findRequiredViewAsType(source, R.id.transfer_text_emisor, "field 'mTextEmisor'", TextView.class);
    target.mTextBeneficiary = Utils.findRequiredViewAsType(source, R.id.transfer_text_beneficiary, "field 'mTextBeneficiary'", TextView.class);
    target.mTextData = Utils.findRequiredViewAsType(source, R.id.transfer_text_data, "field 'mTextData'", TextView.class);
    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mTransferReference = Utils.findRequiredViewAsType(source, R.id.transfer_reference, "field 'mTransferReference'", TextView.class);
    target.mTcQoute = Utils.findRequiredViewAsType(source, R.id.account_tc_quote, "field 'mTcQoute'", TextView.class);
    target.mNumCotization = Utils.findRequiredViewAsType(source, R.id.account_num_quote, "field 'mNumCotization'", TextView.class);
    target.mTcQouteT = Utils.findRequiredViewAsType(source, R.id.account_tc_quote_tooltip, "field 'mTcQouteT'", TextView.class);
    target.mValidUntilT = Utils.findRequiredViewAsType(source, R.id.account_valid_until_tooltip, "field 'mValidUntilT'", TextView.class);
    target.mNumCotizationT = Utils.findRequiredViewAsType(source, R.id.account_num_quote_tooltip, "field 'mNumCotizationT'", TextView.class);
    target.mContentTcContract = Utils.findRequiredViewAsType(source, R.id.content_tc_contract, "field 'mContentTcContract'", LinearLayout.class);
    target.mContentValidUntil = Utils.findRequiredViewAsType(source, R.id.content_valid_until, "field 'mContentValidUntil'", LinearLayout.class);
    target.mContentNumCotizacion = Utils.findRequiredViewAsType(source, R.id.content_num_cotizacion, "field 'mContentNumCotizacion'", LinearLayout.class);
    target.mContentImporteAhorrado = Utils.findRequiredViewAsType(source, R.id.content_importe_ahorrado, "field 'mContentImporteAhorrado'", LinearLayout.class);
    target.mContentTcVentanilla = Utils.findRequiredViewAsType(source, R.id.content_tc_ventanilla, "field 'mContentTcVentanilla'", LinearLayout.class);
    target.mContentResultadoCambio = Utils.findRequiredViewAsType(source, R.id.content_resultado_cambio, "field 'mContentResultadoCambio'", LinearLayout.class);
    target.mInitialTransmitter = Utils.findRequiredViewAsType(source, R.id.initial_transmitter, "field 'mInitialTransmitter'", TextView.class);
    target.mInitialBeneficiary = Utils.findRequiredViewAsType(source, R.id.initial_beneficiary, "field 'mInitialBeneficiary'", TextView.class);
    target.mTceActived = Utils.findRequiredViewAsType(source, R.id.tceActived, "field 'mTceActived'", LinearLayout.class);
    target.msgCotizacion = Utils.findRequiredViewAsType(source, R.id.message_cotiz, "field 'msgCotizacion'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.viewSuperTooltip = Utils.findRequiredView(source, R.id.viewSuperTooltip, "field 'viewSuperTooltip'");
    target.viewTooltip = Utils.findRequiredView(source, R.id.viewTooltip, "field 'viewTooltip'");
    target.txtMessageTooltip = Utils.findRequiredViewAsType(source, R.id.txtMessageTooltip, "field 'txtMessageTooltip'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The handler receives only the new checked state; the CompoundButton that fired is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.mode_time_valid, "field 'mModeTimeValid' and method 'isChecked'");
    target.mModeTimeValid = Utils.castView(view, R.id.mode_time_valid, "field 'mModeTimeValid'", CheckBox.class);
    modeTimeValidView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The checked-change callback also fires when code calls setChecked on this box, not only
        // on user taps, so isChecked runs for programmatic changes too.
        target.isChecked(p1);
      }
    });
    // The tooltip checkbox reports to isCheckedFx, a separate handler, so the two boxes do not
    // share state through this binding.
    view = Utils.findRequiredView(source, R.id.mode_time_valid_tooltip, "field 'mModeTimeTootip' and method 'isCheckedFx'");
    target.mModeTimeTootip = Utils.castView(view, R.id.mode_time_valid_tooltip, "field 'mModeTimeTootip'", CheckBox.class);
    modeTimeTooltipView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.isCheckedFx(p1);
      }
    });
    target.txtImporteTransf = Utils.findRequiredViewAsType(source, R.id.importe_transferir, "field 'txtImporteTransf'", TextView.class);
    target.txtResultadoCambio = Utils.findRequiredViewAsType(source, R.id.resultado_cambio, "field 'txtResultadoCambio'", TextView.class);
    target.account_valid_until = Utils.findRequiredViewAsType(source, R.id.account_valid_until, "field 'account_valid_until'", TextView.class);
    target.tcVentanilla = Utils.findRequiredViewAsType(source, R.id.tc_ventanilla, "field 'tcVentanilla'", TextView.class);
    target.txtImporteAhorrado = Utils.findRequiredViewAsType(source, R.id.importe_ahorrado, "field 'txtImporteAhorrado'", TextView.class);
    // The accept, sign and pending buttons each get their own debouncing listener and their own
    // stored view for unbind.
    view = Utils.findRequiredView(source, R.id.accept, "field 'btnAccept' and method 'onAccept'");
    target.btnAccept = Utils.castView(view, R.id.accept, "field 'btnAccept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "field 'mSignTransfer' and method 'onSignButtonClicked'");
    target.mSignTransfer = Utils.castView(view, R.id.sign, "field 'mSignTransfer'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignButtonClicked(p0);
      }
    });
    // Unlike the sign button above, this button is only stored on the activity and gets no
    // listener from this binding.
    target.mSignTransferFake = Utils.findRequiredViewAsType(source, R.id.signFake, "field 'mSignTransferFake'", Button.class);
    view = Utils.findRequiredView(source, R.id.pending, "field 'btnPending' and method 'onPendingButtonClicked'");
    target.btnPending = Utils.castView(view, R.id.pending, "field 'btnPending'", Button.class);
    pendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingButtonClicked(p0);
      }
    });
    target.btnButtones = Utils.findRequiredViewAsType(source, R.id.content_buttons, "field 'btnButtones'", LinearLayout.class);
    // Bound for its click only: the activity gets no field for this view, and onCloseTooltip takes
    // no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.btnCloseTooltip, "method 'onCloseTooltip'");
    closeTooltipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTooltip();
      }
    });
    // The amount field is reached only through amountView; the activity has no field for it. The
    // stored view is what lets unbind find it to remove the watcher.
    view = Utils.findRequiredView(source, R.id.amount, "method 'onAmountTextChanged'");
    amountView = view;
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAmountTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAmountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
  }

  /**
   * Clears this class's bindings and then the parent's. The order matters: the parent's unbind
   * runs last, after every listener added here has been removed.
   */
  @Override
  public void unbind() {
    OwnTransferFormActivity target = this.target;
    // A second call, or a call that follows a completed one, fails here before touching any view,
    // because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before any other work, so even if a later step throws, a retry reports
    // the bindings as already cleared instead of running twice.
    this.target = null;

    // Nulling these fields drops the activity's references to the view hierarchy. Handler code
    // that runs after unbind and reads them will see null.
    target.mShowBeneficiaryAccounts = null;
    target.mReference = null;
    target.mBeneficiaryName = null;
    target.mExchangeSpinner = null;
    target.mTransmitterOption = null;
    target.mTransmitterForm = null;
    target.mTransmitterText = null;
    target.mIcoEmisor = null;
    target.mTransmitterAccount = null;
    target.mBeneficiaryAccount = null;
    target.mBeneficiaryOption = null;
    target.mBeneficiaryForm = null;
    target.mBeneficiaryText = null;
    target.mIcoBeneficiary = null;
    target.mTransferDetailOption = null;
    target.mTransferDetailForm = null;
    target.mTransferDetailText = null;
    target.mIcoDataTransfer = null;
    target.mTextEmisor = null;
    target.mTextBeneficiary = null;
    target.mTextData = null;
    target.mTransaction = null;
    target.mChargeAccount = null;
    target.mCreditAccount = null;
    target.mCommissions = null;
    target.mTransferReference = null;
    target.mTcQoute = null;
    target.mNumCotization = null;
    target.mTcQouteT = null;
    target.mValidUntilT = null;
    target.mNumCotizationT = null;
    target.mContentTcContract = null;
    target.mContentValidUntil = null;
    target.mContentNumCotizacion = null;
    target.mContentImporteAhorrado = null;
    target.mContentTcVentanilla = null;
    target.mContentResultadoCambio = null;
    target.mInitialTransmitter = null;
    target.mInitialBeneficiary = null;
    target.mTceActived = null;
    target.msgCotizacion = null;
    target.viewSuperTooltip = null;
    target.viewTooltip = null;
    target.txtMessageTooltip = null;
    target.scrollView = null;
    target.mModeTimeValid = null;
    target.mModeTimeTootip = null;
    target.txtImporteTransf = null;
    target.txtResultadoCambio = null;
    target.account_valid_until = null;
    target.tcVentanilla = null;
    target.txtImporteAhorrado = null;
    target.btnAccept = null;
    target.mSignTransfer = null;
    target.mSignTransferFake = null;
    target.btnPending = null;
    target.btnButtones = null;

    // Setting a null listener detaches the anonymous listener, which holds the target activity;
    // the stored view reference is then dropped as well.
    showBeneficiaryAccountsView.setOnClickListener(null);
    showBeneficiaryAccountsView = null;
    ((TextView) referenceView).removeTextChangedListener(referenceTextWatcher);
    // The watcher is nulled only after it has been removed from its view, since removal needs the
    // same instance that was added.
    referenceTextWatcher = null;
    referenceView = null;
    transmitterOptionView.setOnClickListener(null);
    transmitterOptionView = null;
    ((TextView) transmitterAccountView).removeTextChangedListener(transmitterAccountTextWatcher);
    // Same order as for the reference watcher: detach from the view first, then drop the watcher,
    // then drop the view.
    transmitterAccountTextWatcher = null;
    transmitterAccountView = null;
    ((TextView) beneficiaryAccountView).removeTextChangedListener(beneficiaryAccountTextWatcher);
    // The beneficiary account watcher is released in that same order.
    beneficiaryAccountTextWatcher = null;
    beneficiaryAccountView = null;
    ((CompoundButton) modeTimeValidView).setOnCheckedChangeListener(null);
    // A null checked-change listener stops isChecked from being called for later state changes of
    // this box.
    modeTimeValidView = null;
    ((CompoundButton) modeTimeTooltipView).setOnCheckedChangeListener(null);
    // Likewise stops isCheckedFx calls from the tooltip checkbox.
    modeTimeTooltipView = null;
    // The accept, sign, pending and close-tooltip views lose their click listeners one by one,
    // matching the listeners the constructor attached.
    acceptView.setOnClickListener(null);
    acceptView = null;
    signView.setOnClickListener(null);
    signView = null;
    pendingView.setOnClickListener(null);
    pendingView = null;
    closeTooltipView.setOnClickListener(null);
    closeTooltipView = null;
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    // Removing this watcher is the only cleanup for the amount field, since the activity never
    // held a reference to it.
    amountTextWatcher = null;
    amountView = null;

    // The parent unbind runs last and clears the parent's own bindings on the same activity.
    super.unbind();
  }
}
