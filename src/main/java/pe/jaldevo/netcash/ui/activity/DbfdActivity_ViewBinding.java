/*
 * Binds a DbfdActivity to its layout. Five required views are found by id and stored in the
 * activity's fields. The soft and hard payment radio buttons are wired to onSoftRadioPressed and
 * onHardRadioPressed through debounced click listeners. Both button views are also kept in this
 * object, because the activity holds no reference to them and unbind must detach their listeners.
 */
package pe.jaldevo.netcash.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;

public class DbfdActivity_ViewBinding implements Unbinder {
  public DbfdActivity target;

  public View softRadioButtonView;

  public View hardRadioButtonView;

  public DbfdActivity_ViewBinding(final DbfdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another class, so a
    // layout that does not match fails while binding rather than later.
    target.errorTokenLayout = Utils.findRequiredViewAsType(source, R.id.errorTokenLayout, "field 'errorTokenLayout'", RelativeLayout.class);
    target.errorTokenText = Utils.findRequiredViewAsType(source, R.id.errorTokenText, "field 'errorTokenText'", TextView.class);
    target.orderTypeRadioGroupPayment = Utils.findRequiredViewAsType(source, R.id.orderTypeRadioGroupPayment, "field 'orderTypeRadioGroupPayment'", CustomRadioGroup.class);
    target.emptyTokens = Utils.findRequiredViewAsType(source, R.id.emptyTokens, "field 'emptyTokens'", LinearLayout.class);
    target.emptyTokensText = Utils.findRequiredViewAsType(source, R.id.emptyTokensText, "field 'emptyTokensText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.softRadioButtonPayment, "method 'onSoftRadioPressed'");
    softRadioButtonView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoftRadioPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.hardRadioButtonPayment, "method 'onHardRadioPressed'");
    hardRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHardRadioPressed();
      }
    });
  }

  @Override
  public void unbind() {
    DbfdActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTokenLayout = null;
    target.errorTokenText = null;
    target.orderTypeRadioGroupPayment = null;
    target.emptyTokens = null;
    target.emptyTokensText = null;

    softRadioButtonView.setOnClickListener(null);
    softRadioButtonView = null;
    hardRadioButtonView.setOnClickListener(null);
    hardRadioButtonView = null;
  }
}
