/*
 * Wires MoreInfoFragment to its layout. It stores the notification section and attaches click
 * listeners to the four rows, each calling the matching fragment handler. Each row is kept in its
 * own field so that unbind can detach its listener. unbind clears the fragment field and all four
 * listeners, and it throws if called twice.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class MoreInfoFragment_ViewBinding implements Unbinder {
  public MoreInfoFragment target;

  public View view;
  public View view2;
  public View view3;
  public View view4;

  public MoreInfoFragment_ViewBinding(final MoreInfoFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, so a missing row fails at bind time.
    target.mLlNotificacionSection = Utils.findRequiredViewAsType(source, R.id.llNotificacionSection, "field 'mLlNotificacionSection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llNotification, "method 'onNotificationClicked'");
    this.view = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first is handled,
    // so a double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNotificationClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOffice, "method 'onOfficeClicked'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOfficeClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContact, "method 'onContactClicked'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContactClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInfo, "method 'onInfoClicked'");
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInfoClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNotificacionSection = null;

    // Each listener is removed before its field is nulled, because the fields are the only
    // references to the rows.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
