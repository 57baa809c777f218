/*
 * Connects LiquidCreditConfirmActivity's annotated fields to the views of a source tree and routes
 * clicks to its handler methods. The constructor resolves each id with Utils.findRequired*, which
 * fails when an id is absent or of the wrong type. For the four clickable views it keeps the view
 * in its own field and attaches a debouncing listener that calls the matching activity method.
 * unbind undoes both and may run only once.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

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

public class LiquidCreditConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public LiquidCreditConfirmActivity target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  public View softRadioView;

  public View hardRadioView;

  public View showButtonView;

  public View itemView;

  public LiquidCreditConfirmActivity_ViewBinding(final LiquidCreditConfirmActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable id: it is found as a plain View, cast into the typed field, kept
    // in its own field, and then given its listener.
    View view;
    target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.accountLineCredit = Utils.findRequiredViewAsType(source, R.id.account_line_credit, "field 'accountLineCredit'", TextView.class);
    target.orderTypeRadioGroupLiquidCredit = Utils.findRequiredViewAsType(source, R.id.orderTypeRadioGroupLiquidCredit, "field 'orderTypeRadioGroupLiquidCredit'", CustomRadioGroup.class);
    // The description names both the field and the method, so a lookup failure message points to
    // each place that depends on this id.
    view = Utils.findRequiredView(source, R.id.softRadioButtonLiquidCredit, "field 'softRadioButtonLiquidCredit' and method 'onSoftRadioPressed'");
    target.softRadioButtonLiquidCredit = Utils.castView(view, R.id.softRadioButtonLiquidCredit, "field 'softRadioButtonLiquidCredit'", CustomRadioButton.class);
    softRadioView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives while an earlier
    // click is still being dispatched, on top of the activity's own one-second check in onInput.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSoftRadioPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.hardRadioButtonLiquidCredit, "field 'hardRadioButtonLiquidCredit' and method 'onHardRadioPressed'");
    target.hardRadioButtonLiquidCredit = Utils.castView(view, R.id.hardRadioButtonLiquidCredit, "field 'hardRadioButtonLiquidCredit'", CustomRadioButton.class);
    hardRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHardRadioPressed();
      }
    });
    target.tokensLiquidCreditsContainer = Utils.findRequiredViewAsType(source, R.id.tokensLiquidCreditsContainer, "field 'tokensLiquidCreditsContainer'", FrameLayout.class);
    target.errorTokenLayout = Utils.findRequiredViewAsType(source, R.id.errorTokenLayout, "field 'errorTokenLayout'", RelativeLayout.class);
    target.errorTokenText = Utils.findRequiredViewAsType(source, R.id.errorTokenText, "field 'errorTokenText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showLiquidCredit, "field 'showLiquidCredit' and method 'onClickShowPayment'");
    target.showLiquidCredit = Utils.castView(view, R.id.showLiquidCredit, "field 'showLiquidCredit'", ImageButton.class);
    showButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because onClickShowPayment and
        // onItemLiquidCreditSelected take a View parameter.
        target.onClickShowPayment(v);
      }
    });
    target.emptyTokens = Utils.findRequiredViewAsType(source, R.id.emptyTokens, "field 'emptyTokens'", LinearLayout.class);
    target.emptyTokensText = Utils.findRequiredViewAsType(source, R.id.emptyTokensText, "field 'emptyTokensText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemLiquidCredit, "field 'itemLiquidCredit' and method 'onItemLiquidCreditSelected'");
    target.itemLiquidCredit = Utils.castView(view, R.id.itemLiquidCredit, "field 'itemLiquidCredit'", LinearLayout.class);
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemLiquidCreditSelected(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiquidCreditConfirmActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the view tree.
    target.amountTop = null;
    target.amount = null;
    target.day = null;
    target.month = null;
    target.year = null;
    target.accountLineCredit = null;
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

    // Listeners are detached through the kept references, because the activity's fields are
    // already null at this point.
    softRadioView.setOnClickListener(null);
    softRadioView = null;
    hardRadioView.setOnClickListener(null);
    hardRadioView = null;
    showButtonView.setOnClickListener(null);
    showButtonView = null;
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
