/*
 * Lists the notices being set up in RegistrationFrequentPaymentFragment, numbering each row and
 * letting the user delete it. getView fills a row according to the notice's number code. The
 * delete icon removes the entry from the shared list, refreshes the list, resizes the hosting
 * ListView and asks the fragment to update its buttons. getNoticeItems hands back that same list,
 * so callers see the deletions.
 */
package app.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BaseInflaterAdapter;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.frequent.NoticeFrequent;
import pe.jaldevo.netcash.ui.fragment.frequents.RegistrationFrequentPaymentFragment;

public class NoticeFrequentAdapter extends BaseInflaterAdapter {

    public ArrayList<NoticeFrequent> notices;
    public BaseFragment fragment;

    /**
     * The fragment is stored under its base type and cast back when a row is deleted, so it has to
     * stay a RegistrationFrequentPaymentFragment.
     */
    public NoticeFrequentAdapter(Context context, ArrayList<NoticeFrequent> notices, RegistrationFrequentPaymentFragment fragment) {
        super(context);
        this.notices = notices;
        this.fragment = fragment;
    }

    public ArrayList<NoticeFrequent> getNoticeItems(){
        return notices;
    }

    @Override
    public int getCount() {
        return null != notices ? notices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != notices ? notices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder = null;
        NoticeFrequent notice = notices.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            view = inflateLayout(R.layout.item_type_notification);

            holder.text             = (TextView) view.findViewById(R.id.itemNotification);
            holder.description1     = (TextView) view.findViewById(R.id.description1);
            holder.description2     = (TextView) view.findViewById(R.id.description2);
            holder.deleteIcon       = (ImageView) view.findViewById(R.id.icoDelete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view   = convertView;
        }

        holder.text.setText("N\u00b0 " + (position + 1));

        // Code 701 shows the date and message joined by " - ", and 702 shows the link; any other
        // code leaves the description views as they were last set.
        if(notice.getNumber() == 701) {
            holder.description1.setText(notice.getDate() + " - " + notice.getMessage());
            holder.description2.setVisibility(View.GONE);
        } else if(notice.getNumber() == 702) {
            holder.description1.setText(notice.getLink());
            holder.description2.setVisibility(View.GONE);
        }

        // The listener is set on each bind with the row's current position; for example, deleting
        // row 2 of 3 shifts the old third notice to index 1, and notifyDataSetChanged rebinds it
        // so it is numbered N° 2.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notices.remove(position);
                notifyDataSetChanged();
                // The parent must be a ListView for this cast; its height is reset after the row
                // count has changed.
                ViewUtils.setListViewHeightToContent((ListView) parent);
                ((RegistrationFrequentPaymentFragment) fragment).updateButtons();
            }
        });

        return view;
    }

    public static class ViewHolder {
        public TextView  text, description1, description2;
        public ImageView deleteIcon;
    }
}
