/*
 * Shows the result detail of an ExternalTransfer on the shared TransferResultDetailActivity
 * screen. getLayoutResId names the layout that holds the bound fields. fillDetails writes the
 * transfer's values into those fields and decides which exchange-contract rows show, using both
 * the contract number and TransferFormActivity.formReady. getMailData builds a DataMail from the
 * transfer returned by getTransfer. ExternalTransferResultDetailActivity_ViewBinding assigns the
 * view fields and nulls them on unbind, so they are only usable while bound.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TransferFormActivity;

public class ExternalTransferResultDetailActivity extends TransferResultDetailActivity {

    /**
     * The fields are public so the binding class can assign them. The four LinearLayout fields at
     * the end are whole-row containers that fillDetails hides or shows.
     */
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
    @BindView(R.id.content_tc_windows)
    public LinearLayout mContenTcWindows;
    @BindView(R.id.content_import_save)
    public LinearLayout mContentImportSave;
    @BindView(R.id.content_num_contract)
    public LinearLayout mContentNumContract;
    @BindView(R.id.content_tc_contract)
    public LinearLayout mContentTcContract;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_external_signature_detail;
    }

    @Override
    public void fillDetails(Transfer transfer) {
        // Any other Transfer subtype makes this cast throw ClassCastException, so this screen must
        // only receive external transfers.
        ExternalTransfer detail = (ExternalTransfer) transfer;

        // The scale factor goes unchanged to FormatUtils.buildAmountSpan. The SPANNABLE buffer
        // type keeps the returned text stored as a Spannable on the view.
        mAmountTop.setText(FormatUtils.buildAmountSpan(detail.getDebitAccount(), detail.getCreditAccount(), 0.62068963F), TextView.BufferType.SPANNABLE);
        mTransactionNumber.setText(FormatUtils.fixTransactionNumber(detail.getTransactionNumber()));
        mTransaction.setText(detail.getTransaction());
        mChargeAccount.setText(detail.getOriginBank());
        mCreditAccount.setText(detail.getValueDate());
        mCreditAccountHolder.setText(detail.getAmount2());
        mTransferReference.setText(detail.getReference());
        // String concatenation writes a null getter result as the word null, so both parts always
        // appear in the label.
        String commissions = detail.getCommission() + " " + detail.getFee2();
        mCommissions.setText(commissions);
        String creditAmount = detail.getCurrency3() + " " + detail.getDescription();
        mCreditAmount.setText(creditAmount);

        // The unusual-transfer notice replaces the dialog text only when priority is set and both
        // flags are true. Otherwise the dialog keeps whatever text it already had.
        if (detail.getPriority() != null && detail.isUnusual() && detail.isUrgent()) {
            mMessageDialog.setText(getString(R.string.transfer_notice_unusual));
        }

        // The info dialog becomes visible on every call, whatever the contract and formReady
        // branches below decide.
        mInfoDialog.setVisibility(View.VISIBLE);
        // a contract number of "0" means no exchange-rate contract applies
        if (!detail.getContractNumber().equals("0")) {
            // The saved amount takes precedence, and the transfer amount is used when it is empty.
            // A null contract number or saved amount throws before this point.
            if(!detail.getSavedAmount().isEmpty()){
                mImportSave.setText(FormatUtils.joinWordsSpaced(detail.getSavedAmount(),detail.getAmountCurrency()));
            }else {
                mImportSave.setText(FormatUtils.joinWordsSpaced(detail.getTransferAmount(),detail.getAmountCurrency()));
            }

            mTcContract.setText(FormatUtils.joinWordsSpaced(detail.getContractedRate(),detail.getContractedRateCurrency()));
            mNumContract.setText(detail.getContractNumber());
            mWindowsTransfer.setText(FormatUtils.joinWordsSpaced(detail.getWindowRate(),detail.getWindowRateCurrency()));
        }else{
            mContenTcWindows.setVisibility(View.GONE);
            mContentTcContract.setVisibility(View.GONE);
            mContentNumContract.setVisibility(View.GONE);
            mContentImportSave.setVisibility(View.GONE);
        }

        // This runs after the contract branch and overrides it. When formReady is set, all four
        // sections show unless the contract is "0". When it is not set, the contract-number row keeps
        // whatever visibility the branch above gave it.
        if(!TransferFormActivity.formReady){
            mContentImportSave.setVisibility(View.GONE);
            mContentTcContract.setVisibility(View.GONE);
            mContenTcWindows.setVisibility(View.GONE);
        } else if (!detail.getContractNumber().equals("0")) {
            mContentImportSave.setVisibility(View.VISIBLE);
            mContentTcContract.setVisibility(View.VISIBLE);
            mContentNumContract.setVisibility(View.VISIBLE);
            mContenTcWindows.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public DataMail getMailData() {
        // Relies on getTransfer returning an ExternalTransfer. The mail carries only the currency,
        // the amount and the transaction number, and the first two come from the same getters
        // fillDetails passes to the amount span.
        final ExternalTransfer externalTransfer = (ExternalTransfer) getTransfer();

        DataMail mail = new DataMail();
        mail.setCurrency(externalTransfer.getCreditAccount());
        mail.setAmount(externalTransfer.getDebitAccount());
        mail.setTransactionNumber(externalTransfer.getTransactionNumber());

        return mail;
    }
}
