/*
 * ButterKnife binding for NotificationsFooterFragment, built on BaseFooterFragment_ViewBinding.
 * The superclass constructor binds the base footer first, then this class binds the three action
 * containers with debounced click listeners and the two label TextViews. unbind clears this
 * class's fields and listeners and then calls super.unbind, so the base bindings are released
 * last.
 */
package pe.jaldevo.netcash.ui.fragment.notifications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class NotificationsFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
  /**
   * Typed as the subclass; this class's unbind clears it before the superclass unbinds.
   */
  public NotificationsFooterFragment target;

  public View readView;
  public View deleteView;
  public View configView;

  public NotificationsFooterFragment_ViewBinding(final NotificationsFooterFragment target,
      View source) {
    // The superclass binds first, so its views are ready before the footer-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // Each action container is both a bound field and a click target, so its view is kept for
    // removing the listener later.
    view = Utils.findRequiredView(source, R.id.footer_action_read, "field 'mActionRead' and method 'onFooterActionRead'");
    target.mActionRead = Utils.castView(view, R.id.footer_action_read, "field 'mActionRead'", LinearLayout.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionRead(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_action_delete, "field 'mActionDelete' and method 'onFooterActionDelete'");
    target.mActionDelete = Utils.castView(view, R.id.footer_action_delete, "field 'mActionDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_action_config, "field 'mActionConfig' and method 'onFooterActionConfig'");
    target.mActionConfig = Utils.castView(view, R.id.footer_action_config, "field 'mActionConfig'", LinearLayout.class);
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionConfig(p0);
      }
    });
    // Label TextViews have no handlers, so no extra references are kept for them.
    target.mReadText = Utils.findRequiredViewAsType(source, R.id.footer_action_read_text, "field 'mReadText'", TextView.class);
    target.mDeleteText = Utils.findRequiredViewAsType(source, R.id.footer_action_delete_text, "field 'mDeleteText'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsFooterFragment target = this.target;
    // A repeated unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionRead = null;
    target.mActionDelete = null;
    target.mActionConfig = null;
    target.mReadText = null;
    target.mDeleteText = null;

    readView.setOnClickListener(null);
    readView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    configView.setOnClickListener(null);
    configView = null;

    // Runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
