/*
 * Connects the two buttons of the token options layout to OptionsTokenFragment's handlers, each
 * through a debouncing click listener. The views are kept so that unbind can detach them. unbind
 * throws if it is run a second time.
 */
package pe.jaldevo.netcash.ui.fragment.melledex;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class OptionsTokenFragment_ViewBinding implements Unbinder {
  public OptionsTokenFragment target;

  public View view2131296733;

  public View view2131296950;

  public OptionsTokenFragment_ViewBinding(final OptionsTokenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such view, and the text names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.generate_security_code, "method 'onGenerateSecurityCode'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenerateSecurityCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_tokens, "method 'onManageTokens'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageTokens(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from calling into a fragment whose bindings were
    // cleared.
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
  }
}
