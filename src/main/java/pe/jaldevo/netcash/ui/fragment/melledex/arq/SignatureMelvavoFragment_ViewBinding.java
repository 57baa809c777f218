/*
 * Binds the password field, Accept button and token-name label of the Melvavo layout into a
 * SignatureMelvavoFragment. Accept taps go through a debouncing listener to onAccept. unbind nulls
 * the fields and removes the listener, and it throws if it is called twice.
 */
package pe.jaldevo.netcash.ui.fragment.melledex.arq;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SignatureMelvavoFragment_ViewBinding implements Unbinder {
  public SignatureMelvavoFragment target;

  public View view2131296291;

  public SignatureMelvavoFragment_ViewBinding(final SignatureMelvavoFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, and names the field in that
    // error.
    target.tokenPassword = Utils.findRequiredViewAsType(source, R.id.token_password, "field 'tokenPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'onAccept'");
    target.accept = Utils.castView(view, R.id.accept, "field 'accept'", Button.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    target.tvTokenName = Utils.findRequiredViewAsType(source, R.id.tvTokenName, "field 'tvTokenName'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureMelvavoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling tokenPassword is what the fragment's text watcher checks for before touching the
    // views.
    target.tokenPassword = null;
    target.accept = null;
    target.tvTokenName = null;

    // The kept Accept view allows the listener to be removed after the fragment fields were
    // cleared.
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
  }
}
