/*
 * Displays the loan's fee items as a table, one row per item in list order, with no header or
 * footer rows. There is a single view type, so getItemCount, onCreateViewHolder and
 * onBindViewHolder only need to agree on the item list. Each row copies nine item fields into nine
 * text columns.
 */
package app.loan.schedule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.domain.liquidCredit.LoanFeeItem;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LiquidCreditLoan loan;

    public ScheduleAdapter(Activity activity, LiquidCreditLoan loan) {

        this.loan = loan;

    }

    @Override
    public int getItemCount() {

        // An empty item list shows no rows. Changes to the list need a notify call, since the
        // count is read from it live.
        return loan.getFee().getItems().size();

    }

    @Override
    public int getItemViewType(int position) {

        // Every row has the same type, and onCreateViewHolder ignores viewType, so the cast in
        // onBindViewHolder always receives a ScheduleRowHolder.
        return 1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

        final ScheduleRowHolder scheduleRow = (ScheduleRowHolder) holder;
        // The position maps directly onto the item list because there are no extra rows before it.
        final LoanFeeItem item = loan.getFee().getItems().get(pos);

        // Columns in order: code, currency, amount, date, kind, period, rate, extra and minimum,
        // each shown without a suffix.
        scheduleRow.value1.setText(item.getCode());
        scheduleRow.value2.setText(item.getCurrency());
        scheduleRow.value3.setText(item.getAmount());
        scheduleRow.value4.setText(item.getDate());
        scheduleRow.value5.setText(item.getKind());
        scheduleRow.value6.setText(item.getPeriod());
        scheduleRow.value7.setText(item.getRate());
        scheduleRow.value8.setText(item.getExtra());
        scheduleRow.value9.setText(item.getMinimum());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shedule_table_item, parent, false);
        ScheduleRowHolder holder = new ScheduleRowHolder(view);

        return holder;

    }

    /**
     * Holds the nine column text views, bound by id once per inflated row.
     */
    public class ScheduleRowHolder extends BaseViewHolder {

        public TextView value1;
        public TextView value2;
        public TextView value3;
        public TextView value4;
        public TextView value5;
        public TextView value6;
        public TextView value7;
        public TextView value8;
        public TextView value9;


        public ScheduleRowHolder(View itemView) {
            super(itemView);

            value1 = (TextView) itemView.findViewById(R.id.txtValue1);
            value2 = (TextView) itemView.findViewById(R.id.txtValue2);
            value3 = (TextView) itemView.findViewById(R.id.txtValue3);
            value4 = (TextView) itemView.findViewById(R.id.txtValue4);
            value5 = (TextView) itemView.findViewById(R.id.txtValue5);
            value6 = (TextView) itemView.findViewById(R.id.txtValue6);
            value7 = (TextView) itemView.findViewById(R.id.txtValue7);
            value8 = (TextView) itemView.findViewById(R.id.txtValue8);
            value9 = (TextView) itemView.findViewById(R.id.txtValue9);

        }

    }

}
