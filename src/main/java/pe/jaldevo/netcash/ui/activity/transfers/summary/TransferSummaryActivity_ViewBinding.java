/*
 * Connects the TransferSummaryActivity fields to the views in a layout and routes their events to
 * the activity's handler methods. The constructor finds each view by id, casts it, stores it in
 * the target's field, and attaches click or checked-change listeners. It keeps its own references
 * to the three views that have listeners. unbind reverses all of this once: it clears the fields,
 * detaches the listeners and drops the target.
 */
package pe.jaldevo.netcash.ui.activity.transfers.summary;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value means the bindings have already been released.
   */
  public TransferSummaryActivity target;

  /**
   * This field and the two below exist only so unbind can detach the listeners attached to these
   * views.
   */
  public View viewModeTimeValid;

  public View viewPending;

  public View viewSign;

  public TransferSummaryActivity_ViewBinding(final TransferSummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when source has no view with this id, so a
    // layout that lacks any of these views fails during binding.
    view = Utils.findRequiredView(source, R.id.sign, "field 'mSignTransfer' and method 'onSignButtonClicked'");
    target.mSignTransfer = Utils.castView(view, R.id.sign, "field 'mSignTransfer'", Button.class);
    viewSign = view;
    // Debouncing ignores clicks that arrive before the one being handled has finished, so a quick
    // double tap calls onSignButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSignButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pending, "field 'mPending' and method 'onPendingButtonClicked'");
    target.mPending = Utils.castView(view, R.id.pending, "field 'mPending'", Button.class);
    viewPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPendingButtonClicked(clickedView);
      }
    });
    // Views that have no handler are found and cast in a single step, and no reference to them is
    // kept.
    target.mAmountTop = Utils.findRequiredViewAsType(source, R.id.amount_top, "field 'mAmountTop'", TextView.class);
    target.mInitialTransmitter = Utils.findRequiredViewAsType(source, R.id.initial_transmitter, "field 'mInitialTransmitter'", TextView.class);
    target.mInitialBeneficiary = Utils.findRequiredViewAsType(source, R.id.initial_beneficiary, "field 'mInitialBeneficiary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mode_time_valid, "field 'mModeTimeValid' and method 'isCheckedFx'");
    target.mModeTimeValid = Utils.castView(view, R.id.mode_time_valid, "field 'mModeTimeValid'", CheckBox.class);
    viewModeTimeValid = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.isCheckedFx(checked);
      }
    });
  }

  @Override
  public void unbind() {
    TransferSummaryActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignTransfer = null;
    target.mPending = null;
    target.mAmountTop = null;
    target.mInitialTransmitter = null;
    target.mInitialBeneficiary = null;
    target.mModeTimeValid = null;

    // Removing the listeners stops a later tap or toggle from reaching the released activity
    // through these views.
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewPending.setOnClickListener(null);
    viewPending = null;
    ((CompoundButton) viewModeTimeValid).setOnCheckedChangeListener(null);
    viewModeTimeValid = null;
  }
}
