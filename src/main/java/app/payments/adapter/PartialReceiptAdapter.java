/*
 * Lists receipts for partial payment. Each row shows code, amount, minimum amount and date, plus a
 * collapsible extra-data section and a checkbox that picks at most one receipt. Open rows are
 * tracked in expanded and the single choice in selectedIndex, and getView reads both on every
 * bind. Clicks on the expand button or a checkbox update them and call notifyDataSetChanged so all
 * rows redraw. The mode string decides whether any receipt or only the first may be chosen. Each
 * change of choice notifies the hosting PaymentPartialFormActivity.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentPartialFormActivity;

public class PartialReceiptAdapter extends ReceiptAdapter {
    /**
     * One open/closed flag per receipt, indexed like receipts; all rows start collapsed.
     */
    public boolean[] expanded;
    /**
     * Index of the chosen receipt, or -1 when none is chosen.
     */
    public int selectedIndex = -1;
    /**
     * Compared case-insensitively with "S" in getView; any other value, null included, allows any
     * receipt to be chosen.
     */
    public String mode;

    public PartialReceiptAdapter(Context context, ArrayList<Receipt> items, String mode) {
        super(context, items);
        if (receipts != null) {
            expanded = new boolean[receipts.size()];
            Arrays.fill(expanded, false);
        }
        this.mode = mode;
    }

    /**
     * Goes through getItem, so it returns null both when nothing is chosen and when the list is
     * null.
     */
    public Receipt getSelectedReceipt() {
        if(selectedIndex != -1) {
            return (Receipt)getItem(selectedIndex);
        }
        return null;
    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        Receipt receipt = receipts.get(position);
        ReceiptHolder holder;
        if (convertView == null) {
            convertView = inflateLayout(R.layout.item_receipts_partial);
            holder = new ReceiptHolder();
			
            LinearLayout layout = convertView.findViewById(R.id.parent);
            holder.selectedBox = (CheckBox) convertView.findViewById(R.id.selected);
            holder.receiptCode = (TextView) convertView.findViewById(R.id.receiptCode);
            holder.amountText = (TextView) convertView.findViewById(R.id.amount);
            holder.minAmountText = (TextView) convertView.findViewById(R.id.amountMin);
            holder.reference = (TextView) convertView.findViewById(R.id.reference);
            holder.receiptDate = (TextView) convertView.findViewById(R.id.receiptDate);
            holder.expandButton = (ImageButton) convertView.findViewById(R.id.imgCircle);
            holder.extraDataLayout = (LinearLayout) convertView.findViewById(R.id.llExtraData);

            // Runs only when the row is first inflated; recycled rows keep the level already set
            // on their background drawable.
            convertView.findViewById(R.id.imgCircle).getBackground().setLevel(5000);
			
            convertView.setTag(holder);
        } else {
            holder = (ReceiptHolder) convertView.getTag();
        }

        // Both branches set visibility and icon because a recycled row may still carry the other
        // state.
        if (expanded[position]) {
            holder.extraDataLayout.setVisibility(View.VISIBLE);
            holder.expandButton.setImageResource(R.drawable.ic_remove_black_24dp);
        } else {
            holder.extraDataLayout.setVisibility(View.GONE);
            holder.expandButton.setImageResource(R.drawable.ic_add_black_24dp);
        }

        holder.receiptCode.setText(receipt.getCode().trim());
        // Amounts are formatted as "amount currency"; for example, "150.00" and "PEN" give "150.00
        // PEN".
        holder.amountText.setText(String.format("%s %s", receipt.getAmount(), receipt.getCurrency()));
        holder.minAmountText.setText(String.format("%s %s", receipt.getMinAmount(), receipt.getCurrency()));
        holder.receiptDate.setText(receipt.getDate());
        // In "S" mode only the first receipt can be selected
        if ("S".equalsIgnoreCase(mode)) {
            // A disabled box at another position still shows checked if its position equals
            // selectedIndex.
            holder.selectedBox.setEnabled(position==0);
            holder.selectedBox.setChecked(position == selectedIndex);
            holder.selectedBox.setOnClickListener(v-> {
                if (position == 0) {
                    // Ticking makes this row the single choice, and the redraw unchecks the
                    // previously chosen row; unticking resets the choice to -1.
                    selectedIndex = holder.selectedBox.isChecked() ? position : -1;
                    notifyDataSetChanged();
                    ((PaymentPartialFormActivity) context).updateAcceptButton();
                }
            });
        } else {
            holder.selectedBox.setChecked(position == selectedIndex);
            holder.selectedBox.setOnClickListener(v-> {
                selectedIndex = holder.selectedBox.isChecked() ? position : -1;
                notifyDataSetChanged();
                ((PaymentPartialFormActivity) context).updateAcceptButton();
            });
        }

        // Toggles only this row's flag, so several rows can be open at once.
        holder.expandButton.setOnClickListener(v -> {
            expanded[position] = !expanded[position];
            notifyDataSetChanged();
        });

        return convertView;
	}
}
