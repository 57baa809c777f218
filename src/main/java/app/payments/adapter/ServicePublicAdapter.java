/*
 * Lists public services by name and filters them by a search text. services is the list on screen,
 * read by getCount, getItem, getView and hasNoChildren, while filteredServices keeps the list
 * given at construction and is what every filter run searches. publishResults swaps the matches
 * into services and redraws, so each query is matched against that starting list rather than
 * against the previous results. When nothing matches, the hosting BaseActivity shows an error
 * message.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class ServicePublicAdapter extends BaseInflaterAdapter implements Filterable {

    /**
     * The rows on screen; each filter result replaces this whole list.
     */
    public ArrayList<ServicePublic> services;
    /**
     * Starts as the same list object as services and is never reassigned, so it remains the source
     * of every search.
     */
    public ArrayList<ServicePublic> filteredServices;

    public ServicePublicAdapter(Context context, ArrayList<ServicePublic> items) {
        super(context);
        services = items;
        filteredServices = services;
    }

    @Override
    public int getCount() {
        return services != null ? services.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return services != null ? services.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is clickable, parent services included.
        return true;
    }

    /**
     * Reads from services, so the position refers to the list on screen, which may be a filter
     * result.
     */
    public boolean hasNoChildren(int position){
        ServicePublic service = services.get(position);
        return service.getChildren()==null ||  service.getChildren().size() == 0;
    }

    public static class ServiceHolder {
        public TextView label;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServicePublic service = services.get(position);
        ServiceHolder holder;
        if (convertView == null) {
            convertView = inflateLayout(R.layout.item_payments);
            holder = new ServiceHolder();

            LinearLayout layout = convertView.findViewById(R.id.root);
            holder.label = (TextView) convertView.findViewById(R.id.text_payment);

            convertView.setTag(holder);
        } else {
            holder = (ServiceHolder) convertView.getTag();
        }

        holder.label.setText(service.getName());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();

                ArrayList<ServicePublic> FilteredArrayServicesChild = new ArrayList<>();

                // With empty text, only top-level services that are visible or have children are
                // kept; children are not listed on their own.
                if (constraint.length() == 0) {

                    for (int i = 0; i < filteredServices.size(); i++) {
                        if (filteredServices.get(i).isVisible() || (filteredServices.get(i).getChildren() != null && filteredServices.get(i).getChildren().size() > 0)) {
                            FilteredArrayServicesChild.add(filteredServices.get(i));
                        }
                    }
                } else {
                    // Services with children are matched by their children's names
                    String filterPattern = constraint.toString().toLowerCase();
                    // Matching is case-insensitive because both sides are lowercased. Example:
                    // searching "water" lists each matching child of a parent in place of the
                    // parent, while a service without children is listed if its own name contains
                    // "water".
                    for (int j = 0; j < filteredServices.size(); j++) {
                        if ((filteredServices.get(j).getChildren() != null) && (filteredServices.get(j).getChildren().size() > 0)) {
                            for (int k = 0; k < filteredServices.get(j).getChildren().size(); k++) {
                                if (filteredServices.get(j).getChildren().get(k).getName().toLowerCase().contains(filterPattern)) {
                                    FilteredArrayServicesChild.add(filteredServices.get(j).getChildren().get(k));
                                }
                            }
                        } else {
                            if (filteredServices.get(j).getName().toLowerCase().contains(filterPattern)) {
                                FilteredArrayServicesChild.add(filteredServices.get(j));
                            }
                        }
                    }
                }
                results.count = FilteredArrayServicesChild.size();
                results.values = FilteredArrayServicesChild;

                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread, so services is only replaced on the UI thread.
                services  = (ArrayList<ServicePublic>)results.values;
                notifyDataSetChanged();
                // The context must be a BaseActivity for the error message to be shown.
                if (results.count == 0) {
                    ((BaseActivity) context).showError(context.getResources().getString(R.string.no_service_to_list));
                }
            }
        };


    }
}
