/*
 * Lists signatures with a checkbox for each approved one and keeps the selections in a boolean
 * array parallel to the list. Callers read the selection through countChecked,
 * getCheckedSignatures and getSignaturesToSubmit, and can change it through setChecked. Tapping a
 * checkbox updates the array directly, and the tap is undone when it would push the total past 25.
 * Rows also show date parts taken from the contract number, the amount and a situation line.
 */
package app.ui.signature.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.AlertDialogs;
import app.util.DateUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class SelectableSignatureAdapter extends BaseInflaterAdapter {

    private ArrayList<Signature> signatures;
    /**
     * checked[i] belongs to signatures.get(i). The array is sized once in the constructor, so the
     * pairing holds only while the list keeps that length.
     */
    private boolean[] checked;

    public SelectableSignatureAdapter(Context context,
                                      ArrayList<Signature> signatures) {
        super(context);

        this.signatures = signatures;

        if (signatures != null) {
            checked = new boolean[signatures.size()];
            for (int i = 0; i < checked.length; i++) {
                checked[i] = false;
            }
        }
    }

    /**
     * Counts the true entries; the checkbox handler uses it to enforce the limit of 25.
     */
    public long countChecked() {
        long contador = 0;
        for (boolean elemento : checked) {
            if (elemento) {
                contador += 1;
            }
        }
        return contador;
    }

    public ArrayList<Signature> getSignatures() {
        return signatures;
    }


    /**
     * Returns the checked signatures in list order.
     */
    public ArrayList<Signature> getCheckedSignatures() {
        ArrayList<Signature> result = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                result.add(signatures.get(i));
            }
        }
        return result;
    }

    /**
     * Returns everything checked plus every signature that is not approved, checked or not.
     * Example: approved and checked, approved and unchecked, then unapproved gives the first and
     * third.
     */
    public ArrayList<Signature> getSignaturesToSubmit() {
        ArrayList<Signature> result = new ArrayList<>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i] || !signatures.get(i).isApproved()) {
                result.add(signatures.get(i));
            }
        }
        return result;
    }

    /**
     * Positions that are not approved are ignored, so this method never checks them.
     */
    public void setChecked(int position, boolean newState) {
        if (isEnabled(position)) {
            checked[position] = newState;
        }
    }

    /**
     * Only approved signatures are enabled; getView uses the same test to decide whether the
     * checkbox is visible.
     */
    @Override
    public boolean isEnabled(int position) {
        return signatures.get(position).isApproved();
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
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final Signature signature = signatures.get(position);
        SelectableSignatureHolder holder;

        if (convertView == null) {
            convertView = inflateLayout(R.layout.item_signature);
            holder = new SelectableSignatureHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id
                    .selected);
            holder.year = (TextView) convertView.findViewById(R.id.year);
            holder.month = (TextView) convertView.findViewById(R.id.month);
            holder.day = (TextView) convertView.findViewById(R.id.day);
            holder.sequenceNumber = (TextView) convertView.findViewById(R.id
                    .sequence_number);
            holder.serviceName = (TextView) convertView.findViewById(R.id
                    .service_name);
            holder.situation = (TextView) convertView.findViewById(R.id
                    .situation);
            holder.percentage = (TextView) convertView.findViewById(R.id
                    .percentage);
            holder.amount = (AmountTextView) convertView.findViewById(R.id
                    .amount);
            convertView.setTag(holder);
        } else {
            holder = (SelectableSignatureHolder) convertView.getTag();
        }

        holder.year.setText(DateUtils.year(signature.getContractNumber()));
        holder.month.setText(DateUtils.monthName(signature.getContractNumber
                ()));
        holder.day.setText(DateUtils.dayOfMonth(signature
                .getContractNumber()));
        holder.sequenceNumber.setText(signature.getOwnerName());
        holder.serviceName.setText(signature.getReceiptNumber());
        NetcashApp.logDebug("signature transaciton number -> ", signature
                .getExpirationDate());
        // Product group K shows a dash instead of the amount.
        if (signature.isInProductGroupK()) {
            holder.amount.setText("-");
        } else {
            holder.amount.setAmount(signature.getDescription(), signature
                    .getTerms());
        }
        holder.amount.setTypeface(ViewUtils.loadHelveticaNeueLight());
        // Restored from the array on every bind because the row and its checkbox may be recycled.
        holder.checkBox.setChecked(checked[position]);
        if (signature.isApproved()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox has already toggled itself, and its state is copied into the
                    // array. If the new total exceeds 25, a fresh check is reverted in both places
                    // and a notice is shown. Example: with 25 checked, checking a 26th gives a
                    // count of 26, so it is cleared again. Unchecking is never blocked.
                    checked[position] = holder.checkBox.isChecked();
                    if(countChecked()>25){
                        if(checked[position]) {
                            checked[position] = false;
                            holder.checkBox.setChecked(false);
                            showMessage("Has excedido el número máximo de pendiente firma: 25");
                        }
                    }

                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so the rest of the row lines
            // up with approved rows.
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // A percentage of exactly "99%" replaces the situation with the pending-auditor text and
        // blanks the percentage; any other value shows the transfer situation and the percentage.
        if(signature.getPercentage().equals("99%")){
            holder.situation.setText(context.getString(R.string.signature_pending_auditore));
            holder.percentage.setText("");
        }else {
            holder.situation.setText(context.getString(R.string.transfer_situation));
            holder.percentage.setText(signature.getPercentage());
        }
        return convertView;
    }
    /**
     * Método que muestra el mensaje en el alerta de información que se pasa por parámetro
     * @param message mensaje a mostrar
     */
    public void showMessage(String message) {
        AlertDialogs.showOk(context, context.getResources().getString(R.string.dialog_notice),
                message, context.getResources().getString(R.string.accept), null);
    }

    /**
     * Caches the row's views and is stored as the row's tag.
     */
    static class SelectableSignatureHolder {
        CheckBox checkBox;
        TextView year;
        TextView month;
        TextView day;
        TextView sequenceNumber;
        TextView serviceName;
        TextView situation;
        TextView percentage;
        AmountTextView amount;
    }
}
