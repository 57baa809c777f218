/*
 * Binds SignatureResultDetailActivity's ten annotated view fields to the views with matching ids
 * in the given root. It also attaches a debounced click listener to the close_dialog view that
 * calls onCloseDialogClicked. The activity has no field for that view, so it is kept only here,
 * which lets unbind detach its listener after nulling the activity fields. A second unbind throws.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SignatureResultDetailActivity_ViewBinding implements Unbinder {
  public SignatureResultDetailActivity target;

  /**
   * The close-dialog view, kept so that unbind can remove its listener.
   */
  public View viewCloseDialog;

  public SignatureResultDetailActivity_ViewBinding(final SignatureResultDetailActivity target,
      View source) {
    // Each required lookup throws if the id is missing from source or the view has the wrong type.
    // The quoted text names the field or method in that error.
    this.target = target;

    View view;
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
    target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
    target.mMessageDialog = Utils.findRequiredViewAsType(source, R.id.message_dialog, "field 'mMessageDialog'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.interbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.interbank_summary_text_own, "field 'interbankSummaryTextOwn'", TextView.class);
    target.sectionInterbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.section_interbank_summary_text_own, "field 'sectionInterbankSummaryTextOwn'", LinearLayout.class);
    target.sectionDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.sectionDisclaimerFixedRates, "field 'sectionDisclaimerFixedRates'", LinearLayout.class);
    target.textDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.textDisclaimerFixedRates, "field 'textDisclaimerFixedRates'", TextView.class);
    // Only the method is named in the error text, because this view is stored in no activity
    // field.
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onCloseDialogClicked'");
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseDialogClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureResultDetailActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRecyclerView = null;
    target.mInfoDialog = null;
    target.mMessageDialog = null;
    target.mAmount = null;
    target.mDate = null;
    target.mTime = null;
    target.interbankSummaryTextOwn = null;
    target.sectionInterbankSummaryTextOwn = null;
    target.sectionDisclaimerFixedRates = null;
    target.textDisclaimerFixedRates = null;

    // Removing the listener releases the anonymous listener, which holds the activity.
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
