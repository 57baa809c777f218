/*
 * Adds this footer's views to the base footer binding. The super constructor binds the base views
 * first, then the two action layouts get their fields and click listeners, and three selection
 * views are bound. unbind clears this class's fields and listeners, and then lets the base class
 * release its own.
 */
package pe.jaldevo.netcash.ui.fragment.signatures;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class SignatureFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
    public SignatureFooterFragment target;

    public View viewFooterActionSign;

    public View viewFooterActionSelect;

    public SignatureFooterFragment_ViewBinding(final SignatureFooterFragment target, View source) {
        // Runs first so the base footer fields are bound before this class's fields.
        super(target, source);

        this.target = target;

        View view;
        // Each action layout is looked up once and used both as its field and as the click source.
        // The view is kept so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.footer_action_sign, "field 'mFooterActionSign' and method 'onFooterActionSign'");
        target.mFooterActionSign = Utils.castView(view, R.id.footer_action_sign, "field 'mFooterActionSign'", LinearLayout.class);
        viewFooterActionSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFooterActionSign(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.footer_action_select, "field 'mFooterActionSelectAll' and method 'onFooterActionSelect_Unselect_All'");
        target.mFooterActionSelectAll = Utils.castView(view, R.id.footer_action_select, "field 'mFooterActionSelectAll'", LinearLayout.class);
        viewFooterActionSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFooterActionSelect_Unselect_All(clicked);
            }
        });

        // These views only display selection state and have no click handling.
        target.mCountSelected = Utils.findRequiredViewAsType(source, R.id.count_selected, "field 'mCountSelected'", TextView.class);
        target.mTextSelected = Utils.findRequiredViewAsType(source, R.id.textViewSelectAll, "field 'mTextSelected'", TextView.class);
        target.mImageSelected = Utils.findRequiredViewAsType(source, R.id.imageViewSelectAll, "field 'mImageSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        SignatureFooterFragment target = this.target;
        // A second unbind throws here, before super.unbind runs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFooterActionSign = null;
        target.mFooterActionSelectAll = null;
        target.mCountSelected = null;
        target.mTextSelected = null;
        target.mImageSelected = null;

        // Both listeners are removed so the held views stop referencing the fragment.
        viewFooterActionSign.setOnClickListener(null);
        viewFooterActionSign = null;
        viewFooterActionSelect.setOnClickListener(null);
        viewFooterActionSelect = null;

        // The base bindings are released last, after this class's fields are cleared.
        super.unbind();
    }
}
