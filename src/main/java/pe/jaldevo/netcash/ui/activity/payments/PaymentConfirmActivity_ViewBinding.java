/*
 * Binds PaymentConfirmActivity's view fields to views found under the given source view, and wires
 * the four click handlers, using Butterknife helpers. The constructor looks up each id with
 * findRequiredView or findRequiredViewAsType, which throw if the view is missing or has the wrong
 * type. It keeps the four clickable views so unbind can detach their listeners. unbind nulls every
 * bound field and listener, and may run only once per binding.
 */
package pe.jaldevo.netcash.ui.activity.payments;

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
import pe.jaldevo.netcash.common.ui.widget.CustomRadioButton;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentConfirmActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as spent.
     */
    public PaymentConfirmActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    public View hardRadioView;
    public View itemPaymentView;
    public View showPaymentView;
    public View softRadioView;

    public PaymentConfirmActivity_ViewBinding(final PaymentConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
        // Clickable views are looked up once as a plain View, then cast, so the same instance
        // serves both the field and the listener. The description string names both in the error
        // raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.itemPayment, "field 'itemPayment' and method 'onItemPaymentSelected'");
        target.itemPayment = Utils.castView(view, R.id.itemPayment, "field 'itemPayment'", LinearLayout.class);
        itemPaymentView = view;
        // Clicks pass through DebouncingOnClickListener, which drops further clicks until it
        // re-enables itself on the main thread. The anonymous listener captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemPaymentSelected(clickedView);
            }
        });
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.titleTypePayment = Utils.findRequiredViewAsType(source, R.id.titleTypePayment, "field 'titleTypePayment'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
        target.receiptCode = Utils.findRequiredViewAsType(source, R.id.receiptCode, "field 'receiptCode'", TextView.class);
        target.orderTypeRadioGroupPayment = Utils.findRequiredViewAsType(source, R.id.orderTypeRadioGroupPayment, "field 'orderTypeRadioGroupPayment'", CustomRadioGroup.class);
        // Both radio buttons are bound like itemPayment, but their handlers take no View argument,
        // so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.softRadioButtonPayment, "field 'softRadioButtonPayment' and method 'onSoftRadioPressed'");
        target.softRadioButtonPayment = Utils.castView(view, R.id.softRadioButtonPayment, "field 'softRadioButtonPayment'", CustomRadioButton.class);
        softRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSoftRadioPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.hardRadioButtonPayment, "field 'hardRadioButtonPayment' and method 'onHardRadioPressed'");
        target.hardRadioButtonPayment = Utils.castView(view, R.id.hardRadioButtonPayment, "field 'hardRadioButtonPayment'", CustomRadioButton.class);
        hardRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHardRadioPressed();
            }
        });
        target.tokensPaymentsContainer = Utils.findRequiredViewAsType(source, R.id.tokensPaymentsContainer, "field 'tokensPaymentsContainer'", FrameLayout.class);
        target.errorTokenLayout = Utils.findRequiredViewAsType(source, R.id.errorTokenLayout, "field 'errorTokenLayout'", RelativeLayout.class);
        target.errorTokenText = Utils.findRequiredViewAsType(source, R.id.errorTokenText, "field 'errorTokenText'", TextView.class);
        // showPayment gets the same lookup-then-cast handling and forwards the clicked view to
        // onClickShowPayment.
        view = Utils.findRequiredView(source, R.id.showPayment, "field 'showPayment' and method 'onClickShowPayment'");
        target.showPayment = Utils.castView(view, R.id.showPayment, "field 'showPayment'", ImageButton.class);
        showPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShowPayment(clickedView);
            }
        });
        target.emptyTokens = Utils.findRequiredViewAsType(source, R.id.emptyTokens, "field 'emptyTokens'", LinearLayout.class);
        target.emptyTokensText = Utils.findRequiredViewAsType(source, R.id.emptyTokensText, "field 'emptyTokensText'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentConfirmActivity target = this.target;
        // A second unbind call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as spent even if a later
        // step throws.
        this.target = null;

        // After this, any activity code that touches these fields hits null.
        target.amountTop = null;
        target.itemPayment = null;
        target.day = null;
        target.month = null;
        target.year = null;
        target.titleTypePayment = null;
        target.amount = null;
        target.receiptCode = null;
        target.orderTypeRadioGroupPayment = null;
        target.softRadioButtonPayment = null;
        target.hardRadioButtonPayment = null;
        target.tokensPaymentsContainer = null;
        target.errorTokenLayout = null;
        target.errorTokenText = null;
        target.showPayment = null;
        target.emptyTokens = null;
        target.emptyTokensText = null;

        // Each listener captures the activity, so clearing it lets the activity be released while
        // the views still exist.
        itemPaymentView.setOnClickListener(null);
        itemPaymentView = null;
        softRadioView.setOnClickListener(null);
        softRadioView = null;
        hardRadioView.setOnClickListener(null);
        hardRadioView = null;
        showPaymentView.setOnClickListener(null);
        showPaymentView = null;
    }
}
