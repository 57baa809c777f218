/*
 * Lists a loan's fees, one row per fee, each with a checkbox that is checked when isExempt is true
 * and enabled when isWaived is true. Toggling a row updates that fee and the flags on its
 * neighbours directly in the fees list, then reports the fee to the LoanFeesView. The adapter
 * holds the caller's list rather than a copy of it, so the caller sees these flag changes.
 */
package pe.jaldevo.netcash.ui.adapter.paymentCredit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.FormatUtils;
import app.presenter2.LoanFeesView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class FeeAdapter extends RecyclerView.Adapter<FeeAdapter.VHFee> {
    public LoanFeesView selectionListener;
    /**
     * Read and changed in place by the row listeners, and must not be null because getItemCount
     * calls size on it.
     */
    public ArrayList<Fee> fees;

    public FeeAdapter(ArrayList<Fee> fees, LoanFeesView selectionListener) {
        this.fees = fees;
        this.selectionListener = selectionListener;
    }

    public static class VHFee extends RecyclerView.ViewHolder {
        @BindView(R.id.txtNumberFee)
        public TextView txtNumberFee;

        @BindView(R.id.txtDate)
        public TextView txtDate;

        @BindView(R.id.txtAmount)
        public AmountTextView txtAmount;

        @BindView(R.id.cbxPayment)
        public CheckBox cbxFeeSelected;

        public VHFee(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return fees.size();
    }

    @Override
    public void onBindViewHolder(VHFee holder, final int position) {
        Fee fee = fees.get(position);
        // Shows the fee's currency and period joined by a slash.
        holder.txtNumberFee.setText(fee.getCurrency() + "/" + fee.getPeriod());
        holder.txtDate.setText(fee.getFeeType());
        holder.txtAmount.setText(fee.getDueDate() + " " + fee.getBase());
        // setAmount receives the due date formatted by formatMoney and the fee's base, after the
        // plain concatenated text has been set on the line above.
        holder.txtAmount.setAmount(FormatUtils.formatMoney(fee.getDueDate()),fee.getBase());
        holder.cbxFeeSelected.setChecked(fee.isExempt());
        holder.cbxFeeSelected.setEnabled(fee.isWaived());

        holder.cbxFeeSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example with three fees: checking row 1 sets fee 0 to not waived and fee 2 to
                // waived, and unchecking row 1 sets them back. Row 0 has no previous fee and the
                // last row has no next fee, so those updates are skipped. A neighbour's checkbox
                // shows its new enabled state only once that row is bound again.
                fee.setExempt(isChecked);
                // Fees are selected in order: checking one locks the previous fee and unlocks the next one
                if (position > 0) {
                    fees.get(position - 1).setWaived(!isChecked);
                }
                if (position < fees.size() - 1) {
                    fees.get(position + 1).setWaived(isChecked);
                }
                // Runs on every change, whether the box was checked or unchecked.
                selectionListener.showFee(fee);
            }
        });
    }



    @Override
    public VHFee onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes attachToRoot as false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fees_loan, parent, false);
        return new VHFee(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one row is only ever bound
        // again to that same row.
        return position;
    }
}
