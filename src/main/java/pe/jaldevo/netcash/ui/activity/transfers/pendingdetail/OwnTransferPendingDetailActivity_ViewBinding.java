/*
 * Connects OwnTransferPendingDetailActivity's bound fields to the views of its inflated layout and
 * clears them again. The constructor lets the base binding fill mAmountTop, mDate and mTime, then
 * looks up each subclass view by id; unbind nulls the subclass fields before handing over to the
 * base unbind.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class OwnTransferPendingDetailActivity_ViewBinding extends TransferPendingDetailActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public OwnTransferPendingDetailActivity target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from source or the
   * view has another type, so the layout must hold all fifteen ids with the listed widget classes.
   */
  public OwnTransferPendingDetailActivity_ViewBinding(OwnTransferPendingDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mChargeAmount = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'mChargeAmount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mTCVentanilla = Utils.findRequiredViewAsType(source, R.id.tc_ventanilla, "field 'mTCVentanilla'", TextView.class);
    target.mImporteAhorrado = Utils.findRequiredViewAsType(source, R.id.importe_ahorrado, "field 'mImporteAhorrado'", TextView.class);
    target.mTcQoute = Utils.findRequiredViewAsType(source, R.id.account_tc_quote, "field 'mTcQoute'", TextView.class);
    target.mValidUntil = Utils.findRequiredViewAsType(source, R.id.account_valid_until, "field 'mValidUntil'", TextView.class);
    target.mNumCotization = Utils.findRequiredViewAsType(source, R.id.account_num_quote, "field 'mNumCotization'", TextView.class);
    target.mContentTcCotizate = Utils.findRequiredViewAsType(source, R.id.content_tc_cotizate, "field 'mContentTcCotizate'", LinearLayout.class);
    target.mContentValidUntil = Utils.findRequiredViewAsType(source, R.id.content_valid_until, "field 'mContentValidUntil'", LinearLayout.class);
    target.mContentNumCotization = Utils.findRequiredViewAsType(source, R.id.content_num_cotizacion, "field 'mContentNumCotization'", LinearLayout.class);
    // content_tc_ventanilla goes to the LinearLayout field mTcVentanilla, while tc_ventanilla
    // above goes to the TextView mTCVentanilla; the two names differ only in case.
    target.mTcVentanilla = Utils.findRequiredViewAsType(source, R.id.content_tc_ventanilla, "field 'mTcVentanilla'", LinearLayout.class);
    target.mIContentImporteAhorrado = Utils.findRequiredViewAsType(source, R.id.content_importe_ahorrado, "field 'mIContentImporteAhorrado'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OwnTransferPendingDetailActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransaction = null;
    target.mChargeAccount = null;
    target.mChargeAmount = null;
    target.mCreditAccount = null;
    target.mCommissions = null;
    target.mTCVentanilla = null;
    target.mImporteAhorrado = null;
    target.mTcQoute = null;
    target.mValidUntil = null;
    target.mNumCotization = null;
    target.mContentTcCotizate = null;
    target.mContentValidUntil = null;
    target.mContentNumCotization = null;
    target.mTcVentanilla = null;
    target.mIContentImporteAhorrado = null;

    // Called last, so the base fields are cleared after this class's own fields.
    super.unbind();
  }
}
