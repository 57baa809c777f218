/*
 * Adds the drawer button to the shared navigation binding. The superclass binds its views first,
 * then button_drawer is tied to MainActivity.onButtonDrawer through a debounced listener held in
 * buttonDrawerView. unbind removes that listener before the superclass unbinds, and throws on a
 * repeated call because target is already null.
 */
package pe.jaldevo.netcash.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseNavigationActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  public MainActivity target;

  public View buttonDrawerView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_drawer, "method 'onButtonDrawer'");
    buttonDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDrawer();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonDrawerView.setOnClickListener(null);
    buttonDrawerView = null;

    super.unbind();
  }
}
