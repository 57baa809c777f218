/*
 * Shows each TransferAccount as a row with the last characters of its account number, a displayed
 * amount and a fixed description. getView only creates or reuses the row's holder; bindAccount
 * fills it from getItem, so both read the same accounts list. That list must be non-null because
 * getCount calls size on it directly.
 */
package app.payments.adapter;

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

public class TransferAccountAdapter extends BaseInflaterAdapter {

    public ArrayList<TransferAccount> accounts;

    public TransferAccountAdapter(Context context, ArrayList<TransferAccount> accounts) {
        super(context);
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AccountViewHolder holder;

        if (convertView == null) {
            holder = new AccountViewHolder();
            view = inflateLayout(R.layout.item_ai_account);
            holder.accountName = view.findViewById(R.id.account_name);
            holder.amountView = view.findViewById(R.id.amount);
            holder.descriptionText = view.findViewById(R.id.description);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AccountViewHolder) view.getTag();
        }

        bindAccount(position, holder);

        return view;
    }

    public final void bindAccount(int position, AccountViewHolder holder) {
        TransferAccount account = (TransferAccount) getItem(position);
        // The amount view gets the holder name as its amount text and the account type as its
        // second argument.
        holder.amountView.setAmount(account.getHolderName(), account.getAccountType());
        // The view's original colors are saved once per holder, before any recoloring, so a
        // recycled row that showed a negative value can get them back.
        if (holder.defaultAmountColors == null) {
            holder.defaultAmountColors = holder.amountView.getTextColors();
        }
        // A value that FormatUtils.parseAmount reads as negative is drawn in a fixed color;
        // anything else gets the saved default colors.
        if(FormatUtils.parseAmount(account.getHolderName())<0){
            holder.amountView.setTextColor(Color.parseColor("#CC0966"));
        } else {
            holder.amountView.setTextColor(holder.defaultAmountColors);
        }

        // The account_last_four_numbers resource is a format string filled with what
        // FormatUtils.lastChars returns for the account number.
        holder.accountName.setText(
                String.format(context.getString(R.string.account_last_four_numbers),
                        FormatUtils.lastChars(account.getAccountNumber())));
        // The description is made visible with the same text and color on every row, which also
        // resets recycled views.
        holder.descriptionText.setVisibility(View.VISIBLE);
        holder.descriptionText.setText("Saldo Disponible");
        holder.descriptionText.setTextColor(Color.parseColor("#525252"));
    }

    public static class AccountViewHolder {
        public TextView accountName;
        public AmountTextView amountView;
        public ColorStateList defaultAmountColors;
        public TextView descriptionText;
    }
}
