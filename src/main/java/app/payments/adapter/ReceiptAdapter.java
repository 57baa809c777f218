/*
 * Base for the receipt list adapters. It holds the receipts list, treats a null list as empty in
 * getCount and getItem, and uses each position as its item id. ReceiptHolder caches row views for
 * every subclass.
 */
package app.payments.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public abstract class ReceiptAdapter  extends BaseInflaterAdapter {

    public ArrayList<Receipt> receipts;

    public ReceiptAdapter(Context context, ArrayList<Receipt> items) {
        super(context);
        receipts = items;
    }

    /**
     * One holder serves all receipt layouts; each subclass fills only the fields its layout has,
     * and the rest stay null.
     */
    public static class ReceiptHolder {
        public CheckBox selectedBox;

        public TextView receiptCode;
        public TextView reference;
        public TextView receiptDate;

        public AmountTextView amountView;

        public ImageButton expandButton;
        public LinearLayout extraDataLayout;

        public TextView amountText;
        public TextView minAmountText;
    }

	@Override
	public int getCount() {
		return receipts != null ? receipts.size() : 0;
	}

	@Override
	public Object getItem(int i) {
        return receipts != null ? receipts.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

}
