/*
 * A footer for the signatures screen that hands its views and button taps to a StatusCardView
 * presenter. When the footer expands, the presenter fills the selected count and the select-all
 * text and image. Each of the two buttons calls the presenter and then collapses the footer. The
 * presenter must be set before any expand or click.
 */
package pe.jaldevo.netcash.ui.fragment.signatures;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter2.StatusCardView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class SignatureFooterFragment extends BaseFooterFragment {

    /**
     * The presenter is kept only in a field, not in the arguments. It is therefore set only when
     * the fragment is built through this method.
     */
    public static SignatureFooterFragment newInstance(StatusCardView presenter) {
        SignatureFooterFragment fragment = new SignatureFooterFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    public StatusCardView presenter;

    //Footer
    @BindView(R.id.footer_action_sign)
    public LinearLayout mFooterActionSign;

    @BindView(R.id.footer_action_select)
    public LinearLayout mFooterActionSelectAll;

    @BindView(R.id.count_selected)
    public TextView mCountSelected;

    @BindView(R.id.textViewSelectAll)
    public TextView mTextSelected;
    @BindView(R.id.imageViewSelectAll)
    public ImageView mImageSelected;

    @Override
    public int getLayoutId() {
        return R.layout.footer_sign;
    }

    @Override
    public void onFooterCollapse() {

    }

    @Override
    public void onFooterExpand() {
        // The header (count) is bound first, then the select-all text and image. Both use the same
        // sign action layout.
        presenter.bindCardHeader(mCountSelected, mFooterActionSign);
        presenter.bindCard(mTextSelected, mFooterActionSign, mImageSelected);
    }

    public final void setPresenter(StatusCardView presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.footer_action_select)
    public void onFooterActionSelect_Unselect_All(View view) {
        // The presenter toggles the selection shown in the text and image, and then the footer
        // closes.
        presenter.bindActiveCard(mTextSelected, mFooterActionSign, mImageSelected);
        collapseFooter();
    }

    @OnClick(R.id.footer_action_sign)
    public void onFooterActionSign(View view) {
        // The presenter hides the card before the footer is collapsed.
        presenter.hideCard();
        collapseFooter();
    }
}
