/*
 * Shows the details of a pending interbank transfer and closes without returning a result.
 * bindTransfer casts the transfer, then copies its getter values into the views attached by the
 * binding class, joining some values into one text. Three sections are shown or hidden from the
 * data: the document row, the exchange-rate row and the ITF row. A verified flag selects one of
 * two labels for the transfer type.
 */
package pe.jaldevo.netcash.ui.activity.transfers.pendingdetail;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;

public class InterbankTransferPendingDetailActivity extends TransferPendingDetailActivity {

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

    @BindView(R.id.target_bank)
    public TextView targetBank;


    @BindView(R.id.section_exchange_rate)
    public LinearLayout sectionExchangeRate;

    @BindView(R.id.exchange_rate)
    public TextView exchangeRate;

    @BindView(R.id.section_itf)
    public LinearLayout sectionItf;

    @BindView(R.id.itf)
    public TextView itf;

    @BindView(R.id.section_beneficiary_document)
    public LinearLayout sectionBeneficiaryDocument;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_interbank_signature_pending;
    }

    @Override
    public void bindTransfer(Transfer transfer) {

        // The cast throws ClassCastException for any other Transfer subtype, so only interbank
        // transfers may reach this screen.
        InterbankTransfer interbankTransfer = (InterbankTransfer) transfer;

        mAmountTop.setText(FormatUtils.buildAmountSpan(interbankTransfer.getBeneficiaryAccount(),
                interbankTransfer.getDestinationCode(), 0.62068963F), TextView.BufferType.SPANNABLE);
        mTransaction.setText(interbankTransfer.getTransaction());

        mChargeAccount.setText(interbankTransfer.getDestinationBank());
        mCreditAccount.setText(interbankTransfer.getAmount3());
        mBeneficiaryName.setText(interbankTransfer.getDestinationAccount3());
        // Two values are joined with "-", so the result is exactly "-" only when both are empty
        // strings, which hides the document section; "A" and "1" give "A-1" and keep it shown, as
        // does a value with just one empty part.
        String document = interbankTransfer.getOriginBank() + "-" + interbankTransfer.getOriginAccount2();
        boolean noDocumentShow = document.equalsIgnoreCase("-");
        if (noDocumentShow) {
            sectionBeneficiaryDocument.setVisibility(View.GONE);
        } else {
            sectionBeneficiaryDocument.setVisibility(View.VISIBLE);
        }
        // The text is set even when the section is hidden, so the view always holds the joined
        // value.
        mBeneficiaryDocument.setText(document);
        mCommissions.setText(String.format("%s %s", interbankTransfer.getBeneficiaryName(), interbankTransfer.getBeneficiaryDocument()));
        mChargeAmount.setText(String.format("%s %s", interbankTransfer.getCurrency4(), interbankTransfer.getDescription()));
        mInterbankSummaryTextOwn.setText(interbankTransfer.getNotificationEmail());

        // Only null hides this section; an empty string keeps it visible with blank text.
        sectionExchangeRate.setVisibility(interbankTransfer.getCommission() != null ? View.VISIBLE : View.GONE);
        exchangeRate.setText(interbankTransfer.getCommission());

        // The same null-only rule decides whether the ITF section is shown.
        sectionItf.setVisibility(interbankTransfer.getMemo() != null ? View.VISIBLE : View.GONE);
        itf.setText(interbankTransfer.getMemo());

        // A verified transfer gets the immediate label; any other gets the by-schedule label.
        if(interbankTransfer.isVerified()){
            mTextTypeInterbankTransfer.setText(R.string.transference_interbank_immediate);
        } else {
            mTextTypeInterbankTransfer.setText(R.string.transference_interbank_by_schedule);
        }
        targetBank.setText(interbankTransfer.getOperationType());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close only finishes the screen and sets no result, unlike the external screen, which
        // saves its countdown first.
        if (item.getItemId() == R.id.close) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
