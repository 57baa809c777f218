/*
 * Connects the confirm activity's layout to its fields and click handlers in the form ButterKnife
 * expects. The constructor looks up each required view in the source view and assigns it to the
 * activity's public fields. It attaches listeners that forward list-item clicks and debounced
 * button clicks to the activity's methods, and keeps the four clickable views here. unbind may run
 * only once: it clears the activity fields, detaches those listeners and drops the kept views.
 */
package pe.jaldevo.netcash.ui.activity.signatures.melledex;

import android.view.View;
import android.widget.AdapterView;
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
import pe.jaldevo.netcash.ui.view.ListViewMaxHeight;

public class SignatureConfirmActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the bindings. unbind sets it to null, which is how a second
     * unbind is detected.
     */
    public SignatureConfirmActivity target;

    /**
     * These views are kept only so that unbind can remove the listeners set on them.
     */
    public View signaturesListView;
    public View showSignaturesView;
    public View softRadioView;
    public View hardRadioView;

    public SignatureConfirmActivity_ViewBinding(final SignatureConfirmActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the view is missing or of another
        // type.
        target.mAmountDetail = Utils.findRequiredViewAsType(source, R.id.amount_detail, "field 'mAmountDetail'", LinearLayout.class);
        target.emptyTokens = Utils.findRequiredViewAsType(source, R.id.empty_tokens, "field 'emptyTokens'", LinearLayout.class);
        target.emptyTokensText = Utils.findRequiredViewAsType(source, R.id.empty_tokens_text, "field 'emptyTokensText'", TextView.class);
        target.errortokenLayout = Utils.findRequiredViewAsType(source, R.id.error_token_layout, "field 'errortokenLayout'", RelativeLayout.class);
        target.errortokenText = Utils.findRequiredViewAsType(source, R.id.error_token_text, "field 'errortokenText'", TextView.class);

        target.mCountSelected = Utils.findRequiredViewAsType(source, R.id.count_selected, "field 'mCountSelected'", TextView.class);
        // Looked up once and used both for the field and as the listener target. The description
        // string names the field and the method for the missing-view error.
        View listViewView = Utils.findRequiredView(source, R.id.signatures_list, "field 'mSignaturesList' and method 'onSignatureItemSelected'");
        target.mSignaturesList = Utils.castView(listViewView, R.id.signatures_list, "field 'mSignaturesList'", ListViewMaxHeight.class);
        signaturesListView = listViewView;
        ((AdapterView<?>) listViewView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onSignatureItemSelected(p2);
            }
        });

        View imageButtonView = Utils.findRequiredView(source, R.id.show_signatures, "field 'mShowSignatures' and method 'onShowSignaturesButtonClicked'");
        target.mShowSignatures = Utils.castView(imageButtonView, R.id.show_signatures, "field 'mShowSignatures'", ImageButton.class);
        showSignaturesView = imageButtonView;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap runs the handler once.
        imageButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowSignaturesButtonClicked(p0);
            }
        });

        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);

        View buttonView = Utils.findRequiredView(source, R.id.softRadioButton, "field 'mSoftRadioButton' and method 'onSoftRadioPressed'");
        target.mSoftRadioButton = Utils.castView(buttonView, R.id.softRadioButton, "field 'mSoftRadioButton'", CustomRadioButton.class);
        softRadioView = buttonView;
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSoftRadioPressed();
            }
        });

        // Reuses buttonView for the hard radio button after the soft one has been wired.
        buttonView = Utils.findRequiredView(source, R.id.hardRadioButton, "field 'mHardRadioButton' and method 'onHardRadioPressed'");
        target.mHardRadioButton = Utils.castView(buttonView, R.id.hardRadioButton, "field 'mHardRadioButton'", CustomRadioButton.class);
        hardRadioView = buttonView;
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHardRadioPressed();
            }
        });

        target.mOrderTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.orderTypeRadioGroup, "field 'mOrderTypeRadioGroup'", CustomRadioGroup.class);
    }

    @Override
    public void unbind() {
        SignatureConfirmActivity target = this.target;
        // A second call fails at once because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAmountDetail = null;
        target.emptyTokens = null;
        target.emptyTokensText = null;
        target.errortokenLayout = null;
        target.errortokenText = null;

        target.mCountSelected = null;
        target.mSignaturesList = null;
        target.mShowSignatures = null;
        target.mAmount = null;
        target.mSoftRadioButton = null;
        target.mHardRadioButton = null;
        target.mOrderTypeRadioGroup = null;

        ((AdapterView<?>) signaturesListView).setOnItemClickListener(null);
        signaturesListView = null;
        showSignaturesView.setOnClickListener(null);
        showSignaturesView = null;

        softRadioView.setOnClickListener(null);
        softRadioView = null;
        hardRadioView.setOnClickListener(null);
        hardRadioView = null;
    }
}
