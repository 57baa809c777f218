/*
 * Wires the contact screen's two call views to the fragment's onCallLima and onCallProvince
 * through debouncing click listeners. It keeps the views so unbind can remove those listeners
 * again. unbind throws if called twice, because the first call nulls target.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class ContactFragment_ViewBinding implements Unbinder {
  public ContactFragment target;

  public View callLimaView;

  public View callProvinceView;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.call_lima, "method 'onCallLima'");
    callLimaView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallLima(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_province, "method 'onCallProvince'");
    callProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallProvince(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment through target.
    callLimaView.setOnClickListener(null);
    callLimaView = null;
    callProvinceView.setOnClickListener(null);
    callProvinceView = null;
  }
}
