/*
 * Renders InstitutionDetail entries as read-only label and value pairs using the item_detail row
 * layout, with colors set from resources on every bind.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;

public class InstitutionDetailAdapter extends BaseInflaterAdapter {

    public ArrayList<InstitutionDetail> details;

    public InstitutionDetailAdapter(Context context, ArrayList<InstitutionDetail> details) {
        super(context);
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details != null ? details.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstitutionDetail item = details.get(position);
        View view;
        DetailViewHolder holder;
        // New rows get a holder stored in their tag; recycled rows reuse it, so findViewById runs
        // once per row view.
        if (convertView == null) {
            view = inflateLayout(R.layout.item_detail);
            holder = new DetailViewHolder();
            holder.keyText = view.findViewById(R.id.key);
            holder.valueText = view.findViewById(R.id.value);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DetailViewHolder) view.getTag();
        }

        holder.keyText.setText(item.getLabel());

        holder.valueText.setText(item.getValue());
        // Both colors are applied on every bind, so a recycled row always gets the label and value
        // colors whatever it showed before.
        holder.keyText.setTextColor(context.getResources().getColor(R.color.KM4));
        holder.valueText.setTextColor(context.getResources().getColor(R.color.KM2));
        return view;
    }

    public static class DetailViewHolder {
        public TextView keyText;
        public TextView valueText;
    }
}
