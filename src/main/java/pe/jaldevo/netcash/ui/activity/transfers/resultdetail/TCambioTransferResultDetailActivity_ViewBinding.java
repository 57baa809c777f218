/*
 * Binds every detail view of TCambioTransferResultDetailActivity to its fields, and clears them on
 * unbind. This includes the date-time label, plus the scroll view and inner layout that
 * sendPageData measures. Construction chains to the base binding first so the shared header,
 * dialog and mail fields are set, then looks up each subclass view by id in source. unbind nulls
 * the subclass fields and then delegates to the base unbind.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TCambioTransferResultDetailActivity_ViewBinding extends TransferResultDetailActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind sets it to null, which is what makes a second unbind
   * fail.
   */
  public TCambioTransferResultDetailActivity target;

  public TCambioTransferResultDetailActivity_ViewBinding(TCambioTransferResultDetailActivity target,
      View source) {
    // The base binding sets the shared fields and the close-dialog click listener, and it must
    // succeed before the subclass lookups start.
    super(target, source);

    this.target = target;

    // A missing id or a view of another type raises an exception naming the quoted field, so the
    // layout used by this activity must contain all of these ids.
    target.mTransactionNumber = Utils.findRequiredViewAsType(source, R.id.transaction_number, "field 'mTransactionNumber'", TextView.class);
    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mCreditAccountHolderCharge = Utils.findRequiredViewAsType(source, R.id.credit_account_holder_charge, "field 'mCreditAccountHolderCharge'", TextView.class);
    target.mCreditAccountHolder = Utils.findRequiredViewAsType(source, R.id.credit_account_holder, "field 'mCreditAccountHolder'", TextView.class);
    target.mTransferReference = Utils.findRequiredViewAsType(source, R.id.transfer_reference, "field 'mTransferReference'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mCreditAmount = Utils.findRequiredViewAsType(source, R.id.credit_amount, "field 'mCreditAmount'", TextView.class);
    target.mTcContract = Utils.findRequiredViewAsType(source, R.id.signature_detail_tc_contratado, "field 'mTcContract'", TextView.class);
    target.mNumContract = Utils.findRequiredViewAsType(source, R.id.signature_detail_num_contract, "field 'mNumContract'", TextView.class);
    target.mWindowsTransfer = Utils.findRequiredViewAsType(source, R.id.transfer_tc_windows, "field 'mWindowsTransfer'", TextView.class);
    target.mImportSave = Utils.findRequiredViewAsType(source, R.id.import_save, "field 'mImportSave'", TextView.class);
    target.mContentTcContract = Utils.findRequiredViewAsType(source, R.id.content_tc_contract, "field 'mContentTcContract'", LinearLayout.class);
    target.mContentNumContract = Utils.findRequiredViewAsType(source, R.id.content_num_contract, "field 'mContentNumContract'", LinearLayout.class);
    target.mFechayhora = Utils.findRequiredViewAsType(source, R.id.tc_fecha_hora_op, "field 'mFechayhora'", TextView.class);
    target.mContentImportSave = Utils.findRequiredViewAsType(source, R.id.content_import_save, "field 'mContentImportSave'", LinearLayout.class);
    target.mContentTcWindows = Utils.findRequiredViewAsType(source, R.id.content_tc_windows, "field 'mContentTcWindows'", LinearLayout.class);
    // These two are the views whose heights sendPageData divides; if they were left unbound, that
    // method would fall into its catch block and report 0.0.
    target.scrollViewParent = Utils.findRequiredViewAsType(source, R.id.parentScrollTcambio, "field 'scrollViewParent'", ScrollView.class);
    target.linearLayoutParent = Utils.findRequiredViewAsType(source, R.id.parentLinearLayoutTcambio, "field 'linearLayoutParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TCambioTransferResultDetailActivity target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransactionNumber = null;
    target.mTransaction = null;
    target.mChargeAccount = null;
    target.mCreditAccount = null;
    target.mCreditAccountHolderCharge = null;
    target.mCreditAccountHolder = null;
    target.mTransferReference = null;
    target.mCommissions = null;
    target.mCreditAmount = null;
    target.mTcContract = null;
    target.mNumContract = null;
    target.mWindowsTransfer = null;
    target.mImportSave = null;
    target.mContentTcContract = null;
    target.mContentNumContract = null;
    target.mFechayhora = null;
    target.mContentImportSave = null;
    target.mContentTcWindows = null;
    target.scrollViewParent = null;
    target.linearLayoutParent = null;

    // Subclass fields are cleared before the base unbind, which then clears the shared fields and
    // removes the close-dialog listener.
    super.unbind();
  }
}
