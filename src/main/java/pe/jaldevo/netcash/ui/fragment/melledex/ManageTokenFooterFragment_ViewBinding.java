/*
 * Binds the activate-new-token view of the manage-token footer into a ManageTokenFooterFragment
 * and sends its taps, through a debouncing listener, to the fragment's click method. This is added
 * on top of what the base footer binding sets up. unbind reverses each step and throws if it is
 * called a second time.
 */
package pe.jaldevo.netcash.ui.fragment.melledex;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class ManageTokenFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
  public ManageTokenFooterFragment target;

  public View view2131296701;

  public ManageTokenFooterFragment_ViewBinding(final ManageTokenFooterFragment target, View source) {
    // The base binding runs first, so the base footer views are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this view, and the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.footer_action_activatenewtoken, "field 'mFooterActivateNewToken' and method 'onFooterActionActivateNewTokenClicked'");
    target.mFooterActivateNewToken = Utils.castView(view, R.id.footer_action_activatenewtoken, "field 'mFooterActivateNewToken'", LinearLayout.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterActionActivateNewTokenClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageTokenFooterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterActivateNewToken = null;

    // The kept view lets the listener be removed even after the fragment field has been nulled.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;

    // The own bindings are cleared before the base ones.
    super.unbind();
  }
}
