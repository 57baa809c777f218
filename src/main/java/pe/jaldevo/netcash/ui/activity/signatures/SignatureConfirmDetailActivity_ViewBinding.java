/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout,
 * and later disconnects them. The constructor looks up each view by id in source; a missing view,
 * or one of the wrong type, fails with the given field description. It also attaches a debouncing
 * click listener to the section view that forwards to onClickDetailFee. unbind nulls each field
 * the constructor set and removes that listener, and it may run only once per binding.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SignatureConfirmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that bindings were already cleared.
   */
  public SignatureConfirmDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  public View viewSectionShow;

  public SignatureConfirmDetailActivity_ViewBinding(final SignatureConfirmDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
    target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
    target.mCloseDialog = Utils.findRequiredViewAsType(source, R.id.close_dialog, "field 'mCloseDialog'", ImageButton.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.interbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.interbank_summary_text_own, "field 'interbankSummaryTextOwn'", TextView.class);
    target.sectionInterbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.section_interbank_summary_text_own, "field 'sectionInterbankSummaryTextOwn'", LinearLayout.class);
    target.sectionDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.sectionDisclaimerFixedRates, "field 'sectionDisclaimerFixedRates'", LinearLayout.class);
    target.textDisclaimerFixedRates = Utils.findRequiredViewAsType(source, R.id.textDisclaimerFixedRates, "field 'textDisclaimerFixedRates'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txtAction, "field 'txtAction'", TextView.class);
    // Looked up once as a plain View because it backs both the rlySection field and the click
    // method. The cast to RelativeLayout follows.
    view = Utils.findRequiredView(source, R.id.sectionShow, "field 'rlySection' and method 'onClickDetailFee'");
    target.rlySection = Utils.castView(view, R.id.sectionShow, "field 'rlySection'", RelativeLayout.class);
    viewSectionShow = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onClickDetailFee once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDetailFee(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SignatureConfirmDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRecyclerView = null;
    target.mInfoDialog = null;
    target.mCloseDialog = null;
    target.mAmount = null;
    target.mDate = null;
    target.mTime = null;
    target.interbankSummaryTextOwn = null;
    target.sectionInterbankSummaryTextOwn = null;
    target.sectionDisclaimerFixedRates = null;
    target.textDisclaimerFixedRates = null;
    target.txtAction = null;
    target.rlySection = null;

    // Removes the listener so the view no longer refers back to the activity.
    viewSectionShow.setOnClickListener(null);
    viewSectionShow = null;
  }
}
