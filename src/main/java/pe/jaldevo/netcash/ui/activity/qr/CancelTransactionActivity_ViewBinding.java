/*
 * Connects the activity's annotated fields to views in the inflated layout and installs three
 * debouncing click listeners. The showPayment button calls onShowTransferButtonClicked(), the soft
 * radio calls onSoftRadioPressed(), and the hard radio calls onHardRadioPressed(). The constructor
 * looks up every view, and each lookup throws if its id is missing or its type does not match.
 * unbind() nulls each field, detaches the three listeners and throws if called a second time.
 */
package pe.jaldevo.netcash.ui.activity.qr;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class CancelTransactionActivity_ViewBinding implements Unbinder {
    public CancelTransactionActivity target;

    /**
     * Stored click sources; the two radio buttons have no field on the activity, so these
     * references are the only way for unbind() to reach them.
     */
    public View hardRadioButtonView;

    public View showPaymentView;

    public View softRadioButtonView;

    public CancelTransactionActivity_ViewBinding(final CancelTransactionActivity target, View source) {
        this.target = target;


        // Each required lookup uses the description string in its failure message, naming the
        // field that could not be bound.
        target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
        target.itemPayment = Utils.findRequiredViewAsType(source, R.id.itemPayment, "field 'itemPayment'", LinearLayout.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.titleTypePayment = Utils.findRequiredViewAsType(source, R.id.titleTypePayment, "field 'titleTypePayment'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
        target.receiptCode = Utils.findRequiredViewAsType(source, R.id.receiptCode, "field 'receiptCode'", TextView.class);
        target.orderTypeRadioGroupPayment = Utils.findRequiredViewAsType(source,
                R.id.orderTypeRadioGroupPayment, "field 'orderTypeRadioGroupPayment'", CustomRadioGroup.class);

        target.errorTokenLayout = Utils.findRequiredViewAsType(source,
                R.id.errorTokenLayout, "field 'errorTokenLayout'", RelativeLayout.class);
        target.errorTokenText = Utils.findRequiredViewAsType(source,
                R.id.errorTokenText, "field 'errorTokenText'", TextView.class);

        // Fetched as a plain View and then cast, because the same view is both the showPayment
        // field and a click source.
        View view = Utils.findRequiredView(source, R.id.showPayment, "field 'showPayment' and method 'onShowTransferButtonClicked'");
        target.showPayment = Utils.castView(view, R.id.showPayment, "field 'showPayment'", ImageButton.class);
        showPaymentView = view;
        // Debouncing drops rapid repeat taps, so the detail toggle is not flipped twice by one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowTransferButtonClicked(v);
            }
        });

        target.emptyTokens = Utils.findRequiredViewAsType(source,
                R.id.emptyTokens, "field 'emptyTokens'", LinearLayout.class);

        target.emptyTokensText = Utils.findRequiredViewAsType(source,
                R.id.emptyTokensText, "field 'emptyTokensText'", TextView.class);

        // The radio buttons are bound only for their clicks, so only the method is named in the
        // description.
        View softRadioButton = Utils.findRequiredView(source, R.id.softRadioButtonPayment, "method 'onSoftRadioPressed'");
        softRadioButtonView = softRadioButton;
        softRadioButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSoftRadioPressed();
            }
        });

        View hardRadioButton = Utils.findRequiredView(source, R.id.hardRadioButtonPayment, "method 'onHardRadioPressed'");
        hardRadioButtonView = hardRadioButton;
        // Hard radio taps ask the presenter to refresh the primary token status, soft taps the
        // secondary.
        hardRadioButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHardRadioPressed();
            }
        });
    }

    @Override
    public void unbind() {
        CancelTransactionActivity target = this.target;
        // Prevents a second unbind; the target is cleared right after, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are dropped so the activity no longer holds views after unbinding.
        target.amountTop = null;
        target.itemPayment = null;
        target.day = null;
        target.month = null;
        target.year = null;
        target.titleTypePayment = null;
        target.amount = null;
        target.receiptCode = null;
        target.orderTypeRadioGroupPayment = null;

        target.errorTokenLayout = null;
        target.errorTokenText = null;
        target.showPayment = null;
        target.emptyTokens = null;
        target.emptyTokensText = null;

        // Each listener is removed through its stored view before the reference is cleared, so no
        // view keeps calling into the activity.
        showPaymentView.setOnClickListener(null);
        showPaymentView = null;

        softRadioButtonView.setOnClickListener(null);
        softRadioButtonView = null;

        hardRadioButtonView.setOnClickListener(null);
        hardRadioButtonView = null;
    }
}
