/*
 * Binds the list, message panel and pay button of LoansFragment from the inflated layout and sends
 * debounced taps on the pay button to onPay. unbind nulls those fields, detaches the listener, and
 * throws if it is called a second time.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LoansFragment_ViewBinding implements Unbinder {
  public LoansFragment fragment;

  public View lnlPayView;

  public LoansFragment_ViewBinding(final LoansFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    fragment.lstLoans =
        Utils.findRequiredViewAsType(
            source, R.id.listLoans, "field 'lstLoans'", RecyclerView.class);
    fragment.messageLoansList =
        Utils.findRequiredViewAsType(
            source, R.id.message_loans_list, "field 'messageLoansList'", LinearLayout.class);
    // One lookup serves both the lnlPay field and the onPay click, so the view is also kept in
    // lnlPayView for unbind.
    view = Utils.findRequiredView(source, R.id.lnl_pay, "field 'lnlPay' and method 'onPay'");
    fragment.lnlPay =
        Utils.castView(
            view,
            R.id.lnl_pay,
            "field 'lnlPay'",
            LinearLayout.class);
    lnlPayView = view;
    lnlPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onPay();
      }
    });
  }

  @Override
  public void unbind() {
    LoansFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.lstLoans = null;
    fragment.messageLoansList = null;
    fragment.lnlPay = null;

    // Listener removal goes through lnlPayView because fragment.lnlPay has just been nulled.
    lnlPayView.setOnClickListener(null);
    lnlPayView = null;
  }
}
