/*
 * Binds the own-transfer result screen's detail TextViews and row LinearLayouts to the fields of
 * an OwnTransferResultDetailActivity, and clears them again. The constructor first lets the base
 * binding attach the shared header, dialog and mail views. It then looks up each subclass view by
 * id in the given source view. unbind runs in the opposite order: it nulls the subclass fields,
 * then hands off to the base unbind, which clears the shared fields and detaches the close-dialog
 * listener.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class OwnTransferResultDetailActivity_ViewBinding extends TransferResultDetailActivity_ViewBinding {
  /**
   * Holds the activity being bound; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  public OwnTransferResultDetailActivity target;

  public OwnTransferResultDetailActivity_ViewBinding(OwnTransferResultDetailActivity target,
      View source) {
    // The base binding runs first because it finds the shared views and installs the close-dialog
    // listener on this same activity.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the requested type, so the layout must contain every one of these ids.
    target.mTransactionNumber = Utils.findRequiredViewAsType(source, R.id.transaction_number, "field 'mTransactionNumber'", TextView.class);
    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mCreditAccountHolder = Utils.findRequiredViewAsType(source, R.id.credit_account_holder, "field 'mCreditAccountHolder'", TextView.class);
    target.mTransferReference = Utils.findRequiredViewAsType(source, R.id.transfer_reference, "field 'mTransferReference'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mCreditAmount = Utils.findRequiredViewAsType(source, R.id.credit_amount, "field 'mCreditAmount'", TextView.class);
    target.mTcContract = Utils.findRequiredViewAsType(source, R.id.signature_detail_tc_contratado, "field 'mTcContract'", TextView.class);
    target.mNumContract = Utils.findRequiredViewAsType(source, R.id.signature_detail_num_contract, "field 'mNumContract'", TextView.class);
    target.mWindowsTransfer = Utils.findRequiredViewAsType(source, R.id.transfer_tc_windows, "field 'mWindowsTransfer'", TextView.class);
    target.mImportSave = Utils.findRequiredViewAsType(source, R.id.import_save, "field 'mImportSave'", TextView.class);

    // The row containers are requested as LinearLayout, so the layout elements with these ids must
    // be LinearLayouts or the type check fails.
    target.mContentTcContract = Utils.findRequiredViewAsType(source, R.id.content_tc_contract, "field 'mContentTcContract'", LinearLayout.class);
    target.mContentNumContract = Utils.findRequiredViewAsType(source, R.id.content_num_contract, "field 'mContentNumContract'", LinearLayout.class);
    target.mContentImportSave = Utils.findRequiredViewAsType(source, R.id.content_import_save, "field 'mContentImportSave'", LinearLayout.class);
    target.mContentTcWindows = Utils.findRequiredViewAsType(source, R.id.content_tc_windows, "field 'mContentTcWindows'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OwnTransferResultDetailActivity target = this.target;
    // Clearing the target before the fields means a repeat unbind throws here instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransactionNumber = null;
    target.mTransaction = null;
    target.mChargeAccount = null;
    target.mCreditAccount = null;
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
    target.mContentImportSave = null;
    target.mContentTcWindows = null;

    // Called last so the base class clears its own fields and detaches the close-dialog listener
    // after the subclass fields are gone.
    super.unbind();
  }
}
