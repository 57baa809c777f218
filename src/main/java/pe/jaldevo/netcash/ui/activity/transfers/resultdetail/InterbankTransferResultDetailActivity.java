/*
 * Shows the result detail of an InterbankTransfer. getLayoutResId names the layout that holds the
 * bound views. fillDetails writes the transfer's values into those views and shows or hides the
 * exchange-rate and itf sections depending on whether their values are null. getMailData builds a
 * DataMail from the transfer returned by getTransfer.
 * InterbankTransferResultDetailActivity_ViewBinding assigns all view fields and nulls them again
 * on unbind.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;

public class InterbankTransferResultDetailActivity extends TransferResultDetailActivity {

    @BindView(R.id.transaction_number)
    public TextView mTransactionNumber;
    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.text_type_interbank_transfer)
    public TextView mTextTypeInterbankTransfer;
    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.beneficiary_name)
    public TextView mBeneficiaryName;
    @BindView(R.id.beneficiary_document)
    public TextView mBeneficiaryDocument;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.charge_amount)
    public TextView mChargeAmount;
    @BindView(R.id.interbank_summary_text_own)
    public TextView mInterbankSummaryTextOwn;
    @BindView(R.id.exchange_rate)
    public TextView exchangeRate;
    @BindView(R.id.section_exchange_rate)
    public LinearLayout sectionExchangeRate;
    @BindView(R.id.target_bank)
    public TextView targetBank;
    @BindView(R.id.section_itf)
    public LinearLayout sectionItf;
    @BindView(R.id.itf)
    public TextView itf;
    @BindView(R.id.state_operation)
    public TextView stateOperation;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_interbank_signature_detail;
    }

    @Override
    public void fillDetails(Transfer transfer) {
        // Any other Transfer subtype makes this cast throw ClassCastException.
        InterbankTransfer detail = (InterbankTransfer) transfer;

        mAmountTop.setText(FormatUtils.buildAmountSpan(detail.getBeneficiaryAccount(), detail.getDestinationCode(), 0.62068963F), TextView.BufferType.SPANNABLE);
        mTransactionNumber.setText(FormatUtils.fixTransactionNumber(detail.getTransactionNumber()));
        mTransaction.setText(detail.getTransaction());
        mChargeAccount.setText(detail.getDestinationBank2());
        mCreditAccount.setText(detail.getAmount3());
        mBeneficiaryName.setText(detail.getDestinationAccount3());
        // String.format renders a null argument as null. For example, origin bank "011" with a
        // null account shows "011-null".
        mBeneficiaryDocument.setText(String.format("%s-%s", detail.getOriginBank(), detail.getOriginAccount2()));
        mCommissions.setText(String.format("%s %s", detail.getBeneficiaryName(), detail.getBeneficiaryDocument()));
        mChargeAmount.setText(String.format("%s %s", detail.getCurrency4(), detail.getDescription()));
        mInterbankSummaryTextOwn.setText(detail.getNotificationEmail());

        // The notice overrides the dialog text only when priority is non-null and the transfer is
        // both unusual and urgent. Otherwise the dialog keeps its text.
        if (detail.getPriority() != null && detail.isUnusual() && detail.isUrgent()) {
            mMessageDialog.setText(getString(R.string.transfer_notice_unusual));
        }

        // A null commission hides the whole section. setText with null then leaves the hidden
        // TextView empty.
        sectionExchangeRate.setVisibility(detail.getCommission() != null ? View.VISIBLE : View.GONE);
        exchangeRate.setText(detail.getCommission());

        mInfoDialog.setVisibility(View.VISIBLE);
        stateOperation.setText(detail.getReference());
        // The verified flag alone chooses between the immediate label and the by-schedule label.
        if (detail.isVerified()) {
            mTextTypeInterbankTransfer.setText(R.string.transference_interbank_immediate);
        }else{
            mTextTypeInterbankTransfer.setText(R.string.transference_interbank_by_schedule);
        }
        targetBank.setText(detail.getOperationType());
        // The exchange-rate null rule applies here too: a null memo hides the itf section, and the
        // text stays empty.
        sectionItf.setVisibility(detail.getMemo() == null ? View.GONE: View.VISIBLE);
        itf.setText(detail.getMemo());
    }

    @Override
    public DataMail getMailData() {
        // The mail uses the same two getters as the amount span at the top, plus the transaction
        // number.
        final InterbankTransfer interbankTransfer = (InterbankTransfer) getTransfer();

        DataMail mail = new DataMail();
        mail.setCurrency(interbankTransfer.getDestinationCode());
        mail.setAmount(interbankTransfer.getBeneficiaryAccount());
        mail.setTransactionNumber(interbankTransfer.getTransactionNumber());

        return mail;
    }
}
