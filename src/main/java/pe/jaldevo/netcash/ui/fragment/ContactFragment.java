/*
 * Shows a contact screen with two call buttons; each one calls AlertDialogs.showWarning with a
 * listener that dials a phone number through DeviceUtils. The toolbar is used only when the
 * fragment was created with the menu flag set. That same flag, together with whether a user
 * session exists, decides where the home button leads. There is no presenter, and initViews shows
 * the content and pauses the session manager when it is not already paused.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.util.AlertDialogs;
import app.util.DeviceUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseNavigationActivity;

/**
 * Contact Fragment.
 */
public class ContactFragment extends BaseFragment {

  /**
   * Stores the flag under the key that isMenuEnabled reads back; a fragment made with the plain
   * constructor has no arguments and so reports false.
   */
  public static ContactFragment createWithMenu(boolean menuEnabled) {
    ContactFragment fragment = new ContactFragment();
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
    return R.layout.fragment_pr_contact;
  }

  @Override
  public BasePresenter getPresenter() {
    return null;
  }

  @Override
  public void initViews(View view) {
    showSnackbar(false, R.string.drawer_item_contact);
    showContent();
    // Only an unpaused session manager is paused here; one that is already paused is left as it
    // is.
    if (sessionManager.getPaused()) {

    } else {
      sessionManager.pause();
    }
  }

  @Override
  public boolean hasContent() {
    return false;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    // nothing
  }

  /**
   * @return whether to show the menu icon
   */
  public boolean isMenuEnabled() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      // Bundle.getBoolean returns false when the key is absent, so a missing flag means no
      // toolbar.
      return arguments.getBoolean("has_menu_enable");
    }
    return false;
  }

  @OnClick(R.id.call_lima)
  public void onCallLima(View view) {
    AlertDialogs.showWarning(getContext(),getString(R.string.dialog_call_lima), null,
        new View.OnClickListener() {
          @Override
          public void onClick(View dialogView) {
            // context is the fragment's field, read when the dialog listener fires rather than
            // when the dialog is built.
            DeviceUtils.dial(context, "(01) 555-0100");
          }
        });

  }

  @OnClick(R.id.call_province)
  public void onCallProvince(View view) {

    AlertDialogs.showWarning(getContext(),getString(R.string.dialog_call_lima), null,
            new View.OnClickListener() {
              @Override
              public void onClick(View dialogView) {
                DeviceUtils.dial(context, "(01) 555-0100");
              }
            });
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home goes to navigation item 104 only when the toolbar is shown and no user session exists;
    // any other item, or home while a session exists, reselects the current navigation item. The
    // host must be a BaseNavigationActivity or either cast throws.
    if (item.getItemId() == android.R.id.home && usesToolbar() && NetcashApp.getUserSession() == null) {
      ((BaseNavigationActivity) context).selectNavigationItem(104);
    } else {
      ((BaseNavigationActivity) context).reselectNavigationItem();
    }
    return super.onOptionsItemSelected(item);
  }
}
