/*
 * Adapts a list of retentions to the account-transaction row layout and reuses
 * TransactionAdapter's ViewHolder, so a recycled row keeps its looked-up views in its tag. Each
 * bind writes the date parts from the registration date, then the movement number, the concept,
 * and the amount with its currency.
 */
package app.ui.adapter.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.DateUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.account.Retention;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Lists the retentions of an account in the rows of the account transactions: registration date,
 * movement number, concept and retained amount.
 */
public class RetentionListAdapter extends BaseInflaterAdapter {

    public ArrayList<Retention> retentions;

    public RetentionListAdapter(Context context, ArrayList<Retention> retentions) {
        super(context);
        this.retentions = retentions;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so the list shows no rows.
        return null != retentions ? retentions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return retentions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TransactionAdapter.ViewHolder holder;
        Retention retention = retentions.get(position);

        // The holder is built only for a freshly inflated row. A recycled view is expected to
        // carry the holder set below as its tag, which holds when the view came from this
        // adapter's own layout.
        if (convertView == null) {
            holder = new TransactionAdapter.ViewHolder();
            view = inflateLayout(R.layout.item_account_transaction);

            holder.day               = (TextView)       view.findViewById(R.id.day);
            holder.month             = (TextView)       view.findViewById(R.id.month);
            holder.year              = (TextView)       view.findViewById(R.id.year);
            holder.transactionNumber = (TextView)       view.findViewById(R.id.transaction_number);
            holder.concept           = (TextView)       view.findViewById(R.id.concept);
            holder.amount            = (AmountTextView) view.findViewById(R.id.amount);
            holder.itf               = (TextView)       view.findViewById(R.id.itf);

            view.setTag(holder);
        } else {
            holder = (TransactionAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Every field is set on each bind, including hiding the ITF view, because a recycled row
        // would otherwise keep the previous row's values.
        holder.day.setText(DateUtils.dayOfMonth(retention.registrationDate));
        holder.month.setText(DateUtils.monthName(retention.registrationDate));
        holder.year.setText(DateUtils.year(retention.registrationDate));
        holder.transactionNumber.setText(retention.movementNumber);
        holder.concept.setText(retention.concept);
        holder.amount.setAmount(retention.currentAmount, retention.currency);
        // Retentions carry no ITF.
        holder.itf.setVisibility(View.GONE);

        return view;
    }
}
