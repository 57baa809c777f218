/*
 * Shows the same key/value Detail rows as DetailAdapter, but in a RecyclerView. onCreateViewHolder
 * inflates item_detail and caches its two TextViews in a DetailRecyclerHolder, and
 * onBindViewHolder fills them with trimmed texts for a position. Values are shown as given, with
 * no operation-number rewriting.
 */
package app.payments.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Detail;

public class DetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Detail> details;

    public DetailRecyclerAdapter(ArrayList<Detail> items) {
        details = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so its layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false);
        return new DetailRecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DetailRecyclerHolder instances.
        DetailRecyclerHolder viewHolder = (DetailRecyclerHolder)holder;
        Detail item = details.get(position);
        viewHolder.key.setText(item.getFirst().trim());
        viewHolder.value.setText(item.getSecond().trim());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public static class DetailRecyclerHolder extends BaseViewHolder {
        public TextView key;
        public TextView value;

        public DetailRecyclerHolder(View v) {
            super(v);
            key = v.findViewById(R.id.key);
            value = v.findViewById(R.id.value);
        }
    }
}
