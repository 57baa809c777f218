/*
 * Backs a list of QR commerces, each row showing a commerce's name, code, account and date.
 * Tapping a row hands that commerce's id and name to the QrView given at construction. The adapter
 * keeps the list passed in without copying it and reads count and rows straight from it.
 */
package app.ui.qr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.presenter2.QrView;

import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.qr.Commerce;

public class CommerceAdapter extends BaseInflaterAdapter {

    private List<Commerce> commerces;
    private QrView listener;

    public CommerceAdapter(Context context, QrView listener, List<Commerce> commerces) {
        super(context);
        this.listener = listener;
        this.commerces = commerces;
    }

    @Override
    public int getCount() {
        return commerces.size();
    }

    @Override
    public Object getItem(int position) {
        return commerces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured as final so that the click listener below reports this row's commerce.
        final Commerce commerce = commerces.get(position);
        CommerceHolder holder;

        // Views are looked up only when a row is inflated; a recycled row gets them back from its
        // tag.
        if (convertView == null) {
            holder = new CommerceHolder();
            convertView = inflateLayout(R.layout.item_qr_commerce);
            holder.name = (TextView) convertView.findViewById(R.id.tv_qr3);
            holder.code = (TextView) convertView.findViewById(R.id
                    .qr_commerce_code);
            holder.account = (TextView) convertView.findViewById(R.id
                    .qr_account);
            holder.date = (TextView) convertView.findViewById(R.id.qr_date);
            convertView.setTag(holder);
        } else {
            holder = (CommerceHolder) convertView.getTag();
        }

        convertView.setClickable(true);
        // Set on every bind, not only at inflation, because a recycled row would otherwise still
        // report the commerce it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showQrResult(commerce.getId(), commerce.getName());
            }
        });

        holder.name.setText(commerce.getName());
        holder.code.setText(commerce.getCode());
        holder.account.setText(commerce.getAccount());
        holder.date.setText(commerce.getDate());

        return convertView;
    }

    /**
     * Caches the row's text views and is stored as the row's tag.
     */
    static class CommerceHolder {
        TextView name;
        TextView code;
        TextView account;
        TextView date;
    }
}
