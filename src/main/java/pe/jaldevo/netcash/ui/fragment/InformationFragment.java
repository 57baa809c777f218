/*
 * Shows device and app details: OS name, device model, OS version, and the app's version name and
 * code. Tapping the legal note opens a web screen. initViews fills the text once, and there is no
 * presenter or saved state to restore. A menu flag in the arguments decides whether the toolbar is
 * used; that flag, together with the user session, also decides where the home button leads.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.util.DeviceUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.BaseNavigationActivity;

/**
 * Application Info Fragment.
 */
public class InformationFragment extends BaseFragment {

  @BindView(R.id.name_model)
  public TextView mNameModel;
  @BindView(R.id.so_name)
  public TextView mSoName;
  @BindView(R.id.so_version)
  public TextView mSoVersion;
  @BindView(R.id.version_app)
  public TextView mVersionApp;

  @BindView(R.id.legal_note)
  public LinearLayout mLegalNote;

  /**
   * Stores the flag under the key that isMenuEnabled reads; without arguments the flag reads as
   * false.
   */
  public static InformationFragment createWithMenu(boolean menuEnabled) {
    InformationFragment fragment = new InformationFragment();
    Bundle args = new Bundle();
    args.putBoolean("has_menu_enable", menuEnabled);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean usesToolbar() {
    return isMenuEnabled();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_pr_info_app;
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  public boolean hasContent() {
    return false;
  }

  @Override
  public void initViews(View view) {
    showSnackbar(false, R.string.drawer_item_info);
    mSoName.setText("Android");
    mNameModel.setText(DeviceUtils.getModel());
    mSoVersion.setText(DeviceUtils.getOsVersion());
    // Joins the version name and version code with " - " between them.
    mVersionApp.setText(NetcashApp.getVersionName() + " - " + NetcashApp.getVersionCode());
    showContent();
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
  }

  /**
   * @return whether to show the menu icon
   */
  public boolean isMenuEnabled() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A missing key gives false, so the toolbar stays off unless the flag was set to true.
      return arguments.getBoolean("has_menu_enable");
    }
    return false;
  }

  /**
   * Replaces the content with a new WebFragment; the host must be a BaseActivity for the cast to
   * hold.
   */
  @OnClick(R.id.legal_note)
  public void onLegalNoteClicked(View view) {
    ((BaseActivity) context).replaceContentFragment(WebFragment.newInstance(), true, false);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home with the toolbar shown and no user session goes to navigation item 104; anything else
    // reselects the current item, and the host must be a BaseNavigationActivity.
    if (item.getItemId() == android.R.id.home && usesToolbar() && NetcashApp.getUserSession() == null) {
      ((BaseNavigationActivity) context).selectNavigationItem(104);
    } else {
      ((BaseNavigationActivity) context).reselectNavigationItem();
    }
    return super.onOptionsItemSelected(item);
  }

}
