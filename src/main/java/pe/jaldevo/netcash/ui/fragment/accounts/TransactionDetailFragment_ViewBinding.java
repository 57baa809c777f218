/*
 * Links TransactionDetailFragment's annotated view fields to the views of its inflated layout and
 * wires the tracking button's click to onTrackingClicked. The constructor looks each id up in
 * source and fails with a message naming the field when a view is missing or of the wrong type.
 * unbind clears every field it set and removes the click listener, and a binding can be unbound
 * only once.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public TransactionDetailFragment target;

  /**
   * Kept apart from target.mTracking so that unbind can still reach the button to detach its
   * listener after nulling the fragment's fields.
   */
  public View trackingView;

  public TransactionDetailFragment_ViewBinding(final TransactionDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mConcept = Utils.findRequiredViewAsType(source, R.id.concept, "field 'mConcept'", TextView.class);
    target.mAmountTop = Utils.findRequiredViewAsType(source, R.id.amount_top, "field 'mAmountTop'", AmountTextView.class);
    target.mAccountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'mAccountNumber'", TextView.class);
    target.mTransactionDescription = Utils.findRequiredViewAsType(source, R.id.transaction_description, "field 'mTransactionDescription'", TextView.class);
    target.mCheque = Utils.findRequiredViewAsType(source, R.id.cheque, "field 'mCheque'", TextView.class);
    target.mLiteral = Utils.findRequiredViewAsType(source, R.id.literal, "field 'mLiteral'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mValueDate = Utils.findRequiredViewAsType(source, R.id.value_date, "field 'mValueDate'", TextView.class);
    target.mCountableDate = Utils.findRequiredViewAsType(source, R.id.countable_date, "field 'mCountableDate'", TextView.class);
    target.mDateTimeTransaction = Utils.findRequiredViewAsType(source, R.id.date_time_transaction, "field 'mDateTimeTransaction'", TextView.class);
    target.mOffice = Utils.findRequiredViewAsType(source, R.id.office, "field 'mOffice'", TextView.class);
    // One lookup serves both the mTracking field and the click handler, and the message names both
    // for the failure case.
    view = Utils.findRequiredView(source, R.id.tracking, "field 'mTracking' and method 'onTrackingClicked'");
    target.mTracking = Utils.castView(view, R.id.tracking, "field 'mTracking'", Button.class);
    trackingView = view;
    // The debouncing listener keeps rapid repeated taps from each calling onTrackingClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackingClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionDetailFragment target = this.target;
    // A second call throws instead of running on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConcept = null;
    target.mAmountTop = null;
    target.mAccountNumber = null;
    target.mTransactionDescription = null;
    target.mCheque = null;
    target.mLiteral = null;
    target.mType = null;
    target.mValueDate = null;
    target.mCountableDate = null;
    target.mDateTimeTransaction = null;
    target.mOffice = null;
    target.mTracking = null;

    // This is the same view as mTracking. Removing its listener stops later clicks from reaching a
    // fragment whose view fields are now null.
    trackingView.setOnClickListener(null);
    trackingView = null;
  }
}
