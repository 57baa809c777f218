/*
 * Binds LiquidCreditDetailActivity's five view fields from a source tree and routes clicks on
 * close_dialog to onCloseDialog through a debouncing listener. close_dialog has no field on the
 * activity, so its view is held only in closeDialogView for unbind to detach. unbind clears the
 * fields and the listener, and throws when called a second time.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailActivity_ViewBinding implements Unbinder {
  public LiquidCreditDetailActivity target;

  /**
   * The only reference to close_dialog, needed because the activity has no field for it.
   */
  public View closeDialogView;

  public LiquidCreditDetailActivity_ViewBinding(final LiquidCreditDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
    target.mMessageDialog = Utils.findRequiredViewAsType(source, R.id.message_dialog, "field 'mMessageDialog'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detailList, "field 'detailList'", ListView.class);
    // The description names only the method because no field is bound to this id.
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onCloseDialog'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseDialog(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiquidCreditDetailActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoDialog = null;
    target.mMessageDialog = null;
    target.amount = null;
    target.date = null;
    target.detailList = null;

    // Detached through the kept reference, since no activity field points to this view.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
