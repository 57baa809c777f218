/*
 * Displays a loan's fee as a scrollable list of four row kinds: a summary header, one section
 * title, one expandable row per fee item, and a closable footer. The position-to-type mapping in
 * getItemViewType, the casts in onBindViewHolder and the layout choice in onCreateViewHolder
 * depend on each other. Expansion state is kept outside the views so it survives view recycling:
 * the header uses the expanded field, and each item row uses the enabled flag on its LoanFeeItem.
 * The footer is never taken out of the count. Closing it sets footerHidden and rebinds, which
 * collapses its view to GONE.
 */
package app.loan.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.liquidCredit.LoanFeeItem;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class FeeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every bind reads this loan's fee, and the per-row expansion flags are written onto its
     * items, so changes to its item list need a notify call to stay in step with getItemCount.
     */
    public LiquidCreditLoan loan;

    /**
     * Whether the header's extra block is shown. It starts false, so the header opens collapsed,
     * and each header bind restores the visibility from this value.
     */
    public boolean expanded;

    /**
     * Set to true only by the footer's close tap. This adapter never sets it back to false.
     */
    public boolean footerHidden;

    /**
     * Every item's enabled flag is cleared here, so all item rows start collapsed whatever state
     * the items arrived with.
     */
    public FeeAdapter2(Activity activity, LiquidCreditLoan loan) {

        this.loan = loan;

        for (LoanFeeItem item: loan.getFee().getItems()) {
            item.setEnabled(false);
        }

    }

    @Override
    public int getItemCount() {

        // Header, section title, one row per item, footer. With 4 items the count is 7: positions
        // 2 to 5 are items and position 6 is the footer. With no items the count is 3.
        return 2 + loan.getFee().getItems().size() + 1;

    }

    /**
     * Returns 0 for the header, 1 for the section title, 2 for items and 3 for the footer. These
     * codes must match the branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {

        if (position==0) {

            return 0;

        } else if (position==1) {

            return 1;

        } else if (position < loan.getFee().getItems().size() + 2){

            // Positions 2 through size + 1 are item rows. With 4 items that is positions 2 to 5.
            return 2;

        } else {

            return 3;

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        // The first two rows are chosen by position, item rows by the holder's view type, and
        // anything else is treated as the footer.
        if (pos==0) {

            final FeeHeaderHolder feeHeader = (FeeHeaderHolder) holder;

            // The two amounts go through AmountTextView with the currency. The plain text fields
            // below get the currency appended after a space, for example "15 X" for an interest of
            // 15 and a currency of "X".
            feeHeader.amount.setAmount(loan.getFee().getAmount(), loan.getFee().getCurrency());
            feeHeader.amountBlue.setAmount(loan.getFee().getBlueAmount(), loan.getFee().getCurrency());

            feeHeader.interest.setText(loan.getFee().getInterest() + " " + loan.getFee().getCurrency());
            feeHeader.commission.setText(loan.getFee().getCommission() + " " + loan.getFee().getCurrency());
            feeHeader.interestsCompensation.setText(loan.getFee().getInterestsCompensation() + " " + loan.getFee().getCurrency());
            feeHeader.interestsMoratorium.setText(loan.getFee().getInterestsMoratorium() + " " + loan.getFee().getCurrency());
            feeHeader.commissionCob.setText(loan.getFee().getCommissionCob() + " " + loan.getFee().getCurrency());

            // Visibility is recomputed from the field on every bind, so a recycled header shows
            // the current state and not that of its previous use.
            if (expanded==true) {

                feeHeader.extraDataLayout.setVisibility(View.VISIBLE);

            } else {

                feeHeader.extraDataLayout.setVisibility(View.GONE);

            }

            // The tap flips the shared field and changes this view directly, without a notify
            // call. Later binds then read the flipped value.
            feeHeader.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    expanded = !expanded;

                    if (expanded==true) {

                        feeHeader.extraDataLayout.setVisibility(View.VISIBLE);

                    } else {

                        feeHeader.extraDataLayout.setVisibility(View.GONE);

                    }

                }
            });

        } else if (pos==1) {
            ((SectionHolder) holder).titleText.setText("CUOTAS VENCIDAS");
        } else if (holder.getItemViewType()==2) {

            final FeeDetailHolder detail = (FeeDetailHolder) holder;
            // Item rows start at position 2, so position 2 maps to item 0.
            final LoanFeeItem item = loan.getFee().getItems().get(pos - 2);

            detail.number.setText(item.getCode());
            detail.date.setText(item.getCurrency());
            // Shows minimum followed by a space and maximum. For example, a minimum of "120" and a
            // maximum of "X" give "120 X". Items whose code is "." get only a trailing space.
            detail.amountTotal.setText(item.getMinimum()+ (item.getCode().compareTo(".")==0?" ":" "+item.getMaximum()));

            // Each of the six detail values is followed by a space and the item's maximum.
            detail.value1.setText(item.getAmount()+ " "+item.getMaximum());
            detail.value2.setText(item.getDate()+ " "+item.getMaximum());
            detail.value3.setText(item.getKind()+ " "+item.getMaximum());
            detail.value4.setText(item.getPeriod()+ " "+item.getMaximum());
            detail.value5.setText(item.getRate()+ " "+item.getMaximum());
            detail.value6.setText(item.getExtra()+ " "+item.getMaximum());

            // An enabled item is expanded: its extra block is visible and it shows the ico_menos
            // icon. A disabled item is collapsed and shows ico_mas.
            if (item.isEnabled() == false) {

                detail.extraDataLayout.setVisibility(View.GONE);
                detail.icon.setImageResource(R.drawable.ico_mas);

            } else {

                detail.extraDataLayout.setVisibility(View.VISIBLE);
                detail.icon.setImageResource(R.drawable.ico_menos);

            }

            // The tag carries the bound item, so the click handler toggles the item this row
            // currently shows even after the view has been recycled for another position.
            detail.contentFrame.setTag(item);

            // Rows whose code is "." cannot expand. INVISIBLE hides the icon but keeps its space,
            // so the row stays aligned with the others.
            if (item.getCode().compareTo(".")==0){
                detail.icon.setVisibility(View.INVISIBLE);
            } else{
                detail.icon.setVisibility(View.VISIBLE);
            }

            if(item.getCode().compareTo(".")==0){
                // The listener is cleared explicitly because a recycled view may still carry the
                // toggle listener from an expandable row.
                detail.contentFrame.setOnClickListener(null);
            }else {
                detail.contentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LoanFeeItem item = (LoanFeeItem) v.getTag();

                        // The flag is stored on the item rather than the view, so scrolling the
                        // row away and back keeps it expanded or collapsed.
                        item.setEnabled(!item.isEnabled());

                        if (item.getCode().compareTo(".") != 0) {
                            if (item.isEnabled() == false) {

                                detail.extraDataLayout.setVisibility(View.GONE);
                                detail.icon.setImageResource(R.drawable.ico_mas);

                            } else {

                                detail.extraDataLayout.setVisibility(View.VISIBLE);
                                detail.icon.setImageResource(R.drawable.ico_menos);

                            }
                        }

                    }
                });
            }

        } else {

            final RotationHolder rotation = (RotationHolder) holder;

            rotation.closeDialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    footerHidden = true;
                    // A full rebind runs the footer branch again, which hides the root view. The
                    // row stays in getItemCount but takes no space.
                    notifyDataSetChanged();

                }

            });

            if (footerHidden) {

                rotation.rootView.setVisibility(View.GONE);

            } else {

                rotation.rootView.setVisibility(View.VISIBLE);

            }

        }

    }

    /**
     * Maps the view type codes to layouts: 0 header, 1 section, 3 footer, and any other code to
     * the item-detail layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            SectionHolder holder = new SectionHolder(view);

            return holder;

        } else if (viewType==0) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fee_header, parent, false);
            FeeHeaderHolder holder = new FeeHeaderHolder(view);

            return holder;

        } else if (viewType==3) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rotation, parent, false);
            RotationHolder holder = new RotationHolder(view);

            return holder;

        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fee_detail_item, parent, false);
            FeeDetailHolder holder = new FeeDetailHolder(view);

            return holder;

        }

    }

    /**
     * Header row views. Tapping contentLayout toggles extraDataLayout, which holds the fee
     * breakdown fields.
     */
    public class FeeHeaderHolder extends BaseViewHolder {

        public AmountTextView amount;

        public AmountTextView amountBlue;

        public TextView interest;

        public TextView commission;

        public TextView interestsCompensation;

        public TextView interestsMoratorium;

        public TextView commissionCob;

        public View contentLayout;

        public View extraDataLayout;

        public FeeHeaderHolder(View itemView) {
            super(itemView);

            amount = (AmountTextView) itemView.findViewById(R.id.amount);
            amountBlue = (AmountTextView) itemView.findViewById(R.id.amountBlue);
            interest = (TextView) itemView.findViewById(R.id.valueInterest);
            commission = (TextView) itemView.findViewById(R.id.valueComission);
            interestsCompensation = (TextView) itemView.findViewById(R.id.valueInterestsCompens);
            interestsMoratorium = (TextView) itemView.findViewById(R.id.valueInterestsMorator);
            commissionCob = (TextView) itemView.findViewById(R.id.valueCommissionCob);
            contentLayout = itemView.findViewById(R.id.llContent);
            extraDataLayout = itemView.findViewById(R.id.llExtraData);

        }

    }

    /**
     * Views for one fee item row. contentFrame is the tap target, and icon and extraDataLayout
     * show the collapsed or expanded state.
     */
    public class FeeDetailHolder extends BaseViewHolder {

        public TextView number;

        public TextView date;

        public TextView amountTotal;

        public ImageView icon;

        public LinearLayout extraDataLayout;

        public TextView value1;
        public TextView value2;
        public TextView value3;
        public TextView value4;
        public TextView value5;
        public TextView value6;

        public View contentFrame;

        public FeeDetailHolder(View itemView) {
            super(itemView);

            number = (TextView) itemView.findViewById(R.id.number);
            date = (TextView) itemView.findViewById(R.id.date);
            amountTotal = (TextView) itemView.findViewById(R.id.amountTotal);
            icon = (ImageView) itemView.findViewById(R.id.imgIco);
            extraDataLayout = (LinearLayout) itemView.findViewById(R.id.llExtraData);

            value1 = (TextView) itemView.findViewById(R.id.value1);
            value2 = (TextView) itemView.findViewById(R.id.value2);
            value3 = (TextView) itemView.findViewById(R.id.value3);
            value4 = (TextView) itemView.findViewById(R.id.value4);
            value5 = (TextView) itemView.findViewById(R.id.value5);
            value6 = (TextView) itemView.findViewById(R.id.value6);

            contentFrame = itemView.findViewById(R.id.frContent);

        }

    }

    public class RotationHolder extends BaseViewHolder {

        public View closeDialog;

        public View rootView;

        public RotationHolder(View itemView) {
            super(itemView);

            closeDialog = itemView.findViewById(R.id.close_dialog);

            // Storing the whole item view lets the footer branch set the entire row to GONE, not
            // just a child of it.
            rootView = itemView;

        }

    }

    /**
     * Holds the single title text of the section row.
     */
    public class SectionHolder extends BaseViewHolder {

        public TextView titleText;

        public SectionHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.txtTitle);

        }

    }

}
