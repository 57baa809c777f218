/*
 * Connects LiquidCreditDetailFeeFragment to its inflated layout. The constructor looks up each
 * view by id in source, checks its type and writes it into the fragment's public fields, then
 * routes clicks on the sectionShow view to onShow. unbind reverses this, clearing every field and
 * the click listener so that the fragment no longer holds the views. The target is kept until
 * unbind, and a second unbind throws.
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

public class LiquidCreditDetailFeeFragment_ViewBinding implements Unbinder {

    /**
     * Held so that unbind can clear the same fragment's fields, and null after unbind.
     */
    public LiquidCreditDetailFeeFragment target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    public View showView;

    public LiquidCreditDetailFeeFragment_ViewBinding(LiquidCreditDetailFeeFragment target,
                                                     View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or the view has a
        // different type. The quoted field name appears in that error message.
        target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'",
                TextView.class);
        target.amountBlue = Utils.findRequiredViewAsType(source, R.id.amountBlue, "field 'amountBlue'",
                TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'",
                AmountTextView.class);
        target.TextFastCash = Utils.findRequiredViewAsType(source, R.id.TextFastCash,
                "field 'TextFastCash'", TextView.class);
        target.TextLoan = Utils.findRequiredViewAsType(source, R.id.TextLoan, "field 'TextLoan'",
                TextView.class);
        target.TextAccountLinkend = Utils.findRequiredViewAsType(source, R.id.TextAccountLinkend,
                "field 'TextAccountLinkend'", TextView.class);
        target.TextDateExpiration = Utils.findRequiredViewAsType(source, R.id.TextDateExpiration,
                "field 'TextDateExpiration'", TextView.class);
        target.TextDateFormalization = Utils.findRequiredViewAsType(source, R.id.TextDateFormalization,
                "field 'TextDateFormalization'", TextView.class);
        target.TextTEA = Utils.findRequiredViewAsType(source, R.id.TextTEA, "field 'TextTEA'",
                TextView.class);
        target.lny_tcea = Utils.findRequiredViewAsType(source, R.id.lny_tcea, "field 'lny_tcea'",
                LinearLayout.class);
        target.TextTCA = Utils.findRequiredViewAsType(source, R.id.TextTCA, "field 'TextTCA'",
                TextView.class);
        target.TextTIM = Utils.findRequiredViewAsType(source, R.id.TextTIM, "field 'TextTIM'",
                TextView.class);
        target.txtAction = Utils.findRequiredViewAsType(source, R.id.txtAction, "field 'txtAction'",
                TextView.class);
        View view;
        // sectionShow has no field on the fragment; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.sectionShow, "method 'onShow'");
        showView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the previous one has
        // been dispatched, which limits repeated onShow calls from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShow();
            }
        });
    }

    @Override public void unbind() {
        LiquidCreditDetailFeeFragment target = this.target;
        // Clearing target marks the binding as used, so a second call finds it null and throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so that the fragment does not keep views from a destroyed
        // hierarchy.
        target.txtDetail = null;
        target.amountBlue = null;
        target.amount = null;
        target.TextFastCash = null;
        target.TextLoan = null;
        target.TextAccountLinkend = null;
        target.TextDateExpiration = null;
        target.TextDateFormalization = null;
        target.TextTEA = null;
        target.lny_tcea = null;
        target.TextTCA = null;
        target.TextTIM = null;
        target.txtAction = null;

        // Removing the listener also drops the anonymous class's captured reference to the
        // fragment.
        showView.setOnClickListener(null);
        showView = null;
    }
}
