/*
 * Lists pending receipts with a checkbox each and allows at most one to be chosen. selectedIndex
 * holds that choice, and getView checks every bound row against it. A click sets or clears the
 * choice, redraws the list so the previously chosen row unchecks, and asks the hosting
 * PaymentFormActivity to refresh its accept button. getSelectedReceipt hands the choice back.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentFormActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class SingleSelectReceiptAdapter extends ReceiptAdapter {
    /**
     * -1 means nothing is chosen, which is the starting state.
     */
    public int selectedIndex = -1;

	public SingleSelectReceiptAdapter(Context context, ArrayList<Receipt> items) {
		super(context, items);
	}

    /**
     * Returns null when nothing is chosen, and getItem also gives null when the list is null.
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
        // The typeface is applied on every bind, so new and recycled rows look the same.
        holder.amountView.setTypeface(ViewUtils.loadHelveticaNeueLight());

        // Every row hides its reference line, so the reference text is never set here.
        holder.reference.setVisibility(View.GONE);

        holder.receiptDate.setText(receipt.getDate());
        holder.selectedBox.setChecked(position == selectedIndex);
        holder.selectedBox.setOnClickListener(v-> {
            // Example: with row 2 chosen, ticking row 4 sets selectedIndex to 4 and the redraw
            // unchecks row 2; unticking row 4 then sets it to -1.
            selectedIndex = holder.selectedBox.isChecked() ? position : -1;
            notifyDataSetChanged();
            ((PaymentFormActivity) context).updateAcceptButton();
        });

        return convertView;
	}
}
