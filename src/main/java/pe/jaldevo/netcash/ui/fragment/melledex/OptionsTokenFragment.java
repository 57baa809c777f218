/*
 * Token options screen. When set up, it adjusts the user session, and its two buttons lead on to
 * the token screens. Generating a security code skips the token picker when exactly one token
 * exists, and managing tokens opens the management screen. context is cast without checks, so the
 * host must be a BaseActivity for the buttons and a BaseNavigationActivity for menu handling.
 */
package pe.jaldevo.netcash.ui.fragment.melledex;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;


import app.base.BaseFragment;
import app.base.BasePresenter;
import app.melledex.token.ManageTokenFragment;
import app.melledex.token.PinEntryFragment;
import app.melledex.token.TokenSelectFragment;
import app.melvavo.vintoken.VinTokenManager;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.BaseNavigationActivity;

public class OptionsTokenFragment extends BaseFragment {

    public static OptionsTokenFragment newInstance() {
        return new OptionsTokenFragment();
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * With a session, a paused session resumes and the token tag becomes the context. Without a
     * session, the session is paused.
     */
    @Override
    public void initViews(View view) {

        // These UI steps run before any session work, whether or not a user is signed in.
        hideKeyboard();
        showSnackbar(false, R.string.token_menu_title);
        showContent();

        if (NetcashApp.hasUserSession()) {

            if (sessionManager.getPaused()) {
                sessionManager.resume();
            }

            // The context is switched only when it differs, so reopening the screen while already
            // in "mToken_Digital" does not repeat changeContext and consultMonitor.
            if (!sessionManager.getContext2().equals("mToken_Digital")) {
                sessionManager.changeContext("mToken_Digital");
                sessionManager.consultMonitor("mToken_Digital");
            }
        } else {
            // The guard keeps a session that is already paused from being paused again.
            if (!sessionManager.getPaused()) {
                sessionManager.pause();
            }
        }
    }

    @OnClick(R.id.generate_security_code)
    public void onGenerateSecurityCode(View v) {
        BaseFragment fragment;
        // Example: with one token, that token is preselected and PIN entry opens directly. With
        // zero or three tokens, the selection screen opens instead.
        if (VinTokenManager.getTokenCount() == 1) {
            VinTokenManager.setSelectedToken(VinTokenManager.getTokens().get(0));
            fragment = PinEntryFragment.newInstance();
        } else {
            fragment = TokenSelectFragment.newInstance();
        }
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @OnClick(R.id.manage_tokens)
    public void onManageTokens(View v) {
        ManageTokenFragment manageFragment = ManageTokenFragment.newInstance(false);
        if (manageFragment != null) {
            ((BaseActivity) context).replaceContentFragment(manageFragment, true, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home with a toolbar and no session selects navigation item 104. Any other item, or home
        // in any other state, reselects the current item. The super call runs in both cases.
        if (item.getItemId() == android.R.id.home
                && usesToolbar()
                && NetcashApp.getUserSession() == null) {
            ((BaseNavigationActivity) context).selectNavigationItem(104);
        } else {
            ((BaseNavigationActivity) context).reselectNavigationItem();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_token_options;
    }
}
