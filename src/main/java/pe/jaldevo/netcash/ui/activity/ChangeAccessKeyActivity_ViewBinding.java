/*
 * Binds the views and the accept-button click of ChangeAccessKeyActivity to its fields, and clears
 * them again in unbind. The constructor fills the target's fields from the given root view. unbind
 * may run only once and throws on a second call.
 */
package pe.jaldevo.netcash.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class ChangeAccessKeyActivity_ViewBinding implements Unbinder {
  public ChangeAccessKeyActivity target;

  public View acceptClickListenerView;

  public ChangeAccessKeyActivity_ViewBinding(final ChangeAccessKeyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change shows up when binding.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.accept, "field 'mLoginButton' and method 'onAccept'");
    target.mLoginButton = Utils.castView(view, R.id.accept, "field 'mLoginButton'", Button.class);
    acceptClickListenerView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first has been
    // handled, so a quick double tap calls onAccept once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccept();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAccessKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.editText1 = null;
    target.editText2 = null;
    target.mLoginButton = null;

    // Removing the listener drops its reference to target so the activity can be garbage
    // collected.
    acceptClickListenerView.setOnClickListener(null);
    acceptClickListenerView = null;
  }
}
