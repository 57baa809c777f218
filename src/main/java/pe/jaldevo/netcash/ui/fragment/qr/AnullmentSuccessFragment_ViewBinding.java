/*
 * Wires AnullmentSuccessFragment's nine result views from the inflated view and attaches click
 * listeners to its two buttons, which forward to onViewQrTrx and onReturnQrServices. The buttons
 * have no fields on the fragment and are reached only through their listeners. unbind nulls the
 * nine fields and detaches both listeners, and a second call throws.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class AnullmentSuccessFragment_ViewBinding implements Unbinder {
  public AnullmentSuccessFragment target;

  /**
   * The button views are held here only so unbind can remove their listeners, since the fragment
   * keeps no reference to them.
   */
  public View btn1NullView;

  public View btn2NullView;

  public AnullmentSuccessFragment_ViewBinding(final AnullmentSuccessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type, so every one of these views must exist in fragment_anullment_success.
    target.qr_null_success = Utils.findRequiredViewAsType(source, R.id.qr_null_success, "field 'qr_null_success'", LinearLayout.class);
    target.qr_null_error = Utils.findRequiredViewAsType(source, R.id.qr_null_error, "field 'qr_null_error'", LinearLayout.class);
    target.null_user = Utils.findRequiredViewAsType(source, R.id.null_user, "field 'null_user'", TextView.class);
    target.null_qr_number = Utils.findRequiredViewAsType(source, R.id.null_qr_number, "field 'null_qr_number'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.null_status, "field 'status'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.null_datetime_trx, "field 'datetime'", TextView.class);
    target.null_date = Utils.findRequiredViewAsType(source, R.id.null_date, "field 'null_date'", TextView.class);
    target.null_commerce_code = Utils.findRequiredViewAsType(source, R.id.null_commerce_code, "field 'null_commerce_code'", TextView.class);
    target.null_buy_code = Utils.findRequiredViewAsType(source, R.id.null_buy_code, "field 'null_buy_code'", TextView.class);
    // findRequiredView also throws for a missing id, so both buttons must be present even though
    // no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.btn1_null, "method 'onViewQrTrx'");
    btn1NullView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from reloading
    // transfers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewQrTrx();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2_null, "method 'onReturnQrServices'");
    btn2NullView = view;
    // Same debouncing for the return button, so a double tap does not replace the content fragment
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnQrServices();
      }
    });
  }

  @Override
  public void unbind() {
    AnullmentSuccessFragment target = this.target;
    // Clearing target first makes a second unbind fail here rather than writing to a fragment
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr_null_success = null;
    target.qr_null_error = null;
    target.null_user = null;
    target.null_qr_number = null;
    target.status = null;
    target.datetime = null;
    target.null_date = null;
    target.null_commerce_code = null;
    target.null_buy_code = null;

    // Detaching the listeners keeps a late click from calling into a fragment whose views are
    // null.
    btn1NullView.setOnClickListener(null);
    btn1NullView = null;
    btn2NullView.setOnClickListener(null);
    btn2NullView = null;
  }
}
