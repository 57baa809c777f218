/*
 * Connects LiquidCreditDetailSheduleFragment to its inflated layout. The constructor looks up each
 * bound id in the source view, checks its type and writes it into the fragment's public field. It
 * then attaches a debounced click listener on sectionShow that calls onShow. unbind reverses this
 * by nulling the fragment fields and detaching the listener, and it can run only once per binder.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailSheduleFragment_ViewBinding implements Unbinder {
  public LiquidCreditDetailSheduleFragment target;

  public View viewSectionShow;

  public LiquidCreditDetailSheduleFragment_ViewBinding(final LiquidCreditDetailSheduleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from the
    // layout or the view has another type, so the layout must contain all these ids.
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
    target.amountBlue = Utils.findRequiredViewAsType(source, R.id.amountBlue, "field 'amountBlue'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    target.TextFastCash = Utils.findRequiredViewAsType(source, R.id.TextFastCash, "field 'TextFastCash'", TextView.class);
    target.TextLoan = Utils.findRequiredViewAsType(source, R.id.TextLoan, "field 'TextLoan'", TextView.class);
    target.TextAccountLinkend = Utils.findRequiredViewAsType(source, R.id.TextAccountLinkend, "field 'TextAccountLinkend'", TextView.class);
    target.TextDateExpiration = Utils.findRequiredViewAsType(source, R.id.TextDateExpiration, "field 'TextDateExpiration'", TextView.class);
    target.TextDateFormalization = Utils.findRequiredViewAsType(source, R.id.TextDateFormalization, "field 'TextDateFormalization'", TextView.class);
    target.TextTEA = Utils.findRequiredViewAsType(source, R.id.TextTEA, "field 'TextTEA'", TextView.class);
    target.TextTCA = Utils.findRequiredViewAsType(source, R.id.TextTCA, "field 'TextTCA'", TextView.class);
    // The id text_tcea fills the txtTcea field, whose title initViews may replace.
    target.txtTcea = Utils.findRequiredViewAsType(source, R.id.text_tcea, "field 'txtTcea'", TextView.class);
    target.lny_tcea = Utils.findRequiredViewAsType(source, R.id.lny_tcea, "field 'lny_tcea'", LinearLayout.class);
    target.TextTIM = Utils.findRequiredViewAsType(source, R.id.TextTIM, "field 'TextTIM'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txtAction, "field 'txtAction'", TextView.class);
    // The view is kept in viewSectionShow so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.sectionShow, "method 'onShow'");
    viewSectionShow = view;
    // The debouncing listener ignores a second click arriving before the main thread re-enables
    // it, so a quick double tap calls onShow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShow();
      }
    });
  }

  @Override
  public void unbind() {
    // The binder's reference is cleared before the fields, so a second unbind finds null and
    // throws IllegalStateException.
    LiquidCreditDetailSheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDetail = null;
    target.amountBlue = null;
    target.amount = null;
    target.TextFastCash = null;
    target.TextLoan = null;
    target.TextAccountLinkend = null;
    target.TextDateExpiration = null;
    target.TextDateFormalization = null;
    target.TextTEA = null;
    target.TextTCA = null;
    target.txtTcea = null;
    target.lny_tcea = null;
    target.TextTIM = null;
    target.txtAction = null;

    // Detaching the listener stops taps on a view that outlives the binding from reaching the
    // fragment.
    this.viewSectionShow.setOnClickListener(null);
    this.viewSectionShow = null;
  }
}
