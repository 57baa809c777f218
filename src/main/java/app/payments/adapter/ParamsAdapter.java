/*
 * Renders Params entries as read-only key and value rows in the item_detail layout, reapplying
 * both text colors from resources on every bind.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Params;

public class ParamsAdapter extends BaseInflaterAdapter {

    public ArrayList<Params> params;

    public ParamsAdapter(Context context, ArrayList<Params> params) {
        super(context);
        this.params = params;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return params != null ? params.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return params != null ? params.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Params item = params.get(position);
        View view;
        ParamsViewHolder holder;
        // Views are looked up once per new row; recycled rows take the holder from their tag.
        if (convertView == null) {
            view = inflateLayout(R.layout.item_detail);
            holder = new ParamsViewHolder();
            holder.keyText = view.findViewById(R.id.key);
            holder.valueText = view.findViewById(R.id.value);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ParamsViewHolder) view.getTag();
        }

        holder.keyText.setText(item.getKey());

        holder.valueText.setText(item.getValue());
        // Colors are set on each bind, so recycled rows always end with the key and value colors.
        holder.keyText.setTextColor(context.getResources().getColor(R.color.KM4));
        holder.valueText.setTextColor(context.getResources().getColor(R.color.KM2));
        return view;
    }

    public static class ParamsViewHolder {
        public TextView keyText;
        public TextView valueText;
    }

}
