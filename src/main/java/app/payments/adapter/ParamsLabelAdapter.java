/*
 * Renders Params entries as key and value text rows in the fragment_label_item_params layout, with
 * no styling set in code.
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

public class ParamsLabelAdapter extends BaseInflaterAdapter {

    public ArrayList<Params> params;

    public ParamsLabelAdapter(Context context, ArrayList<Params> params) {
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
        LabelViewHolder holder;
        // New rows are inflated and their holder stored in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            view = inflateLayout(R.layout.fragment_label_item_params);
            holder = new LabelViewHolder();
            holder.labelText = view.findViewById(R.id.label);
            holder.valueText = view.findViewById(R.id.valueLabel);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (LabelViewHolder) view.getTag();
        }

        // The key goes into the label view and the value into the valueLabel view.
        holder.labelText.setText(item.getKey());

        holder.valueText.setText(item.getValue());
        return view;
    }

    public static class LabelViewHolder {
        public TextView labelText;
        public TextView valueText;
    }

}
