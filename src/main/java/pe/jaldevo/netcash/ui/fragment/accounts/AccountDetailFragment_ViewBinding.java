/*
 * Binds AccountDetailFragment's views, all of them required, and wires its close-dialog and
 * show-more-info clicks and its transaction list item clicks to the fragment's handlers. The three
 * clickable views are kept so unbind can detach their listeners after nulling the fragment's
 * fields.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class AccountDetailFragment_ViewBinding implements Unbinder {
  public AccountDetailFragment target;

  /**
   * Retained only so unbind can remove the click listener from the same view.
   */
  public View closeDialogView;

  public View showMoreInfoView;

  /**
   * Kept as a plain View so unbind can cast it back to AdapterView and clear the item click
   * listener.
   */
  public View transactionsListView;

  public AccountDetailFragment_ViewBinding(final AccountDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its ID is missing from the layout, so the fragment's bound
    // fields are never null between binding and unbind.
    target.mInforDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInforDialog'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the error text names both.
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'mCloseDialog' and method 'onCloseDialogButtonClicked'");
    target.mCloseDialog = Utils.castView(view, R.id.close_dialog, "field 'mCloseDialog'", ImageView.class);
    closeDialogView = view;
    // The debouncing listener drops repeated taps that arrive while an earlier one is still being
    // dispatched in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseDialogButtonClicked(clicked);
      }
    });
    target.mAvailableAmountLabel = Utils.findRequiredViewAsType(source, R.id.available_amount_label, "field 'mAvailableAmountLabel'", TextView.class);
    target.mCountableAmountLabel = Utils.findRequiredViewAsType(source, R.id.countable_amount_label, "field 'mCountableAmountLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_more_info, "field 'mShowMoreInfo' and method 'onShowMoreInfomButtonClicked'");
    target.mShowMoreInfo = Utils.castView(view, R.id.show_more_info, "field 'mShowMoreInfo'", ImageView.class);
    showMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShowMoreInfomButtonClicked(clicked);
      }
    });
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", TextView.class);
    target.mAvailableAmount = Utils.findRequiredViewAsType(source, R.id.available_amount, "field 'mAvailableAmount'", TextView.class);
    target.mCountableAmount = Utils.findRequiredViewAsType(source, R.id.countable_amount, "field 'mCountableAmount'", AmountTextView.class);
    target.mEmptyTransactions = Utils.findRequiredViewAsType(source, R.id.empty_transactions, "field 'mEmptyTransactions'", LinearLayout.class);
    target.mEmptyTransactionsText = Utils.findRequiredViewAsType(source, R.id.empty_transactions_text, "field 'mEmptyTransactionsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transactions_list, "field 'mTransactionsList' and method 'onTransactionItemSelected'");
    target.mTransactionsList = Utils.castView(view, R.id.transactions_list, "field 'mTransactionsList'", ListView.class);
    transactionsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onTransactionItemSelected(position);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before any field, so a second unbind fails at the guard instead of
    // nulling the fields twice.
    AccountDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInforDialog = null;
    target.mCloseDialog = null;
    target.mAvailableAmountLabel = null;
    target.mCountableAmountLabel = null;
    target.mShowMoreInfo = null;
    target.mAccountNumber = null;
    target.mAvailableAmount = null;
    target.mCountableAmount = null;
    target.mEmptyTransactions = null;
    target.mEmptyTransactionsText = null;
    target.mTransactionsList = null;

    // Detaching listeners stops the retained views from calling back into the fragment after its
    // fields are null.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    showMoreInfoView.setOnClickListener(null);
    showMoreInfoView = null;
    ((AdapterView<?>) transactionsListView).setOnItemClickListener(null);
    transactionsListView = null;
  }
}
