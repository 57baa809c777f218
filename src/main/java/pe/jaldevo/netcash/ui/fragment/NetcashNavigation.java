/*
 * Builds the app's side navigation drawer and routes each menu choice to a content fragment.
 * initViews gives each bound menu view a name, an icon, an item id and a click listener, then sets
 * up the drawer toggle and selects the initial item. selectItem turns an item id into a fragment,
 * stores the old and new ids in previousItemId and selectedItemId, and hands the fragment to the
 * host BaseActivity. It then repaints the menu highlight and closes the drawer. drawerLayout and
 * mainContentView must be set, as the factory does, before initViews runs, because the toggle and
 * closeDrawerIfOpen use them directly.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.SessionRequests;
import app.presenter.LogoutPresenter;
import app.util.ImageUtils;
import app.shared.helpers.FirstTimePrefs;
import app.presenter2.BaseView;
import app.storage.PreferencesStore;
import app.melvavo.vintoken.VinTokenManager;
import app.melledex.token.ManageTokenFragment;
import renvidex.RenviDexFragment;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.BaseNavigationActivity;
import pe.jaldevo.netcash.ui.fragment.accounts.GlobalAccountsFragment;
import pe.jaldevo.netcash.ui.fragment.financing.FinancingFragment;
import pe.jaldevo.netcash.ui.fragment.operate.OperateFragment;
import pe.jaldevo.netcash.ui.fragment.qr.QrServicesFragment;
import pe.jaldevo.netcash.ui.fragment.signatures.SignatureFragment;
import pe.jaldevo.netcash.ui.fragment.melledex.OptionsTokenFragment;
import pe.jaldevo.netcash.ui.view.CircleImageView;
import pe.jaldevo.netcash.ui.view.NavigationItemGroup;
import pe.jaldevo.netcash.ui.view.NavigationItemMenu;

/**
 * Every bound view is null-checked before use, so either layout may leave out any menu view and
 * the fragment still works with the rest.
 */
public class NetcashNavigation extends BaseFragment {

	// UI
	@BindView(R.id.main_operations)          public NavigationItemGroup mMainOperationsGroup;
	@BindView(R.id.item_token)               public NavigationItemMenu mTokenItem;
	@BindView(R.id.item_news)                public NavigationItemMenu mNewsItem;
	@BindView(R.id.item_more_info)           public NavigationItemMenu mMoreInfoItem;
	@BindView(R.id.item_operate)             public NavigationItemMenu mOperateItem;
	@BindView(R.id.item_financing)           public NavigationItemMenu mFinancingItem;
	@BindView(R.id.item_generate_qr)         public NavigationItemMenu mGenerateQrItem;
	@BindView(R.id.item_signature)           public NavigationItemMenu mSignatureItem;
	@BindView(R.id.item_account)             public NavigationItemMenu mAccountItem;
	@BindView(R.id.other_operations)         public NavigationItemGroup mOtherOperationsGroup;
	@BindView(R.id.item_access)              public LinearLayout mAccessItem;
	@BindView(R.id.item_logout)              public LinearLayout mLogoutItem;
	@BindView(R.id.profile_image)            public CircleImageView mProfileImage;
	@BindView(R.id.user_name)                public TextView mUserName;
	@BindView(R.id.company_name)             public TextView mCompanyName;
	@BindView(R.id.last_connection)          public TextView mLastConnection;
	@BindView(R.id.last_connection_text)     public TextView mLastConnectionText;
	@BindView(R.id.item_access_icon)         public ImageView mAccessItemIcon;
	@BindView(R.id.item_logout_icon)         public ImageView mLogoutItemIcon;


	/**
	 * Set by the factory and again in setupDrawerToggle; toggleDrawer and closeDrawerIfOpen call
	 * it without a null check.
	 */
	public DrawerLayout drawerLayout;
	public View mainContentView;
	public BaseFragment currentFragment;
	/**
	 * Both selection ids start at -1 until a fragment is first shown; initialItemId is selected
	 * once at the end of initViews, and navigationType chooses the layout and the flag passed by
	 * selectItem.
	 */
	public int selectedItemId = -1, previousItemId = -1, navigationType, initialItemId;
	/**
	 * Created lazily by getPresenter; only the logout branch of selectItem uses it.
	 */
	public LogoutPresenter presenter;

