/*
 * ButterKnife binder for BaseFooterFragment. The constructor looks up the four required views
 * under the fragment's root view and fails, naming the field, if one is missing or of the wrong
 * type. It also routes the toggle row's clicks to onFooterToogleClicked. unbind clears those
 * fields and the listener.
 */
package pe.jaldevo.netcash.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class BaseFooterFragment_ViewBinding
implements Unbinder {
    public BaseFooterFragment target;
    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View footerToogleView;

    public BaseFooterFragment_ViewBinding(final BaseFooterFragment baseFooterFragment, View view) {
        this.target = baseFooterFragment;
        View toogleView = Utils.findRequiredView(view, R.id.footer_toogle, "field 'mFooterToogle' and method 'onFooterToogleClicked'");
        baseFooterFragment.mFooterToogle = Utils.castView(toogleView, R.id.footer_toogle, "field 'mFooterToogle'", LinearLayout.class);
        this.footerToogleView = toogleView;
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread runs, so a double tap toggles only once.
        toogleView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View clickedView) {
                baseFooterFragment.onFooterToogleClicked(clickedView);
            }
        });
        baseFooterFragment.mFooterActions = Utils.findRequiredViewAsType(view, R.id.footer_actions, "field 'mFooterActions'", LinearLayout.class);
        baseFooterFragment.mFooterArrow = Utils.findRequiredViewAsType(view, R.id.footer_arrow, "field 'mFooterArrow'", ImageView.class);
        baseFooterFragment.mFooterParent = Utils.findRequiredViewAsType(view, R.id.footer_parent, "field 'mFooterParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseFooterFragment baseFooterFragment = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (baseFooterFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        baseFooterFragment.mFooterToogle = null;
        baseFooterFragment.mFooterActions = null;
        baseFooterFragment.mFooterArrow = null;
        baseFooterFragment.mFooterParent = null;
        this.footerToogleView.setOnClickListener(null);
        this.footerToogleView = null;
    }
}
