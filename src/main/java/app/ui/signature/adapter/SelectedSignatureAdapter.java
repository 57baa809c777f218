/*
 * Lists the signatures already chosen. Each row shows date parts from the contract number, the
 * receipt number, the charge account, the amount, and a situation line with a colored circle.
 * getView picks each field by product group and by whether a KW6D product has a loan attached. The
 * circle and situation are set on every bind before the KW6D override, so recycled rows keep no
 * earlier state.
 */
package app.ui.signature.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.DateUtils;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class SelectedSignatureAdapter extends BaseInflaterAdapter {

    private ArrayList<Signature> signatures;

    public SelectedSignatureAdapter(Context context,
                                    ArrayList<Signature> signatures) {
        super(context);
        this.signatures = signatures;
    }

    public ArrayList<Signature> getSignatures() {
        return signatures;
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
        SelectedSignatureHolder holder;

        if (convertView == null) {
            holder = new SelectedSignatureHolder();
            convertView = inflateLayout(R.layout.item_signature_selected);
            holder.month = (TextView) convertView.findViewById(R.id.month);
            holder.day = (TextView) convertView.findViewById(R.id.day);
            holder.year = (TextView) convertView.findViewById(R.id.year);
            holder.serviceName = (TextView) convertView.findViewById(R.id
                    .service_name);
            holder.chargeAccount = (TextView) convertView.findViewById(R.id
                    .charge_account);
            holder.situation = (TextView) convertView.findViewById(R.id
                    .situation);
            holder.percentage = (TextView) convertView.findViewById(R.id
                    .percentage);
            holder.amount = (AmountTextView) convertView.findViewById(R.id
                    .amount);
            holder.circle = (ImageView) convertView.findViewById(R.id.circle);
            convertView.setTag(holder);
        } else {
            holder = (SelectedSignatureHolder) convertView.getTag();
        }

        holder.month.setText(DateUtils.monthName(signature.getContractNumber()));
        holder.day.setText(DateUtils.dayOfMonth(signature.getContractNumber()));
        holder.year.setText(DateUtils.year(signature.getContractNumber()));
        holder.serviceName.setText(signature.getReceiptNumber());
        NetcashApp.logDebug("signature transaciton number -> ", signature.getExpirationDate());

        // Group L has no charge account, so a fixed string is shown in place of the reference
        // number.
        if (signature.isInProductGroupL()) {
            holder.chargeAccount.setText(R.string.signature_without_charge_account);
        } else {
            holder.chargeAccount.setText(signature.getReferenceNumber());
        }

        // Group E hides the amount; other rows make it visible again, since the view may have been
        // hidden for an earlier row.
        if(signature.isInProductGroupE()) {
            holder.amount.setVisibility(View.GONE);
        }else {
        	holder.amount.setVisibility(View.VISIBLE);
        	// For KW6D with a loan, the loan's formatted amount is written into the Signature
        	// itself, so the caller's list keeps the new description after this bind.
        	if(signature.getProductCode().equalsIgnoreCase("KW6D")) {
        		if(signature.getLoan() != null) {
        			signature.setDescription(FormatUtils.formatMoney(signature.getLoan().getInfo().getAmount()));
        		}
        	}
        	holder.amount.setAmount(signature.getDescription(), signature.getTerms());
        }
        // A percentage of exactly "99%" shows the pending-auditor text with no percentage; any
        // other value shows the transfer situation and the percentage.
        if(signature.getPercentage().equals("99%")){
            holder.situation.setText(context.getString(R.string.signature_pending_auditore));
            holder.percentage.setText("");
        }else {
            holder.situation.setText(context.getString(R.string.transfer_situation));
            holder.percentage.setText(signature.getPercentage());
        }
        holder.circle.setImageResource(R.drawable.circle_orange);
        // Runs after the situation block so that it takes precedence: a KW6D without a loan shows
        // the email in the situation slot, no percentage, and a red circle instead of the orange
        // one.
        if(signature.getProductCode().equalsIgnoreCase("KW6D")) {
            if(signature.getLoan() == null) {
                holder.situation.setText(signature.getEmail());
                holder.percentage.setText("");
                holder.circle.setImageResource(R.drawable.circle_red);
            }
        }
        return convertView;
    }

    static class SelectedSignatureHolder {
        TextView month;
        TextView day;
        TextView year;
        TextView serviceName;
        TextView chargeAccount;
        TextView situation;
        TextView percentage;
        ImageView circle;
        AmountTextView amount;
    }

}
