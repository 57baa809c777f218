/*
 * Attaches the payment result layout to a PaymentResultActivity: after the base binding runs, the
 * constructor looks up each required view by id, writes it into the activity's fields and wires
 * five views to its handlers. Taps on the item row go to onClickItemPayment, the toggle's checked
 * changes go to onCheckedChanged, and all three expand icons go to the single
 * onExpandSuccessListButtonClicked. unbind undoes the same set and then unbinds the base, so the
 * activity's view fields hold views only between construction and unbind.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseResultActivity_ViewBinding;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentResultActivity_ViewBinding extends BaseResultActivity_ViewBinding {
  /**
   * Cleared first in unbind so that a second call throws instead of working on released views.
   */
  public PaymentResultActivity target;

  /**
   * Each view field here keeps a view that carries a listener, so unbind can still detach it after
   * the activity's matching field has been nulled.
   */
  public View viewItemPayment;

  public View viewSwitchPaymentFrequent;

  public View viewExpandSuccessList;

  public View viewExpandPendingList;

  public View viewExpandServerErrorList;

  /**
   * A missing id or a view of another type makes the lookup fail with an exception that names the
   * described field or method, so the layout must define every id used here, including llDate at
   * the end.
   */
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
    // Looked up as a plain View first because it both fills a field and gets a listener; the cast
    // then checks that it is a LinearLayout.
    viewItemPayment = Utils.findRequiredView(source, R.id.itemPayment, "field 'itemPayment' and method 'onClickItemPayment'");
    target.itemPayment = Utils.castView(viewItemPayment, R.id.itemPayment, "field 'itemPayment'", LinearLayout.class);
    // The debouncing listener suppresses rapid repeat taps before they reach onClickItemPayment.
    viewItemPayment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickItemPayment(view);
      }
    });
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.titleTypePayment = Utils.findRequiredViewAsType(source, R.id.titleTypePayment, "field 'titleTypePayment'", TextView.class);
    target.textAccount = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'textAccount'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", ImageView.class);
    target.situation = Utils.findRequiredViewAsType(source, R.id.situation, "field 'situation'", TextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", TextView.class);
    viewSwitchPaymentFrequent = Utils.findRequiredView(source, R.id.switchPaymentFrequent, "field 'switchPaymentFrequent' and method 'onCheckedChanged'");
    target.switchPaymentFrequent = Utils.castView(viewSwitchPaymentFrequent, R.id.switchPaymentFrequent, "field 'switchPaymentFrequent'", ToggleButton.class);
    ((CompoundButton) viewSwitchPaymentFrequent).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    target.sectionPaymentFrequent = Utils.findRequiredViewAsType(source, R.id.sectionPaymentFrequent, "field 'sectionPaymentFrequent'", FrameLayout.class);
    target.successParent = Utils.findRequiredViewAsType(source, R.id.success_parent, "field 'successParent'", LinearLayout.class);
    // Each expand icon gets its own listener object, but all three call the same activity method,
    // which receives the tapped view so it can change that icon.
    viewExpandSuccessList = Utils.findRequiredView(source, R.id.expand_success_list, "field 'expandSuccessList' and method 'onExpandSuccessListButtonClicked'");
    target.expandSuccessList = Utils.castView(viewExpandSuccessList, R.id.expand_success_list, "field 'expandSuccessList'", ImageView.class);
    viewExpandSuccessList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onExpandSuccessListButtonClicked(view);
      }
    });
    target.pendingParent = Utils.findRequiredViewAsType(source, R.id.pending_parent, "field 'pendingParent'", LinearLayout.class);
    viewExpandPendingList = Utils.findRequiredView(source, R.id.expand_pending_list, "field 'expandPendingList' and method 'onExpandSuccessListButtonClicked'");
    target.expandPendingList = Utils.castView(viewExpandPendingList, R.id.expand_pending_list, "field 'expandPendingList'", ImageView.class);
    viewExpandPendingList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onExpandSuccessListButtonClicked(view);
      }
    });
    target.serverErrorParent = Utils.findRequiredViewAsType(source, R.id.server_error_parent, "field 'serverErrorParent'", LinearLayout.class);
    viewExpandServerErrorList = Utils.findRequiredView(source, R.id.expand_server_error_list, "field 'expandServerErrorList' and method 'onExpandSuccessListButtonClicked'");
    target.expandServerErrorList = Utils.castView(viewExpandServerErrorList, R.id.expand_server_error_list, "field 'expandServerErrorList'", ImageView.class);
    viewExpandServerErrorList.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onExpandSuccessListButtonClicked(view);
      }
    });
    target.mCountTransaction = Utils.findRequiredViewAsType(source, R.id.count_transaction, "field 'mCountTransaction'", TextView.class);
    target.secctionOperationFrequent = Utils.findRequiredViewAsType(source, R.id.secctionOperationFrequent, "field 'secctionOperationFrequent'", RelativeLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountTop = null;
    target.itemPayment = null;
    target.day = null;
    target.month = null;
    target.year = null;
    target.titleTypePayment = null;
    target.textAccount = null;
    target.amount = null;
    target.mCircleIndicator = null;
    target.situation = null;
    target.mPercentage = null;
    target.switchPaymentFrequent = null;
    target.sectionPaymentFrequent = null;
    target.successParent = null;
    target.expandSuccessList = null;
    target.pendingParent = null;
    target.expandPendingList = null;
    target.serverErrorParent = null;
    target.expandServerErrorList = null;
    target.mCountTransaction = null;
    target.secctionOperationFrequent = null;
    target.llDate = null;

    // With the listeners removed, a late click or checked change can no longer reach the released
    // activity.
    viewItemPayment.setOnClickListener(null);
    viewItemPayment = null;
    ((CompoundButton) viewSwitchPaymentFrequent).setOnCheckedChangeListener(null);
    viewSwitchPaymentFrequent = null;
    viewExpandSuccessList.setOnClickListener(null);
    viewExpandSuccessList = null;
    viewExpandPendingList.setOnClickListener(null);
    viewExpandPendingList = null;
    viewExpandServerErrorList.setOnClickListener(null);
    viewExpandServerErrorList = null;

    super.unbind();
  }
}
