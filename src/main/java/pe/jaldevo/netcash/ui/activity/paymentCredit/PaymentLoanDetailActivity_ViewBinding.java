/*
 * Connects PaymentLoanDetailActivity to its layout. The constructor looks up each required view in
 * source, casts it and assigns it to the activity's fields, then attaches debounced click
 * listeners that call onClickDetailFee and onCloseDialog. unbind reverses this by nulling the
 * fields and detaching both listeners, and it may be called only once.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentLoanDetailActivity_ViewBinding implements Unbinder {
  public PaymentLoanDetailActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on; closeDialogView
   * serves the same purpose.
   */
  public View sectionShowView;

  public View closeDialogView;

  public PaymentLoanDetailActivity_ViewBinding(final PaymentLoanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
    target.mMessageDialog = Utils.findRequiredViewAsType(source, R.id.message_dialog, "field 'mMessageDialog'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detailList, "field 'detailList'", ListView.class);
    // One lookup serves both the sectionShow field and its click handler. The view is fetched
    // once, cast for the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.sectionShow, "field 'sectionShow' and method 'onClickDetailFee'");
    target.sectionShow = Utils.castView(view, R.id.sectionShow, "field 'sectionShow'", RelativeLayout.class);
    sectionShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDetailFee(v);
      }
    });
    // close_dialog has only a click handler and no field, so only the view reference is kept.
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
    PaymentLoanDetailActivity target = this.target;
    // A second call throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoDialog = null;
    target.mMessageDialog = null;
    target.amount = null;
    target.date = null;
    target.detailList = null;
    target.sectionShow = null;

    sectionShowView.setOnClickListener(null);
    sectionShowView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
