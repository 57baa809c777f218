/*
 * Shows a list of Detail entries as key/value rows, with one item_detail_loan row per entry.
 * getView reads each entry as a Pair, trims both parts, and writes the first into the key text and
 * the second into the amount view. A DetailViewHolder stored in the row's tag saves the
 * findViewById lookups when a row is reused.
 */
package app.loan.fees;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import app.base.BaseInflaterAdapter;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.ui.view.AmountTextView;
import pe.jaldevo.netcash.util.Pair;

public class DetailAdapter extends BaseInflaterAdapter {

    public ArrayList<Detail> details;

    public DetailAdapter(Context context, ArrayList<Detail> details) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Detail is used only through its Pair side, so getFirst and getSecond supply the two
        // columns.
        Pair pair = details.get(position);
        DetailViewHolder holder;
        if (view == null) {
            holder = new DetailViewHolder();
            view = inflateLayout(R.layout.item_detail_loan);
            holder.keyText = view.findViewById(R.id.key);
            holder.valueText = view.findViewById(R.id.value);
            view.setTag(holder);
        } else {
            holder = (DetailViewHolder) view.getTag();
        }

        holder.keyText.setText(pair.getFirst().trim());
        holder.valueText.setText(pair.getSecond().trim());
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Together with getItemViewType returning the position, this gives every position its own
        // view type, so a recycled row is handed back only to the same position.
        return details.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class DetailViewHolder {

        public TextView keyText;
        public AmountTextView valueText;
    }

}
