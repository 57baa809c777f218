/*
 * Shows transaction search results as rows with the date split into day, month name and year, the
 * transaction number, the concept, and the amount and exchange coloured by the amount's sign. The
 * constructor sorts the caller's list in place by date before any row is drawn, so the caller's
 * list order changes too and positions in getView follow the sorted order.
 */
package app.ui.adapter.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.account.Transaction;

public class SearchResultAdapter extends BaseInflaterAdapter {

    public ArrayList<Transaction> transactions;

    public SearchResultAdapter(Context context, ArrayList<Transaction> transactions) {
        super(context);
        this.transactions = transactions;
        Collections.sort(transactions, new Comparator<Transaction>() {
            @Override
            public int compare(Transaction lhs, Transaction rhs) {
                String lh = lhs.getDate();
                String rh = rhs.getDate();
                // Passing rh before lh reverses the comparison, so the sort runs opposite to the
                // order DateUtils.compareDates defines for (lhs, rhs); if it puts earlier dates
                // first, later dates come first here.
                return DateUtils.compareDates( rh, lh);
            }
        });
    }

    @Override
    public int getCount() {
        return null != transactions ? transactions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != transactions ? transactions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder = null;
        Transaction transaction = transactions.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            view = inflateLayout(R.layout.item_transaction_search_result);

            holder.day               = (TextView) view.findViewById(R.id.day);
            holder.month             = (TextView) view.findViewById(R.id.month);
            holder.year              = (TextView) view.findViewById(R.id.year);
            holder.transactionNumber = (TextView) view.findViewById(R.id.transaction_number);
            holder.concept           = (TextView) view.findViewById(R.id.concept);
            holder.amount            = (TextView) view.findViewById(R.id.amount);
            holder.exchange          = (TextView) view.findViewById(R.id.exchange);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view   = convertView;
        }

        String importe = transaction.getAmount().trim();
        // The sign is checked on the trimmed amount, so an amount such as " -5" gets RM2
        // just as it is displayed trimmed as "-5".
        if( importe.length()>0 && importe.charAt(0) == '-' ) {
            // The exchange text takes its colour from the amount's sign, not from its own: amount
            // "-20.00" makes both RM2, and amount "20.00" makes both KM1.
            holder.amount.setTextColor(context.getResources().getColor(R.color.RM2));
            holder.exchange.setTextColor(context.getResources().getColor(R.color.RM2));
        }else{
            holder.amount.setTextColor(context.getResources().getColor(R.color.KM1));
            holder.exchange.setTextColor(context.getResources().getColor(R.color.KM1));
        }

        // The same date string is read three times through DateUtils to fill the separate day,
        // month and year views.
        holder.day.setText(DateUtils.dayOfMonth(transaction.getDate()));
        holder.month.setText(DateUtils.monthName(transaction.getDate()));
        holder.year.setText(DateUtils.year(transaction.getDate()));
        holder.transactionNumber.setText(transaction.getTransactionNumber());
        holder.concept.setText(transaction.getConcept());
        // Amount and exchange are trimmed for display; the color choice above also uses the trimmed
        // amount.
        holder.amount.setText(transaction.getAmount().trim());
        holder.exchange.setText(transaction.getExchange().trim());

        return view;
    }

    public static class ViewHolder {
        public TextView day, month, year, transactionNumber, concept, amount, exchange;
    }
}
