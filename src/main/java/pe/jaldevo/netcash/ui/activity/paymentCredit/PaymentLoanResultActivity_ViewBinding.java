/*
 * Connects PaymentLoanResultActivity to its layout. The constructor finds each required view in
 * source, casts it to its field type and stores it on the activity, and gives four views debounced
 * click listeners. The three expand buttons all call onExpandSuccessListButtonClicked, while the
 * payment item calls onClickItemPayment. unbind nulls every bound field, removes the four
 * listeners and clears the stored views. A second call throws, because the target is already gone.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentLoanResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it.
   */
  public PaymentLoanResultActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners. Fields that take no click
   * need no such reference.
   */
  public View expandSuccessListView;

  public View expandPendingListView;

  public View expandServerErrorListView;

  public View itemLiquidCreditView;

  public PaymentLoanResultActivity_ViewBinding(final PaymentLoanResultActivity target,
      View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target. It is fetched once, cast for
    // the field and then given its listener.
    View view;
    target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
    target.mCountTransaction = Utils.findRequiredViewAsType(source, R.id.count_transaction, "field 'mCountTransaction'", TextView.class);
    target.success_parent = Utils.findRequiredViewAsType(source, R.id.success_parent, "field 'success_parent'", LinearLayout.class);
    // The description names both the field and the method, and it appears in the error
    // findRequiredView raises if the view is absent.
    view = Utils.findRequiredView(source, R.id.expand_success_list, "field 'expandSuccessList' and method 'onExpandSuccessListButtonClicked'");
    target.expandSuccessList = Utils.castView(view, R.id.expand_success_list, "field 'expandSuccessList'", ImageView.class);
    expandSuccessListView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandSuccessListButtonClicked(v);
      }
    });
    target.pending_parent = Utils.findRequiredViewAsType(source, R.id.pending_parent, "field 'pending_parent'", LinearLayout.class);
    // Same handler as the success button; the handler tells the buttons apart only by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.expand_pending_list, "field 'expand_pending_list' and method 'onExpandSuccessListButtonClicked'");
    target.expand_pending_list = Utils.castView(view, R.id.expand_pending_list, "field 'expand_pending_list'", ImageView.class);
    expandPendingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandSuccessListButtonClicked(v);
      }
    });
    target.server_error_parent = Utils.findRequiredViewAsType(source, R.id.server_error_parent, "field 'server_error_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.expand_server_error_list, "field 'expand_server_error_list' and method 'onExpandSuccessListButtonClicked'");
    target.expand_server_error_list = Utils.castView(view, R.id.expand_server_error_list, "field 'expand_server_error_list'", ImageView.class);
    expandServerErrorListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandSuccessListButtonClicked(v);
      }
    });
    // itemLiquidCredit is both a field, which initScreen disables in the error state, and a click
    // target for onClickItemPayment.
    view = Utils.findRequiredView(source, R.id.itemLiquidCredit, "field 'itemLiquidCredit' and method 'onClickItemPayment'");
    target.itemLiquidCredit = Utils.castView(view, R.id.itemLiquidCredit, "field 'itemLiquidCredit'", LinearLayout.class);
    itemLiquidCreditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItemPayment(v);
      }
    });
    // The remaining views are display-only and get no listener.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", ImageView.class);
    target.situation = Utils.findRequiredViewAsType(source, R.id.situation, "field 'situation'", TextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.lnlFranja = Utils.findRequiredViewAsType(source, R.id.lnl_franja, "field 'lnlFranja'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared at once while the fields are still nulled through
    // it.
    PaymentLoanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTop = null;
    target.mCountTransaction = null;
    target.success_parent = null;
    target.expandSuccessList = null;
    target.pending_parent = null;
    target.expand_pending_list = null;
    target.server_error_parent = null;
    target.expand_server_error_list = null;
    target.itemLiquidCredit = null;
    target.day = null;
    target.month = null;
    target.year = null;
    target.amount = null;
    target.mCircleIndicator = null;
    target.situation = null;
    target.mPercentage = null;
    target.llDate = null;
    target.lnlFranja = null;

    // Each listener is removed through its stored view, which is then dropped. A later click on
    // these views therefore no longer reaches the activity.
    expandSuccessListView.setOnClickListener(null);
    expandSuccessListView = null;
    expandPendingListView.setOnClickListener(null);
    expandPendingListView = null;
    expandServerErrorListView.setOnClickListener(null);
    expandServerErrorListView = null;
    itemLiquidCreditView.setOnClickListener(null);
    itemLiquidCreditView = null;
  }
}
