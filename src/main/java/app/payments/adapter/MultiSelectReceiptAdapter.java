/*
 * Lets the user tick any number of pending receipts, with one flag per receipt in selected,
 * indexed like receipts. getView binds each recycled row and wires its checkbox to set the
 * matching flag. It then asks the hosting PaymentFormActivity to refresh its accept button.
 * countSelected and getSelectedReceipts read the same flags to report the choice. The array is
 * sized once at construction, and getView indexes it by list position, so the receipts list must
 * keep its length afterwards.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentFormActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class MultiSelectReceiptAdapter extends ReceiptAdapter {
    /**
     * selected[i] is true when receipts.get(i) is ticked; this stays null when the adapter is
     * built with a null list.
     */
    public boolean[] selected;

    public MultiSelectReceiptAdapter(Context context, ArrayList<Receipt> items) {
        super(context, items);
        if (receipts != null) {
            selected = new boolean[receipts.size()];
            Arrays.fill(selected, false);
        }
    }

    public long countSelected() {
        long count = 0;
        for (boolean check : selected) {
            if (check) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns receipts in list order, not in the order they were ticked.
     */
    public ArrayList<Receipt> getSelectedReceipts() {
        ArrayList<Receipt> selectedReceipts = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                selectedReceipts.add(receipts.get(i));
            }
        }
        return selectedReceipts;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Receipt receipt = receipts.get(position);
        ReceiptHolder holder;
        if (convertView == null) {
            convertView = inflateLayout(R.layout.item_receipts_pending);
            holder = new ReceiptHolder();

            LinearLayout layout = convertView.findViewById(R.id.parent);
            holder.selectedBox = (CheckBox) convertView.findViewById(R.id.selected);
            holder.receiptCode = (TextView) convertView.findViewById(R.id.receiptCode);
            holder.amountView = (AmountTextView) convertView.findViewById(R.id.amount);
            holder.reference = (TextView) convertView.findViewById(R.id.reference);
            holder.receiptDate = (TextView) convertView.findViewById(R.id.receiptDate);

            convertView.setTag(holder);
        } else {
            holder = (ReceiptHolder) convertView.getTag();
        }

        holder.receiptCode.setText(receipt.getCode().trim());
        holder.amountView.setAmount(receipt.getAmount(), receipt.getCurrency());
        holder.reference.setText(receipt.getReference());
        holder.receiptDate.setText(receipt.getDate());
        // The tick comes from the flags rather than from the recycled view, so a reused row never
        // shows the previous receipt's state.
        holder.selectedBox.setChecked(selected[position]);
        // The listener is replaced on every bind so it captures this row's current position; the
        // context must be a PaymentFormActivity for the cast below.
        holder.selectedBox.setOnClickListener(v-> {
            selected[position] = holder.selectedBox.isChecked();
            notifyDataSetChanged();
            ((PaymentFormActivity) context).updateAcceptButton();
        });

        // An empty reference hides its line, and VISIBLE is set back otherwise because a recycled
        // row may have been hidden for an earlier receipt.
        if (holder.reference.getText().length() == 0) {
            holder.reference.setVisibility(View.GONE);
        } else {
            holder.reference.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
