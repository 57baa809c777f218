/*
 * Footer with three action buttons (run, edit and delete) that reports the chosen action to a
 * ProgressView presenter as a numeric code and then collapses itself. The presenter comes from
 * newInstance or setPresenter. It must be set before any click, because every handler dereferences
 * it.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter2.ProgressView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class FrequentsFooterFragment extends BaseFooterFragment {

    @BindView(R.id.footer_action_run)
    public LinearLayout mFooterActionRun;

    @BindView(R.id.footer_action_edit)
    public LinearLayout mFooterActionEdit;

    @BindView(R.id.footer_action_delete)
    public LinearLayout mFooterActionDelete;

    public ProgressView mPresenter;

    public static FrequentsFooterFragment newInstance(ProgressView presenter) {
        FrequentsFooterFragment fragment = new FrequentsFooterFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }

    public final void setPresenter(ProgressView presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onFooterToogleClicked(View view) {
        // The base toggle behaviour runs only while the presenter reports isLoading(); otherwise
        // the click is ignored.
        if (mPresenter.isLoading()) {
            super.onFooterToogleClicked(view);
        }
    }

    // Action codes passed to the presenter: 0 run, 1 edit, 2 delete
    @OnClick(R.id.footer_action_run)
    public void onFooterActionRun(View anchor) {
        mPresenter.setProgress(0);
        // The code is reported first and the footer is closed after, so each action both notifies
        // the presenter and collapses the footer.
        collapseFooter();
    }

    @OnClick(R.id.footer_action_edit)
    public void onFooterActionEdit(View anchor) {
        mPresenter.setProgress(1);
        collapseFooter();
    }

    @OnClick(R.id.footer_action_delete)
    public void onFooterActionDelete(View anchor) {
        mPresenter.setProgress(2);
        collapseFooter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_frequents;
    }


    /**
     * The expand and collapse hooks are left empty, so this footer does nothing extra on either
     * event.
     */
    @Override
    public void onFooterExpand() {

    }

    @Override
    public void onFooterCollapse() {

    }
}
