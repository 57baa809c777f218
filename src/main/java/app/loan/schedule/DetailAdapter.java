/*
 * Shows key/value detail pairs as rows, and draws rows whose key is "Linea" as a separator line
 * instead. Colours are chosen only when a row's view is first inflated. Every position has its own
 * view type, so a recycled view only comes back to the same position and keeps the colours picked
 * for it. The preferentialRate field carries state between rows: once the "Tasa Interés
 * Preferencial" row has been built, "Cuota a Pagar" and "Pago por Cuota" rows built after it use
 * backGreen instead of KM4.
 */
package app.loan.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Detail;

public class DetailAdapter extends BaseInflaterAdapter {

    public ArrayList<Detail> details;

    public boolean preferentialRate = false;

    public DetailAdapter(Context context, ArrayList<Detail> details) {
        super(context);
        this.details = details;
    }

    /**
     * Pairs with getItemViewType returning the position, giving one view type per item; for
     * example, with 5 details there are 5 types, and row 3 only ever receives a convertView made
     * for row 3.
     */
    @Override
    public int getViewTypeCount() {
        return details.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return details != null ? details.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DetailHolder holder;
        Detail detail = details.get(position);
        if (view == null) {
            holder = new DetailHolder();
            // "Linea" entries are shown as a plain separator line
            if(detail.getFirst().equalsIgnoreCase("Linea")){
                view = inflateLayout(R.layout.view_line);
                return view;
            }
            view = inflateLayout(R.layout.item_detail);
            holder.key = (TextView) view.findViewById(R.id.key);
            holder.value = (TextView) view.findViewById(R.id.value);
            if (detail.getFirst().equalsIgnoreCase("Tasa Interés Preferencial")) {
                preferentialRate = true;
                holder.key.setTextColor(viewGroup.getContext().getResources().getColor(R.color.colorPrimary));
                holder.value.setTextColor(viewGroup.getContext().getResources().getColor(R.color.colorPrimary));
            }else{
                // These two keys depend on preferentialRate, which only becomes true after the
                // preferential-rate row has been inflated, so the order in which rows are built
                // decides their colour.
                if(detail.getFirst().equalsIgnoreCase("Cuota a Pagar") || detail.getFirst().equalsIgnoreCase("Pago por Cuota")){
                    if(preferentialRate){
                        holder.key.setTextColor(viewGroup.getContext().getResources().getColor(R.color.backGreen));
                        holder.value.setTextColor(viewGroup.getContext().getResources().getColor(R.color.backGreen));
                    }else{
                        holder.key.setTextColor(viewGroup.getContext().getResources().getColor(R.color.KM4));
                        holder.value.setTextColor(viewGroup.getContext().getResources().getColor(R.color.KM4));
                    }
                }else{
                    holder.key.setTextColor(viewGroup.getContext().getResources().getColor(R.color.KM4));
                    holder.value.setTextColor(viewGroup.getContext().getResources().getColor(R.color.KM4));
                }
            }
            view.setTag(holder);
        } else {
            holder = (DetailHolder) view.getTag();
        }
        // Text is bound on every call but skipped for separator rows, which have no TextViews; the
        // check ignores case, like the one in the inflate branch, and both key and value are
        // trimmed of surrounding whitespace.
        if(!detail.getFirst().equalsIgnoreCase("Linea")) {
            holder.key.setText(detail.getFirst().trim());
            holder.value.setText(detail.getSecond().trim());
        }
        return view;

    }

    public static class DetailHolder {
        public TextView key;
        public TextView value;
    }
}
