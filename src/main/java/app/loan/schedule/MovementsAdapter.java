/*
 * Lists credit-line movements, each row showing the date split into day, month name and year, plus
 * the channel, the concept, the signed amount and the balance. The amount's first character picks
 * its colour. Both colour branches run on every bind, so reused rows are always restyled. Views
 * are inflated once from item_lc_movement and reused through the MovementsHolder kept in the view
 * tag.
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
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditMovements;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class MovementsAdapter extends BaseInflaterAdapter {

    public ArrayList<LiquidCreditMovements> movements;

    public MovementsAdapter(Context context, ArrayList<LiquidCreditMovements> movements) {
        super(context);
        this.movements = movements;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return movements != null ? movements.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return movements != null ? movements.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        MovementsHolder holder;
        final LiquidCreditMovements item = movements.get(i);
        if (view == null) {
            holder = new MovementsHolder();
            view = inflateLayout(R.layout.item_lc_movement);

            holder.day = (TextView) view.findViewById(R.id.day);
            holder.month = (TextView) view.findViewById(R.id.month);
            holder.year = (TextView) view.findViewById(R.id.year);
            holder.channel = (TextView) view.findViewById(R.id.chanel);
            holder.concept = (TextView) view.findViewById(R.id.concept);
            holder.amount = view.findViewById(R.id.amount);
            holder.balance = (TextView) view.findViewById(R.id.balance);

            view.setTag(holder);
        } else {
            holder = (MovementsHolder) view.getTag();
        }
        final String amountM = item.getAmount();
        // A leading minus gets the RM2 colour; for example, "-35.00" is RM2 and "35.00" is KM1.
        // The length check keeps an empty amount from throwing and sends it to KM1.
        if(amountM.length() > 0 && amountM.charAt(0) == '-') {
            holder.amount.setTextColor(context.getResources().getColor(R.color.RM2));
        }
        else{
            holder.amount.setTextColor(context.getResources().getColor(R.color.KM1));
        }
        holder.amount.applyRegularFont();
        holder.day.setText(DateUtils.dayOfMonth(item.getDate()));
        holder.month.setText(DateUtils.monthName(item.getDate()));
        holder.year.setText(DateUtils.year(item.getDate()));
        holder.channel.setText(item.getChannel());
        holder.concept.setText(item.getConcept());
        holder.amount.setAmount(amountM, item.getCurrency());
        // Balance and currency are joined with one space; for example, "150.00" and "USD" give
        // "150.00 USD".
        holder.balance.setText(String.format("%s %s", item.getBalance(), item.getCurrency()));
        return view;
    }

    public static class MovementsHolder {
        public TextView day;
        public TextView month;
        public TextView year;
        public TextView channel;
        public TextView concept;
        public AmountTextView amount;
        public TextView balance;
    }
}
