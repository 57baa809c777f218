/*
 * Connects the transfer footer's layout to GlobalAccountFooterFragment. The constructor calls the
 * base binding first, then finds the transfer row, stores it in the fragment and routes debounced
 * clicks to onFooterActionSignClicked. unbind reverses these steps and calls the base unbind last.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment_ViewBinding;

public class GlobalAccountFooterFragment_ViewBinding extends BaseFooterFragment_ViewBinding {
    public GlobalAccountFooterFragment target;

    public View footerActionTransferView;

    public GlobalAccountFooterFragment_ViewBinding(final GlobalAccountFooterFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws IllegalStateException naming the field and method if the layout lacks this id;
        // castView throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.footer_action_transfer, "field 'mFooterActionTransfer' and method 'onFooterActionSignClicked'");
        target.mFooterActionTransfer = Utils.castView(view, R.id.footer_action_transfer, "field 'mFooterActionTransfer'", LinearLayout.class);
        footerActionTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFooterActionSignClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GlobalAccountFooterFragment target = this.target;
        // Only the first unbind succeeds, because it clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFooterActionTransfer = null;

        footerActionTransferView.setOnClickListener(null);
        footerActionTransferView = null;

        super.unbind();
    }
}
