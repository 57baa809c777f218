/*
 * Shows account transactions ordered by transaction number, highest first, with the date split
 * into day, month name and year and the amount drawn by an AmountTextView. The constructor sorts
 * the caller's list in place before any row is drawn, and getView reads rows from that sorted list
 * through recycled holders.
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
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransactionAdapter extends BaseInflaterAdapter {

    public ArrayList<Transaction> transactions;

    public TransactionAdapter(Context context, ArrayList<Transaction> transactions) {
        super(context);
        this.transactions = transactions;
        Collections.sort(transactions, new Comparator<Transaction>() {
            @Override
            public int compare(Transaction lhs, Transaction rhs) {
                // Numbers are parsed as ints so the ordering is numeric: "120", "15", "3" sort as
                // 120, 15, 3 rather than by text; a number that is not a valid int makes parseInt
                // throw NumberFormatException out of the constructor.
                int lh = Integer.parseInt(lhs.getTransactionNumber());
                int rh = Integer.parseInt(rhs.getTransactionNumber());
                // Returning 1 when lh is smaller places larger numbers first.
                if (lh < rh) {
                    return 1;
                }
                if (lh > rh) {
                    return -1;
                }
                return 0;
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
            view = inflateLayout(R.layout.item_account_transaction);

            holder.day                 = (TextView)       view.findViewById(R.id.day);
            holder.month               = (TextView)       view.findViewById(R.id.month);
            holder.year                = (TextView)       view.findViewById(R.id.year);
            holder.transactionNumber   = (TextView)       view.findViewById(R.id.transaction_number);
            holder.concept             = (TextView)       view.findViewById(R.id.concept);
            holder.amount              = (AmountTextView) view.findViewById(R.id.amount);
            holder.itf                 = (TextView)       view.findViewById(R.id.itf);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view   = convertView;
        }

        // Unlike the search result rows, the amount is not trimmed here, so " -5" does not start
        // with '-' and is coloured KM1.
        String importe = transaction.getAmount();
        if( importe.length()>0 && importe.charAt(0) == '-' ) {
            holder.amount.setTextColor(context.getResources().getColor(R.color.RM2));
        }else{
            holder.amount.setTextColor(context.getResources().getColor(R.color.KM1));
        }
        // The regular font is reapplied on every bind, after the colour has been set.
        holder.amount.applyRegularFont();

        holder.day.setText(DateUtils.dayOfMonth(transaction.getDate()));
        holder.month.setText(DateUtils.monthName(transaction.getDate()));
        holder.year.setText(DateUtils.year(transaction.getDate()));
        holder.transactionNumber.setText(transaction.getTransactionNumber());
        holder.concept.setText(transaction.getConcept());
        // The raw amount string and the exchange go to the AmountTextView together, while the itf
        // value has its own plain text view.
        holder.amount.setAmount(importe, transaction.getExchange());
        holder.itf.setText(transaction.getItf());

        return view;
    }

    public static class ViewHolder {
        public TextView day, month, year, transactionNumber, concept, itf;
        public AmountTextView amount;
    }
}
