/*
 * Binds the transfer result screen's views to its activity with Butter Knife after the base result
 * binding has run. The constructor finds each required view in `source` by id, casts it, and
 * stores it in a field of `target`. Three click targets get debounced listeners that forward to
 * the activity's handlers, and the payment-frequent switch forwards its checked changes. The views
 * that carry listeners are also kept in this binding, so that `unbind` can null the activity's
 * fields, detach those listeners and then let the base class release its part.
 */
package pe.jaldevo.netcash.ui.activity.transfers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseResultActivity_ViewBinding;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransferResultActivity_ViewBinding extends BaseResultActivity_ViewBinding {
  /**
   * Activity being bound; `unbind` sets it to null and treats null as the already-unbound state.
   */
  public TransferResultActivity target;

  /**
   * Views that received listeners are kept here so `unbind` can still reach them after the
   * target's fields are cleared.
   */
  public View transferItemView;

  public View expandSuccessListView;

  public View expandPendingListView;

  /**
   * Kept only in this binding: the switch has no field on the target, only a checked-change
   * callback.
   */
  public View switchPaymentFrequentView;

  public TransferResultActivity_ViewBinding(final TransferResultActivity target, View source) {
    // The base binding runs first, so the fields the target inherits are bound before this class's
    // own views.
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from `source`; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.transfer_item, "field 'mTransferItem' and method 'onTransferItemSelected'");
    target.mTransferItem = Utils.castView(view, R.id.transfer_item, "field 'mTransferItem'", LinearLayout.class);
    transferItemView = view;
    // `DebouncingOnClickListener` drops a click that arrives right after a previous one, so a
    // quick double tap reaches `onTransferItemSelected` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTransferItemSelected(clickedView);
      }
    });

    target.mSuccessParent = Utils.findRequiredViewAsType(source, R.id.success_parent, "field 'mSuccessParent'", LinearLayout.class);
    target.mPendingParent = Utils.findRequiredViewAsType(source, R.id.pending_parent, "field 'mPendingParent'", LinearLayout.class);
    target.mErrorParent = Utils.findRequiredViewAsType(source, R.id.server_error_parent, "field 'mErrorParent'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.expand_success_list, "field 'mExpandSuccessList' and method 'onExpandSuccessListButtonClicked'");
    target.mExpandSuccessList = Utils.castView(view, R.id.expand_success_list, "field 'mExpandSuccessList'", ImageView.class);
    expandSuccessListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandSuccessListButtonClicked(clickedView);
      }
    });

    // The pending expand button is wired to `onExpandErrorListButtonClicked`, not to a
    // pending-named handler.
    view = Utils.findRequiredView(source, R.id.expand_pending_list, "field 'mExpandPendingList' and method 'onExpandErrorListButtonClicked'");
    target.mExpandPendingList = Utils.castView(view, R.id.expand_pending_list, "field 'mExpandPendingList'", ImageView.class);
    expandPendingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandErrorListButtonClicked(clickedView);
      }
    });

    // Views with no listener are found and cast in one call, so a view of the wrong class fails
    // during binding instead of at first use.
    target.mAmountTop = Utils.findRequiredViewAsType(source, R.id.amount_top, "field 'mAmountTop'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", AmountTextView.class);
    target.mSituation = Utils.findRequiredViewAsType(source, R.id.situation, "field 'mSituation'", TextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", ImageView.class);
    target.mCountTransaction = Utils.findRequiredViewAsType(source, R.id.count_transaction, "field 'mCountTransaction'", TextView.class);
    target.tvTransferTittle = Utils.findRequiredViewAsType(source, R.id.tvTransferTittle, "field 'tvTransferTittle'", TextView.class);
    target.secctionOperationFrequent = Utils.findRequiredViewAsType(source, R.id.secctionOperationFrequent, "field 'secctionOperationFrequent'", RelativeLayout.class);
    target.sectionPaymentFrequent = Utils.findRequiredViewAsType(source, R.id.sectionPaymentFrequent, "field 'sectionPaymentFrequent'", FrameLayout.class);
    target.inconoSoles = Utils.findRequiredViewAsType(source, R.id.imageView27, "field 'inconoSoles'", ImageView.class);
    target.scrollViewParent = Utils.findRequiredViewAsType(source, R.id.parentScrollTcambio, "field 'scrollViewParent'", ScrollView.class);
    target.linearLayoutParent = Utils.findRequiredViewAsType(source, R.id.parentLinearLayoutTcambio, "field 'linearLayoutParent'", LinearLayout.class);
    // The switch is only cast to `CompoundButton`; each state change is passed to
    // `target.onCheckedChanged` with the new checked value.
    view = Utils.findRequiredView(source, R.id.switchPaymentFrequent, "method 'onCheckedChanged'");
    switchPaymentFrequentView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    TransferResultActivity target = this.target;
    // A second call finds `target` already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransferItem = null;
    target.mSuccessParent = null;
    target.mPendingParent = null;
    target.mErrorParent = null;
    target.mExpandSuccessList = null;
    target.mExpandPendingList = null;
    target.mAmountTop = null;
    target.mAmount = null;
    target.mSituation = null;
    target.mPercentage = null;
    target.mDay = null;
    target.mMonth = null;
    target.mYear = null;
    target.mCircleIndicator = null;
    target.mCountTransaction = null;
    target.tvTransferTittle = null;
    target.secctionOperationFrequent = null;
    target.sectionPaymentFrequent = null;
    target.inconoSoles = null;
    target.scrollViewParent = null;
    target.linearLayoutParent = null;

    // Removing the listeners matters because the anonymous listeners capture `target` and would
    // otherwise keep the activity reachable through these views.
    transferItemView.setOnClickListener(null);
    transferItemView = null;
    expandSuccessListView.setOnClickListener(null);
    expandSuccessListView = null;
    expandPendingListView.setOnClickListener(null);
    expandPendingListView = null;
    ((CompoundButton) switchPaymentFrequentView).setOnCheckedChangeListener(null);
    switchPaymentFrequentView = null;

    // The base class unbinding runs last, after this subclass has released its own views and
    // listeners.
    super.unbind();
  }
}
