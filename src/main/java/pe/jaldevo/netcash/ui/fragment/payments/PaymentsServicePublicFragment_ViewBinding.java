/*
 * Wires the fragment's view fields and listeners from the inflated view: the constructor looks up
 * each required view by id, assigns it to the fragment, and attaches listeners that forward a
 * search button click to onClickButtonSearch and a list row click's position to
 * onClickPaymentsSelected. unbind reverses this, nulling the fields and detaching both listeners,
 * and a second call throws.
 */
package pe.jaldevo.netcash.ui.fragment.payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentsServicePublicFragment_ViewBinding implements Unbinder {
  public PaymentsServicePublicFragment target;

  /**
   * Kept so unbind can detach the listeners after the fragment's own fields have been nulled.
   */
  public View buttonSearchView;

  public View listServicePublicListView;

  public PaymentsServicePublicFragment_ViewBinding(final PaymentsServicePublicFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change that drops or retypes one of these views fails when the view is
    // bound.
    target.searchService = Utils.findRequiredViewAsType(source, R.id.searchService, "field 'searchService'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonSearch, "field 'buttonSearch' and method 'onClickButtonSearch'");
    target.buttonSearch = Utils.castView(view, R.id.buttonSearch, "field 'buttonSearch'", LinearLayout.class);
    buttonSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClickButtonSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButtonSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.listServicePublicList, "field 'listServicePublicList' and method 'onClickPaymentsSelected'");
    target.listServicePublicList = Utils.castView(view, R.id.listServicePublicList, "field 'listServicePublicList'", ListView.class);
    listServicePublicListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onClickPaymentsSelected(p2);
      }
    });
    target.textNameSevice = Utils.findRequiredViewAsType(source, R.id.textNameSevice, "field 'textNameSevice'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentsServicePublicFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchService = null;
    target.buttonSearch = null;
    target.listServicePublicList = null;
    target.textNameSevice = null;

    // Detaching the listeners stops a late click from reaching a fragment whose fields are now
    // null.
    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;
    ((AdapterView<?>) listServicePublicListView).setOnItemClickListener(null);
    listServicePublicListView = null;
  }
}
