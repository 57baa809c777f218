/*
 * Lists loan fee items, each row showing the fee date split into day, month name and year, plus
 * the detail text, the loan number and the amount. An item's overdue status picks both the amount
 * colour and the note shown with it. Both branches set both values, so a recycled row never keeps
 * the previous fee's styling. Rows are inflated once from item_lc_loan_fee and reused through the
 * LoanFeeHolder kept in the view tag.
 */
package app.loan.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.DateUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFeeItem;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Adapter for the list of loan fees
 */
public class LoanFeeAdapter extends BaseInflaterAdapter {

    public ArrayList<LiquidCreditLoanFeeItem> items;

    public LoanFeeAdapter(Context context, ArrayList<LiquidCreditLoanFeeItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LoanFeeHolder holder;
        final LiquidCreditLoanFeeItem item = items.get(i);
        if (view == null) {
            holder = new LoanFeeHolder();
            view = inflateLayout(R.layout.item_lc_loan_fee);

            holder.day = (TextView) view.findViewById(R.id.day);
            holder.month = (TextView) view.findViewById(R.id.month);
            holder.year = (TextView) view.findViewById(R.id.year);
            holder.detail = (TextView) view.findViewById(R.id.detail);
            holder.concept = (TextView) view.findViewById(R.id.concept);

            holder.amount = view.findViewById(R.id.amount);
            holder.fastCash = (TextView) view.findViewById(R.id.fastCash);
            holder.note = (TextView) view.findViewById(R.id.txtNote);

            view.setTag(holder);
        } else {
            holder = (LoanFeeHolder) view.getTag();
        }

        final String amount = item.getAmount();
        // Only an exact "0" counts as not overdue, giving the KM1 colour and the note "Importe a
        // Pagar"; any other status, such as "1" or "00", gives RM2 and "Deuda Vencida".
        if(item.getOverdueStatus().compareTo("0") == 0) {
            holder.amount.setTextColor(context.getResources().getColor(R.color.KM1));
            holder.note.setText("Importe a Pagar");
        }
        else{
            holder.amount.setTextColor(context.getResources().getColor(R.color.RM2));
            holder.note.setText("Deuda Vencida");
        }

        // The font is reapplied on every bind, before setAmount writes the amount text.
        holder.amount.applyRegularFont();
        holder.day.setText(DateUtils.dayOfMonth(item.getDate()));
        holder.month.setText(DateUtils.monthName(item.getDate()));
        holder.year.setText(DateUtils.year(item.getDate()));
        holder.detail.setText(item.getDetail());
        // The loan number is prefixed with a fixed label; for example, loan number "0012" shows as
        // "Préstamo 0012".
        holder.concept.setText("Préstamo " + item.getLoanNumber());
        holder.amount.setAmount(amount, item.getCurrency());
        holder.fastCash.setText(item.getFastCash());
        return view;
    }

    public static class LoanFeeHolder {
        public TextView day;
        public TextView month;
        public TextView year;
        public TextView detail;
        public TextView concept;
        public TextView note;
        public AmountTextView amount;
        public TextView fastCash;
    }
}
