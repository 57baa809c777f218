/*
 * Attaches each view of the interbank pending-detail layout to the matching field of
 * InterbankTransferPendingDetailActivity, and clears them on unbind. The constructor lets the
 * parent binding attach its own views first, then sets exactly the fifteen fields that the
 * activity declares with BindView. unbind clears these fields first and calls the parent's unbind
 * last. Every lookup must find a view of the stated type, so the layout has to keep all these ids.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class InterbankTransferPendingDetailActivity_ViewBinding extends TransferPendingDetailActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; once it is null, the bindings count as cleared.
   */
  public InterbankTransferPendingDetailActivity target;

  public InterbankTransferPendingDetailActivity_ViewBinding(
      InterbankTransferPendingDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name appears in the exception thrown when the id is missing or the view has
    // another type.
    target.mTransaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'mTransaction'", TextView.class);
    target.mTextTypeInterbankTransfer = Utils.findRequiredViewAsType(source, R.id.text_type_interbank_transfer, "field 'mTextTypeInterbankTransfer'", TextView.class);
    target.mChargeAccount = Utils.findRequiredViewAsType(source, R.id.charge_account, "field 'mChargeAccount'", TextView.class);
    target.mCreditAccount = Utils.findRequiredViewAsType(source, R.id.credit_account, "field 'mCreditAccount'", TextView.class);
    target.mBeneficiaryName = Utils.findRequiredViewAsType(source, R.id.beneficiary_name, "field 'mBeneficiaryName'", TextView.class);
    target.mBeneficiaryDocument = Utils.findRequiredViewAsType(source, R.id.beneficiary_document, "field 'mBeneficiaryDocument'", TextView.class);
    target.mCommissions = Utils.findRequiredViewAsType(source, R.id.commissions, "field 'mCommissions'", TextView.class);
    target.mChargeAmount = Utils.findRequiredViewAsType(source, R.id.charge_amount, "field 'mChargeAmount'", TextView.class);
    target.mInterbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.interbank_summary_text_own, "field 'mInterbankSummaryTextOwn'", TextView.class);
    target.targetBank = Utils.findRequiredViewAsType(source, R.id.target_bank, "field 'targetBank'", TextView.class);
    // The three section containers must be LinearLayouts in the layout, or the lookup fails.
    target.sectionExchangeRate = Utils.findRequiredViewAsType(source, R.id.section_exchange_rate, "field 'sectionExchangeRate'", LinearLayout.class);
    target.exchangeRate = Utils.findRequiredViewAsType(source, R.id.exchange_rate, "field 'exchangeRate'", TextView.class);
    target.sectionItf = Utils.findRequiredViewAsType(source, R.id.section_itf, "field 'sectionItf'", LinearLayout.class);
    target.itf = Utils.findRequiredViewAsType(source, R.id.itf, "field 'itf'", TextView.class);
    target.sectionBeneficiaryDocument = Utils.findRequiredViewAsType(source, R.id.section_beneficiary_document, "field 'sectionBeneficiaryDocument'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InterbankTransferPendingDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransaction = null;
    target.mTextTypeInterbankTransfer = null;
    target.mChargeAccount = null;
    target.mCreditAccount = null;
    target.mBeneficiaryName = null;
    target.mBeneficiaryDocument = null;
    target.mCommissions = null;
    target.mChargeAmount = null;
    target.mInterbankSummaryTextOwn = null;
    target.targetBank = null;
    target.sectionExchangeRate = null;
    target.exchangeRate = null;
    target.sectionItf = null;
    target.itf = null;
    target.sectionBeneficiaryDocument = null;

    // The parent's unbind runs after this class's fields are cleared, in reverse of the
    // constructor's order.
    super.unbind();
  }
}
