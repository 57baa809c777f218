/*
 * Main signed-in screen of the navigation drawer shell. getCounter picks the starting item: 105
 * for a notification launch with a session, 116 when the session requires signatures, and 107
 * otherwise. Unless launched from a notification, checkTokens compares the "TS" entries in the
 * session's token context with the tokens installed through VinTokenManager. When none is
 * installed it may open NewTokenActivity, if the per-user dialog preference allows it. onStart
 * arms the inactivity timer, whose callbacks refresh pending signatures, log out on the server,
 * and expire the session.
 */
package pe.jaldevo.netcash.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.android.volley.VolleyError;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import app.signature.SignatureConfirmView;
import app.api.response.SignatureListResponse;
import app.base.BasePresenter;
import app.netcash.flows.SessionRequests;
import app.userconfig.UserConfiguration;
import app.melvavo.vintoken.VinTokenManager;
import app.presenter2.CounterView;
import app.util.AesCipher;
import app.util.IdleTimer;
import app.shared.helpers.FirstTimePrefs;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseNavigationActivity;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.domain.melledex.CargarContextToken;
import pe.jaldevo.netcash.store.NetcashDatabase;
import pe.jaldevo.netcash.ui.activity.melledex.NewTokenActivity;
import pe.jaldevo.netcash.ui.fragment.liquidCredit.LiquidCreditFragment;
import pe.jaldevo.netcash.ui.fragment.paymentCredit.LoansFragment;
import pe.jaldevo.netcash.ui.fragment.signatures.SignatureFragment;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseNavigationActivity implements CounterView {

    @Override
    public int getCounter() {
        // 105 is the item that onNewIntent fills with SignatureFragment. onCreate removes the
        // notification extra, so later calls on the same intent fall through to the session
        // checks.
        if(getIntent().getExtras()!=null) {
            String fromNotification = getIntent().getExtras().getString("from_notification");
            if (NetcashApp.hasUserSession() && fromNotification != null && fromNotification.equals("Y")) {
                return 105;
            }
        }

        final UserConfiguration uc = NetcashApp.getUserSession();

        if(uc!=null && uc.isRequiresSignature()) {
            return 116;
        }
        else {
            return 107;
        }
    }

    @Override
    public int getLimit() {
        return 5124;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initScreen() {
        super.initScreen();
        bindTranslucentBackground();
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) {
        // While the translucent layer is active the drawer is locked closed; turning it off
        // unlocks the drawer again.
        if(active) {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }

    @OnClick(R.id.button_drawer)
    public void onButtonDrawer(){
        if(navigationFragment!=null) {
            hiddenKeyBoard(getCurrentFocus());
            navigationFragment.toggleDrawer();
        }
        // Hide the keyboard once more after the drawer has been toggled
        hiddenKeyBoard(getCurrentFocus());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // uc is null when there is no session, and checkTokens then returns at once.
        UserConfiguration uc = NetcashApp.getUserSession();

        if(getIntent().getExtras()!=null) {
            String notificacion = getIntent().getExtras().getString("from_notification");
            // Removing the extra marks the notification as handled, so getCounter treats later
            // reads of this intent as a normal launch; token checks are skipped for this launch.
            if(notificacion != null && notificacion.equals("Y")){
                getIntent().removeExtra("from_notification");
            } else {
                checkTokens(uc);
            }
        }else{
            checkTokens(uc);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starts empty; when extras exist but lack the key, getString yields null, hence the null
        // check below.
        String notificacion = "";
        if(intent.getExtras()!=null) {
            notificacion = intent.getExtras().getString("from_notification");
        }

        // Any new intent that is not a notification launch with a live session ends the session
        // through NetcashApp.logout.
        if(NetcashApp.hasUserSession() && notificacion != null && notificacion.equals("Y")) {
            showNavigationItem(105,SignatureFragment.newInstance());
        }else { NetcashApp.logout(); }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Tokens are checked again only when request 5013 returns dbfd_result "ok" in any letter
        // case.
        if( requestCode == 5013 && intent != null && intent.hasExtra("dbfd_result")
                && "ok".equalsIgnoreCase(intent.getStringExtra("dbfd_result"))) {
            checkTokens(NetcashApp.getUserSession());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        NetcashApp.updateBadge();
    }

    @Override
    public void onStart() {
        super.onStart();
        bindTranslucentBackground();
        // The timer starts only with a session, and it is armed again on every onStart.
        if (NetcashApp.getUserSession() != null)
        {
            NetcashApp.startInactivityTimer(new IdleTimer.IdleListener() {
                @Override
                public void onTimeout() {
                    NetcashApp.logoutSessionExpired();
                }

                @Override
                public void onWarning() {
                    SessionRequests sessionRequests=new SessionRequests(NetcashApp.appContext);
                    SignatureConfirmView signatureConfirmView =new SignatureConfirmView(){

                        @Override
                        public void showSignatureRequest(SignatureListResponse res) {
                            // A null response or signature list is ignored, and only a non-empty
                            // pending list updates the session's selection and the badge. Errors
                            // from this request are dropped silently.
                            if(res == null || res.getSignatures() == null){
                            }else{
                                ArrayList<Signature> pendingSignatures = res.getPendingSignatures();
                                if(pendingSignatures!=null && pendingSignatures.size()>0){
                                    NetcashApp.getUserSession().applySignatureSelection(res.getPendingSignatures());
                                    NetcashApp.updateBadge();
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }

                        @Override
                        public void showError(String message) {

                        }
                    };
                    sessionRequests.requestPendingSignatures(signatureConfirmView, false);
                }

                @Override
                public void onAlmostTimeout() {
                    SessionRequests sessionRequests=new SessionRequests(NetcashApp.appContext);
                    // Requests a server logout with no callback; the local session is ended later
                    // by onTimeout through logoutSessionExpired.
                    sessionRequests.logout(null, false);
                }


            });
        }
    }

    /**
     * Returns without action when there is no session, token context or token list. A null
     * installed-token list counts as empty, so every TS entry then counts as not installed.
     */
    public final void checkTokens(UserConfiguration uc) {
        if(uc == null || uc.getTokenContext() == null){
            return;
        }
        final List<CargarContextToken> list = uc.getTokenContext().getTokens();

        if(list == null) return;

        List<TokenPub> tokens = VinTokenManager.getTokens();
        if(tokens == null) tokens = new ArrayList<>();

        CargarContextToken pedingToken = null;

        boolean foundActive = false;
        // The loop stops once a TS entry's serial matches an installed token, ignoring case.
        // pedingToken holds the last TS entry seen, and markFirstTimeDone runs for each one.
        // Example: entries TS/A and TS/B with B installed. x=0 sets A with no match, then x=1 sets
        // B and matches, so nothing opens. With nothing installed, B's status is used.
        for(int x = 0 ; !foundActive && x < list.size() ; x++){
            if(list.get(x).getType().equalsIgnoreCase("TS")){
                pedingToken = list.get(x);
                FirstTimePrefs.markFirstTimeDone(getApplicationContext());
                for(int y = 0 ; !foundActive && y < tokens.size() ; y++){
                    foundActive = list.get(x).getSerial().equalsIgnoreCase(tokens.get(y).serial);
                }
            }
        }

        if(!foundActive && pedingToken != null){
            int status = -1;
            // A1 maps to 1 and PA maps to 5. Any other status keeps -1, which still reaches
            // openNewTokenActivity.
            switch(pedingToken.getStatus()) {
                case "A1":
                    status = 1;
                    break;
                case "PA":
                    status = 5;
                    break;
            }

            openNewTokenActivity(status,foundActive);
        }
    }

    /**
     * Reads the session again instead of taking the caller's configuration. From checkTokens
     * foundActive is always false, so the inner test passes; it filters only status 1 together
     * with an installed token.
     */
    public void openNewTokenActivity(int status,boolean foundActive) {
        UserConfiguration uc = NetcashApp.getUserSession();

        if(uc == null) return;

        if(isDialogShown(status,uc)) {
            if (status != 1 || !foundActive) {
                Bundle bundle = new Bundle();
                bundle.putInt("NewTokenActivity.TOKEN_STATUS", status);
                bundle.putBoolean("NewTokenActivity.CHECK_INSTALLATION", true);
                Intent intent = new Intent(this, NewTokenActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Passing 0 for both animations opens NewTokenActivity without a transition.
                MainActivity.this.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Reads "dialog_status_<key>_<status>" from the default shared preferences and returns true
     * when the entry was never stored. The key is the user id followed by the company code,
     * encrypted with AesCipher under NetcashDatabase.getCredentialRef(). If encryption throws, the
     * error is logged and the plain concatenation is used. Example: status 5 reads
     * dialog_status_<encrypted id+code>_5.
     */
    public final boolean isDialogShown(int tokenStatus, UserConfiguration uc){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String value = uc.getId() + uc.getCompanyCode();
        try {
            if (value.length() > 0) {
                value = AesCipher.encrypt(NetcashDatabase.getCredentialRef(), value);
            }
        } catch(GeneralSecurityException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return settings.getBoolean("dialog_status_" + value + "_" + tokenStatus, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is forwarded only to a LiquidCreditFragment or LoansFragment in R.id.content, and
        // the base handling still runs afterwards in every case.
        if (item.getItemId() == android.R.id.home) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment instanceof LiquidCreditFragment) {
                fragment.onOptionsItemSelected(item);
            }

            if (fragment instanceof LoansFragment) {
                fragment.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment while the back stack has entries; with an empty stack the press is
        // consumed and the activity stays open.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        }
    }
}
