/*
 * Expandable footer for the notifications screen with read, delete and config actions, all driven
 * by the ConfirmationView passed to newInstance. On expand, presenter.isValid() decides whether
 * read and delete are shown and which background the config item takes; when valid, the presenter
 * also fills the two label texts. Each action calls one presenter method and then collapses the
 * footer.
 */
package pe.jaldevo.netcash.ui.fragment.notifications;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter2.ConfirmationView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseFooterFragment;

public class NotificationsFooterFragment extends BaseFooterFragment {
    @BindView(R.id.footer_action_read) public LinearLayout mActionRead;
    @BindView(R.id.footer_action_delete) public LinearLayout mActionDelete;
    @BindView(R.id.footer_action_config)
    public LinearLayout mActionConfig;
    @BindView(R.id.footer_action_read_text) public TextView mReadText;
    @BindView(R.id.footer_action_delete_text) public TextView mDeleteText;

    /**
     * Must be set before the footer expands or an action is clicked, because those paths call it
     * directly; newInstance sets it.
     */
    public ConfirmationView presenter;

    public static NotificationsFooterFragment newInstance(ConfirmationView presenter) {
        NotificationsFooterFragment fragment = new NotificationsFooterFragment();
        fragment.setPresenter(presenter);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.footer_notification;
    }

    @Override
    public void onFooterExpand() {
        // When valid, config takes the third-item background beside read and delete. Otherwise
        // read and delete are removed from the layout and config takes the first-item background.
        if (presenter.isValid()) {
            mActionRead.setVisibility(View.VISIBLE);
            mActionDelete.setVisibility(View.VISIBLE);
            mActionConfig.setBackground(getContext().getDrawable(R.drawable.back_footer_third_item));
            // The label texts come from the presenter, and only in the valid branch.
            presenter.setAmounts(mReadText, mDeleteText);
        } else {
            mActionRead.setVisibility(View.GONE);
            mActionDelete.setVisibility(View.GONE);
            mActionConfig.setBackground(getContext().getDrawable(R.drawable.back_footer_first_item));
        }
    }

    @Override
    public void onFooterCollapse() {

    }

    public final void setPresenter(ConfirmationView presenter) {
        this.presenter = presenter;
    }

    /**
     * Read calls showConfirmation, delete calls goBack and config calls submit; each collapses the
     * footer after the presenter call returns.
     */
    @OnClick(R.id.footer_action_read)
    public void onFooterActionRead(View view) {
        presenter.showConfirmation();
        collapseFooter();
    }

    @OnClick(R.id.footer_action_delete)
    public void onFooterActionDelete(View view) {
        presenter.goBack();
        collapseFooter();
    }

    @OnClick(R.id.footer_action_config)
    public void onFooterActionConfig(View view) {
        presenter.submit();
        collapseFooter();
    }
}
