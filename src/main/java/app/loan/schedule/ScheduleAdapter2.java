/*
 * Shows a loan's payment schedule in a RecyclerView as a fixed sequence. Position 0 is a summary
 * header, position 1 a "CRONOGRAMA" section title, then one expandable row per schedule item, and
 * a closing footer at the end. Position decides the view type, the type decides which layout and
 * holder onCreateViewHolder builds, and onBindViewHolder fills each holder from the loan's
 * schedule. Three adapter fields hold state across binds: expanded for the header's extra data,
 * hideInsurance set from the header's data and read by item rows, and closed set by the footer's
 * button.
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
import pe.jaldevo.netcash.domain.liquidCredit.LoanSheduleItem;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class ScheduleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, the header's extra-data section is shown. The value lives here, not in the
     * holder, so it survives the header being rebound.
     */
    public boolean expanded;
    /**
     * Set by the footer's close button and never cleared in this class, so the footer stays hidden
     * once closed.
     */
    public boolean closed;
    /**
     * Set while binding the header when the other-insurance type is "null"; item rows bound while
     * it is true hide their insurance section.
     */
    public boolean hideInsurance = false;
    public LiquidCreditLoan loan;

    /**
     * The activity parameter is not stored. Clearing each item's paid flag makes every schedule
     * row start collapsed, because this adapter uses that flag as the row's expanded state; any
     * paid values already on the items are overwritten.
     */
    public ScheduleAdapter2(Activity activity, LiquidCreditLoan loan) {
        this.loan = loan;
        for (LoanSheduleItem item : loan.getSchedule().getItems()) {
            item.setPaid(false);
        }
    }

    @Override
    public int getItemCount() {
        // Header and section title, then the items, then the footer; for example, 12 items give 15
        // positions.
        return 2 + loan.getSchedule().getItems().size() + 1;
    }

    // header, section title, one row per schedule item, closing footer
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position < loan.getSchedule().getItems().size() + 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        if (i == 0) {

            final ScheduleHeaderHolder holder = (ScheduleHeaderHolder) viewHolder;

            holder.amount.setAmount(loan.getSchedule().getAmount(), loan.getSchedule().getCurrency());
            holder.amountBlue.setAmount(loan.getSchedule().getSecondaryAmount(), loan.getSchedule().getCurrency());
            holder.interest.setText(loan.getSchedule().getInterest() + " " + loan.getSchedule().getCurrency());
            holder.commission.setText(loan.getSchedule().getCommission() + " " + loan.getSchedule().getCurrency());
            holder.insuranceRelief.setText(loan.getSchedule().getInsuranceRelief() + " " + loan.getSchedule().getCurrency());
            // The type is compared, ignoring case, with the text "null", not with a Java null. On
            // a match the other-insurance amount is left unset and hideInsurance is raised for the
            // item rows.
            if (loan.getSchedule().getOtherInsuranceType().equalsIgnoreCase("null")) {
                hideInsurance = true;
            } else {
                holder.insuranceOther.setText(loan.getSchedule().getOtherInsurance() + " " + loan.getSchedule().getCurrency());
            }


            // Visibility is reapplied from the field on every bind, since a recycled header holder
            // may be showing the opposite state.
            if (expanded) {
                holder.extraData.setVisibility(View.VISIBLE);
            } else {
                holder.extraData.setVisibility(View.GONE);
            }

            // Toggles the shared field and updates the views directly, without notifying the
            // adapter.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    expanded = !expanded;
                    if (expanded) {
                        holder.extraData.setVisibility(View.VISIBLE);
                    } else {
                        holder.extraData.setVisibility(View.GONE);
                    }
                }
            });


        } else if (i == 1) {

            final ScheduleSectionHolder holder = (ScheduleSectionHolder) viewHolder;
            holder.title.setText("CRONOGRAMA");

        } else if (viewHolder.getItemViewType() == 2) {

            final ScheduleDetailHolder holder = (ScheduleDetailHolder) viewHolder;
            final LoanSheduleItem item = loan.getSchedule().getItems().get(i - 2);

            holder.number.setText(item.getNumber());
            holder.date.setText(item.getDueDate());
            // A number of "." marks a row whose total gets no status suffix, only a space, and
            // which below gets no icon or toggle; for example, balance "500.00" shows as "500.00
            // ".
            holder.amountTotal.setText(item.getBalance() + (item.getNumber().compareTo(".") == 0 ? " " : " " + item.getStatus()));
            holder.firstValue.setText(item.getCapital() + " " + item.getStatus());
            holder.secondValue.setText(item.getInterest() + " " + item.getStatus());
            // Unlike the other values, insurance is joined to the status with no space between
            // them.
            holder.thirdValue.setText(item.getInsurance() + item.getStatus());
            holder.fourthValue.setText(item.getFees() + " " + item.getStatus());
            holder.fifthValue.setText(item.getTaxes() + " " + item.getStatus());
            // When hideInsurance is true, the whole insurance section is hidden as one block and
            // the total is not written.
            if(hideInsurance){
                holder.insuranceLayout.setVisibility(View.GONE);
            }else {
                holder.sixthValue.setText(item.getTotal() + " " + item.getStatus());
            }

            // The paid flag drives the row's look: when true the extra data is shown with the
            // ico_menos icon, and when false the row is collapsed with ico_mas.
            if (!item.isPaid()) {
                holder.extraData.setVisibility(View.GONE);
                holder.icon.setImageResource(R.drawable.ico_mas);
            } else {
                holder.extraData.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ico_menos);
            }

            // Storing the item on the frame lets the click handler toggle whichever item this
            // recycled holder currently shows, not one captured at first bind.
            holder.contentFrame.setTag(item);

            if(item.getNumber().compareTo(".") == 0){
                holder.icon.setVisibility(View.INVISIBLE);
            }
            else{
                holder.icon.setVisibility(View.VISIBLE);
            }

            // Rows numbered "." get a null listener, which clears any listener left on this holder
            // from an earlier bind.
            if(item.getNumber().compareTo(".") == 0){
                holder.contentFrame.setOnClickListener(null);
            }
            else {
                holder.contentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoanSheduleItem item = (LoanSheduleItem) v.getTag();
                        // Flipping the flag on the item rather than the holder keeps the expanded
                        // state with the data, so the row reopens the same way when it is rebound
                        // later.
                        item.setPaid(!item.isPaid());
                        if (item.getNumber().compareTo(".") != 0) {
                            if (!item.isPaid()) {
                                holder.extraData.setVisibility(View.GONE);
                                holder.icon.setImageResource(R.drawable.ico_mas);
                            } else {
                                holder.extraData.setVisibility(View.VISIBLE);
                                holder.icon.setImageResource(R.drawable.ico_menos);
                            }
                        }
                    }
                });
            }

        } else {

            final ScheduleRotationHolder holder = (ScheduleRotationHolder) viewHolder;
            holder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every row, so this footer runs the branch below
                    // with closed set and hides its view.
                    closed = true;
                    ScheduleAdapter2.this.notifyDataSetChanged();
                }
            });
            if (closed) {
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Types 0, 1 and 3 get their own layouts; any other type, which getItemViewType only
        // produces as 2, gets the schedule-item layout.
        if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_section, viewGroup, false);
            return new ScheduleSectionHolder(view);
        } else if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_shedule_header, viewGroup, false);
            return new ScheduleHeaderHolder(view);
        } else if (i == 3) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_rotation, viewGroup, false);
            return new ScheduleRotationHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_shedule_detail_item, viewGroup, false);
            return new ScheduleDetailHolder(view);
        }
    }

    public class ScheduleSectionHolder extends BaseViewHolder {
        public TextView title;

        public ScheduleSectionHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Caches the header's summary views together with the clickable content area and the extraData
     * section that a tap on it shows or hides.
     */
    public class ScheduleHeaderHolder extends BaseViewHolder {

        public AmountTextView amount;
        public AmountTextView amountBlue;
        public TextView interest;
        public TextView commission;
        public TextView insuranceRelief;
        public TextView insuranceOther;
        public View content;
        public View extraData;
        public ScheduleHeaderHolder(View itemView) {
            super(itemView);
            amount = (AmountTextView) itemView.findViewById(R.id.amount);
            amountBlue = (AmountTextView) itemView.findViewById(R.id.amountBlue);
            interest = (TextView) itemView.findViewById(R.id.valueInterest);
            commission = (TextView) itemView.findViewById(R.id.valueComission);
            insuranceRelief = (TextView) itemView.findViewById(R.id.valueInsuranceRelief);
            insuranceOther = (TextView) itemView.findViewById(R.id.valueInsuranceOther);
            content = itemView.findViewById(R.id.llContent);
            extraData = itemView.findViewById(R.id.llExtraData);
            LinearLayout insuranceLayout = (LinearLayout) itemView.findViewById(R.id.lnl_seguros);
        }
    }

    /**
     * Holds the views of one schedule row: the number, date and total that are always shown, the
     * icon and extraData section that a tap toggles, and the six breakdown values, with the
     * insurance part wrapped in insuranceLayout so it can be hidden as one block.
     */
    public class ScheduleDetailHolder extends BaseViewHolder {

        public TextView number;
        public TextView date;
        public TextView amountTotal;

        public ImageView icon;
        public LinearLayout extraData;

        public TextView firstValue;
        public TextView secondValue;
        public TextView thirdValue;
        public TextView fourthValue;
        public TextView fifthValue;
        public TextView sixthValue;
        public LinearLayout insuranceLayout;

        public View contentFrame;

        public ScheduleDetailHolder(View itemView) {
            super(itemView);

            number = (TextView) itemView.findViewById(R.id.number);
            date = (TextView) itemView.findViewById(R.id.date);
            amountTotal = (TextView) itemView.findViewById(R.id.amountTotal);

            icon = (ImageView) itemView.findViewById(R.id.imgIco);
            extraData = (LinearLayout) itemView.findViewById(R.id.llExtraData);

            firstValue = (TextView) itemView.findViewById(R.id.value1);
            secondValue = (TextView) itemView.findViewById(R.id.value2);
            thirdValue = (TextView) itemView.findViewById(R.id.value3);
            fourthValue = (TextView) itemView.findViewById(R.id.value4);
            fifthValue = (TextView) itemView.findViewById(R.id.value5);
            sixthValue = (TextView) itemView.findViewById(R.id.value6);
            insuranceLayout = (LinearLayout) itemView.findViewById(R.id.lnl_seguros);

            contentFrame = itemView.findViewById(R.id.frContent);

        }
    }

    /**
     * Keeps the whole item view in view so the footer can be hidden with one visibility change,
     * and keeps the close button for the listener set during binding.
     */
    public class ScheduleRotationHolder extends BaseViewHolder {

        public View closeButton;
        public View view;

        public ScheduleRotationHolder(View view) {
            super(view);
            closeButton = view.findViewById(R.id.close_dialog);
            this.view = view;
        }
    }
}
