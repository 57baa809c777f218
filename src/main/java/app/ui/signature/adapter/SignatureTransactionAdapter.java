/*
 * Lists signature transactions with date parts from the contract number, the receipt number, the
 * amount, and a status made of a colored circle, a situation text and a percentage. The status is
 * decided first by the signed flag, then by the serial number or the percentage. Every branch sets
 * the circle, the situation and the percentage's visibility, so a recycled row never keeps a
 * previous row's status.
 */
package app.ui.signature.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.DateUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class SignatureTransactionAdapter extends BaseInflaterAdapter {

    private ArrayList<Signature> signatures;

    public SignatureTransactionAdapter(Context context,
                                       ArrayList<Signature> signatures) {
        super(context);
        this.signatures = signatures;
    }

    @Override
    public int getCount() {
        return signatures != null ? signatures.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return signatures != null ? signatures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Signature signature = signatures.get(position);
        SignatureTransactionHolder holder;

        if (convertView == null) {
            holder = new SignatureTransactionHolder();
            convertView = inflateLayout(R.layout.item_signature_transaction);
            holder.day = (TextView) convertView.findViewById(R.id.day);
            holder.month = (TextView) convertView.findViewById(R.id.month);
            holder.year = (TextView) convertView.findViewById(R.id.year);
            holder.serviceName = (TextView) convertView.findViewById(R.id
                    .service_name);
            holder.circleIndicator = (ImageView) convertView.findViewById(R
                    .id.circle_indicator);
            holder.situation = (TextView) convertView.findViewById(R.id
                    .situation);
            holder.percentage = (TextView) convertView.findViewById(R.id
                    .percentage);
            holder.amount = (AmountTextView) convertView.findViewById(R.id
                    .amount);
            convertView.setTag(holder);
        } else {
            holder = (SignatureTransactionHolder) convertView.getTag();
        }

        holder.day.setText(DateUtils.dayOfMonth(signature
                .getContractNumber()));
        holder.month.setText(DateUtils.monthName(signature.getContractNumber
                ()));
        holder.year.setText(DateUtils.year(signature.getContractNumber()));
        holder.serviceName.setText(signature.getReceiptNumber());
        // Group E hides the amount; other rows make it visible again, since the view may have been
        // hidden for an earlier row.
        if (signature.isInProductGroupE()) {
            holder.amount.setVisibility(View.GONE);
        } else {
            holder.amount.setVisibility(View.VISIBLE);
            holder.amount.setAmount(signature.getDescription(), signature
                    .getTerms());
        }

        // Flag "S", in any case: a serial number of "N" gives an orange circle, the installments
        // situation and no visible percentage. Any other serial number, including null, gives a
        // green circle and the success percentage.
        if (signature.getSignedFlag() != null && signature.getSignedFlag()
                .equalsIgnoreCase("S")) {
            if (signature.getSerialNumber() != null && signature
                    .getSerialNumber().equalsIgnoreCase("N")) {
                holder.circleIndicator.setImageResource(R.drawable.circle_orange);
                holder.situation.setText(context.getString(R.string.msn_situacion_cuotas));
                holder.percentage.setText(context.getString(R.string.signature_percentage_successfull));
                holder.percentage.setVisibility(View.GONE);
            } else {
                holder.circleIndicator.setImageResource(R.drawable.circle_green);
                holder.situation.setText(context.getString(R.string.transfer_situation));
                holder.percentage.setText(context.getString(R.string
                        .signature_percentage_successfull));
                holder.percentage.setVisibility(View.VISIBLE);
            }
        } else if (signature.getSignedFlag() != null && signature
                .getSignedFlag().equalsIgnoreCase("N")) {
            // Flag "N" defaults to a pink circle and the transfer situation. "99%" switches to the
            // pending-auditor text, "0%" switches to a red circle with the email as the situation,
            // and other values show the percentage.
            holder.circleIndicator.setImageResource(R.drawable.circle_pink);
            holder.situation.setText(context.getString(R.string.transfer_situation));
            if(signature.getPercentage().equals("99%")){
                holder.situation.setText(context.getString(R.string.signature_pending_auditore));
                holder.percentage.setVisibility(View.GONE);
            }else  if(signature.getPercentage().equals("0%")){
                holder.circleIndicator.setImageResource(R.drawable.circle_red);
                holder.situation.setText(signature.getEmail());
                holder.percentage.setVisibility(View.GONE);
            }else {
                holder.percentage.setVisibility(View.VISIBLE);
                holder.percentage.setText(signature.getPercentage());
            }
        } else {
            // A null flag, or any flag other than "S" or "N", shows a red circle and the email,
            // with no percentage.
            holder.circleIndicator.setImageResource(R.drawable.circle_red);
            holder.situation.setText(signature.getEmail());
            holder.percentage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's views and is stored as the row's tag.
     */
    static class SignatureTransactionHolder {
        TextView day;
        TextView month;
        TextView year;
        TextView serviceName;
        ImageView circleIndicator;
        TextView situation;
        TextView percentage;
        AmountTextView amount;
    }
}
