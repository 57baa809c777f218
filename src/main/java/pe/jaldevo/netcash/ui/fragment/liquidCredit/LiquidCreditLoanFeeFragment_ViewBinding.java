/*
 * Connects LiquidCreditLoanFeeFragment to its inflated layout with ButterKnife. The constructor
 * looks up each required view in source, stores it in the fragment's fields, and wires the two
 * date fields' clicks to onFrom and onEnd. unbind reverses this by nulling the fields and
 * detaching the listeners, and it can succeed only once per binding.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import pe.jaldevo.netcash.R;

public class LiquidCreditLoanFeeFragment_ViewBinding implements Unbinder {
  public LiquidCreditLoanFeeFragment target;

  /**
   * Kept so that unbind can remove the click listeners set here.
   */
  public View llFromView;

  public View llEndView;

  public LiquidCreditLoanFeeFragment_ViewBinding(final LiquidCreditLoanFeeFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or has the wrong
    // type, so the layout must contain every one of these views.
    target.txtTitle1 = Utils.findRequiredViewAsType(source, R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
    target.txtTitle2 = Utils.findRequiredViewAsType(source, R.id.txtTitle2, "field 'txtTitle2'", TextView.class);
    target.txtAmount1 = Utils.findRequiredViewAsType(source, R.id.txtAmount1, "field 'txtAmount1'", AutofitTextView.class);
    target.txtAmount2 = Utils.findRequiredViewAsType(source, R.id.txtAmount2, "field 'txtAmount2'", AutofitTextView.class);
    target.mEmptyTransactions = Utils.findRequiredViewAsType(source, R.id.empty_transactions, "field 'mEmptyTransactions'", LinearLayout.class);
    target.mEmptyTransactionsText = Utils.findRequiredViewAsType(source, R.id.empty_transactions_text, "field 'mEmptyTransactionsText'", TextView.class);
    target.mLoanFeeList = Utils.findRequiredViewAsType(source, R.id.loan_fee_list, "field 'mLoanFeeList'", ListView.class);
    target.txtDateFrom = Utils.findRequiredViewAsType(source, R.id.txtDateFrom, "field 'txtDateFrom'", TextView.class);
    target.txtDateEnd = Utils.findRequiredViewAsType(source, R.id.txtDateEnd, "field 'txtDateEnd'", TextView.class);
    target.sectionDatePicker = Utils.findRequiredView(source, R.id.sectionDatePicker, "field 'sectionDatePicker'");
    view = Utils.findRequiredView(source, R.id.llFrom, "method 'onFrom'");
    llFromView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls onFrom once
    // rather than opening and then closing the panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEnd, "method 'onEnd'");
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnd();
      }
    });
  }

  @Override
  public void unbind() {
    LiquidCreditLoanFeeFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtAmount1 = null;
    target.txtAmount2 = null;
    target.mEmptyTransactions = null;
    target.mEmptyTransactionsText = null;
    target.mLoanFeeList = null;
    target.txtDateFrom = null;
    target.txtDateEnd = null;
    target.sectionDatePicker = null;

    llFromView.setOnClickListener(null);
    llFromView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
  }
}
