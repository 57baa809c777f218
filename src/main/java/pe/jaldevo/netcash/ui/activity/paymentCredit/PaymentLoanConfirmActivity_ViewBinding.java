/*
 * Connects the loan payment confirmation activity to its layout. The constructor fills each view
 * field of the target from source and wires four clickable views to the activity's handlers,
 * keeping those views so unbind can remove the listeners. unbind must run once after the
 * constructor; it nulls the activity's view fields and detaches the listeners.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioButton;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentLoanConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which makes a second unbind throw.
   */
  public PaymentLoanConfirmActivity target;

  /**
   * Each clickable view is stored so unbind can detach its listener after the matching target
   * field is nulled.
   */
  public View viewSoftRadioButton;

  public View viewHardRadioButton;

  public View viewShowPayment;

  public View viewItemPayment;

  public PaymentLoanConfirmActivity_ViewBinding(final PaymentLoanConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field from the quoted text. Several ids differ from their field names
    // (orderTypeRadioGroupPayment into orderTypeRadioGroupLiquidCredit), so a rename must change
    // both sides.
    target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.numberLoan = Utils.findRequiredViewAsType(source, R.id.numberLoan, "field 'numberLoan'", TextView.class);
    target.orderTypeRadioGroupLiquidCredit = Utils.findRequiredViewAsType(source, R.id.orderTypeRadioGroupPayment, "field 'orderTypeRadioGroupLiquidCredit'", CustomRadioGroup.class);
    // For a view with both a field and a handler, one lookup feeds the target field, the stored
    // View and the listener.
    view = Utils.findRequiredView(source, R.id.softRadioButtonPayment, "field 'softRadioButtonLiquidCredit' and method 'onSoftRadioPressed'");
    target.softRadioButtonLiquidCredit = Utils.castView(view, R.id.softRadioButtonPayment, "field 'softRadioButtonLiquidCredit'", CustomRadioButton.class);
    viewSoftRadioButton = view;
    // The soft and hard radio handlers take no argument, so the clicked view is not forwarded to
    // them; the showPayment and itemPayment handlers receive it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSoftRadioPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.hardRadioButtonPayment, "field 'hardRadioButtonLiquidCredit' and method 'onHardRadioPressed'");
    target.hardRadioButtonLiquidCredit = Utils.castView(view, R.id.hardRadioButtonPayment, "field 'hardRadioButtonLiquidCredit'", CustomRadioButton.class);
    viewHardRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHardRadioPressed();
      }
    });
    target.tokensLiquidCreditsContainer = Utils.findRequiredViewAsType(source, R.id.tokensPaymentsContainer, "field 'tokensLiquidCreditsContainer'", FrameLayout.class);
    target.errorTokenLayout = Utils.findRequiredViewAsType(source, R.id.errorTokenLayout, "field 'errorTokenLayout'", RelativeLayout.class);
    target.errorTokenText = Utils.findRequiredViewAsType(source, R.id.errorTokenText, "field 'errorTokenText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showPayment, "field 'showLiquidCredit' and method 'onClickShowPayment'");
    target.showLiquidCredit = Utils.castView(view, R.id.showPayment, "field 'showLiquidCredit'", ImageButton.class);
    viewShowPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShowPayment(clicked);
      }
    });
    target.emptyTokens = Utils.findRequiredViewAsType(source, R.id.emptyTokens, "field 'emptyTokens'", LinearLayout.class);
    target.emptyTokensText = Utils.findRequiredViewAsType(source, R.id.emptyTokensText, "field 'emptyTokensText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemPayment, "field 'itemLiquidCredit' and method 'onItemLiquidCreditSelected'");
    target.itemLiquidCredit = Utils.castView(view, R.id.itemPayment, "field 'itemLiquidCredit'", LinearLayout.class);
    viewItemPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemLiquidCreditSelected(clicked);
      }
    });
  }

  /**
   * Copies target to a local and clears this.target first, so a repeated call throws
   * IllegalStateException instead of running on nulled fields. Nulling the fields drops the
   * activity's references to its views.
   */
  @Override
  public void unbind() {
    PaymentLoanConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTop = null;
    target.amount = null;
    target.day = null;
    target.month = null;
    target.year = null;
    target.numberLoan = null;
    target.orderTypeRadioGroupLiquidCredit = null;
    target.softRadioButtonLiquidCredit = null;
    target.hardRadioButtonLiquidCredit = null;
    target.tokensLiquidCreditsContainer = null;
    target.errorTokenLayout = null;
    target.errorTokenText = null;
    target.showLiquidCredit = null;
    target.emptyTokens = null;
    target.emptyTokensText = null;
    target.itemLiquidCredit = null;

    // Listeners are removed through the stored Views, because the target fields were already
    // nulled above.
    viewSoftRadioButton.setOnClickListener(null);
    viewSoftRadioButton = null;
    viewHardRadioButton.setOnClickListener(null);
    viewHardRadioButton = null;
    viewShowPayment.setOnClickListener(null);
    viewShowPayment = null;
    viewItemPayment.setOnClickListener(null);
    viewItemPayment = null;
  }
}
