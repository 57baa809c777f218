/*
 * Lets the user tick pending receipts only as an unbroken run from the top of the list, with one
 * flag per receipt in selected. getView binds each recycled row, and its checkbox listener keeps
 * that order through isPreviousChecked and clearSelectionFrom. The listener then redraws the list
 * and asks the hosting PaymentFormActivity to refresh its accept button. countSelected and
 * getSelectedReceipts read the same flags, so under this listener the chosen receipts are
 * positions 0 to n-1.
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

public class PrefixSelectReceiptAdapter extends ReceiptAdapter {
    /**
     * Indexed like receipts; null when the adapter is built with a null list.
     */
    public boolean[] selected;

    public PrefixSelectReceiptAdapter(Context context, ArrayList<Receipt> items) {
        super(context, items);
        if (receipts != null) {
            selected = new boolean[receipts.size()];
            Arrays.fill(selected, false);
        }
    }

    public long countSelected() {
        long count = 0;
        for (boolean sel : selected) {
            if (sel) {
                count++;
            }
        }
        return count;
    }

    public ArrayList<Receipt> getSelectedReceipts() {
        ArrayList<Receipt> selectedReceipts = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                selectedReceipts.add(receipts.get(i));
            }
        }
        return selectedReceipts;
    }

    /**
     * Walks from the end of the array down to position, inclusive. Example: with five flags and
     * position 2, indices 4, 3 and 2 are reset; a position past the end clears nothing.
     */
    public void clearSelectionFrom(int position) {
        for (int i = selected.length - 1; i >= position; i--) {
            selected[i] = false;
        }
    }

    /**
     * For position 0 this returns the negation of that row's own flag, but the listener tests
     * position 0 first and so never calls it there; for other positions it reports whether the row
     * above is ticked.
     */
    public boolean isPreviousChecked(int position) {
        if (position == 0) {
            return !selected[position];
        }

        return selected[position-1];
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
        // The tick comes from the flags, not the recycled view.
        holder.selectedBox.setChecked(selected[position]);

        // Receipts are selected in order; unchecking one clears all that follow
        holder.selectedBox.setOnClickListener(v-> {
            if (holder.selectedBox.isChecked()) {
                // Example: with rows 0 and 1 ticked, ticking row 2 is kept, but ticking row 3
                // reverts its box because row 2 is unticked.
                if ((position == 0) || (isPreviousChecked(position))) {
                    selected[position] = holder.selectedBox.isChecked();
                } else {
                    holder.selectedBox.setChecked(false);
                    selected[position] = holder.selectedBox.isChecked();
                }
            } else {
                selected[position] = holder.selectedBox.isChecked();
                // Example: with rows 0, 1 and 2 ticked, unticking row 1 clears rows 1 and 2 and
                // leaves only row 0.
                clearSelectionFrom(position);
            }

            notifyDataSetChanged();
            ((PaymentFormActivity) context).updateAcceptButton();
        });

        // The reference line is hidden when empty and shown again otherwise, since a recycled row
        // may arrive hidden.
        if (holder.reference.getText().length() == 0) {
            holder.reference.setVisibility(View.GONE);
        } else {
            holder.reference.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
