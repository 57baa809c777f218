package pe.jaldevo.netcash.ui.fragment.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.SignaturePresenter2;
import app.presenter.SignaturePresenter;
import app.notification.adapter.NotificationsAdapter;
import app.presenter2.ConfirmationView;
import app.presenter2.SignatureView;
import app.presenter2.ToggleCallback;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.activity.signatures.melledex.SignatureConfirmActivity;

/**
 * Shows the user's signatures as notifications and serves as its own footer's callback: the footer
 * is created with this fragment, so toggles and footer actions return here.
 */
public class NotificationsFragment extends BaseFragment implements SignatureView, ConfirmationView, ToggleCallback {

    public SignaturePresenter presenter;

    @BindView(R.id.empty_notifications)
    public LinearLayout mEmptyNotifications;

    @BindView(R.id.empty_notifications_text)
    public TextView mEmptyNotificationsText;

    @BindView(R.id.notification_list)
    public ListView mNotificationsList;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on first call. setToggleStates reads the field directly, so it relies on
        // getPresenter having run first; onResume guarantees this.
        if (presenter == null) {
            this.presenter = new SignaturePresenter(this, new SignaturePresenter2(context));
        }
        return this.presenter;
    }

    @Override
    public void initViews(View view) {
        showSnackbar(false, R.string.toolbar_notifications_title);

        if (sessionManager.getPaused()) {
            sessionManager.resume();
        }
        // The monitor is consulted only when the context changes, so coming back to this screen
        // with the same name logs nothing new.
        if (!sessionManager.getContext2().equals("mNotificaciones")) {
            sessionManager.changeContext("mNotificaciones");
            sessionManager.consultMonitor("mNotificaciones");
        }
    }

    @Override
    public void clearSignatures() {

        showFooterFragment(NotificationsFooterFragment.newInstance(this));
    }

    @Override
    public void setToggleStates(int index, boolean[] values) {
        presenter.onSelectionChanged(values);
    }

    @Override
    public void showConfirmation() {

        // The list is null after unbind, so a late callback does nothing.
        if (mNotificationsList != null) {

            ArrayList<Signature> droped = ((NotificationsAdapter) mNotificationsList.getAdapter()).getRemaining();
            ArrayList<Signature> selected = ((NotificationsAdapter) mNotificationsList.getAdapter()).getSelected();

            // Selected signatures are marked read; the remaining ones are shown again.
            NetcashApp.getUserSession().markAsRead(selected);

            showSignatures(droped);
        }
    }

    @Override
    public void goBack() {

        if (mNotificationsList != null) {

            ArrayList<Signature> droped = ((NotificationsAdapter) mNotificationsList.getAdapter()).getRemaining();
            ArrayList<Signature> selected = ((NotificationsAdapter) mNotificationsList.getAdapter()).getSelected();

            // Here the choice is reversed: selected signatures go back to unread, and the
            // remaining list is saved to the session before it is shown again.
            NetcashApp.getUserSession().markAsUnread(selected);
            NetcashApp.getUserSession().saveSignatures(droped);

            showSignatures(droped);
        }
    }

    @Override
    public void submit() {

        ((BaseActivity) this.context).replaceContentFragment(ConfigurationFragment.newInstance(), true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void restoreState(Bundle state) {
        // no-op
    }

    @OnItemClick(R.id.notification_list)
    public void onItemClick(final int position) {

        ArrayList<Signature> list = new ArrayList<>();
        // Wraps the tapped signature in a one-item list so only that signature is sent.
        list.add((Signature) mNotificationsList.getAdapter().getItem(position));

        ((SignaturePresenter) getPresenter()).sendSignatures(list);
    }

    @Override
    public void setAmounts(TextView cancel, TextView release) {

        if (mNotificationsList != null) {

            ArrayList<Signature> selected = ((NotificationsAdapter) mNotificationsList.getAdapter()).getSelected();

            // Example: 3 selected, 2 unread and 1 read gives "delete 3" and the mixed label with 2
            // and 1. With nothing selected both counts are 0, so the mixed label shows 0 and 0.
            long total = selected.size();
            long unread = 0, read = 0;
            for (Signature s : selected) {
                if (NetcashApp.getUserSession().isUnread(s)) {
                    unread++;
                } else {
                    read++;
                }
            }

            release.setText(String.format(getString(R.string.notification_footer_action_delete), total));
            if (unread > 0 && read == 0) {
                cancel.setText(String.format(getString(R.string.notification_footer_action_unread), unread));
            } else if (unread == 0 && read > 0) {
                cancel.setText(String.format(getString(R.string.notification_footer_action_read), read));
            } else {
                cancel.setText(String.format(getString(R.string.notification_footer_action_read_unread), unread, read));
            }
        }
    }

    @Override
    public boolean isValid() {

        if (mNotificationsList != null) {
            // The adapter is null until showSignatures first gets a non-empty list, and then
            // nothing counts as selected.
            NotificationsAdapter adapter = ((NotificationsAdapter) mNotificationsList.getAdapter());
            if (adapter != null) {
                long selectedCount = adapter.getSelectedCount();
                return selectedCount > 0;
            }
        }

        return false;
    }

    @Override
    public void showSignatures(ArrayList<Signature> signatures) {

        // A null or empty list only switches to the empty state. The previous adapter stays on the
        // hidden list. The badge is refreshed either way.
        if (signatures != null && signatures.size() > 0) {
            NotificationsAdapter adapter = new NotificationsAdapter(context, signatures, this);

            mNotificationsList.setAdapter(adapter);
            mEmptyNotifications.setVisibility(View.GONE);
            mNotificationsList.setVisibility(View.VISIBLE);
        } else {
            mEmptyNotificationsText.setText(R.string.notifications_empty);
            mEmptyNotifications.setVisibility(View.VISIBLE);
            mNotificationsList.setVisibility(View.GONE);
        }

        NetcashApp.updateBadge();
    }

    @Override
    public void showPendingSignatures(ArrayList<Signature> pending) {

        Intent intent = new Intent(context, SignatureConfirmActivity.class);
        intent.putParcelableArrayListExtra("signatures_selected", pending);
        // With a null list the list extra is null and the count extra is 0, so the receiver always
        // gets a count.
        if (pending != null) {
            intent.putExtra("count_signatures", pending.size());
        } else {
            intent.putExtra("count_signatures", 0);
        }

        startActivityForResult(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        showProgress(false, null);

        // The footer is recreated on every resume before the signatures are reloaded, so it never
        // keeps state from an earlier visit.
        showFooterFragment(NotificationsFooterFragment.newInstance(this));

        ((SignaturePresenter) getPresenter()).loadSignatures();
    }
}
