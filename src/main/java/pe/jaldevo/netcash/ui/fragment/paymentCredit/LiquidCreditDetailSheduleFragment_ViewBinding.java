/*
 * Injects the fourteen bound views of LiquidCreditDetailSheduleFragment from an inflated layout
 * and routes taps on the sectionShow view to its onShow handler. The constructor must run against
 * a view tree that contains every id below. unbind releases the views and the listener, and it can
 * be called only once per instance.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailSheduleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses a null value here to detect a
   * repeated call.
   */
  public LiquidCreditDetailSheduleFragment fragment;

  /**
   * Kept only so unbind can detach the click listener, since the fragment has no field for this
   * view.
   */
  public View sectionShowView;

  public LiquidCreditDetailSheduleFragment_ViewBinding(
      final LiquidCreditDetailSheduleFragment fragment, View source) {
    this.fragment = fragment;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not of the
    // requested class. These lookups are independent of each other, so their order here differs
    // from the field order in the fragment without effect.
    fragment.txtDetail =
        Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
    fragment.amountBlue =
        Utils.findRequiredViewAsType(source, R.id.amountBlue, "field 'amountBlue'", TextView.class);
    // amount is requested as AmountTextView, so the layout must use that custom view for this id
    // and not a plain TextView.
    fragment.amount =
        Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
    fragment.TextFastCash =
        Utils.findRequiredViewAsType(source, R.id.TextFastCash, "field 'TextFastCash'", TextView.class);
    fragment.TextLoan =
        Utils.findRequiredViewAsType(source, R.id.TextLoan, "field 'TextLoan'", TextView.class);
    fragment.TextAccountLinkend =
        Utils.findRequiredViewAsType(source, R.id.TextAccountLinkend, "field 'TextAccountLinkend'", TextView.class);
    fragment.TextDateExpiration =
        Utils.findRequiredViewAsType(source, R.id.TextDateExpiration, "field 'TextDateExpiration'", TextView.class);
    fragment.TextDateFormalization =
        Utils.findRequiredViewAsType(source, R.id.TextDateFormalization, "field 'TextDateFormalization'", TextView.class);
    fragment.TextTEA =
        Utils.findRequiredViewAsType(source, R.id.TextTEA, "field 'TextTEA'", TextView.class);
    fragment.TextTCA =
        Utils.findRequiredViewAsType(source, R.id.TextTCA, "field 'TextTCA'", TextView.class);
    // The field name txtTcea differs from its id text_tcea; the description string names the
    // field, so any error points at the Java side.
    fragment.txtTcea =
        Utils.findRequiredViewAsType(source, R.id.text_tcea, "field 'txtTcea'", TextView.class);
    fragment.lny_tcea =
        Utils.findRequiredViewAsType(source, R.id.lny_tcea, "field 'lny_tcea'", LinearLayout.class);
    fragment.TextTIM =
        Utils.findRequiredViewAsType(source, R.id.TextTIM, "field 'TextTIM'", TextView.class);
    fragment.txtAction =
        Utils.findRequiredViewAsType(source, R.id.txtAction, "field 'txtAction'", TextView.class);
    sectionShowView =
        Utils.findRequiredView(source, R.id.sectionShow, "method 'onShow'");
    // Debounced listener: rapid repeat taps are dropped until it re-enables itself, so onShow
    // receives one tap at a time.
    sectionShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onShow();
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    LiquidCreditDetailSheduleFragment fragment = this.fragment;
    // A repeated unbind throws here instead of reaching setOnClickListener on the already-nulled
    // sectionShowView.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbinding.
    fragment.txtDetail = null;
    fragment.amountBlue = null;
    fragment.amount = null;
    fragment.TextFastCash = null;
    fragment.TextLoan = null;
    fragment.TextAccountLinkend = null;
    fragment.TextDateExpiration = null;
    fragment.TextDateFormalization = null;
    fragment.TextTEA = null;
    fragment.TextTCA = null;
    fragment.txtTcea = null;
    fragment.lny_tcea = null;
    fragment.TextTIM = null;
    fragment.txtAction = null;

    // The listener is removed before the reference is dropped; otherwise the view would still hold
    // the anonymous listener and, through it, the fragment.
    sectionShowView.setOnClickListener(null);
    sectionShowView = null;
  }
}
