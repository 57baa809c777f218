/*
 * Binds the views of the TChangeTransferFormActivity layout into the activity's fields and routes
 * clicks and text edits on some of them to the activity's handler methods. The constructor looks
 * up each id in the source view, assigns it to the target, and attaches a listener where a handler
 * exists. It keeps its own reference to every view it listened to, so that unbind can detach those
 * listeners even after the target's fields are cleared. Call unbind once; a second call throws.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

/**
 * Implements ButterKnife's Unbinder, so whoever builds this binding must keep it and call unbind
 * when the activity's views go away.
 */
public class TChangeTransferFormActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * already ran.
   */
  public TChangeTransferFormActivity target;

  /**
   * These view references are held separately from the target's fields. unbind nulls the target
   * fields first, and ivEditAccount and close_dialog have no target field at all, so only these
   * references can still reach the views to remove their listeners.
   */
  public View viewTransmitterOption;

  public View viewEditAccountData;

  public View viewBtnSign;

  public View viewCheckHave;

  public View viewCheckWant;

  public View viewQuotationButton;

  public View viewEtReference;

  /**
   * Kept so unbind can remove this exact watcher instance; removeTextChangedListener needs the
   * same object that was added.
   */
  public TextWatcher etReferenceTextWatcher;

  public View viewIvEditAccount;

  public View viewCloseDialog;

  /**
   * Runs every lookup in order. If a required id is absent from source, ButterKnife's Utils
   * throws, and the description string names the field or method that needed it.
   */
  public TChangeTransferFormActivity_ViewBinding(TChangeTransferFormActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the id and casts it to Spinner in one call; a view of the wrong class fails here
    // rather than later.
    target.mExchangeSpinner = Utils.findRequiredViewAsType(source, R.id.exchange_spinner, "field 'mExchangeSpinner'", Spinner.class);
    // The description names both the field and the handler because this one view serves both, and
    // it appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.transmitter_option, "field 'mTransmitterOption' and method 'onTransmitterOptionSelected'");
    // The view is looked up once and then cast separately, so the same instance feeds the target
    // field, the listener field below and the click listener.
    target.mTransmitterOption = Utils.castView(view, R.id.transmitter_option, "field 'mTransmitterOption'", LinearLayout.class);
    viewTransmitterOption = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous click has been processed, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener reads the constructor parameter target, not the field, so it
        // still reaches the activity after unbind has nulled this.target; that is why unbind also
        // clears each listener.
        target.onTransmitterOptionSelected(clicked);
      }
    });
    target.mTransmitterForm = Utils.findRequiredViewAsType(source, R.id.transmitter_form, "field 'mTransmitterForm'", LinearLayout.class);
    target.info_dialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'info_dialog'", LinearLayout.class);
    target.success_message = Utils.findRequiredViewAsType(source, R.id.success_message, "field 'success_message'", LinearLayout.class);
    target.mTransmitterText = Utils.findRequiredViewAsType(source, R.id.transmitter_text, "field 'mTransmitterText'", TextView.class);
    target.mDisclaimerText = Utils.findRequiredViewAsType(source, R.id.disclaimer_sencond_view, "field 'mDisclaimerText'", TextView.class);
    target.mTransferDetailOption = Utils.findRequiredViewAsType(source, R.id.transfer_detail_option, "field 'mTransferDetailOption'", LinearLayout.class);
    target.mTransferDetailForm = Utils.findRequiredViewAsType(source, R.id.transfer_detail_form, "field 'mTransferDetailForm'", LinearLayout.class);
    target.mIcoDataTransfer = Utils.findRequiredViewAsType(source, R.id.ico_data_transfer, "field 'mIcoDataTransfer'", ImageView.class);
    // The field name says ImageView, but the cast here is to LinearLayout. The field's declared
    // type must accept a LinearLayout or this cast fails.
    view = Utils.findRequiredView(source, R.id.edit_account_data_section, "field 'ivEditAccountData' and method 'onDisplayTransmitterAccountsData'");
    target.ivEditAccountData = Utils.castView(view, R.id.edit_account_data_section, "field 'ivEditAccountData'", LinearLayout.class);
    viewEditAccountData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDisplayTransmitterAccountsData(clicked);
      }
    });
    target.mInitialTransmitter = Utils.findRequiredViewAsType(source, R.id.initial_transmitter, "field 'mInitialTransmitter'", TextView.class);
    target.mInitialBeneficiary = Utils.findRequiredViewAsType(source, R.id.initial_beneficiary, "field 'mInitialBeneficiary'", TextView.class);
    target.tvAmountToTransfer = Utils.findRequiredViewAsType(source, R.id.tvAmountToTransfer, "field 'tvAmountToTransfer'", TextView.class);
    target.account_tc_quote = Utils.findRequiredViewAsType(source, R.id.account_tc_quote, "field 'account_tc_quote'", TextView.class);
    target.accountValidUntil = Utils.findRequiredViewAsType(source, R.id.account_valid_until, "field 'accountValidUntil'", TextView.class);
    target.result_change = Utils.findRequiredViewAsType(source, R.id.result_change, "field 'result_change'", TextView.class);
    target.commissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'commissions'", TextView.class);
    target.tv_tc_windows = Utils.findRequiredViewAsType(source, R.id.tv_tc_windows, "field 'tv_tc_windows'", TextView.class);
    target.tv_amount_save = Utils.findRequiredViewAsType(source, R.id.tv_amount_save, "field 'tv_amount_save'", TextView.class);
    // btnSign gets both a field and a click route to onSignChange.
    view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onSignChange'");
    target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", Button.class);
    viewBtnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSignChange(clicked);
      }
    });
    target.accountChargeDataText = Utils.findRequiredViewAsType(source, R.id.account_charge_data_text, "field 'accountChargeDataText'", TextView.class);
    target.accountBeneficiaryDataText = Utils.findRequiredViewAsType(source, R.id.account_beneficiary_data_text, "field 'accountBeneficiaryDataText'", TextView.class);
    target.accountChargeText = Utils.findRequiredViewAsType(source, R.id.account_charge_text, "field 'accountChargeText'", TextView.class);
    target.accountBeneficiaryText = Utils.findRequiredViewAsType(source, R.id.account_beneficiary_text, "field 'accountBeneficiaryText'", TextView.class);
    target.mIcoEmisor = Utils.findRequiredViewAsType(source, R.id.ico_emisor, "field 'mIcoEmisor'", ImageView.class);
    target.mTextEmisor = Utils.findRequiredViewAsType(source, R.id.transfer_text_emisor, "field 'mTextEmisor'", TextView.class);
    target.mTextData = Utils.findRequiredViewAsType(source, R.id.transfer_text_data, "field 'mTextData'", TextView.class);
    // check_have and check_want both route to the same handler, so onRadioButtonClicked must tell
    // them apart by the RadioButton it receives.
    view = Utils.findRequiredView(source, R.id.check_have, "field 'checkHave' and method 'onRadioButtonClicked'");
    target.checkHave = Utils.castView(view, R.id.check_have, "field 'checkHave'", RadioButton.class);
    viewCheckHave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked View to RadioButton before the call; the method and
        // parameter positions passed in only feed the error message if that cast fails.
        target.onRadioButtonClicked(Utils.castParam(clicked, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.check_want, "field 'checkWant' and method 'onRadioButtonClicked'");
    target.checkWant = Utils.castView(view, R.id.check_want, "field 'checkWant'", RadioButton.class);
    viewCheckWant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioButtonClicked(Utils.castParam(clicked, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.quotation_button, "field 'quotationButton' and method 'onClickQuotationButton'");
    target.quotationButton = Utils.castView(view, R.id.quotation_button, "field 'quotationButton'", LinearLayout.class);
    viewQuotationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickQuotationButton(clicked);
      }
    });
    target.textQuotationButton = Utils.findRequiredViewAsType(source, R.id.text_quotation_button, "field 'textQuotationButton'", TextView.class);
    target.txtChargeBeneficiary = Utils.findRequiredViewAsType(source, R.id.txt_charge_beneficiary, "field 'txtChargeBeneficiary'", TextView.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amount_edit_text, "field 'amountEditText'", EditText.class);
    // For etReference the handler is a text callback, not a click, so a TextWatcher is attached
    // instead of a click listener.
    view = Utils.findRequiredView(source, R.id.etReference, "field 'etReference' and method 'onReferenceTextChanged'");
    target.etReference = Utils.castView(view, R.id.etReference, "field 'etReference'", EditText.class);
    viewEtReference = view;
    etReferenceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only onTextChanged is forwarded, and it passes the whole current text. start, before and
        // count are dropped, so the handler sees every keystroke, paste or programmatic setText as
        // one new text value.
        target.onReferenceTextChanged(text);
      }

      // Empty because only the on-change callback is bound; the other two TextWatcher methods must
      // still be implemented.
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etReferenceTextWatcher);
    // The field is named like an image, but it is bound as a Button.
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", Button.class);
    target.list_accounts_section = Utils.findRequiredViewAsType(source, R.id.list_accounts_section, "field 'list_accounts_section'", LinearLayout.class);
    target.icon_accounts_section = Utils.findRequiredViewAsType(source, R.id.icon_accounts_section, "field 'icon_accounts_section'", LinearLayout.class);
    target.pair_accounts_section = Utils.findRequiredViewAsType(source, R.id.pair_accounts_section, "field 'pair_accounts_section'", LinearLayout.class);
    target.comission_other_place_section = Utils.findRequiredViewAsType(source, R.id.comission_other_place_section, "field 'comission_other_place_section'", LinearLayout.class);
    target.scrollViewParent = Utils.findRequiredViewAsType(source, R.id.parentScrollTcambio, "field 'scrollViewParent'", ScrollView.class);
    target.linearLayoutParent = Utils.findRequiredViewAsType(source, R.id.parentLinearLayoutTcambio, "field 'linearLayoutParent'", LinearLayout.class);
    // The description mentions only a method: this view is not stored on the target, so the local
    // reference is the only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.ivEditAccount, "method 'onDisplayTransmitterAccounts'");
    viewIvEditAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDisplayTransmitterAccounts(clicked);
      }
    });
    // close_dialog likewise has no target field; its click goes straight to onCloseDialog.
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onCloseDialog'");
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseDialog(clicked);
      }
    });
  }

  /**
   * Reverses the constructor. It clears the target reference, nulls every bound field on the
   * activity, then detaches each listener through the locally held views.
   */
  @Override
  public void unbind() {
    TChangeTransferFormActivity target = this.target;
    // Guards against a second call: the first call nulls this.target, so any repeat lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, the binding already counts
    // as unbound.
    this.target = null;

    // Nulling these drops the activity's references to the views. Any activity code that runs
    // after unbind and touches these fields gets null.
    target.mExchangeSpinner = null;
    target.mTransmitterOption = null;
    target.mTransmitterForm = null;
    target.info_dialog = null;
    target.success_message = null;
    target.mTransmitterText = null;
    target.mDisclaimerText = null;
    target.mTransferDetailOption = null;
    target.mTransferDetailForm = null;
    target.mIcoDataTransfer = null;
    target.ivEditAccountData = null;
    target.mInitialTransmitter = null;
    target.mInitialBeneficiary = null;
    target.tvAmountToTransfer = null;
    target.account_tc_quote = null;
    target.accountValidUntil = null;
    target.result_change = null;
    target.commissions = null;
    target.tv_tc_windows = null;
    target.tv_amount_save = null;
    target.btnSign = null;
    target.accountChargeDataText = null;
    target.accountBeneficiaryDataText = null;
    target.accountChargeText = null;
    target.accountBeneficiaryText = null;
    target.mIcoEmisor = null;
    target.mTextEmisor = null;
    target.mTextData = null;
    target.checkHave = null;
    target.checkWant = null;
    target.quotationButton = null;
    target.textQuotationButton = null;
    target.txtChargeBeneficiary = null;
    target.amountEditText = null;
    target.etReference = null;
    target.imgInformation = null;
    target.list_accounts_section = null;
    target.icon_accounts_section = null;
    target.pair_accounts_section = null;
    target.comission_other_place_section = null;
    target.scrollViewParent = null;
    target.linearLayoutParent = null;

    // Listeners are removed here, after the target fields are gone, through the view references
    // this class kept for that purpose.
    viewTransmitterOption.setOnClickListener(null);
    viewTransmitterOption = null;
    viewEditAccountData.setOnClickListener(null);
    viewEditAccountData = null;
    viewBtnSign.setOnClickListener(null);
    viewBtnSign = null;
    viewCheckHave.setOnClickListener(null);
    viewCheckHave = null;
    viewCheckWant.setOnClickListener(null);
    viewCheckWant = null;
    viewQuotationButton.setOnClickListener(null);
    viewQuotationButton = null;
    ((TextView) viewEtReference).removeTextChangedListener(etReferenceTextWatcher);
    // Cleared only after removeTextChangedListener above has used it; clearing it first would pass
    // null and leave the watcher attached.
    etReferenceTextWatcher = null;
    viewEtReference = null;
    viewIvEditAccount.setOnClickListener(null);
    viewIvEditAccount = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
