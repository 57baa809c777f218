/*
 * Connects TCambioTransferPendingDetailActivity's bound fields to its layout's views and clears
 * them again. The base binding fills the shared views first, the constructor then binds the
 * thirteen subclass fields, and unbind nulls them before the base unbind runs.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TCambioTransferPendingDetailActivity_ViewBinding extends TransferPendingDetailActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught.
   */
  public TCambioTransferPendingDetailActivity target;

  /**
   * Every listed id must be present in source with the stated widget type, or the lookup throws an
   * exception naming the field; img_information has to be a Button or a subclass of it.
   */
  public TCambioTransferPendingDetailActivity_ViewBinding(
      TCambioTransferPendingDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mChargeAmount = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'mChargeAmount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mResultChange = Utils.findRequiredViewAsType(source, R.id.result_change_2, "field 'mResultChange'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mTcQoute = Utils.findRequiredViewAsType(source, R.id.account_tc_quote, "field 'mTcQoute'", TextView.class);
    target.mValidUntil = Utils.findRequiredViewAsType(source, R.id.account_valid_until, "field 'mValidUntil'", TextView.class);
    target.tv_tc_windows = Utils.findRequiredViewAsType(source, R.id.tv_tc_windows, "field 'tv_tc_windows'", TextView.class);
    target.tv_amount_save = Utils.findRequiredViewAsType(source, R.id.tv_amount_save, "field 'tv_amount_save'", TextView.class);
    target.mContentTcCotizate = Utils.findRequiredViewAsType(source, R.id.content_tc_cotizate, "field 'mContentTcCotizate'", LinearLayout.class);
    target.mContentValidUntil = Utils.findRequiredViewAsType(source, R.id.content_valid_until, "field 'mContentValidUntil'", LinearLayout.class);
    target.imgInformation = Utils.findRequiredViewAsType(source, R.id.img_information, "field 'imgInformation'", Button.class);
  }

  @Override
  public void unbind() {
    TCambioTransferPendingDetailActivity target = this.target;
    // Throws on a second call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransaction = null;
    target.mChargeAccount = null;
    target.mChargeAmount = null;
    target.mCreditAccount = null;
    target.mResultChange = null;
    target.mCommissions = null;
    target.mTcQoute = null;
    target.mValidUntil = null;
    target.tv_tc_windows = null;
    target.tv_amount_save = null;
    target.mContentTcCotizate = null;
    target.mContentValidUntil = null;
    target.imgInformation = null;

    // Runs after the subclass fields are nulled, so the base fields are cleared last.
    super.unbind();
  }
}
