/*
 * Base for activities with a navigation drawer. Both a fresh start and a recreation set up the
 * toolbar without a back arrow, rebuild the loading dialog, and place a new NetcashNavigation
 * fragment in the drawer's list container while clearing the back stack. The selected item id is
 * saved under "nav_position" and passed in again when the fragment is rebuilt. Profile image
 * picking and the picker's result are routed to the navigation fragment, and counter updates are
 * forwarded to it.
 */
package pe.jaldevo.netcash.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import app.base.BaseFragment;
import app.presenter2.CounterView;
import app.storage.PreferencesStore;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.activity.ProfileImageActivity;
import pe.jaldevo.netcash.ui.fragment.NetcashNavigation;

public abstract class BaseNavigationActivity extends BaseActivity implements CounterView {

    /**
     * Null until initScreen or restoreState builds it.
     */
    public NetcashNavigation navigationFragment;
    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawer;
    @BindView(R.id.main_content)
    public View mMainContent;

    @Override
    public void setCounter(int counter) {
        if (this.navigationFragment != null) {
            this.navigationFragment.setCounter(counter);
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        this.setupToolbar(false);
        this.createLoadingDialog();
        // With no saved position, getCounter() fills that argument, as it does in initScreen.
        if (bundle != null && bundle.containsKey("nav_position")) {
            this.navigationFragment = NetcashNavigation.newInstance(this.getLimit(), bundle.getInt("nav_position"), this.mDrawer, this.mMainContent);
        } else {
            this.navigationFragment = NetcashNavigation.newInstance(this.getLimit(), this.getCounter(), this.mDrawer, this.mMainContent);
        }
        this.showFragment(R.id.drawer_list, this.navigationFragment, false, true);
    }

    @Override
    public void openImagePicker() {
        // Without a stored profile image pick one from the gallery, otherwise show the current one
        if (TextUtils.isEmpty(PreferencesStore.getProfileImage())) {
            super.openImagePicker();
        } else {
            this.startActivityForResult(new Intent(this, ProfileImageActivity.class), 5052);
        }
    }

    @Override
    public void initScreen() {
        this.setupToolbar(false);
        this.createLoadingDialog();
        this.navigationFragment = NetcashNavigation.newInstance(this.getLimit(), this.getCounter(), this.mDrawer, this.mMainContent);
        // Scrim color 0 is fully transparent, so the main content is not dimmed while the drawer
        // is open.
        this.mDrawer.setScrimColor(0);
        this.showFragment(R.id.drawer_list, this.navigationFragment, false, true);
    }

    public void reselectNavigationItem() {
        // -1 means no previous item, and nothing is selected then.
        if (this.navigationFragment != null && this.navigationFragment.getPreviousItemId() != -1) {
            this.navigationFragment.selectItem(this.navigationFragment.getPreviousItemId());
        }
    }

    public void selectNavigationItem(int itemId) {
        if (this.navigationFragment != null) {
            this.navigationFragment.selectItem(itemId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the gallery pick from openImagePicker (5012) updates the image; 5052 results, such
        // as from ProfileImageActivity, get only the base class's handling.
        if (requestCode == 5012 && intent != null) {
            Uri uri = intent.getData();
            this.navigationFragment.updateProfileImage(uri);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.navigationFragment != null) {
            // Saved so restoreState can rebuild the drawer on the same item.
            bundle.putInt("nav_position", this.navigationFragment.getSelectedItemId());
        }
    }

    public void showNavigationItem(int itemId, BaseFragment baseFragment) {
        if (this.navigationFragment != null) {
            this.navigationFragment.showFragment(itemId, baseFragment);
        }
    }
}
