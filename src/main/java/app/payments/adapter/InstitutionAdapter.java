/*
 * Shows Institution entries as one-line rows in a list view built through BaseInflaterAdapter. The
 * row text is each institution's address.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Institution;

public class InstitutionAdapter extends BaseInflaterAdapter {

    public ArrayList<Institution> institutions;

    public InstitutionAdapter(Context context, ArrayList<Institution> institutions) {
        super(context);
        this.institutions = institutions;
    }

    /**
     * Replaces the list and redraws; a null list shows no rows because getCount and getItem check
     * for it.
     */
    public void setInstitutions(ArrayList<Institution> institutions) {
        this.institutions = institutions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return institutions != null ? institutions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return institutions != null ? institutions.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Institution item = institutions.get(position);
        View view;
        InstitutionViewHolder holder;
        // Inflate and look up the text view only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            view = inflateLayout(R.layout.item_payments);
            holder = new InstitutionViewHolder();
            LinearLayout llItem = view.findViewById(R.id.root);
            holder.paymentText = view.findViewById(R.id.text_payment);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (InstitutionViewHolder) view.getTag();
        }

        // getAddress is the only value written into the row.
        holder.paymentText.setText(item.getAddress());

        return view;
    }

    public static class InstitutionViewHolder {
        public TextView paymentText;
    }
}
