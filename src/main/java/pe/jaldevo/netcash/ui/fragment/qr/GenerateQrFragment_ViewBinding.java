/*
 * Connects GenerateQrFragment's annotated fields and handlers to its layout. The constructor looks
 * up each view by id, assigns it to the fragment's public fields, and attaches a text watcher to
 * the amount input and a click listener to the generate button. unbind undoes this once, clearing
 * the fragment's fields and detaching both listeners; a second call throws.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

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

public class GenerateQrFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind and is null afterward, which is how a repeated unbind is detected.
   */
  public GenerateQrFragment target;

  public View view2131296669;

  /**
   * Held so unbind can remove this exact watcher instance from the amount field.
   */
  public TextWatcher view2131296669TW;

  public View view2131296448;

  /**
   * The findRequired lookups throw when an id is absent from source, so all four views must exist
   * in the inflated layout.
   */
  public GenerateQrFragment_ViewBinding(final GenerateQrFragment target, View source) {
    this.target = target;

    View view;
    target.title_gen = Utils.findRequiredViewAsType(source, R.id.title_gen_fr, "field 'title_gen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et1_gen_fr, "field 'et1_gen' and method 'onAmountTextChanged'");
    target.et1_gen = Utils.castView(view, R.id.et1_gen_fr, "field 'et1_gen'", EditText.class);
    view2131296669 = view;
    view2131296669TW = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards to the fragment, passing the edited Editable as a
        // CharSequence; the other two callbacks do nothing.
        target.onAmountTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onAmountTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(view2131296669TW);
    target.et2_gen = Utils.findRequiredViewAsType(source, R.id.et2_gen_fr, "field 'et2_gen'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_gen_fr, "field 'btn_gen' and method 'sendStringtoQr'");
    target.btn_gen = Utils.castView(view, R.id.btn_gen_fr, "field 'btn_gen'", Button.class);
    view2131296448 = view;
    // The debouncing listener filters out repeated clicks in quick succession, so rapid taps do
    // not send several submitTransfer requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendStringtoQr(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GenerateQrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.title_gen = null;
    target.et1_gen = null;
    target.et2_gen = null;
    target.btn_gen = null;

    ((TextView) view2131296669).removeTextChangedListener(view2131296669TW);
    view2131296669TW = null;
    view2131296669 = null;
    // Listeners are detached while the view references are still held, and only then are the
    // references dropped.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
  }
}
