/*
 * Connects TransferConfirmMelvavoFragment to its layout by filling the fragment's token field,
 * accept button and name label. Each text change of the token field goes to onTokenPassword, and
 * debounced taps on the button go to onAccept. unbind clears those fields, removes the watcher and
 * click listener through the views it kept, and throws if called again.
 */
package pe.jaldevo.netcash.ui.activity.transfers.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferConfirmMelvavoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a repeated call.
   */
  public TransferConfirmMelvavoFragment target;

  public View viewTokenPassword;

  public TextWatcher tokenPasswordTextWatcher;

  public View viewAcceptTransfer;

  public TransferConfirmMelvavoFragment_ViewBinding(TransferConfirmMelvavoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.token_password, "field 'tokenPassword' and method 'onTokenPassword'");
    target.tokenPassword = Utils.castView(view, R.id.token_password, "field 'tokenPassword'", EditText.class);
    viewTokenPassword = view;
    tokenPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every edit with the whole current text, which keeps the button state in step
        // with the field.
        target.onTokenPassword(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(tokenPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.acceptTransfer, "field 'accept' and method 'onAccept'");
    target.accept = Utils.castView(view, R.id.acceptTransfer, "field 'accept'", Button.class);
    viewAcceptTransfer = view;
    // A tap on accept reaches onAccept, which applies its own one-second filter on top of this
    // debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccept();
      }
    });
    target.tvTokenName = Utils.findRequiredViewAsType(source, R.id.tvTokenName, "field 'tvTokenName'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferConfirmMelvavoFragment target = this.target;
    // Throws on a second unbind rather than clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tokenPassword = null;
    target.accept = null;
    target.tvTokenName = null;

    ((TextView) viewTokenPassword).removeTextChangedListener(tokenPasswordTextWatcher);
    tokenPasswordTextWatcher = null;
    viewTokenPassword = null;
    viewAcceptTransfer.setOnClickListener(null);
    viewAcceptTransfer = null;
  }
}
