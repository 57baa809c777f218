/*
 * Builds a RecyclerView list for one loan's fees: a header row with loan figures, a section title
 * row, one expandable row per fee and a closing footer row. The constructor fills fees from the
 * loan's extra fees, first appending exempt fees in mode 1, and collapses every fee.
 * getItemViewType maps positions to the four row kinds, onCreateViewHolder inflates the matching
 * layout and onBindViewHolder casts the holder back to that kind, so these three methods must stay
 * in step. Expansion state lives on each Fee through setActive, and footerExpanded records whether
 * the footer has been dismissed.
 */
package app.loan.fees;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class FeeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Loan loan;
    /**
     * Holds the extra fees as they stand after the constructor runs; fee rows index into it with
     * an offset of 2.
     */
    public ArrayList<Fee> fees = new ArrayList<>();
    /**
     * In 0 the refund icon on fee rows is hidden; in any other value a check or cancel icon is
     * shown, and value 1 also pulls exempt fees in during construction.
     */
    public int mode;
    /**
     * Set to true by the footer's close button; while true the footer row is bound as GONE, and
     * this adapter never sets it back to false.
     */
    public boolean footerExpanded;

    public FeeDetailAdapter(Activity activity, Loan loan, int mode) {
        this.loan = loan;
        this.mode = mode;
        // Scans loan.getFees() from the index equal to the current extra-fee count to the end, and
        // appends each exempt fee to the loan's own extra-fee list, so the Loan object changes for
        // every holder of it. Example: 2 extra fees and 5 fees scans indices 2, 3 and 4.
        if (mode == 1) {
            final int size = loan.getExtraFees().size();
            final int total = loan.getFees().size();
            for (int i = size; i < total; i++) {
                final Fee fee = loan.getFees().get(i);
                if (fee.isExempt())
                    loan.getExtraFees().add(fee);
            }
        }
        // Copies the extra fees after any mode-1 additions, then clears the active flag on each so
        // every fee row starts collapsed; because the Fee objects are shared, this resets them
        // wherever else they are used.
        fees.addAll(loan.getExtraFees());
        for (Fee f : fees)
            f.setActive(false);
    }

    @Override
    public int getItemCount() {
        // Two leading rows, one row per fee, then the footer; with 3 fees there are 6 items.
        return 2 + fees.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 fees, 0 is the header, 1 the section, 2 to 4 are fee rows because they are below
        // 5, and 5 is the footer.
        if (position == 0) return 0;
        else if (position == 1) return 1;
        else if (position < fees.size() + 2)
            return 2;
        else return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            FeeHeaderViewHolder h = (FeeHeaderViewHolder) holder;
            // The amount is the loan detail amount formatted as money, with the branch as the
            // view's second argument; each text line gets its suffix only when getRateText is not
            // null.
            h.amountText.setAmount(FormatUtils.formatMoney(loan.getDetail().getAmount()), loan.getBranch());
            h.chargeAccount.setText(loan.getTerm() + (loan.getRateText() == null ? "" : " " + loan.getRateText()));
            h.loanNumber.setText(loan.getEndDate() + (loan.getRateText() == null ? "" : " " + loan.getBranch()));
        } else if (position == 1) {
            FeeSectionViewHolder h = (FeeSectionViewHolder) holder;
            h.titleLayout.setVisibility(View.GONE);
            h.titleText.setText("CRONOGRAMA");
        } else if (holder.getItemViewType() == 2) {
            FeeDetailViewHolder h = (FeeDetailViewHolder) holder;
            // Fee index is the position minus the two leading rows.
            Fee fee = fees.get(position - 2);
            // Shows the currency alone when the period is null, otherwise the currency, a slash
            // and the period, e.g. "X/3".
            h.numberText.setText(fee.getCurrency() + (fee.getPeriod() != null ? "/" + fee.getPeriod() : ""));
            h.dateText.setText(fee.getFeeType());
            // Each amount line passes a fee value through FormatUtils.formatMoney; lines from
            // amount2 on also append a space and the loan branch.
            h.totalAmount.setAmount(FormatUtils.formatMoney(fee.getDueDate()), loan.getBranch());
            h.amount2.setText(FormatUtils.formatMoney(fee.getFeeName()) + " " + loan.getBranch());
            h.amount3.setText(FormatUtils.formatMoney(fee.getAmount()) + " " + loan.getBranch());
            h.amount4.setText(FormatUtils.formatMoney(fee.getFrequency()) + " " + loan.getBranch());
            h.amount5.setText(FormatUtils.formatMoney(fee.getStartDate()) + " " + loan.getBranch());
            h.amount6.setText(FormatUtils.formatMoney(fee.getEndDate()) + " " + loan.getBranch());
            h.amount7.setText(FormatUtils.formatMoney(fee.getRate()) + " " + loan.getBranch());
            h.amount8.setText(FormatUtils.formatMoney(fee.getMinimum()) + " " + loan.getBranch());
            h.amount9.setText(FormatUtils.formatMoney(fee.getMaximum()) + " " + loan.getBranch());
            if (mode == 0) {
                h.checkIcon.setVisibility(View.GONE);
            } else {
                if (fee.isRefundable()) {
                    h.checkIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
                } else {
                    h.checkIcon.setImageResource(R.drawable.ic_cancel_black_24dp);
                }
            }

            // The expanded state is read from the Fee, so a recycled holder shows the state of the
            // fee it now binds, not of the one it showed before.
            if (!fee.isActive()) {
                h.extraDataLayout.setVisibility(View.GONE);
                h.expandIcon.setImageResource(R.drawable.ico_mas);
            } else {
                h.extraDataLayout.setVisibility(View.VISIBLE);
                h.expandIcon.setImageResource(R.drawable.ico_menos);
            }
            // The listener reads the fee back from this tag instead of capturing it, so a toggle
            // always acts on the fee the row currently holds.
            h.contentView.setTag(fee);
            // A currency of exactly "." marks a row that cannot expand: the icon goes INVISIBLE
            // and keeps its space, and the listener is cleared so one left from an earlier binding
            // of this holder cannot fire.
            if (fee.getCurrency().compareTo(".") == 0) {
                h.expandIcon.setVisibility(View.INVISIBLE);
            } else {
                h.expandIcon.setVisibility(View.VISIBLE);
            }

            if (fee.getCurrency().compareTo(".") == 0) {
                h.contentView.setOnClickListener(null);
            } else {
                h.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Fee fee = (Fee) v.getTag();
                        // Flips the flag on the Fee and updates this holder's views directly,
                        // without notifying the adapter, so only this row redraws.
                        fee.setActive(!fee.isActive());
                        if(fee.getCurrency().compareTo(".") !=0 ){
                            if (!fee.isActive()) {
                                h.extraDataLayout.setVisibility(View.GONE);
                                h.expandIcon.setImageResource(R.drawable.ico_mas);
                            } else {
                                h.extraDataLayout.setVisibility(View.VISIBLE);
                                h.expandIcon.setImageResource(R.drawable.ico_menos);
                            }
                        }
                    }
                });
            }
        } else {
            FeeCloseViewHolder h = (FeeCloseViewHolder) holder;
            // The close button marks the footer dismissed and rebinds every row, and that rebind
            // hides the footer.
            h.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    footerExpanded = true;
                    notifyDataSetChanged();
                }
            });
            if (footerExpanded) {
                h.rootView.setVisibility(View.GONE);
            } else {
                h.rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type numbers match getItemViewType: 0 header, 1 section, 2 fee row, anything else
        // footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shedule_header_fee, parent, false);
            FeeHeaderViewHolder holder = new FeeHeaderViewHolder(view);
            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_fee, parent, false);
            FeeSectionViewHolder holder = new FeeSectionViewHolder(view);
            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shedule_detail_item_fee, parent, false);
            FeeDetailViewHolder holder = new FeeDetailViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rotation_fee, parent, false);
            FeeCloseViewHolder holder = new FeeCloseViewHolder(view);
            return holder;
        }
    }

    public class FeeSectionViewHolder extends BaseViewHolder {

        public TextView titleText;
        public LinearLayout titleLayout;

        public FeeSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txtTitle);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.lnl_titulo);
        }
    }

    public class FeeHeaderViewHolder extends BaseViewHolder {

        public TextView loanNumber, chargeAccount;
        public AmountTextView amountText;

        public FeeHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = (AmountTextView) itemView.findViewById(R.id.amount);
            loanNumber = (TextView) itemView.findViewById(R.id.numberLoan);
            chargeAccount = (TextView) itemView.findViewById(R.id.account_charge);
            itemView.findViewById(R.id.llContent);
            itemView.findViewById(R.id.llExtraData);
        }
    }

    public class FeeDetailViewHolder extends BaseViewHolder {

        public TextView numberText;
        public TextView dateText;
        public AmountTextView totalAmount;
        public AmountTextView amount2;
        public AmountTextView amount3;
        public AmountTextView amount4;
        public AmountTextView amount5;
        public AmountTextView amount6;
        public AmountTextView amount7;
        public AmountTextView amount8;
        public AmountTextView amount9;
        public ImageView expandIcon;
        public LinearLayout extraDataLayout;
        public AppCompatImageView checkIcon;
        public View contentView;

        public FeeDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            checkIcon = (AppCompatImageView) itemView.findViewById(R.id.imgFeeCheck);
            numberText = (TextView) itemView.findViewById(R.id.number);
            dateText = (TextView) itemView.findViewById(R.id.date);
            totalAmount = (AmountTextView) itemView.findViewById(R.id.amountTotal);
            expandIcon = (ImageView) itemView.findViewById(R.id.imgIco);
            extraDataLayout = (LinearLayout) itemView.findViewById(R.id.llExtraData);
            amount2 = (AmountTextView) itemView.findViewById(R.id.value2);
            amount3 = (AmountTextView) itemView.findViewById(R.id.value3);
            amount4 = (AmountTextView) itemView.findViewById(R.id.value4);
            amount5 = (AmountTextView) itemView.findViewById(R.id.value5);
            amount6 = (AmountTextView) itemView.findViewById(R.id.value6);
            amount7 = (AmountTextView) itemView.findViewById(R.id.value7);
            amount8 = (AmountTextView) itemView.findViewById(R.id.value8);
            amount9 = (AmountTextView) itemView.findViewById(R.id.value9);
            contentView = itemView.findViewById(R.id.frContent);
        }
    }

    public class FeeCloseViewHolder extends BaseViewHolder {

        public View closeButton;
        public View rootView;

        public FeeCloseViewHolder(@NonNull View itemView) {
            super(itemView);
            closeButton = itemView.findViewById(R.id.close_dialog);
            // rootView is the whole item view, so hiding it hides the entire footer row.
            rootView = itemView;
        }
    }
}
