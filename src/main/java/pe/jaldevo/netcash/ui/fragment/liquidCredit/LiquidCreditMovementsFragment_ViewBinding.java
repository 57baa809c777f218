/*
 * Connects the fragment's view fields to the views of its inflated layout and clears them again.
 * The constructor looks up each id in the source view and assigns the result to the matching
 * public field of the target. It fails if a view is missing or of another type. unbind nulls every
 * one of those fields and can run only once.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditMovementsFragment_ViewBinding implements Unbinder {
  public LiquidCreditMovementsFragment target;

  public LiquidCreditMovementsFragment_ViewBinding(LiquidCreditMovementsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast, naming the
    // quoted field in the message, so a layout change that drops one of these ids breaks the
    // fragment at bind time.
    target.mAvailableAmountLabel = Utils.findRequiredViewAsType(source, R.id.available_amount_label, "field 'mAvailableAmountLabel'", TextView.class);
    target.mLineAmountLabel = Utils.findRequiredViewAsType(source, R.id.line_amount_label, "field 'mLineAmountLabel'", TextView.class);
    target.mShowMoreInfo = Utils.findRequiredViewAsType(source, R.id.show_more_info, "field 'mShowMoreInfo'", ImageView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", TextView.class);
    target.mAvailableAmount = Utils.findRequiredViewAsType(source, R.id.available_amount, "field 'mAvailableAmount'", TextView.class);
    target.mLineAmount = Utils.findRequiredViewAsType(source, R.id.line_amount, "field 'mLineAmount'", AmountTextView.class);
    target.mEmptyTransactions = Utils.findRequiredViewAsType(source, R.id.empty_transactions, "field 'mEmptyTransactions'", LinearLayout.class);
    target.mEmptyTransactionsText = Utils.findRequiredViewAsType(source, R.id.empty_transactions_text, "field 'mEmptyTransactionsText'", TextView.class);
    target.mMovementsList = Utils.findRequiredViewAsType(source, R.id.movements_list, "field 'mMovementsList'", ListView.class);
  }

  @Override
  public void unbind() {
    LiquidCreditMovementsFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call fails with
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailableAmountLabel = null;
    target.mLineAmountLabel = null;
    target.mShowMoreInfo = null;
    target.mAccountNumber = null;
    target.mAvailableAmount = null;
    target.mLineAmount = null;
    target.mEmptyTransactions = null;
    target.mEmptyTransactionsText = null;
    target.mMovementsList = null;
  }
}
