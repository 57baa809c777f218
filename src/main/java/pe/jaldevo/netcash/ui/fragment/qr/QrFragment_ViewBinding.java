/*
 * Binds QrFragment's title, image and three text views by id, and wires btn1_qr to
 * onReturnAccounts and btn2_qr to onViewQrTrx through debouncing click listeners. unbind clears
 * the fragment's view fields and detaches both listeners, and may run only once.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class QrFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterward.
   */
  public QrFragment target;

  /**
   * The two button views are kept only so unbind can detach their listeners.
   */
  public View view2131296432;

  public View view2131296434;

  public QrFragment_ViewBinding(final QrFragment target, View source) {
    this.target = target;

    View view;
    target.title_qr = Utils.findRequiredViewAsType(source, R.id.title_qr, "field 'title_qr'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1_qr, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2_qr, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3_qr, "field 'tv3'", TextView.class);
    // The buttons are looked up only for their click methods, so the fragment has no fields for
    // them. A missing id throws here.
    view = Utils.findRequiredView(source, R.id.btn1_qr, "method 'onReturnAccounts'");
    view2131296432 = view;
    // Debouncing filters out rapid repeat taps, so one burst of taps opens one new screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnAccounts();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2_qr, "method 'onViewQrTrx'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewQrTrx();
      }
    });
  }

  @Override
  public void unbind() {
    QrFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_qr = null;
    target.iv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;

    // Each listener is removed before its view reference is dropped, because afterwards the view
    // can no longer be reached.
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
