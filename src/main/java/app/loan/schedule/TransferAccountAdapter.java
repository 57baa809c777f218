/*
 * Lists the accounts a transfer can be drawn from, each row showing an amount and an account
 * label, with negative amounts drawn in a fixed colour. getView builds or reuses the row and
 * passes binding to bindAccount. bindAccount restores the row's original text colours before
 * deciding whether to apply the negative colour, so a recycled row never keeps the last account's
 * colouring.
 */
package app.loan.schedule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Class TransferAccountAdapter that lists the transfer's source
 */
public class TransferAccountAdapter extends BaseInflaterAdapter {

    public ArrayList<TransferAccount> transfers;

    public TransferAccountAdapter(Context context, ArrayList<TransferAccount> transfers) {
        super(context);
        this.transfers = transfers;
    }

    @Override
    public int getCount() {
        return transfers.size();
    }

    @Override
    public Object getItem(int i) {
        return transfers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TransferAccountHolder holder;

        if (view == null) {
            holder = new TransferAccountHolder();
            view = inflateLayout(R.layout.item_lc_provider_account);
            holder.accountName = (TextView) view.findViewById(R.id.account_name);
            holder.amount = (AmountTextView) view.findViewById(R.id.amount);
            view.setTag(holder);
        } else {
            holder = (TransferAccountHolder) view.getTag();
        }
        bindAccount(i, holder);

        return view;

    }

    public final void bindAccount(int position, TransferAccountHolder holder) {
        TransferAccount transfer = (TransferAccount) this.getItem(position);
        // The layout's own colours are captured the first time this holder is bound, so later
        // binds can reset a recycled row that last showed a negative amount.
        if (holder.defaultColors == null) {
            holder.defaultColors = holder.amount.getTextColors();
        }
        holder.amount.setTextColor(holder.defaultColors);
        // The amount text shown comes from getHolderName.
        holder.amount.setAmount(transfer.getHolderName(), transfer.getCurrency());
        // Commas are stripped before parsing; for example, "-1,250.50" becomes -1250.5 and gets
        // the negative colour. Text that still isn't a number makes parseDouble throw
        // NumberFormatException.
        if(Double.parseDouble(transfer.getHolderName().replace(",","")) < 0){
            holder.amount.setTextColor(Color.parseColor("#CC0966"));
        }
        // The label fills the account_last_four_numbers format string with the trailing characters
        // that FormatUtils.lastChars takes from the account number.
        holder.accountName.setText(String.format(context.getString(R.string.account_last_four_numbers), FormatUtils.lastChars(transfer.getAccountNumber())));
    }


    public static class TransferAccountHolder {
        public AmountTextView amount;
        public TextView accountName;
        public ColorStateList defaultColors;
    }
}
