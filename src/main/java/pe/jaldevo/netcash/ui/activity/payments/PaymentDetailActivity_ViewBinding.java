/*
 * Connects the payment detail screen's views to fields of a PaymentDetailActivity and routes two
 * user events to it. The constructor first lets the base binding do its work, then looks up each
 * required view in the source by id, stores it on the activity, and attaches a checked-change
 * listener to the frequent-payment toggle and a click listener to the dialog close view. unbind
 * reverses this: it clears every field it set, detaches both listeners and finally hands off to
 * the base class.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseResultActivity_ViewBinding;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentDetailActivity_ViewBinding extends BaseResultActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets this to null so that a second unbind call can be
   * detected.
   */
  public PaymentDetailActivity target;

  /**
   * Kept apart from the activity's own field so unbind can still detach the checked-change
   * listener after that field has been nulled.
   */
  public View viewSwitchPaymentFrequent;

  public View viewCloseDialog;

  /**
   * Each lookup fails with an exception naming the described field or method when the id is absent
   * from source or the view has another type, so the layout must contain every id used below.
   */
  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
    target.mMessageDialog = Utils.findRequiredViewAsType(source, R.id.message_dialog, "field 'mMessageDialog'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.textReceipt = Utils.findRequiredViewAsType(source, R.id.receipt, "field 'textReceipt'", TextView.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View and then cast for the field, because the same view also needs
    // the listener attached just below.
    viewSwitchPaymentFrequent = Utils.findRequiredView(source, R.id.switchPaymentFrequent, "field 'switchPaymentFrequent' and method 'onCheckedChanged'");
    target.switchPaymentFrequent = Utils.castView(viewSwitchPaymentFrequent, R.id.switchPaymentFrequent, "field 'switchPaymentFrequent'", ToggleButton.class);
    ((CompoundButton) viewSwitchPaymentFrequent).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    target.sectionPaymentFrequent = Utils.findRequiredViewAsType(source, R.id.sectionPaymentFrequent, "field 'sectionPaymentFrequent'", FrameLayout.class);
    target.sectionDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.sectionDisclaimerFixedRates, "field 'sectionDisclaimerFixedRates'", LinearLayout.class);
    target.textDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.textDisclaimerFixedRates, "field 'textDisclaimerFixedRates'", TextView.class);
    target.secctionOperationFrequent = Utils.findRequiredViewAsType(source, R.id.secctionOperationFrequent, "field 'secctionOperationFrequent'", RelativeLayout.class);
    target.sectionMessageSunat = Utils.findRequiredViewAsType(source, R.id.sectionMessageSunat, "field 'sectionMessageSunat'", LinearLayout.class);
    target.textSunat = Utils.findRequiredViewAsType(source, R.id.textSunat, "field 'textSunat'", TextView.class);
    viewCloseDialog = Utils.findRequiredView(source, R.id.close_dialog, "method 'onCloseDialog'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not run onCloseDialog twice.
    viewCloseDialog.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseDialog(view);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoDialog = null;
    target.mMessageDialog = null;
    target.amount = null;
    target.date = null;
    target.time = null;
    target.textReceipt = null;
    target.detailRecyclerView = null;
    target.switchPaymentFrequent = null;
    target.sectionPaymentFrequent = null;
    target.sectionDisclaimerFixedRates = null;
    target.textDisclaimerFixedRates = null;
    target.secctionOperationFrequent = null;
    target.sectionMessageSunat = null;
    target.textSunat = null;

    ((CompoundButton) viewSwitchPaymentFrequent).setOnCheckedChangeListener(null);
    viewSwitchPaymentFrequent = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;

    super.unbind();
  }
}
