/*
 * Connects FinancingFragment's two tiles to its click handlers through ButterKnife. The
 * constructor finds each required view in the inflated layout, keeps it and attaches a debouncing
 * listener that calls the fragment's method. unbind undoes this and may run only once.
 */
package pe.jaldevo.netcash.ui.fragment.financing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class FinancingFragment_ViewBinding implements Unbinder {
  public FinancingFragment target;

  public View fastCashView;

  public View paymentView;

  public FinancingFragment_ViewBinding(final FinancingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the handler in the error message.
    view = Utils.findRequiredView(source, R.id.fast_cash, "method 'onFastCash'");
    fastCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFastCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment, "method 'onPayment'");
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayment();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings are already released, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    fastCashView.setOnClickListener(null);
    fastCashView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
  }
}
