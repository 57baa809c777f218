/*
 * Binds LiquidCreditLoanFragment to its layout: the loan list goes into mLoanList, and the two
 * tabs' debounced clicks call onTab1 and onTab2. unbind nulls the list field, detaches both
 * listeners, and throws if called a second time.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditLoanFragment_ViewBinding implements Unbinder {
  public LiquidCreditLoanFragment target;

  /**
   * Held only so that unbind can detach the click listeners set in the constructor.
   */
  public View frTab1View;

  public View frTab2View;

  public LiquidCreditLoanFragment_ViewBinding(final LiquidCreditLoanFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLoanList = Utils.findRequiredViewAsType(source, R.id.listLoan, "field 'mLoanList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.frTab1, "method 'onTab1'");
    frTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTab1();
      }
    });
    view = Utils.findRequiredView(source, R.id.frTab2, "method 'onTab2'");
    frTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTab2();
      }
    });
  }

  @Override
  public void unbind() {
    LiquidCreditLoanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoanList = null;

    frTab1View.setOnClickListener(null);
    frTab1View = null;
    frTab2View.setOnClickListener(null);
    frTab2View = null;
  }
}
