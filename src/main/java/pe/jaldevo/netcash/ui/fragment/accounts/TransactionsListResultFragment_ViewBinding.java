/*
 * Links TransactionsListResultFragment's annotated fields to its layout's views. It routes a tap
 * on the date icon to onEditButtonClicked and a list row click to onTransactionItemSelected.
 * unbind reverses both and may run only once.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransactionsListResultFragment_ViewBinding implements Unbinder {
  public TransactionsListResultFragment target;

  /**
   * Held so that unbind can detach the click listener after clearing mEditDate.
   */
  public View editDateView;

  /**
   * Held so that unbind can detach the item listener after clearing mTransactions.
   */
  public View transactionsView;

  public TransactionsListResultFragment_ViewBinding(final TransactionsListResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mBeginDate = Utils.findRequiredViewAsType(source, R.id.begin_date, "field 'mBeginDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    // Taps on the edit icon are debounced, so quick repeats do not each launch the search screen.
    view = Utils.findRequiredView(source, R.id.edit_date, "field 'mEditDate' and method 'onEditButtonClicked'");
    target.mEditDate = Utils.castView(view, R.id.edit_date, "field 'mEditDate'", ImageView.class);
    editDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transactions_list, "field 'mTransactions' and method 'onTransactionItemSelected'");
    target.mTransactions = Utils.castView(view, R.id.transactions_list, "field 'mTransactions'", ListView.class);
    transactionsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; the clicked view and row id are not used.
        target.onTransactionItemSelected(p2);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionsListResultFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeginDate = null;
    target.mEndDate = null;
    target.mEditDate = null;
    target.mTransactions = null;

    // Both listeners are removed so clicks after unbinding cannot reach the fragment's cleared
    // fields.
    editDateView.setOnClickListener(null);
    editDateView = null;
    ((AdapterView<?>) transactionsView).setOnItemClickListener(null);
    transactionsView = null;
  }
}
