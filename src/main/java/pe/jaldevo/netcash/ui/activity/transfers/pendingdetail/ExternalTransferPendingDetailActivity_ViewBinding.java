/*
 * Attaches each view of the external pending-detail layout to the matching field of
 * ExternalTransferPendingDetailActivity, and clears those fields again on unbind. The constructor
 * lets the parent binding attach its own views first, then sets exactly the sixteen fields that
 * the activity declares with BindView. unbind runs in the reverse order, clearing this class's
 * fields before handing over to the parent. Each lookup fails with an exception if the id is
 * absent from the layout or the view has another type, so the layout must hold every one of these
 * ids.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class ExternalTransferPendingDetailActivity_ViewBinding extends TransferPendingDetailActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; its being null marks the bindings as already cleared.
   */
  public ExternalTransferPendingDetailActivity target;

  public ExternalTransferPendingDetailActivity_ViewBinding(
      ExternalTransferPendingDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted string names the field in the exception raised when the view is missing, so a
    // layout change that drops an id is reported by field name.
    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mChargeAmount = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'mChargeAmount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mCreditAccountHolder = Utils.findRequiredViewAsType(source, R.id.credit_account_holder, "field 'mCreditAccountHolder'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mWindowsTransfer = Utils.findRequiredViewAsType(source, R.id.transfer_tc_windows, "field 'mWindowsTransfer'", TextView.class);
    target.mTcQoute = Utils.findRequiredViewAsType(source, R.id.account_tc_quote, "field 'mTcQoute'", TextView.class);
    target.mValidUntil = Utils.findRequiredViewAsType(source, R.id.account_valid_until, "field 'mValidUntil'", TextView.class);
    target.mNumCotization = Utils.findRequiredViewAsType(source, R.id.account_num_quote, "field 'mNumCotization'", TextView.class);
    // Layout containers are looked up as LinearLayout, so changing their type in the layout makes
    // binding fail.
    target.mContenTcWindows = Utils.findRequiredViewAsType(source, R.id.content_tc_windows, "field 'mContenTcWindows'", LinearLayout.class);
    target.mContentTcCotizate = Utils.findRequiredViewAsType(source, R.id.content_tc_cotizate, "field 'mContentTcCotizate'", LinearLayout.class);
    target.mContentValidUntil = Utils.findRequiredViewAsType(source, R.id.content_valid_until, "field 'mContentValidUntil'", LinearLayout.class);
    target.mContentNumCotization = Utils.findRequiredViewAsType(source, R.id.content_num_cotizacion, "field 'mContentNumCotization'", LinearLayout.class);
    target.amountSaved = Utils.findRequiredViewAsType(source, R.id.amountSaved, "field 'amountSaved'", TextView.class);
    target.sectionAmountSaved = Utils.findRequiredViewAsType(source, R.id.sectionAmountSaved, "field 'sectionAmountSaved'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExternalTransferPendingDetailActivity target = this.target;
    // A second call to unbind throws instead of nulling fields twice, because target was cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the layout while the activity object may
    // still be referenced.
    target.mTransaction = null;
    target.mChargeAccount = null;
    target.mChargeAmount = null;
    target.mCreditAccount = null;
    target.mCreditAccountHolder = null;
    target.mCommissions = null;
    target.mWindowsTransfer = null;
    target.mTcQoute = null;
    target.mValidUntil = null;
    target.mNumCotization = null;
    target.mContenTcWindows = null;
    target.mContentTcCotizate = null;
    target.mContentValidUntil = null;
    target.mContentNumCotization = null;
    target.amountSaved = null;
    target.sectionAmountSaved = null;

    // The parent's unbind runs last, after this class's fields are cleared, mirroring the
    // constructor's order.
    super.unbind();
  }
}
