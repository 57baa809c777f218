/*
 * Connects TransferConfirmActivity's view fields and click handlers to the views of an inflated
 * layout, and later undoes that link. The constructor looks up each id under the source view,
 * checks the view's type and stores it on the target. Four of those views also get debounced click
 * listeners that call back into the target. Those four views are kept in this object's own fields
 * so unbind can detach their listeners. unbind may run once: a second call throws, and after the
 * first every bound field on the target is null.
 */
package pe.jaldevo.netcash.ui.activity.transfers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransferConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public TransferConfirmActivity target;

  /**
   * Kept only so unbind can remove the listener on the transfer item view; the next three fields
   * serve the same purpose for their views.
   */
  public View itemTransferView;

  public View showTransfersView;

  /**
   * The two radio-button views have click handlers but no field on the target, so these references
   * are the only hold this object has on them.
   */
  public View softRadioView;

  public View hardRadioView;

  public TransferConfirmActivity_ViewBinding(TransferConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is missing under
    // source, so every id looked up here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.item_transfer, "field 'mItemTransfer' and method 'onItemTransferSelected'");
    // castView checks that the found view is a LinearLayout; the same view object is then used as
    // the click source below.
    target.mItemTransfer = Utils.castView(view, R.id.item_transfer, "field 'mItemTransfer'", LinearLayout.class);
    itemTransferView = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a quick
    // double tap calls onItemTransferSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemTransferSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_transfer, "field 'mShowTransfers' and method 'onShowTransferButtonClicked'");
    target.mShowTransfers = Utils.castView(view, R.id.show_transfer, "field 'mShowTransfers'", ImageButton.class);
    showTransfersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTransferButtonClicked(p0);
      }
    });
    // Views from here on get no listener, so unbind only has to null their fields on the target
    // and keeps no extra reference to them.
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", AmountTextView.class);
    target.mAmountTop = Utils.findRequiredViewAsType(source, R.id.amount_top, "field 'mAmountTop'", TextView.class);
    target.tvTransfers = Utils.findRequiredViewAsType(source, R.id.tvTransfers, "field 'tvTransfers'", TextView.class);
    target.emptyTokens = Utils.findRequiredViewAsType(source, R.id.empty_tokens, "field 'emptyTokens'", LinearLayout.class);
    target.emptyTokensText = Utils.findRequiredViewAsType(source, R.id.empty_tokens_text, "field 'emptyTokensText'", TextView.class);
    target.errortokenLayout = Utils.findRequiredViewAsType(source, R.id.error_token_layout, "field 'errortokenLayout'", ViewGroup.class);
    target.errortokenText = Utils.findRequiredViewAsType(source, R.id.error_token_text, "field 'errortokenText'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", TextView.class);
    target.mOrderTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.orderTypeRadioGroupTransfer, "field 'mOrderTypeRadioGroup'", CustomRadioGroup.class);
    target.inconoSoles = Utils.findRequiredViewAsType(source, R.id.imageView27, "field 'inconoSoles'", ImageView.class);
    target.scrollViewParent = Utils.findRequiredViewAsType(source, R.id.parentScrollTcambio, "field 'scrollViewParent'", ScrollView.class);
    // The view at this id must be a CoordinatorLayout, or the type check in findRequiredViewAsType
    // fails.
    target.linearLayoutParent = Utils.findRequiredViewAsType(source, R.id.parentLinearLayoutTcambio, "field 'linearLayoutParent'", CoordinatorLayout.class);
    // Only a click method is bound for the soft radio button, so the view is not stored on the
    // target, and onSoftRadioPressed receives no view argument.
    view = Utils.findRequiredView(source, R.id.softRadioButtonTransfer, "method 'onSoftRadioPressed'");
    softRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoftRadioPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.hardRadioButtonTransfer, "method 'onHardRadioPressed'");
    hardRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHardRadioPressed();
      }
    });
  }

  @Override
  public void unbind() {
    TransferConfirmActivity target = this.target;
    // Reading target into a local first lets the method clear this.target before touching any
    // view, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTransfer = null;
    target.mShowTransfers = null;
    target.mAmount = null;
    target.mAmountTop = null;
    target.tvTransfers = null;
    target.emptyTokens = null;
    target.emptyTokensText = null;
    target.errortokenLayout = null;
    target.errortokenText = null;
    target.mMonth = null;
    target.mDay = null;
    target.mYear = null;
    target.mCreditAccount = null;
    target.mPercentage = null;
    target.mOrderTypeRadioGroup = null;
    target.inconoSoles = null;
    target.scrollViewParent = null;
    target.linearLayoutParent = null;

    // Listeners are removed from the four clicked views so they can no longer call into the
    // unbound activity; the references are dropped afterwards.
    itemTransferView.setOnClickListener(null);
    itemTransferView = null;
    showTransfersView.setOnClickListener(null);
    showTransfersView = null;
    softRadioView.setOnClickListener(null);
    softRadioView = null;
    hardRadioView.setOnClickListener(null);
    hardRadioView = null;
  }
}
