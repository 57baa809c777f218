/*
 * Connects LiquidCreditProvideFormActivity to its form layout: the constructor finds each required
 * view in the source view, stores it in a field of the activity and registers listeners that
 * forward clicks, spinner selections and text edits to the activity's handler methods. Views that
 * carry a listener are also kept in this object's own fields so that unbind can later detach
 * exactly those listeners. Until unbind runs, the listeners hold a reference to the activity;
 * unbind clears the activity fields first, then removes every listener, and a second call throws.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditProvideFormActivity_ViewBinding implements Unbinder {
  public LiquidCreditProvideFormActivity target;

  /**
   * Views that received a listener, kept so unbind can remove it again; each is set once in the
   * constructor and cleared in unbind.
   */
  public View datesOptionView;
  public View cancellationPendingsOptionView;
  public View spinnerDispositionsView;
  public View amountInputView;
  /**
   * The watcher instances are kept because removeTextChangedListener only detaches the very object
   * that was added.
   */
  public TextWatcher amountWatcher;
  public View feeInputView;
  public TextWatcher feeWatcher;
  public View acceptView;
  public View numberPayView;
  public TextWatcher numberPayWatcher;
  public View decrementView;
  public View incrementView;
  public View sectionAccountView;
  public View sectionExpirationDateView;

  public LiquidCreditProvideFormActivity_ViewBinding(final LiquidCreditProvideFormActivity target,
                                                     View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: the untyped lookup comes first,
    // then castView checks the type before the activity field is set.
    View view;
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // The description names both the field and the handler and appears in the exception message
    // when the id is not found, which tells which binding failed.
    view = Utils.findRequiredView(source, R.id.datesOption, "field 'datesOption' and method 'onClickDatesOption'");
    target.datesOption = Utils.castView(view, R.id.datesOption, "field 'datesOption'", LinearLayout.class);
    datesOptionView = view;
    // DebouncingOnClickListener ignores further clicks on any view using this listener type until
    // a reset posted after the current click has run, so rapid taps in the same moment reach
    // onClickDatesOption once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDatesOption(p0);
      }
    });
    // Views without a listener are only stored in the activity; unbind sets each of them back to
    // null.
    target.SecctionTextGreen = Utils.findRequiredViewAsType(source, R.id.SecctionTextGreen, "field 'SecctionTextGreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancellationPendingsOption, "field 'cancellationPendingsOption' and method 'onClickCancellationPendingsOption'");
    target.cancellationPendingsOption = Utils.castView(view, R.id.cancellationPendingsOption, "field 'cancellationPendingsOption'", LinearLayout.class);
    cancellationPendingsOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancellationPendingsOption(p0);
      }
    });
    target.lineDataForm = Utils.findRequiredViewAsType(source, R.id.lineDataForm, "field 'lineDataForm'", LinearLayout.class);
    target.datesTextGreen = Utils.findRequiredViewAsType(source, R.id.datesTextGreen, "field 'datesTextGreen'", TextView.class);
    target.TextFastCash = Utils.findRequiredViewAsType(source, R.id.TextFastCash, "field 'TextFastCash'", TextView.class);
    target.TextAmountAvailable = Utils.findRequiredViewAsType(source, R.id.TextAmountAvailable, "field 'TextAmountAvailable'", TextView.class);
    target.TextAmountOfTheLine = Utils.findRequiredViewAsType(source, R.id.TextAmountOfTheLine, "field 'TextAmountOfTheLine'", TextView.class);
    target.TextPermittedDispositions = Utils.findRequiredViewAsType(source, R.id.TextPermittedDispositions, "field 'TextPermittedDispositions'", TextView.class);
    target.sectionDatePicker = Utils.findRequiredViewAsType(source, R.id.sectionDatePicker, "field 'sectionDatePicker'", LinearLayout.class);
    target.fastCashForm = Utils.findRequiredViewAsType(source, R.id.fastCashForm, "field 'fastCashForm'", LinearLayout.class);
    target.TextCreditAccount = Utils.findRequiredViewAsType(source, R.id.TextCreditAccount, "field 'TextCreditAccount'", TextView.class);
    target.indicatorThreeForm = Utils.findRequiredViewAsType(source, R.id.indicatorThreeForm, "field 'indicatorThreeForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.SpinnerDispositionsPermitted, "field 'SpinnerDispositionsPermitted' and method 'onItemSelectedSpinnerDispositionsPermitted'");
    target.SpinnerDispositionsPermitted = Utils.castView(view, R.id.SpinnerDispositionsPermitted, "field 'SpinnerDispositionsPermitted'", Spinner.class);
    spinnerDispositionsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Only the position is forwarded; the parent, view and row id are dropped. Android may also
      // call this when the initial selection is applied, so the handler can run without a user
      // choice.
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        target.onItemSelectedSpinnerDispositionsPermitted(position);
      }

      // No handler is called when the selection becomes empty.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.indicatorAmountForm = Utils.findRequiredViewAsType(source, R.id.indicatorAmountForm, "field 'indicatorAmountForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.TextAmount, "field 'TextAmount' and method 'onTextChangedTextAmount'");
    target.TextAmount = Utils.castView(view, R.id.TextAmount, "field 'TextAmount'", EditText.class);
    amountInputView = view;
    // onTextChanged fires on every change to the field's text, including text set from code, so
    // onTextChangedTextAmount runs on each keystroke and on every programmatic update; the other
    // two callbacks do nothing.
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTextAmount();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    target.indicatorTwoForm = Utils.findRequiredViewAsType(source, R.id.indicatorTwoForm, "field 'indicatorTwoForm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.TextFee, "field 'TextFee' and method 'onTextChangedTextFee'");
    target.TextFee = Utils.castView(view, R.id.TextFee, "field 'TextFee'", EditText.class);
    feeInputView = view;
    // Same pattern as the amount field: every change to the fee text calls onTextChangedTextFee
    // with no arguments, so the handler has to read the current value from TextFee itself.
    feeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedTextFee();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(feeWatcher);
    target.indicatorOneForm = Utils.findRequiredViewAsType(source, R.id.indicatorOneForm, "field 'indicatorOneForm'", LinearLayout.class);
    target.TextExpirationDate = Utils.findRequiredViewAsType(source, R.id.TextExpirationDate, "field 'TextExpirationDate'", TextView.class);
    target.exchange_selected_amount = Utils.findRequiredViewAsType(source, R.id.exchange_selected_amount, "field 'exchange_selected_amount'", TextView.class);
    target.exchange_selected_fee = Utils.findRequiredViewAsType(source, R.id.exchange_selected_fee, "field 'exchange_selected_fee'", TextView.class);
    // The accept button shares the same debounced click handling, so a quick double tap calls
    // onClickAccept only once.
    view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'onClickAccept'");
    target.accept = Utils.castView(view, R.id.accept, "field 'accept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccept(p0);
      }
    });
    target.sectionButtonAccept = Utils.findRequiredViewAsType(source, R.id.sectionButtonAccept, "field 'sectionButtonAccept'", LinearLayout.class);
    target.sectionPermittedDisposition = Utils.findRequiredViewAsType(source, R.id.sectionPermittedDisposition, "field 'sectionPermittedDisposition'", LinearLayout.class);
    target.cancellationPendingsText = Utils.findRequiredViewAsType(source, R.id.cancellationPendingsText, "field 'cancellationPendingsText'", TextView.class);
    target.icoCancellationPendings = Utils.findRequiredViewAsType(source, R.id.icoCancellationPendings, "field 'icoCancellationPendings'", ImageView.class);
    target.datesText = Utils.findRequiredViewAsType(source, R.id.datesText, "field 'datesText'", TextView.class);
    target.icoDates = Utils.findRequiredViewAsType(source, R.id.icoDates, "field 'icoDates'", ImageView.class);
    // The field is typed as TextView rather than EditText; its watcher still calls
    // onTextChangeNumberDay whenever the text changes, whether by typing or by code.
    view = Utils.findRequiredView(source, R.id.txt_numberPay, "field 'txtNumberPay' and method 'onTextChangeNumberDay'");
    target.txtNumberPay = Utils.castView(view, R.id.txt_numberPay, "field 'txtNumberPay'", TextView.class);
    numberPayView = view;
    numberPayWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeNumberDay();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(numberPayWatcher);
    target.indicatorDayPayForm = Utils.findRequiredViewAsType(source, R.id.indicatorDayPayForm, "field 'indicatorDayPayForm'", LinearLayout.class);
    // The decrement and increment handlers take no view argument, unlike the other click handlers
    // bound here.
    view = Utils.findRequiredView(source, R.id.btn_decrement, "field 'btnDecrement' and method 'onBtnDecrement'");
    target.btnDecrement = Utils.castView(view, R.id.btn_decrement, "field 'btnDecrement'", Button.class);
    decrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDecrement();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increment, "field 'btnIncrement' and method 'onBtnIncrement'");
    target.btnIncrement = Utils.castView(view, R.id.btn_increment, "field 'btnIncrement'", Button.class);
    incrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnIncrement();
      }
    });
    target.lnlMsgDiaPago = Utils.findRequiredViewAsType(source, R.id.lnl_msg_diapago, "field 'lnlMsgDiaPago'", LinearLayout.class);
    target.txtMensaje = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMensaje'", TextView.class);
    // sectionAccount and sectionExpirationDate get only a click listener and no activity field, so
    // the activity cannot reach these views through a bound field.
    view = Utils.findRequiredView(source, R.id.sectionAccount, "method 'onClickSectionAccount'");
    sectionAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSectionAccount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sectionExpirationDate, "method 'onClickSectionExpirationDate'");
    sectionExpirationDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSectionExpirationDate();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the field resets below
    // still reach the activity.
    LiquidCreditProvideFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets, any code in the activity that touches these fields sees null.
    target.scroll = null;
    target.datesOption = null;
    target.SecctionTextGreen = null;
    target.cancellationPendingsOption = null;
    target.lineDataForm = null;
    target.datesTextGreen = null;
    target.TextFastCash = null;
    target.TextAmountAvailable = null;
    target.TextAmountOfTheLine = null;
    target.TextPermittedDispositions = null;
    target.sectionDatePicker = null;
    target.fastCashForm = null;
    target.TextCreditAccount = null;
    target.indicatorThreeForm = null;
    target.SpinnerDispositionsPermitted = null;
    target.indicatorAmountForm = null;
    target.TextAmount = null;
    target.indicatorTwoForm = null;
    target.TextFee = null;
    target.indicatorOneForm = null;
    target.TextExpirationDate = null;
    target.exchange_selected_amount = null;
    target.exchange_selected_fee = null;
    target.accept = null;
    target.sectionButtonAccept = null;
    target.sectionPermittedDisposition = null;
    target.cancellationPendingsText = null;
    target.icoCancellationPendings = null;
    target.datesText = null;
    target.icoDates = null;
    target.txtNumberPay = null;
    target.indicatorDayPayForm = null;
    target.btnDecrement = null;
    target.btnIncrement = null;
    target.lnlMsgDiaPago = null;
    target.txtMensaje = null;

    // Listeners are removed from the kept views so that later events no longer call into the
    // activity; none of the kept views is null-checked, so this depends on the constructor having
    // set every one of them.
    datesOptionView.setOnClickListener(null);
    datesOptionView = null;
    cancellationPendingsOptionView.setOnClickListener(null);
    cancellationPendingsOptionView = null;
    ((AdapterView<?>) spinnerDispositionsView).setOnItemSelectedListener(null);
    spinnerDispositionsView = null;
    ((TextView) amountInputView).removeTextChangedListener(amountWatcher);
    // The watcher is removed before its reference is dropped, since removal needs that exact
    // instance.
    amountWatcher = null;
    amountInputView = null;
    ((TextView) feeInputView).removeTextChangedListener(feeWatcher);
    feeWatcher = null;
    feeInputView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    ((TextView) numberPayView).removeTextChangedListener(numberPayWatcher);
    numberPayWatcher = null;
    numberPayView = null;
    decrementView.setOnClickListener(null);
    decrementView = null;
    incrementView.setOnClickListener(null);
    incrementView = null;
    sectionAccountView.setOnClickListener(null);
    sectionAccountView = null;
    sectionExpirationDateView.setOnClickListener(null);
    sectionExpirationDateView = null;
  }
}
