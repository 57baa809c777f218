/*
 * Backs a list of notice destinations held as plain strings, one row per entry; the type string
 * given at construction decides how every row is drawn. getView reuses a recycled row through the
 * holder kept in its tag, numbers the row from one, and then fills it either as an SMS entry,
 * split into number and operator, or as a mail entry shown as it is.
 */
package app.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;

public class ContactNoticeAdapter extends BaseInflaterAdapter {

    /**
     * Raw entries; for type SMS each one is read as an operator code, the letter L, then the
     * number.
     */
    public ArrayList<String> entries;
    public String type;

    public ContactNoticeAdapter(Context context, ArrayList<String> entries, String type) {
        super(context);
        this.entries = entries;
        this.type = type;
    }

    @Override
    public int getCount() {
        return null != entries ? entries.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != entries ? entries.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ContactNoticeAdapter.NoticeHolder holder = null;

        if (convertView == null) {
            holder = new ContactNoticeAdapter.NoticeHolder();
            view = inflateLayout(R.layout.item_frequent_payment_notice);

            holder.icon = (ImageView) view.findViewById(R.id.image);
            holder.title = (TextView) view.findViewById(R.id.itemNotification);
            holder.firstDescription = (TextView) view.findViewById(R.id.description1);
            holder.secondDescription = (TextView) view.findViewById(R.id.description2);

            view.setTag(holder);
        } else {
            holder = (ContactNoticeAdapter.NoticeHolder) convertView.getTag();
            view   = convertView;
        }

        holder.title.setText("N\u00ba " + (position + 1));

        // Type is compared ignoring case, so "sms" and "SMS" both match; a type other than SMS or
        // MAIL leaves the icon and descriptions unset.
        if(type.equalsIgnoreCase("SMS")) {
            holder.icon.setImageResource(R.drawable.ico_enviar_sms);

            // split takes a regular expression, here the single letter L: for "ML987654321" index
            // 0 is "M" and index 1 is "987654321", so the row reads "987654321 - " plus the name
            // mapped from M; a code other than M or C is shown as given.
            String operator = entries.get(position).split("L")[0];
            if (operator.equalsIgnoreCase("M")) operator = "Movistar";
            if (operator.equalsIgnoreCase("C")) operator = "Claro";

            holder.firstDescription.setText(entries.get(position).split("L")[1] + " - " + operator);
            // Only one description line is used, so the second one is hidden for both types.
            holder.secondDescription.setVisibility(View.GONE);
        }
        if(type.equalsIgnoreCase("MAIL")) {
            holder.icon.setImageResource(R.drawable.ico_enviar_mail);
            holder.firstDescription.setText(entries.get(position));
            holder.secondDescription.setVisibility(View.GONE);
        }

        return view;
    }

    public class NoticeHolder {

        public ImageView icon;
        public TextView title;
        public TextView firstDescription;
        public TextView secondDescription;
    }
}
