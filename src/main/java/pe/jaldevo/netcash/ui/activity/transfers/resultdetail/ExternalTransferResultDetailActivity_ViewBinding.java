/*
 * Extends the base result-detail binding with the sixteen views specific to
 * ExternalTransferResultDetailActivity. The constructor lets the superclass bind its fields first,
 * then looks up each subclass field by ID. unbind reverses this order: it nulls the subclass
 * fields and then delegates to the superclass. Every lookup uses Butterknife's required lookup, so
 * binding fails if the layout lacks one of these IDs or holds a view of another type.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class ExternalTransferResultDetailActivity_ViewBinding extends TransferResultDetailActivity_ViewBinding {
    /**
     * This typed reference is kept apart from the superclass binding's own, so unbind can reach
     * the subclass fields. It is null after unbind.
     */
    public ExternalTransferResultDetailActivity target;

    public ExternalTransferResultDetailActivity_ViewBinding(ExternalTransferResultDetailActivity target, View source) {
        // The superclass binding runs first, so whatever fields it binds are set before any
        // subclass lookup below.
        super(target, source);
        this.target = target;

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
        // The four containers are looked up as LinearLayout to match their declared field types. A
        // container of another class in the layout fails this lookup.
        target.mContenTcWindows = Utils.findRequiredViewAsType(source, R.id.content_tc_windows, "field 'mContenTcWindows'", LinearLayout.class);
        target.mContentImportSave = Utils.findRequiredViewAsType(source, R.id.content_import_save, "field 'mContentImportSave'", LinearLayout.class);
        target.mContentNumContract = Utils.findRequiredViewAsType(source, R.id.content_num_contract, "field 'mContentNumContract'", LinearLayout.class);
        target.mContentTcContract = Utils.findRequiredViewAsType(source, R.id.content_tc_contract, "field 'mContentTcContract'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExternalTransferResultDetailActivity target = this.target;
        // A second unbind throws here, before super.unbind is reached, so the base fields are not
        // cleared twice either.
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
        target.mContenTcWindows = null;
        target.mContentImportSave = null;
        target.mContentNumContract = null;
        target.mContentTcContract = null;

        // Delegating last mirrors the constructor's order: the subclass fields are cleared first,
        // then the base binding clears its own.
        super.unbind();
    }
}
