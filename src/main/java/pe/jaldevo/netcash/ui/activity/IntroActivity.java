/*
 * Entry screen of the navigation drawer shell. It shows LoginFragment in navigation item 104 and
 * hands sessions that came from a notification over to MainActivity. On create, or when a new
 * intent arrives, a "from_notification" extra of "Y" with a live session starts MainActivity with
 * request code 5052; otherwise item 104 is selected. Results with clean_activity_stack, or with
 * request code 5013, close the stored databases and put a fresh LoginFragment back in item 104,
 * sometimes followed by an error or session-expiry message.
 */
package pe.jaldevo.netcash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import butterknife.OnClick;

import app.base.BasePresenter;
import app.presenter.ScreenHolder;
import app.storage.PreferencesStore;
import app.presenter2.ClosableView;
import app.util.AlertDialogs;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseNavigationActivity;
import pe.jaldevo.netcash.ui.fragment.LoginFragment;

public class IntroActivity extends BaseNavigationActivity implements ClosableView {

    public ScreenHolder presenter;

    @Override
    public int getCounter() {
        // 104 is the same navigation item that this class selects and fills with LoginFragment.
        return 104;
    }

    @Override
    public int getLimit() {
        return 6812;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initScreen() {
        super.initScreen();
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void setTranslucentActive(boolean active) {

    }

    @Override
    public BasePresenter getLifecycleHandler() {
        // The ScreenHolder is created on first request and reused afterwards, so every caller gets
        // the same instance bound to this activity.
        if(presenter == null) presenter = new ScreenHolder(this);
        return presenter;
    }

    @OnClick(R.id.button_drawer)
    public void onButtonDrawer(){
        // Without a navigation fragment the click does nothing, and the keyboard is not hidden
        // either.
        if(navigationFragment != null) {
            navigationFragment.toggleDrawer();
            hiddenKeyBoard(getCurrentFocus());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The inactivity timer is paused while this screen starts; MainActivity starts it again in
        // onStart when a session exists.
        NetcashApp.pauseInactivityTimer();
        // Without any extras no navigation item is chosen here. With extras but no
        // "from_notification" key the value is null, so the else branch selects 104.
        if(getIntent().getExtras()!=null) {
            String fromNotification = getIntent().getExtras().getString("from_notification");
            if (NetcashApp.hasUserSession() && fromNotification != null && fromNotification.equals("Y")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from_notification", "Y");
                startActivityForResult(intent, 5052);
            } else {
                selectNavigationItem(104);
            }
        }

        // Runs before super.onCreate and at most once, guarded by getStarted().
        if(!sessionManager.getStarted())
            sessionManager.start((NetcashApp) NetcashApp.appContext);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Same routing as onCreate, applied when an intent reaches the running instance; an intent
        // without extras changes nothing.
        super.onNewIntent(intent);
        if(intent.getExtras()!=null) {
            String fromNotification = intent.getExtras().getString("from_notification");
            if (NetcashApp.hasUserSession() && fromNotification != null && fromNotification.equals("Y")) {
                Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                intentMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intentMain.putExtra("from_notification", "Y");
                startActivityForResult(intentMain, 5052);
            } else {
                selectNavigationItem(104);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back falls through to the default handling when the back stack has entries or item 104 is
        // already selected; otherwise it returns to 104 first. Any exception is logged and swallowed.
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                callSuperBackPressed();
            } else if (navigationFragment.getSelectedItemId() == 104) {
                callSuperBackPressed();
            } else {
                selectNavigationItem(104);
            }
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A clean_activity_stack extra takes precedence over the request code. The databases are
        // closed and LoginFragment replaces item 104 before any message is chosen.
        if( intent != null && ((intent.hasExtra("clean_activity_stack")))) {
            PreferencesStore.closeDatabases();
            showNavigationItem(104, LoginFragment.createInstance());
            if (intent.hasExtra("no_idcnc")) {
                if (intent.hasExtra("no_idcnc_message")) {
                    String noIdcncMessage = intent.getStringExtra("no_idcnc_message");
                    // An empty message is replaced by the default text, and dialog_message decides
                    // between a modal dialog and showMessage. Example: no_idcnc plus a non-empty
                    // no_idcnc_message without dialog_message sends that text to showMessage.
                    if (noIdcncMessage.length()==0) {
                        noIdcncMessage = getString(R.string.error_message_default);
                    }
                    if (intent.hasExtra("dialog_message")){
                        showErrorDialog(noIdcncMessage);
                    }else {
                        showMessage(noIdcncMessage);
                    }
                } else {
                    // no_idcnc without a message always shows the default text as a dialog.
                    showErrorDialog(getString(R.string.error_message_default));
                }

            } else if (intent.hasExtra("session_expire")) {
                if (intent.hasExtra("dialog_message")){
                    showErrorDialog(getString(R.string.error_session_expire));
                }else {
                    showMessage(getString(R.string.error_session_expire));
                }
            }
        } else if (requestCode == 5013) {

            if( intent != null ) {
                final String result = intent.getStringExtra("dbfd_result");
                PreferencesStore.closeDatabases();
                showNavigationItem(104, LoginFragment.createInstance());
                if ("ok".equalsIgnoreCase(result)){
                    PreferencesStore.closeDatabases();
                    showNavigationItem(104,LoginFragment.createInstance());
                }
            }


        }
    }

    @Override
    public void closeScreen() {
        // The single-top flag reuses MainActivity when it is already on top, and request code 5052
        // routes its result back to onActivityResult here.
        Intent i = new Intent(IntroActivity.this,MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(i, 5052);
    }

    public void showErrorDialog(String errorMessage) {
        AlertDialogs.showError(this, errorMessage, null);
    }
}
