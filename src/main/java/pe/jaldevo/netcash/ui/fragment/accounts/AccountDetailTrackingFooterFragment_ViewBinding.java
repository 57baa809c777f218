/*
 * Connects the footer's layout to AccountDetailTrackingFooterFragment. The constructor finds the
 * read row, stores it in the fragment's field and routes debounced clicks to
 * onFooterActionSearchClicked, and unbind undoes each step. The base binding runs first on bind
 * and last on unbind, so base-class views are set before this class's view and cleared after it.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class AccountDetailTrackingFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
    public AccountDetailTrackingFooterFragment target;

    public View footerActionReadView;

    public AccountDetailTrackingFooterFragment_ViewBinding(final AccountDetailTrackingFooterFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws IllegalStateException naming the field and the method if the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.footer_action_read, "field 'mFooterActionRead' and method 'onFooterActionSearchClicked'");
        target.mFooterActionRead = Utils.castView(view, R.id.footer_action_read, "field 'mFooterActionRead'", LinearLayout.class);
        footerActionReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFooterActionSearchClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountDetailTrackingFooterFragment target = this.target;
        // A second unbind fails here, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFooterActionRead = null;

        footerActionReadView.setOnClickListener(null);
        footerActionReadView = null;

        super.unbind();
    }
}
