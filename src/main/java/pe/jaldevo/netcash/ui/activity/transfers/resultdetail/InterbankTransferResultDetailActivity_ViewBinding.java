/*
 * Extends the base result-detail binding with the sixteen views of
 * InterbankTransferResultDetailActivity. The constructor binds the superclass fields first and
 * then each subclass field by ID, through Butterknife's required lookup. A missing ID or a view of
 * the wrong type therefore fails at binding time rather than later in fillDetails. unbind clears
 * the subclass fields first and then hands over to the superclass, which mirrors the constructor's
 * order.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class InterbankTransferResultDetailActivity_ViewBinding extends TransferResultDetailActivity_ViewBinding {
    /**
     * This is a separate typed reference to the activity. unbind clears it, so a repeated call is
     * detected.
     */
    public InterbankTransferResultDetailActivity target;

    public InterbankTransferResultDetailActivity_ViewBinding(InterbankTransferResultDetailActivity target, View source) {
        // The super constructor runs before any subclass lookup, so the base-class fields are
        // bound first.
        super(target, source);
        this.target = target;

        target.mTransactionNumber = Utils.findRequiredViewAsType(source, R.id.transaction_number, "field 'mTransactionNumber'", TextView.class);
        target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
        target.mTextTypeInterbankTransfer = Utils.findRequiredViewAsType(source, R.id.text_type_interbank_transfer, "field 'mTextTypeInterbankTransfer'", TextView.class);
        target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
        target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
        target.mBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.beneficiary_name, "field 'mBeneficiaryName'", TextView.class);
        target.mBeneficiaryDocument = Utils.findRequiredViewAsType(source, R.id.beneficiary_document, "field 'mBeneficiaryDocument'", TextView.class);
        target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
        target.mChargeAmount = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'mChargeAmount'", TextView.class);
        target.mInterbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.interbank_summary_text_own, "field 'mInterbankSummaryTextOwn'", TextView.class);
        target.exchangeRate = Utils.findRequiredViewAsType(source, R.id.exchange_rate, "field 'exchangeRate'", TextView.class);
        // The two section containers are LinearLayouts whose visibility fillDetails toggles. They
        // must exist in the layout even when they are meant to stay hidden.
        target.sectionExchangeRate = Utils.findRequiredViewAsType(source, R.id.section_exchange_rate, "field 'sectionExchangeRate'", LinearLayout.class);
        target.targetBank = Utils.findRequiredViewAsType(source, R.id.target_bank, "field 'targetBank'", TextView.class);
        target.sectionItf = Utils.findRequiredViewAsType(source, R.id.section_itf, "field 'sectionItf'", LinearLayout.class);
        target.itf = Utils.findRequiredViewAsType(source, R.id.itf, "field 'itf'", TextView.class);
        target.stateOperation = Utils.findRequiredViewAsType(source, R.id.state_operation, "field 'stateOperation'", TextView.class);
    }

    @Override
    public void unbind() {
        InterbankTransferResultDetailActivity target = this.target;
        // A second call throws here, before any field or the superclass binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTransactionNumber = null;
        target.mTransaction = null;
        target.mTextTypeInterbankTransfer = null;
        target.mChargeAccount = null;
        target.mCreditAccount = null;
        target.mBeneficiaryName = null;
        target.mBeneficiaryDocument = null;
        target.mCommissions = null;
        target.mChargeAmount = null;
        target.mInterbankSummaryTextOwn = null;
        target.exchangeRate = null;
        target.sectionExchangeRate = null;
        target.targetBank = null;
        target.sectionItf = null;
        target.itf = null;
        target.stateOperation = null;

        // The superclass fields are cleared last, after every subclass field has been nulled.
        super.unbind();
    }
}
