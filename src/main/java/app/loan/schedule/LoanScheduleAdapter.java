/*
 * Shows a LiquidCreditLoan's payment schedule as table rows, one item_shedule_table_item row per
 * schedule item. The items are read from loan.getSchedule() on each call rather than copied.
 * onBindViewHolder writes each item's values as given into nine text cells. The amountHidden flag
 * decides whether the eighth cell shows the item total or is removed.
 */
package app.loan.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.liquidCredit.LoanSheduleItem;

public class LoanScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LiquidCreditLoan loan;
    /**
     * Public so callers can set it; while true, each bound row drops its total cell with GONE.
     */
    public boolean amountHidden = false;

    public LoanScheduleAdapter(Activity activity, LiquidCreditLoan loan) {
        this.loan = loan;
    }

    @Override
    public int getItemCount() {
        // The count follows the schedule's current item list, so the adapter has no list of its
        // own to keep in sync.
        return loan.getSchedule().getItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
        LoanSheduleItem item = loan.getSchedule().getItems().get(position);
        // A schedule total equal to the text "null", in any letter case, resets amountHidden to
        // false before this and later rows are bound, so their totals are shown.
        if (loan.getSchedule().getTotal().equalsIgnoreCase("null")) {
            amountHidden = false;
        }
        scheduleViewHolder.valueText1.setText(item.getNumber());
        scheduleViewHolder.valueText2.setText(item.getDueDate());
        scheduleViewHolder.valueText3.setText(item.getCapital());
        scheduleViewHolder.valueText4.setText(item.getInterest());
        scheduleViewHolder.valueText5.setText(item.getInsurance());
        scheduleViewHolder.valueText6.setText(item.getFees());
        scheduleViewHolder.valueText7.setText(item.getTaxes());
        // When hidden, the total text is not written; the cell is taken out of the layout instead.
        if (amountHidden) {
            scheduleViewHolder.valueText8.setVisibility(View.GONE);
        } else {
            scheduleViewHolder.valueText8.setText(item.getTotal());
        }
        scheduleViewHolder.valueText9.setText(item.getBalance());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shedule_table_item, parent, false);
        ScheduleViewHolder holder = new ScheduleViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // One layout is used, so a constant type is enough; onCreateViewHolder ignores viewType.
        return 1;
    }

    public class ScheduleViewHolder extends BaseViewHolder {

        public TextView valueText1;
        public TextView valueText2;
        public TextView valueText3;
        public TextView valueText4;
        public TextView valueText5;
        public TextView valueText6;
        public TextView valueText7;
        public TextView valueText8;
        public TextView valueText9;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            valueText1 = itemView.findViewById(R.id.txtValue1);
            valueText2 = itemView.findViewById(R.id.txtValue2);
            valueText3 = itemView.findViewById(R.id.txtValue3);
            valueText4 = itemView.findViewById(R.id.txtValue4);
            valueText5 = itemView.findViewById(R.id.txtValue5);
            valueText6 = itemView.findViewById(R.id.txtValue6);
            valueText7 = itemView.findViewById(R.id.txtValue7);
            valueText8 = itemView.findViewById(R.id.txtValue8);
            valueText9 = itemView.findViewById(R.id.txtValue9);
        }
    }
}
