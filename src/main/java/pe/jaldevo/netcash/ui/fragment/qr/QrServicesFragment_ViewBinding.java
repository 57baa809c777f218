/*
 * Wires QrServicesFragment's description text view and three click targets, Sell, Transfers and
 * serviceqr_tutorial, to onSellClicked, onTransferClçicked and onTutorialClçicked. Each click is
 * passed through a debouncing listener. unbind clears the field and detaches all three listeners,
 * and throws if called twice.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class QrServicesFragment_ViewBinding implements Unbinder {
  public QrServicesFragment target;

  /**
   * These three view references exist only so unbind can detach their listeners.
   */
  public View view2131296269;

  public View view2131296289;

  public View view2131297245;

  public QrServicesFragment_ViewBinding(final QrServicesFragment target, View source) {
    this.target = target;

    View view;
    target.desc_trxqrservice = Utils.findRequiredViewAsType(source, R.id.desc_trxqrservice, "field 'desc_trxqrservice'", TextView.class);
    // The quoted description is used only in the error thrown when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.Sell, "method 'onSellClicked'");
    view2131296269 = view;
    // Debouncing filters out rapid repeat taps, so a burst of taps starts one presenter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Transfers, "method 'onTransferClçicked'");
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransferClçicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceqr_tutorial, "method 'onTutorialClçicked'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialClçicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QrServicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.desc_trxqrservice = null;

    // Each click listener is removed before its view reference is dropped.
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
  }
}
