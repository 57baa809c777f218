/*
 * Shows the result detail of an OwnTransfer. getLayoutResId names the layout of the bound views.
 * fillDetails writes the transfer's values into them and shows the four exchange-contract rows
 * only when the contract number is not "0". getMailData supplies no mail payload for this kind of
 * transfer. Unlike the external screen, row visibility here depends on no form state, only on the
 * contract number.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TransferFormActivity;

public class OwnTransferResultDetailActivity extends TransferResultDetailActivity {

    @BindView(R.id.transaction_number)
    public TextView mTransactionNumber;
    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.credit_account_holder)
    public TextView mCreditAccountHolder;
    @BindView(R.id.transfer_reference)
    public TextView mTransferReference;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.credit_amount)
    public TextView mCreditAmount;
    @BindView(R.id.signature_detail_tc_contratado)
    public TextView mTcContract;
    @BindView(R.id.signature_detail_num_contract)
    public TextView mNumContract;
    @BindView(R.id.transfer_tc_windows)
    public TextView mWindowsTransfer;
    @BindView(R.id.import_save)
    public TextView mImportSave;
    /**
     * These four containers wrap whole rows of the exchange-contract block, and fillDetails hides
     * or shows them together.
     */
    @BindView(R.id.content_tc_windows)
    public LinearLayout mContentTcWindows;
    @BindView(R.id.content_import_save)
    public LinearLayout mContentImportSave;
    @BindView(R.id.content_num_contract)
    public LinearLayout mContentNumContract;
    @BindView(R.id.content_tc_contract)
    public LinearLayout mContentTcContract;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_own_signature_detail;
    }

    @Override
    public DataMail getMailData() {
        // No DataMail is built for own transfers, so the result is always null.
        return null;
    }

    @Override
    public void fillDetails(Transfer transfer) {
        // Only an OwnTransfer can pass this cast; any other Transfer subtype throws
        // ClassCastException.
        OwnTransfer detail = (OwnTransfer) transfer;

        mAmountTop.setText(FormatUtils.buildAmountSpan(detail.getAlias(), detail.getCreditAccount(), 0.62068963F), TextView.BufferType.SPANNABLE);
        mTransactionNumber.setText(FormatUtils.fixTransactionNumber(detail.getTransactionNumber()));
        mTransaction.setText(detail.getTransaction());
        mChargeAccount.setText(detail.getDestinationBank());
        mCreditAccount.setText(detail.getFrequency());
        mCreditAccountHolder.setText(detail.getHolderName());
        mTransferReference.setText(detail.getReference());
        // Concatenation prints a null value as the word null, so each label always has both parts.
        String commissions = detail.getReviewer() + " " + detail.getApprover();
        mCommissions.setText(commissions);
        String creditAmount = detail.getExpirationDate() + " " + detail.getClosingDate();
        mCreditAmount.setText(creditAmount);

        // Unlike the external and interbank screens, this method never sets an unusual-transfer
        // notice; only the dialog's visibility changes.
        mInfoDialog.setVisibility(View.VISIBLE);
        // a contract number of "0" means no exchange-rate contract applies
        if (!detail.getContractNumber().equals("0")) {
            // The saved amount is preferred, and the transfer amount is the fallback when it is
            // empty. getContractNumber and getSavedAmount must not return null, or these calls
            // throw.
            if(!detail.getSavedAmount().isEmpty()){
                mImportSave.setText(FormatUtils.joinWordsSpaced(detail.getSavedAmount(),detail.getAmountCurrency()));
            }else {
                mImportSave.setText(FormatUtils.joinWordsSpaced(detail.getTransferAmount(),detail.getAmountCurrency()));
            }

            mTcContract.setText(FormatUtils.joinWordsSpaced(detail.getContractedRate(),detail.getContractedRateCurrency()));
            mNumContract.setText(detail.getContractNumber());
            mWindowsTransfer.setText(FormatUtils.joinWordsSpaced(detail.getWindowRate(),detail.getWindowRateCurrency()));
        }else{
            mContentImportSave.setVisibility(View.GONE);
            mContentTcContract.setVisibility(View.GONE);
            mContentNumContract.setVisibility(View.GONE);
            mContentTcWindows.setVisibility(View.GONE);
        }


        // This runs after the contract branch and follows the same contract check: all four
        // sections show when a contract applies, and stay hidden for contract "0".
        if (!detail.getContractNumber().equals("0")) {
            mContentImportSave.setVisibility(View.VISIBLE);
            mContentTcContract.setVisibility(View.VISIBLE);
            mContentNumContract.setVisibility(View.VISIBLE);
            mContentTcWindows.setVisibility(View.VISIBLE);
        } else {
            // The contract-number row is not hidden again here because the first branch already
            // hid it for contract "0". A contract such as "1024" instead fills the texts above and
            // then shows all four rows.
            mContentImportSave.setVisibility(View.GONE);
            mContentTcContract.setVisibility(View.GONE);
            mContentTcWindows.setVisibility(View.GONE);
        }
    }
}
