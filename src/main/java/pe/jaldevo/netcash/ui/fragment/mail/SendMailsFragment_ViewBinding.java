/*
 * ButterKnife binding for SendMailsFragment. The constructor finds the four views in the inflated
 * layout, stores them in the fragment's fields, adds one TextWatcher per text field that forwards
 * afterTextChanged to onTextChangedReference, and sets a debounced click listener on the send
 * button that calls sendMail. The binding keeps its own reference to each view and watcher so that
 * unbind can detach exactly those listeners after the fragment's fields are cleared. unbind may
 * run only once; a second call throws.
 */
package pe.jaldevo.netcash.ui.fragment.mail;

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

public class SendMailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public SendMailsFragment target;

  public View textMailView;
  public TextWatcher textMailWatcher;
  public View alternativeMailView;
  public TextWatcher alternativeMailWatcher;
  public View messageView;
  public TextWatcher messageWatcher;
  public View sendMailView;

  public SendMailsFragment_ViewBinding(final SendMailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.textMail, "field 'textMail' and method 'onTextChangedReference'");
    target.textMail = Utils.castView(view, R.id.textMail, "field 'textMail'", EditText.class);
    textMailView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // fragment; the other two methods do nothing.
    textMailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam turns the Editable into the CharSequence parameter that onTextChangedReference
        // declares.
        target.onTextChangedReference(Utils.castParam(p0, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(textMailWatcher);
    // Same wiring as the main address: the alternative field gets its own watcher that calls the
    // same fragment method.
    view = Utils.findRequiredView(source, R.id.textAlternativeMail, "field 'textAlternativeMail' and method 'onTextChangedReference'");
    target.textAlternativeMail = Utils.castView(view, R.id.textAlternativeMail, "field 'textAlternativeMail'", EditText.class);
    alternativeMailView = view;
    alternativeMailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangedReference(Utils.castParam(p0, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(alternativeMailWatcher);
    // The message field uses the same pattern, so edits in any of the three fields recompute the
    // button state.
    view = Utils.findRequiredView(source, R.id.textMessage, "field 'textMessage' and method 'onTextChangedReference'");
    target.textMessage = Utils.castView(view, R.id.textMessage, "field 'textMessage'", EditText.class);
    messageView = view;
    messageWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChangedReference(Utils.castParam(p0, "afterTextChanged", 0, "onTextChangedReference", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(messageWatcher);
    view = Utils.findRequiredView(source, R.id.btnSendMail, "field 'btnSendMail' and method 'sendMail'");
    target.btnSendMail = Utils.castView(view, R.id.btnSendMail, "field 'btnSendMail'", Button.class);
    sendMailView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // dispatched, so a quick double tap calls sendMail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared first, so a second unbind hits the exception
    // below.
    SendMailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared before the watchers are removed, so removal uses the
    // binding's own saved view references.
    target.textMail = null;
    target.textAlternativeMail = null;
    target.textMessage = null;
    target.btnSendMail = null;

    ((TextView) textMailView).removeTextChangedListener(textMailWatcher);
    textMailWatcher = null;
    textMailView = null;
    ((TextView) alternativeMailView).removeTextChangedListener(alternativeMailWatcher);
    alternativeMailWatcher = null;
    alternativeMailView = null;
    ((TextView) messageView).removeTextChangedListener(messageWatcher);
    messageWatcher = null;
    messageView = null;

    // Dropping the button listener releases the anonymous listener's hold on the fragment.
    sendMailView.setOnClickListener(null);
    sendMailView = null;
  }
}
