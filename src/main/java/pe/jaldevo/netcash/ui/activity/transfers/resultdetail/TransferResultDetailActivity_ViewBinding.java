/*
 * Binds the shared views of a transfer result screen to a TransferResultDetailActivity and wires
 * the close-dialog button to onCloseDialog. Subclass bindings call this constructor before their
 * own lookups, and call this unbind last.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransferResultDetailActivity_ViewBinding implements Unbinder {
  public TransferResultDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set here without looking the view up again.
   */
  public View closeDialogView;

  public TransferResultDetailActivity_ViewBinding(TransferResultDetailActivity target,
      View source) {
    this.target = target;

    target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
    target.mMessageDialog = Utils.findRequiredViewAsType(source, R.id.message_dialog, "field 'mMessageDialog'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, so a missing id yields a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'mCloseDialog' and method 'onCloseDialog'");
    target.mCloseDialog = Utils.castView(view, R.id.close_dialog, "field 'mCloseDialog'", ImageButton.class);
    closeDialogView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until the first one has been handled,
    // so quick taps reach onCloseDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseDialog(clicked);
      }
    });
    target.mAmountTop = Utils.findRequiredViewAsType(source, R.id.amount_top, "field 'mAmountTop'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.sectionSendMail = Utils.findRequiredViewAsType(source, R.id.sectionSendMail, "field 'sectionSendMail'", RelativeLayout.class);
    target.sectionBodySendMail = Utils.findRequiredViewAsType(source, R.id.sectionBodySendMail, "field 'sectionBodySendMail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TransferResultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoDialog = null;
    target.mMessageDialog = null;
    target.mCloseDialog = null;
    target.mAmountTop = null;
    target.mDate = null;
    target.mTime = null;
    target.sectionSendMail = null;
    target.sectionBodySendMail = null;

    // Removing the listener drops the anonymous listener, which holds a reference back to the
    // activity.
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
