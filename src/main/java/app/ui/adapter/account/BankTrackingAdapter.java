/*
 * Draws a vertical tracking timeline, one row per BancoTracking step, with text taken from the
 * step and connector graphics chosen by the row's place in the list. getView first fills the
 * texts, then hides every connector, then turns parts back on for the first row, the last row and
 * the rows between them. It greys the final segment when the last step's reference is not "true".
 * The first and last checks can both hold, so with one or two steps a row passes through several
 * branches and later branches override earlier ones.
 */
package app.ui.adapter.account;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.account.BancoTracking;

public class BankTrackingAdapter extends BaseInflaterAdapter {

    public ArrayList<BancoTracking> trackings;

    public BankTrackingAdapter(Context context, ArrayList<BancoTracking> trackings) {
        super(context);
        this.trackings = trackings;
    }

    @Override
    public int getCount() {
        return null != trackings ? trackings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != trackings ? trackings.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        ViewHolder holder = null;
        BancoTracking tracking = trackings.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            view = inflateLayout(R.layout.item_account_motion_tracking);

            holder.bank         = (TextView) view.findViewById(R.id.bank);
            holder.amount       = (TextView) view.findViewById(R.id.amount);
            holder.date         = (TextView) view.findViewById(R.id.date);
            holder.dateLabel    = (TextView) view.findViewById(R.id.date1);
            holder.time         = (TextView) view.findViewById(butterknife.R.id.time);
            holder.country      = (TextView) view.findViewById(R.id.country);

            holder.headOrigin = (TextView)      view.findViewById(R.id.headorigin);
            holder.head       = (LinearLayout)  view.findViewById(R.id.head);
            holder.body       = (LinearLayout)  view.findViewById(R.id.body);
            holder.head1      = (LinearLayout)  view.findViewById(R.id.head1);
            holder.head2      = (LinearLayout)  view.findViewById(R.id.head2);
            holder.head3      = (LinearLayout)  view.findViewById(R.id.head3);
            LinearLayout head1circle  = (LinearLayout) view.findViewById(R.id.head1circle);
                    holder.head1Line1   = view.findViewById(R.id.head1line1);
            holder. head1Line2  = view.findViewById(R.id.head1line2);
            holder.head2Line1   = view.findViewById(R.id.head2line1);
            holder. head2Line2  = view.findViewById(R.id.head2line2);
            holder.head3Line1   = view.findViewById(R.id.head3line1);
            holder. head3Line2  = view.findViewById(R.id.head3line2);
            holder.        bodyLine = view.findViewById(R.id.bodyline);
            View     footer   = view.findViewById(R.id.downIcon);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view   = convertView;
        }

        // The text views carry fields other than their ids suggest: bank gets the account number,
        // amount gets bank and branch, date gets the status, time gets the type and country gets
        // the office.
        holder.bank.setText(tracking.getAccountNumber());

        // An empty bank name leaves just the branch with no leading space; for example, bank ""
        // and branch "B1" gives "B1", and bank "X" gives "X B1".
        if (tracking.getBank().equals(""))
            holder.amount.setText(tracking.getBranch());
        else
            holder.amount.setText(tracking.getBank() + " " + tracking.getBranch());

        holder.date.setText(tracking.getStatus());
        // The label is made visible again first because a recycled row may have hidden it; a
        // status of "--" hides it, and any other status reads "Fecha: " plus the status.
        holder.dateLabel.setVisibility(View.VISIBLE);

        if(tracking.getStatus().equals("--")) {
            holder.dateLabel.setVisibility(View.GONE);
        } else {
            holder.dateLabel.setText("Fecha: " + tracking.getStatus());
        }

        holder.time.setText(tracking.getType());
        holder.country.setText(tracking.getOffice());

        // The label and all connector parts are reset on every bind, so visibility left over from
        // a recycled row's previous position does not carry over.
        holder.headOrigin.setText("");

        holder.head1           .setVisibility(View.GONE);
        holder.head2           .setVisibility(View.GONE);
        holder.head3           .setVisibility(View.GONE);
        holder.bodyLine           .setVisibility(View.INVISIBLE);

        // The first row is labelled as origin and shows head2 with only its lower line, plus the
        // body line running down toward the next row.
        if (position == 0){
            holder.headOrigin.setText("Origen:");

            holder.head2           .setVisibility(View.VISIBLE);
            holder.head2Line1             .setVisibility(View.INVISIBLE);
            holder.head2Line2             .setVisibility(View.VISIBLE);

            holder.bodyLine           .setVisibility(View.VISIBLE);
        }

        // The last row is labelled as destination and has no body line below it; in a one-step
        // list this overrides the origin label and body line set just above.
        if (position == trackings.size() - 1){
            holder.headOrigin.setText("Destino:");


            holder.bodyLine           .setVisibility(View.INVISIBLE);

            // Last entry not flagged "true": gray out the final segment
            if(!trackings.get(trackings.size() - 1).getReference().equals("true")){
                holder.head3           .setVisibility(View.VISIBLE);
                holder.head3Line1             .setBackgroundColor(context.getResources().getColor(R.color.gray_tracking));
                holder.head3Line1.setVisibility(View.VISIBLE);

                holder.head3Line2             .setVisibility(View.INVISIBLE);
            }
            else {
                // When the last step's reference is "true", head2 shows only its upper line, so
                // the timeline ends at this node.
                holder.head2           .setVisibility(View.VISIBLE);
                holder.head2Line1.setVisibility(View.VISIBLE);
                holder.head2Line2.setVisibility(View.INVISIBLE);
            }
        }

        // Rows strictly between the first and the last get the full head1 connector, a body line
        // and white backgrounds.
        if (position > 0 && position < trackings.size() - 1){
            holder.head1           .setVisibility(View.VISIBLE);
            holder.head1Line1             .setVisibility(View.VISIBLE);
            holder.head1Line2             .setVisibility(View.VISIBLE);
            holder.bodyLine           .setVisibility(View.VISIBLE);

            holder.head                   .setBackgroundColor(Color.WHITE);
            holder.body                   .setBackgroundColor(Color.WHITE);
        }
        // The row before the last greys its lower head lines and body line when the last step is
        // not flagged "true", so the greyed segment leads into the destination; with two steps
        // this is row 0, so the origin row is greyed as well.
        if (position == trackings.size() - 2){
            if(!trackings.get(trackings.size() - 1).getReference().equals("true")){
                holder.head1Line2             .setBackgroundColor(context.getResources().getColor(R.color.gray_tracking));
                holder.head2Line2             .setBackgroundColor(context.getResources().getColor(R.color.gray_tracking));
                holder.bodyLine.setBackgroundColor(context.getResources().getColor(R.color.gray_tracking));
            }
        }

        return view;
    }

    public static class ViewHolder {
        public TextView bank, amount, date, time, country, headOrigin, dateLabel;
        public LinearLayout head, body, head1, head2, head3;
        public View head1Line1, head1Line2, head2Line1, head2Line2, head3Line1, head3Line2, bodyLine;
    }
}