	/**
	 * The values are set through setters, not arguments. Only navigationType is written to saved
	 * state under "type", so the drawer, content view and initial item live only in these fields.
	 */
	public static NetcashNavigation newInstance(int navigationType, int menuItem, DrawerLayout drawerLayout, View mainContentView) {
		NetcashNavigation instance = new NetcashNavigation();
		instance.setNavigationType(navigationType);
		instance.setDrawerLayout(drawerLayout);
		instance.setMainContentView(mainContentView);
		instance.setInitialItemId(menuItem);
		return instance;
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		// The key must match the one written in onSaveInstanceState, or navigationType falls back
		// to 0 and the public layout is chosen.
		navigationType = savedInstanceState.getInt("type");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", navigationType);
	}

	// Navigation type 5124 uses the internal layout, any other the public one.
	@Override
	public int getLayoutId() {
		return navigationType == 5124 ? R.layout.fragment_navigation_internal_v :
				R.layout.fragment_navigation_public_v;
	}

	@Override
	public boolean usesToolbar() {
		return false;
	}

	@Override
	public void initViews(View view) {
		if (mMainOperationsGroup != null) {
			mMainOperationsGroup.setName(R.string.drawer_item_operations_main);
		}
		if (mOtherOperationsGroup != null) {
			mOtherOperationsGroup.setName(R.string.drawer_item_operations_other);
		}
		if (mTokenItem != null) {
			mTokenItem.setOnClickListener(createItemClickListener(mTokenItem));
			mTokenItem.setName(R.string.drawer_item_token);
			mTokenItem.setItemId(100);
			mTokenItem.setIcon(R.drawable.icn_t_iconlib_g05_k);
		}
		if (mNewsItem != null) {
			mNewsItem.setOnClickListener(createItemClickListener(mNewsItem));
			mNewsItem.setName(R.string.drawer_item_news);
			mNewsItem.setItemId(115);
			mNewsItem.setIcon(R.drawable.ic_inbox_sf);
		}
		if (mMoreInfoItem != null) {
			mMoreInfoItem.setOnClickListener(createItemClickListener(mMoreInfoItem));
			mMoreInfoItem.setName(R.string.drawer_item_more_info);
			mMoreInfoItem.setItemId(113);
			mMoreInfoItem.setIcon(R.drawable.ico_infoapp);
		}
		if (mOperateItem != null) {
			mOperateItem.setOnClickListener(createItemClickListener(mOperateItem));
			mOperateItem.setName(R.string.operate);
			mOperateItem.setItemId(112);
			mOperateItem.setIcon(R.drawable.ico_o_operar);
		}
		if (mFinancingItem != null) {
			mFinancingItem.setOnClickListener(createItemClickListener(mFinancingItem));
			mFinancingItem.setName(R.string.drawer_item_financing);
			mFinancingItem.setItemId(114);
			mFinancingItem.setIcon(R.drawable.ico_money_percentage_border_white);
		}
		if (mGenerateQrItem != null) {
			mGenerateQrItem.setOnClickListener(createItemClickListener(mGenerateQrItem));
			mGenerateQrItem.setName(R.string.drawer_item_generate_qr);
			mGenerateQrItem.setItemId(116);
			mGenerateQrItem.setIcon(R.drawable.icon_qr_bbva);
		}
		if (mSignatureItem != null) {
			mSignatureItem.setOnClickListener(createItemClickListener(mSignatureItem));
			mSignatureItem.setName(R.string.drawer_item_signature);
			mSignatureItem.setItemId(105);
			mSignatureItem.setIcon(R.drawable.ico_modulo_firmas);
		}
		if (mAccountItem != null) {
			mAccountItem.setOnClickListener(createItemClickListener(mAccountItem));
			mAccountItem.setName(R.string.drawer_item_account);
			mAccountItem.setItemId(107);
			mAccountItem.setIcon(R.drawable.ico_info_cuentas);
		}
		// Access and logout are plain layouts with no item id; they are wired only when both the
		// row and its icon are bound.
		if (mAccessItem != null && mAccessItemIcon != null) {
			mAccessItem.setOnClickListener(createItemClickListener(mAccessItem));
			mAccessItemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_entrar));
		}
		if (mLogoutItem != null && mLogoutItemIcon != null) {
			mLogoutItem.setOnClickListener(createItemClickListener(mLogoutItem));
			mLogoutItemIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ico_salir));
		}
		if (mProfileImage != null) {
			// A tap on the avatar asks the host, which must be a BaseNavigationActivity, to open
			// an image picker.
			mProfileImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((BaseNavigationActivity) context).openImagePicker();
				}
			});
		}

		if (mUserName != null && NetcashApp.getUserSession() != null) {
			mUserName.setText(NetcashApp.getUserSession().getUserName());
		}

		if (mCompanyName != null && NetcashApp.getUserSession() != null) {
			mCompanyName.setText(NetcashApp.getUserSession().getCompanyName());
		}

		// The label is shown only when a session exists; the text is the date and time joined by
		// two spaces.
		if (mLastConnection != null && mLastConnectionText != null && NetcashApp.getUserSession() != null) {
			mLastConnectionText.setVisibility(View.VISIBLE);
			mLastConnection.setText(String.format("%s  %s", NetcashApp.getUserSession().getLastConnectionDate(),
					NetcashApp.getUserSession().getLastConnectionTime()));
		}

		// The toggle must exist before selectItem, since selecting ends with closeDrawerIfOpen on
		// drawerLayout.
		setupDrawerToggle(drawerLayout);
		selectItem(initialItemId);
	}

	public int getSelectedItemId() {
		return selectedItemId;
	}

	public int getPreviousItemId() {
		return previousItemId;
	}

	// Maps a drawer view to its navigation item id.
	public final int resolveItemId(View view) {
		switch (view.getId()) {
			case R.id.item_token:
				return 100;
			case R.id.item_news:
				return 115;
			case R.id.item_more_info:
				return 113;
			case R.id.item_operate:
				return 112;
			case R.id.item_financing:
				return 114;
			case R.id.item_generate_qr:
				return 116;
			case R.id.item_signature:
				return 105;
			case R.id.item_account:
				return 107;
			case R.id.item_access:
				return 104;
			case R.id.item_logout:
				return 109;
			default:
				return selectedItemId;
		}
	}

	/**
	 * The id is looked up from the clicked view when the click happens, so the same listener shape
	 * serves every row.
	 */
	public final View.OnClickListener createItemClickListener(final View view) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(resolveItemId(v));
			}
		};
	}

	public final void setupDrawerToggle(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
		Toolbar toolbar = ((BaseActivity) getActivity()).getToolbar();
		// The toggle uses the host toolbar, so the activity must be a BaseActivity that exposes
		// one.
		ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle((BaseActivity) context, this.drawerLayout, toolbar,
				R.string.open_drawer, R.string.close_drawer) {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				// The main content moves left as the drawer slides in from the end edge: with a
				// 300 px drawer at offset 0.5, translationX is -150.
				mainContentView.setTranslationX(slideOffset * -drawerView.getWidth());
				// Bringing the drawer to the front and asking for a new layout keeps it drawn
				// above the shifted content while it slides.
				NetcashNavigation.this.drawerLayout.bringChildToFront(drawerView);
				NetcashNavigation.this.drawerLayout.requestLayout();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Unlocking once open lets the user swipe the drawer shut.
				NetcashNavigation.this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// After closing, the drawer is locked shut, so a swipe cannot open it; only
				// openDrawer, as in toggleDrawer, can.
				NetcashNavigation.this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		};
		// Setting the listener replaces any listener already on this DrawerLayout.
		this.drawerLayout.setDrawerListener(drawerToggle);
	}

	public void toggleDrawer() {
		// The drawer sits at the end edge, so both checks use Gravity.END.
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawers();
		} else {
			drawerLayout.openDrawer(Gravity.END);
		}
	}

	@Override
	public boolean hasContent() {
		return false;
	}

	public final void setDrawerLayout(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	public final void setMainContentView(View mainContentView) {
		this.mainContentView = mainContentView;
	}

	public final void setInitialItemId(int menuItem) {
		this.initialItemId = menuItem;
	}

	public final void setNavigationType(int navigationType) {
		this.navigationType = navigationType;
	}

	public void selectItem(int itemId) {
		// True only when navigationType is 6812; it is passed to the news and more-info fragments.
		boolean hasMultipleCompanies = navigationType == 6812;

		switch (itemId) {
			case 100:
				// With at least one token the options screen opens; with none the management
				// screen opens instead.
				if (VinTokenManager.getTokenCount() > 0) {
					currentFragment = OptionsTokenFragment.newInstance();
				} else {
					currentFragment = ManageTokenFragment.newInstance(false);
				}
				break;
			case 115:
				currentFragment = RenviDexFragment.newInstance(hasMultipleCompanies);
				break;
			case 113:
				currentFragment = MoreInfoFragment.newInstance(hasMultipleCompanies);
				break;
			case 112:
				currentFragment = OperateFragment.newInstance();
				break;
			case 114:
				currentFragment = FinancingFragment.newInstance();
				break;
			case 116:
				currentFragment = QrServicesFragment.newInstance(false);
				break;
			case 105:
				currentFragment = SignatureFragment.newInstance();
				break;
			case 107:
				currentFragment = GlobalAccountsFragment.newInstance();
				break;
			case 104:
				// When login is already showing, no new instance is made, but currentFragment
				// stays set, so the steps below still run with the same fragment.
				if (currentFragment instanceof LoginFragment) {
					closeDrawerIfOpen();
				} else {
					currentFragment = LoginFragment.createInstance();
				}
				break;
			// Logout returns early: it changes no selection, highlight or drawer state and leaves
			// the rest to the presenter.
			case 109:
				((LogoutPresenter) getPresenter()).confirmLogout((BaseActivity) context);
				return;
		}
		// An unknown id creates no fragment. On the first call with initialItemId 0,
		// currentFragment is null, so nothing is shown and only the highlight and drawer steps
		// run.
		if (currentFragment != null) {
			// For example, going from Operate (112) to Signature (105) leaves previousItemId 112
			// and selectedItemId 105.
			previousItemId = selectedItemId;
			selectedItemId = itemId;
			((BaseActivity) context).replaceContentFragment(currentFragment, false, true);
		}
		highlightSelectedItem(selectedItemId);
		closeDrawerIfOpen();
	}

	/**
	 * Unlike selectItem, this stores the given index even when the fragment is null;
	 * previousItemId moves only when a fragment is given.
	 */
	public void showFragment(int navigationIndex, BaseFragment fragment) {
		currentFragment = fragment;
		if (currentFragment != null) {
			previousItemId = selectedItemId;
		}
		selectedItemId = navigationIndex;
		((BaseActivity) context).replaceContentFragment(currentFragment, false, true);
		highlightSelectedItem(selectedItemId);
		closeDrawerIfOpen();
	}

	/**
	 * Only repaints the highlight for the given id; the stored selection is not changed.
	 */
	public void setCounter(int menuItemId) {
		highlightSelectedItem(menuItemId);
	}

	/**
	 * The item matching menuItemId gets the selected color and every other bound item the light
	 * gray. Access and logout are not repainted. The token item's visibility is worked out again
	 * on each call.
	 */
	public void highlightSelectedItem(int menuItemId) {
		if (mTokenItem != null) {
			updateMenuVisibility(mTokenItem);
			if (menuItemId == 100) {
				mTokenItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mTokenItem.setItemBackground(R.color.colorGrayLight);
			}
		}
		if (mNewsItem != null) {
			if (menuItemId == 115) {
				mNewsItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mNewsItem.setItemBackground(R.color.colorGrayLight);
			}
		}
		if (mMoreInfoItem != null) {
			if (menuItemId == 113) {
				mMoreInfoItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mMoreInfoItem.setItemBackground(R.color.colorGrayLight);
			}
		}
		if (mSignatureItem != null) {
			if (menuItemId == 105) {
				mSignatureItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mSignatureItem.setItemBackground(R.color.colorGrayLight);
			}
		}
		if (mOperateItem != null) {
			if (menuItemId == 112) {
				mOperateItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mOperateItem.setItemBackground(R.color.colorGrayLight);
			}
		}
		if (mFinancingItem != null) {
			if (menuItemId == 114) {
				mFinancingItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mFinancingItem.setItemBackground(R.color.colorGrayLight);
			}
		}
		if (mGenerateQrItem != null) {
			// For users limited to QR, the account, signature, operate and financing items and
			// both group headers are hidden. This runs on every highlight, so they stay hidden
			// after any selection.
			if (NetcashApp.getUserSession().isQrOnlyUser()) {
				if (mAccountItem != null) {
					mAccountItem.setVisibility(View.GONE);
				}
				if (mSignatureItem != null) {
					mSignatureItem.setVisibility(View.GONE);
				}
				if (mOperateItem != null) {
					mOperateItem.setVisibility(View.GONE);
				}
				if (mFinancingItem != null) {
					mFinancingItem.setVisibility(View.GONE);
				}
				if (mMainOperationsGroup != null) {
					mMainOperationsGroup.setVisibility(View.GONE);
				}
				if (mOtherOperationsGroup != null) {
					mOtherOperationsGroup.setVisibility(View.GONE);
				}
			}
			if (menuItemId == 116) {
				mGenerateQrItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mGenerateQrItem.setItemBackground(R.color.colorGrayLight);
			}
		}
		if (mAccountItem != null) {
			if (menuItemId == 107) {
				mAccountItem.setItemBackground(R.color.colorDrawerSelected);
			} else {
				mAccountItem.setItemBackground(R.color.colorGrayLight);
			}
		}
	}

	/**
	 * Safe to call when the drawer is already closed; it only closes an open end drawer.
	 */
	public final void closeDrawerIfOpen() {
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawers();
		}
	}

	@Override
	public BasePresenter getPresenter() {
		if (presenter == null) {
			// The host context serves as both the view and the source for the session requests, so
			// it must implement BaseView.
			presenter = new LogoutPresenter((BaseView) context, new SessionRequests(context));
		}

		return presenter;
	}

	public void updateProfileImage(Uri url) {
		if (mProfileImage != null) {
			try {
				// The picked image is decoded at a reduced size, stored as the profile image, then
				// loaded back into the avatar. Any failure is logged and not rethrown.
				Bitmap bitmap = ImageUtils.decodeSampledBitmap(context, url);
				ImageUtils.saveProfileImage(bitmap);
				ImageUtils.loadProfileImage(mProfileImage);
			} catch (Exception e) {
				Log.e("ERROR", e.getMessage(), e);
			}
		}
	}

	public final void updateMenuVisibility(NavigationItemMenu itemMenu) {
		if (itemMenu == null) {
			return;
		}

		// The item is shown only after the first run and only with phone-state permission granted.
		// A first run, or a later run without the permission, leaves it GONE.
		if (FirstTimePrefs.isNotFirstTime(itemMenu.getContext())) {
			int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
			if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
				itemMenu.setVisibility(View.VISIBLE);
				return;
			}
		}
		itemMenu.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		// The stored image is reloaded on every resume, so a picture saved elsewhere shows up when
		// the user returns; an empty stored value leaves the avatar as it is.
		if (mProfileImage != null && !TextUtils.isEmpty(PreferencesStore.getProfileImage())) {
			ImageUtils.loadProfileImage(mProfileImage);
		}
		super.onResume();
	}
}
