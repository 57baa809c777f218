/*
 * Lists a loan's fees as table rows, one item_shedule_fee_table_item row per fee under a single
 * view type. The constructor builds the fee list as the fee detail list does: in mode 1 it first
 * appends exempt fees to the loan's own extra-fee list, then copies the extra fees and clears each
 * fee's active flag. onBindViewHolder writes the fee's values into the row's text cells and sets
 * the refund icon according to mode.
 */
package app.loan.fees;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public class FeeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Loan loan;
    public ArrayList<Fee> fees = new ArrayList<>();
    public int mode;

    public FeeTableAdapter(Activity activity, Loan loan, int mode) {
        this.loan = loan;
        this.mode = mode;
        // Checks loan.getFees() from the index equal to the current extra-fee count onward and
        // appends exempt fees to the Loan's list itself, so the change outlives this adapter. With
        // 1 extra fee and 4 fees, indices 1 to 3 are checked.
        if (mode == 1) {
            final int size = loan.getExtraFees().size();
            final int total = loan.getFees().size();
            for (int i = size; i < total; i++) {
                final Fee fee = loan.getFees().get(i);
                if (fee.isExempt())
                    loan.getExtraFees().add(fee);
            }
        }
        fees.addAll(loan.getExtraFees());
        // Every fee starts inactive; the flag lives on Fee objects shared with the loan.
        for (Fee f : fees)
            f.setActive(false);
    }

    @Override
    public int getItemCount() {
        return fees.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeeTableViewHolder feeTableViewHolder = (FeeTableViewHolder) holder;
        Fee fee = fees.get(position);
        // In mode 0 the icon is INVISIBLE and keeps its space in the row; other modes show a check
        // if the fee is refundable and a cancel icon if not.
        if (mode == 0) {
            feeTableViewHolder.checkIcon.setVisibility(View.INVISIBLE);
        } else {
            if (fee.isRefundable()) {
                feeTableViewHolder.checkIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
            } else {
                feeTableViewHolder.checkIcon.setImageResource(R.drawable.ic_cancel_black_24dp);
            }
        }
        // The currency alone when the period is null, otherwise the currency, a slash and the
        // period.
        feeTableViewHolder.valueText1.setText(fee.getCurrency() + (fee.getPeriod() == null ? "" : "/" + fee.getPeriod()));
        feeTableViewHolder.valueText2.setText(fee.getFeeType());
        // The remaining cells hold money-formatted fee values with no branch suffix.
        feeTableViewHolder.valueText4.setText(FormatUtils.formatMoney(fee.getFeeName()));
        feeTableViewHolder.valueText5.setText(FormatUtils.formatMoney(fee.getAmount()));
        feeTableViewHolder.valueText6.setText(FormatUtils.formatMoney(fee.getFrequency()));
        feeTableViewHolder.valueText11.setText(FormatUtils.formatMoney(fee.getStartDate()));
        feeTableViewHolder.valueText12.setText(FormatUtils.formatMoney(fee.getEndDate()));
        feeTableViewHolder.valueText7.setText(FormatUtils.formatMoney(fee.getRate()));
        feeTableViewHolder.valueText8.setText(FormatUtils.formatMoney(fee.getMinimum()));
        feeTableViewHolder.valueText9.setText(FormatUtils.formatMoney(fee.getMaximum()));
        feeTableViewHolder.valueText10.setText(FormatUtils.formatMoney(fee.getDueDate()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shedule_fee_table_item, parent, false);
        FeeTableViewHolder holder = new FeeTableViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // One layout is used, so a constant type is enough; onCreateViewHolder ignores viewType.
        return 1;
    }

    public class FeeTableViewHolder extends BaseViewHolder {

        public TextView valueText1;
        public TextView valueText2;
        public TextView valueText4;
        public TextView valueText5;
        public TextView valueText6;
        public TextView valueText7;
        public TextView valueText8;
        public TextView valueText9;
        public TextView valueText10;
        public TextView valueText11;
        public TextView valueText12;
        public AppCompatImageView checkIcon;

        public FeeTableViewHolder(@NonNull View itemView) {
            super(itemView);
            checkIcon = (AppCompatImageView) itemView.findViewById(R.id.imgFeeCheck);
            valueText1 = itemView.findViewById(R.id.txtValue1);
            valueText2 = itemView.findViewById(R.id.txtValue2);
            valueText4 = itemView.findViewById(R.id.txtValue4);
            valueText5 = itemView.findViewById(R.id.txtValue5);
            valueText6 = itemView.findViewById(R.id.txtValue6);
            valueText7 = itemView.findViewById(R.id.txtValue7);
            valueText8 = itemView.findViewById(R.id.txtValue8);
            valueText9 = itemView.findViewById(R.id.txtValue9);
            valueText10 = itemView.findViewById(R.id.txtValue10);
            valueText11 = itemView.findViewById(R.id.txtValue11);
            valueText12 = itemView.findViewById(R.id.txtValue12);
        }

    }
}
