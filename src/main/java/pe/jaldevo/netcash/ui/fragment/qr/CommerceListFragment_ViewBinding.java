/*
 * Assigns CommerceListFragment's list view from the inflated view and nulls it again in unbind,
 * which throws on a second call.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class CommerceListFragment_ViewBinding implements Unbinder {
  public CommerceListFragment target;

  public CommerceListFragment_ViewBinding(CommerceListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if commerce_list is missing from the layout or is not a
    // ListView.
    target.Commerces = Utils.findRequiredViewAsType(source, R.id.commerce_list, "field 'Commerces'", ListView.class);
  }

  @Override
  public void unbind() {
    CommerceListFragment target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Commerces = null;
  }
}
