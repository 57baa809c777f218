/*
 * Shows a menu of four rows that each swap the activity's content for another screen:
 * notifications, the map, contact and information. The has_menu_enable argument from newInstance
 * decides both the toolbar and whether the notification section shows, which it does only without
 * a menu. The screens opened from here are all created without their menu. Setting up the views
 * also pauses the session manager.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.fragment.notifications.NotificationsFragment;

public class MoreInfoFragment extends BaseFragment {

    @BindView(R.id.llNotificacionSection)
    public LinearLayout mLlNotificacionSection;

    public MoreInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The flag is read back by isMenuEnabled, which drives both usesToolbar and the notification
     * section.
     */
    public static MoreInfoFragment newInstance(boolean isWithMenu) {
        MoreInfoFragment fragment = new MoreInfoFragment();
        Bundle args = new Bundle();
        args.putBoolean("has_menu_enable", isWithMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_info;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter: this screen only navigates.
        return null;
    }

    @Override
    public boolean usesToolbar() {
        return isMenuEnabled();
    }

    @Override
    public void initViews(View view) {

        showSnackbar(false, R.string.more_info);

        // The notification section shows only when the fragment is created without a menu.
        if (!isMenuEnabled()) {
            mLlNotificacionSection.setVisibility(View.VISIBLE);
        } else {
            mLlNotificacionSection.setVisibility(View.GONE);
        }

        // Pauses the session unless the previous screen already paused it.
        if (!this.sessionManager.getPaused()) {
            this.sessionManager.pause();
        }

    }

    public boolean isMenuEnabled() {
        Bundle args = this.getArguments();
        if (args != null) {
            return args.getBoolean("has_menu_enable");
        }
        return false;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @OnClick(R.id.llNotification)
    public void onNotificationClicked(View view) {
        NotificationsFragment notificationsFragment = NotificationsFragment.newInstance();
        ((BaseActivity) context).replaceContentFragment(notificationsFragment, true, false);
    }

    @OnClick(R.id.llOffice)
    public void onOfficeClicked(View view) {
        // Opened with false, so the map screen shows no toolbar.
        MapFragment mapFragment = MapFragment.newInstance(false);
        ((BaseActivity) context).replaceContentFragment(mapFragment, true, false);
    }

    @OnClick(R.id.llContact)
    public void onContactClicked(View view) {
        ContactFragment contactFragment = ContactFragment.createWithMenu(false);
        ((BaseActivity) context).replaceContentFragment(contactFragment, true, false);
    }

    @OnClick(R.id.llInfo)
    public void onInfoClicked(View view) {
        InformationFragment informationFragment = InformationFragment.createWithMenu(false);
        ((BaseActivity) context).replaceContentFragment(informationFragment, true, false );

    }



    @Override
    public void onResume() {
        super.onResume();

    }
}
