/*
 * ButterKnife binding for ConfigurationFragment. It finds the four views, assigns them to the
 * fragment's fields and wires a debounced click on the options header to
 * onShowOptionsButtonClicked. unbind clears those fields and the click listener once; a second
 * call throws.
 */
package pe.jaldevo.netcash.ui.fragment.notifications;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class ConfigurationFragment_ViewBinding implements Unbinder {
  public ConfigurationFragment target;

  /**
   * Kept so unbind can remove the click listener from the same header view.
   */
  public View showOptionsView;

  public ConfigurationFragment_ViewBinding(final ConfigurationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.show_options, "field 'mShowOptions' and method 'onShowOptionsButtonClicked'");
    target.mShowOptions = Utils.castView(view, R.id.show_options, "field 'mShowOptions'", LinearLayout.class);
    showOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOptionsButtonClicked(p0);
      }
    });
    // Views without handlers are found and cast in one call, and the binding keeps no reference to
    // them.
    target.mShowOptionsIcon = Utils.findRequiredViewAsType(source, R.id.show_options_icon, "field 'mShowOptionsIcon'", ImageView.class);
    target.mOptions = Utils.findRequiredViewAsType(source, R.id.options, "field 'mOptions'", LinearLayout.class);
    target.mAffiliate = Utils.findRequiredViewAsType(source, R.id.affiliate, "field 'mAffiliate'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfigurationFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowOptions = null;
    target.mShowOptionsIcon = null;
    target.mOptions = null;
    target.mAffiliate = null;

    // Removing the listener releases the anonymous listener's hold on the fragment.
    showOptionsView.setOnClickListener(null);
    showOptionsView = null;
  }
}
