/*
 * Connects SelectTChangeTransferAccountChargeActivity to its layout. The constructor finds the
 * required list view, assigns it to mAccountList and forwards each row click's position to
 * onAccountItemClick. unbind clears the field and the listener once; the target check makes a
 * repeated call fail instead of running again.
 */
package pe.jaldevo.netcash.ui.activity.transfers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SelectTChangeTransferAccountChargeActivity_ViewBinding implements Unbinder {
  public SelectTChangeTransferAccountChargeActivity target;

  public View accountListView;

  public SelectTChangeTransferAccountChargeActivity_ViewBinding(
      final SelectTChangeTransferAccountChargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.transfer_accounts_list, "field 'mAccountList' and method 'onAccountItemClick'");
    target.mAccountList = Utils.castView(view, R.id.transfer_accounts_list, "field 'mAccountList'", ListView.class);
    accountListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onAccountItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTChangeTransferAccountChargeActivity target = this.target;
    // target is set to null just below, so this check is what stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountList = null;

    ((AdapterView<?>) accountListView).setOnItemClickListener(null);
    accountListView = null;
  }
}
