/*
 * Feeds a ListView with key/value rows built from a list of Detail pairs, each shown in an
 * item_detail layout. getCount and getItem treat a null list as empty, and getView reuses recycled
 * rows through a DetailHolder kept in the view's tag. When the key is the operation-number label,
 * the value is rewritten into a hyphenated form before display.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.FormatUtils;

import java.util.List;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Detail;

public class DetailAdapter extends BaseInflaterAdapter {

    /**
     * getView reads this list on every call, so replacing or changing it needs
     * notifyDataSetChanged to refresh the list.
     */
    public List<Detail> details;

    public DetailAdapter(Context context, List<Detail> details) {
        super(context);
        this.details = details;
    }

    @Override
    public int getCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details != null ? details.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, since the rows carry no id of their own.
        return position;
    }

    public static class DetailHolder {
        public TextView key;
        public TextView value;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Detail item = details.get(position);
        DetailHolder holder;
        if (convertView == null) {
            holder = new DetailHolder();
            convertView = inflateLayout(R.layout.item_detail);

            holder.key = (TextView) convertView.findViewById(R.id.key);
            holder.value = (TextView) convertView.findViewById(R.id.value);

            convertView.setTag(holder);
        } else {
            holder = (DetailHolder) convertView.getTag();
        }

        // Both texts are trimmed, so padded values from the Detail pair show without surrounding
        // blanks.
        holder.key.setText(item.getFirst().trim());
        holder.value.setText(item.getSecond().trim());
        // Operation numbers are shown as "number-suffix"
        if (item.getFirst().trim().compareTo("Núm. Operación") == 0 ||
                item.getFirst().trim().compareTo("Núm. operación") == 0) {
            String value = FormatUtils.fixTransactionNumber(item.getSecond()).trim();
            // Example: "123456 7" splits into two parts and becomes "123456-7", while a lone
            // "123456" becomes "123456-0"; any parts after the second are dropped.
            if (value.split(" ").length == 1) {
                value = value + "-0";
            } else if (2 <= value.split(" ").length) {
                value = value.split(" ")[0] + "-" + value.split(" ")[1];
            }
            // This replaces the plain value set above, so only the two exact label spellings get
            // the hyphenated form.
            holder.value.setText(value);
        }
        return convertView;
    }
}
