/*
 * Shows frequent operations as checkable rows and reports favourite toggles to a presenter.
 * getView fills a newly inflated or recycled row from the operation at its position, with the
 * checkbox reflecting isFavorite. It then attaches a click listener that writes the checkbox's new
 * state back into that operation before handing it to FrequentOperationsView.showOperation. The
 * adapter keeps the caller's list reference, so the changed flag is also seen through the caller's
 * list.
 */
package app.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.presenter2.FrequentOperationsView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;

public class FrequentOperationAdapter extends BaseInflaterAdapter {

    public FrequentOperationsView presenter;
    public ArrayList<OperationFrequent> operations;

    public FrequentOperationAdapter(Context context, ArrayList<OperationFrequent> operations, FrequentOperationsView presenter) {
        super(context);
        this.operations = operations;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return null != operations ? operations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != operations ? operations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final OperationFrequent operation = operations.get(position);

        if (convertView == null) {
            convertView = inflateLayout(R.layout.item_operation_frequent);
            holder = new ViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.selected);
            holder.year = (TextView) convertView.findViewById(R.id.year);
            holder.month = (TextView) convertView.findViewById(R.id.month);
            holder.day = (TextView) convertView.findViewById(R.id.day);
            holder.paymentType = (TextView) convertView.findViewById(R.id.payment_type);
            holder.paymentCompany = (TextView) convertView.findViewById(R.id.payment_company);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The holder fields are named after date parts, but they receive the amount, currency
        // code, bank code, account number and holder name, in that order.
        holder.year.setText(operation.getAmount());
        holder.month.setText(operation.getCurrencyCode());
        holder.day.setText(operation.getBankCode());
        holder.paymentType.setText(operation.getAccountNumber());
        holder.paymentCompany.setText(operation.getHolder());
        holder.checkBox.setChecked(operation.isFavorite());

        // The anonymous listener needs a final reference, hence the copy of the holder.
        final ViewHolder holder1 = holder;
        // set checkbox listener
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled checkbox acts on the
                // operation now at this position; by the time onClick runs the checkbox has
                // already toggled, so isChecked gives the new value.
                OperationFrequent op = operations.get(position);
                op.setFavorite(holder1.checkBox.isChecked());
                presenter.showOperation(op);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        public TextView year, month, day, paymentType, paymentCompany;
    }
}
