/*
 * Binds the navigation drawer's header, menu item and group views from a source view onto the
 * matching fields of a NetcashNavigation instance, and clears them again in unbind. Every lookup
 * is optional, so a layout that lacks some of these IDs still binds, and the missing fields stay
 * null. The constructor fills the fields, and unbind nulls them and drops the reference to the
 * target.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.CircleImageView;
import pe.jaldevo.netcash.ui.view.NavigationItemGroup;
import pe.jaldevo.netcash.ui.view.NavigationItemMenu;

/**
 * Holds the target only between construction and unbind, so the object can detach its target once.
 */
public class NetcashNavigation_ViewBinding implements Unbinder {
  public NetcashNavigation target;

  /**
   * Each field is assigned directly on the target, so these fields must be reachable from this
   * package. Nothing else is wired: no click listeners are set, so unbind has only fields to
   * clear.
   */
  public NetcashNavigation_ViewBinding(NetcashNavigation target, View source) {
    this.target = target;

    // Butter Knife's optional lookup returns null instead of throwing when the ID is absent from
    // source, so callers of these fields must allow null.
    target.mTokenItem = Utils.findOptionalViewAsType(source, R.id.item_token, "field 'mTokenItem'", NavigationItemMenu.class);
    target.mNewsItem = Utils.findOptionalViewAsType(source, R.id.item_news, "field 'mNewsItem'", NavigationItemMenu.class);
    target.mMoreInfoItem = Utils.findOptionalViewAsType(source, R.id.item_more_info, "field 'mMoreInfoItem'", NavigationItemMenu.class);
    target.mProfileImage = Utils.findOptionalViewAsType(source, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    target.mUserName = Utils.findOptionalViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mCompanyName = Utils.findOptionalViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mLastConnectionText = Utils.findOptionalViewAsType(source, R.id.last_connection_text, "field 'mLastConnectionText'", TextView.class);
    target.mLastConnection = Utils.findOptionalViewAsType(source, R.id.last_connection, "field 'mLastConnection'", TextView.class);
    target.mMainOperationsGroup = Utils.findOptionalViewAsType(source, R.id.main_operations, "field 'mMainOperationsGroup'", NavigationItemGroup.class);
    target.mOtherOperationsGroup = Utils.findOptionalViewAsType(source, R.id.other_operations, "field 'mOtherOperationsGroup'", NavigationItemGroup.class);
    target.mAccessItem = Utils.findOptionalViewAsType(source, R.id.item_access, "field 'mAccessItem'", LinearLayout.class);
    target.mAccessItemIcon = Utils.findOptionalViewAsType(source, R.id.item_access_icon, "field 'mAccessItemIcon'", ImageView.class);
    target.mSignatureItem = Utils.findOptionalViewAsType(source, R.id.item_signature, "field 'mSignatureItem'", NavigationItemMenu.class);
    target.mOperateItem = Utils.findOptionalViewAsType(source, R.id.item_operate, "field 'mOperateItem'", NavigationItemMenu.class);
    target.mFinancingItem = Utils.findOptionalViewAsType(source, R.id.item_financing, "field 'mFinancingItem'", NavigationItemMenu.class);
    target.mGenerateQrItem = Utils.findOptionalViewAsType(source, R.id.item_generate_qr, "field 'mGenerateQrItem'", NavigationItemMenu.class);
    target.mAccountItem = Utils.findOptionalViewAsType(source, R.id.item_account, "field 'mAccountItem'", NavigationItemMenu.class);
    target.mLogoutItem = Utils.findOptionalViewAsType(source, R.id.item_logout, "field 'mLogoutItem'", LinearLayout.class);
    target.mLogoutItemIcon = Utils.findOptionalViewAsType(source, R.id.item_logout_icon, "field 'mLogoutItemIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view field is touched,
    // so a second call finds null and fails.
    NetcashNavigation target = this.target;
    // A repeated unbind is reported as an error instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the fragment outlive its views without holding onto the old
    // view hierarchy.
    target.mTokenItem = null;
    target.mNewsItem = null;
    target.mMoreInfoItem = null;
    target.mProfileImage = null;
    target.mUserName = null;
    target.mCompanyName = null;
    target.mLastConnectionText = null;
    target.mLastConnection = null;
    target.mMainOperationsGroup = null;
    target.mOtherOperationsGroup = null;
    target.mAccessItem = null;
    target.mAccessItemIcon = null;
    target.mSignatureItem = null;
    target.mOperateItem = null;
    target.mFinancingItem = null;
    target.mGenerateQrItem = null;
    target.mAccountItem = null;
    target.mLogoutItem = null;
    target.mLogoutItemIcon = null;
  }
}
