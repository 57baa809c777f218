/*
 * Shows transfer accounts as list rows, inflating `item_ai_account` only when no recycled view is
 * passed in. The row's views are cached in an `AccountViewHolder` kept as the view's tag, so
 * reused rows skip the lookups. `getView` gets or builds that holder, then `bindItem` fills it
 * from the account at the same position.
 */
package app.transfer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class AccountListAdapter extends BaseInflaterAdapter {

  /**
   * Read directly by `getCount` and `getItem`, so rows follow whatever list this field points to.
   */
  public ArrayList<TransferAccount> accounts;

  public AccountListAdapter(Context context, ArrayList<TransferAccount> accountList) {
    super(context);
    this.accounts = accountList;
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
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AccountViewHolder holder;

    if (convertView == null) {
      holder = new AccountViewHolder();

      convertView = inflateLayout(R.layout.item_ai_account);

      holder.nameText = (TextView) convertView.findViewById(R.id.account_name);
      holder.amountText = convertView.findViewById(R.id.amount);
      holder.descriptionText = (TextView) convertView.findViewById(R.id.description);

      convertView.setTag(holder);
    } else {
      // A reused view always carries the holder stored by `setTag` when it was first inflated.
      holder = (AccountViewHolder) convertView.getTag();
    }

    bindItem(position, holder);

    return convertView;
  }

  public final void bindItem(int position, AccountViewHolder holder) {
    TransferAccount account = (TransferAccount) getItem(position);

    holder.amountText.setAmount(account.getHolderName(), account.getAccountType());

    // The name row shows the `account_last_four_numbers` string with the result of
    // `FormatUtils.lastChars` on the account number filled in.
    holder.nameText.setText(String.format(context.getString(R.string.account_last_four_numbers),
        FormatUtils.lastChars(account.getAccountNumber())));

    // The description is hidden on every bind, so no row, new or recycled, ever shows it.
    holder.descriptionText.setVisibility(View.GONE);
  }

  public static class AccountViewHolder {

    public TextView nameText;
    public AmountTextView amountText;
    public TextView descriptionText;
  }
}
