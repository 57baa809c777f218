/*
 * Binds the activity's account ListView to its mAccountList field and sends every item tap to
 * onAccountItemClick with the tapped position. unbind clears the field and the listener, and a
 * second unbind throws.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SelectLiquidCreditAccountActivity_ViewBinding implements Unbinder {
  public SelectLiquidCreditAccountActivity target;
  public View accountListView;

  public SelectLiquidCreditAccountActivity_ViewBinding(SelectLiquidCreditAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted strings name the
    // field and method in that error, and castView fails likewise if the view is not a ListView.
    target.mAccountList = Utils.castView(view = Utils.findRequiredView(source, R.id.transfer_accounts_list, "field 'mAccountList' and method 'onAccountItemClick'"), R.id.transfer_accounts_list, "field 'mAccountList'", ListView.class);
    // The view is kept separately so unbind can still remove its listener after the activity's
    // field is set to null.
    accountListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the activity looks up the item through the list's
        // adapter.
        target.onAccountItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLiquidCreditAccountActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountList = null;

    ((AdapterView<?>) accountListView).setOnItemClickListener(null);
    accountListView = null;
  }
}
