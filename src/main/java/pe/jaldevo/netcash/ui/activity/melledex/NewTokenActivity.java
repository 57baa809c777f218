/*
 * Hosts a three-stage soft-token enrollment: a register fragment, a PIN fragment and a naming
 * fragment, each swapped into content_frame under the tags "stage 1" to "stage 3" while the
 * process indicator follows along. Fragment callbacks drive the moves. A stage 1 onError goes to
 * stage 2, a stage 2 onResult goes to stage 3, stages 2 and 3 can send the user back to stage 1,
 * and a stage 3 onError shows the registered-token screen. The stage, code and PIN are saved so
 * that a recreated activity resumes at the same stage. Creation may also show a dialog about a
 * pending token or one installed on another device, and onStart runs an inactivity timer.
 */
package pe.jaldevo.netcash.ui.activity.melledex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import app.signature.SignatureConfirmView;
import app.api.response.SignatureListResponse;
import ui.base.dialog.BaseDialogFragment;
import app.meltatec.MeltaTecSessionManager;
import app.netcash.flows.SessionRequests;
import app.melledex.callback.AlertListener;
import app.melledex.callback.MessageListener;
import app.melledex.callback.ResultListener;
import app.shared.core.ui.activity.state.ActivationState;
import app.transfer.dialog.AlertDialogFragment;
import app.transfer.dialog.ItemActionListener;
import app.melledex.token.PinFragment;
import app.melledex.token.RegisterFragment;
import app.melledex.token.TokenNameFragment;
import app.melledex.token.TokenRegisteredFragment;
import app.userconfig.UserConfiguration;
import app.util.AesCipher;
import app.util.IdleTimer;
import app.melvavo.vintoken.VinTokenManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.domain.melledex.CargarContextToken;
import pe.jaldevo.netcash.domain.melledex.CargarContextoCash;
import pe.jaldevo.netcash.store.NetcashDatabase;
import pe.jaldevo.netcash.ui.view.melledex.AlertView;
import pe.jaldevo.netcash.ui.view.melledex.ProcessIndicatorView;

/**
 * Activity that registers a new soft token in three stages
 */
public class NewTokenActivity extends BaseActivity implements AlertListener, TokenNameFragment.LoadingListener{
    public View closeButton;
    public ProcessIndicatorView processIndicator;
    public AlertView alertView;
    /**
     * Holds the current stage. onSaveInstanceState stores its ordinal, and the back and close
     * handlers return RESULT_OK only when it is State3.
     */
    public ActivationState state = ActivationState.State1;
    /**
     * pinCode holds the value the current stage was started with, or the PIN in stage 3. code is
     * set only on entering stage 3.
     */
    public String code, pinCode;
    /**
     * A value of -1 means no status. The values 5 and 1 come from the intent or from the first
     * token's status code, and they select the dialog in showStatusDialog.
     */
    public int tokenStatus = -1;
    public boolean checkInstallation = false;
    /**
     * Read from the application object when the activity is constructed, before onCreate runs.
     */
    public MeltaTecSessionManager sessionManager = ((NetcashApp) NetcashApp.appContext).getSessionManager();
    public Context context;

    @Override
    public void onBackPressed() {
        // While a fragment has reported loading through setLoading, back is ignored entirely.
        // After stage 3, the caller receives RESULT_OK.
        if (!locked) {
            if (state == ActivationState.State3) {
                setResult(RESULT_OK);
            }
            overridePendingTransition(R.anim.no_change, R.anim.no_change);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_token);
		context = this;
        closeButton = findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!locked) {
                    if (state == ActivationState.State3) {
                        setResult(RESULT_OK);
                    }
                    finish();
                    overridePendingTransition(R.anim.no_change, R.anim.no_change);

                    // Sets the session context on exit. If the session token is mToken_Digital,
                    // the context becomes mToken_Digital. Otherwise it is switched to
                    // mPosicion_Global, unless getContext2 already reports that value.
                    if (sessionManager.getSessionToken().equals("mToken_Digital")) {
                        if (sessionManager.getSessionToken().equals("mToken_Digital")) {
                            sessionManager.changeContext("mToken_Digital");
                        } else {
                            sessionManager.changeContext("mPosicion_Global");
                        }
                    } else {
                        if (!sessionManager.getContext2().equals("mPosicion_Global")) {
                            sessionManager.changeContext("mPosicion_Global");
                        }
                    }
                }
            }
        });

        processIndicator = (ProcessIndicatorView) findViewById(R.id.processIndicatorView);
        alertView = (AlertView) findViewById(R.id.alertView);

        // On recreation, the saved ordinal picks the stage, and any stage other than State2 or
        // State3 restarts at stage 1. The ordinal indexes ActivationState.values(), so it depends
        // on the enum keeping its declaration order.
        if (savedInstanceState != null) {
            final String code = savedInstanceState.getString("code");
            final String pin = savedInstanceState.getString("pin");
            final ActivationState state = ActivationState.values()[savedInstanceState.getInt("state")];
            switch (state) {
                default:
                    startStage1(code);
                    break;
                case State2:
                    startStage2(code);
                    break;
                case State3:
                    startStage3(code, pin);
                    break;
            }
        } else {
            // A first launch starts at stage 1 with no register value.
            startStage1(null);
        }

        // The intent extras are read after the stage fragment has been committed, so they affect
        // only the status dialog and not which stage is shown.
        Intent intent = getIntent();
        checkInstallation = intent.getBooleanExtra("NewTokenActivity.CHECK_INSTALLATION", false);
        tokenStatus = getIntent().getIntExtra("NewTokenActivity.TOKEN_STATUS", -1);
        final UserConfiguration userConfig = NetcashApp.getUserSession();
        final CargarContextoCash loadedContext = userConfig.getLoadedContext();
        // When the caller did not request a check, the first token in the loaded context can
        // trigger one. This happens if its serial is not among the device's tokens, and
        // hasActiveToken switches the context to mActiva_Token when it is found. Status code PA
        // maps to 5 and A1 maps to 1. Any other code keeps the intent's value, and the check turns
        // on only if tokenStatus is not -1.
        if (!checkInstallation && loadedContext != null
                && loadedContext.getTokensTs().size() > 0 && !hasActiveToken(loadedContext.getTokensTs().get(0))) {
            switch (loadedContext.getTokensTs().get(0).getStatusCode()) {
                case "PA":
                    tokenStatus = 5;
                    break;
                case "A1":
                    tokenStatus = 1;
                    break;
            }
            if (tokenStatus != -1){
                checkInstallation = true;
            }
        }

        showStatusDialog(checkInstallation, tokenStatus);
    }

    /**
     * Status 5 shows an information dialog, and status 1 shows a confirmation that offers a
     * never-show-again checkbox. Any other status, or no check, shows nothing.
     */
    public final void showStatusDialog(boolean checkInstallation, Integer tokenStatus) {
        String title;
        String message;
        String advice;
        //Dialog only shown when the installation has to be checked
        if (checkInstallation && tokenStatus != null) {
            switch (tokenStatus) {
                case 5:
                    title = getString(R.string.your_attention);
                    message = getString(R.string.melledex_activation_pending_confirmation_message);
                    advice = getString(R.string.melledex_installation_accesibility_message);
                    final UserConfiguration userConfig = NetcashApp.getUserSession();
                    // isDialogHidden returns the stored flag. That flag defaults to true and
                    // becomes false only after the user ticks the checkbox, so true here means the
                    // dialog is shown.
                    if (isDialogHidden(tokenStatus, userConfig)) {
                        showInfoDialog(title, message, advice, tokenStatus);
                    }
                    break;

                case 1:
                    title = getString(R.string.your_attention);
                    message = getString(R.string.melledex_installed_on_other_device_confirmation_message);
                    advice = getString(R.string.melledex_installation_accesibility_message);
                    final UserConfiguration userSession = NetcashApp.getUserSession();
                    if (isDialogHidden(tokenStatus, userSession)) {
                        showConfirmDialog(title, message, advice, tokenStatus, true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "code" slot takes code in stage 3 and pinCode in the earlier stages; "pin" always
        // takes pinCode. For example, in stage 2 started with X, both slots hold X, and a restore
        // calls startStage2(X).
        outState.putInt("state", state.ordinal());
        outState.putString("code", state == ActivationState.State3 ? code : pinCode);
        outState.putString("pin", pinCode);
    }

    /**
     * Reuses a "stage 1" fragment already held by the fragment manager, such as one restored after
     * recreation, by updating its SMS code; otherwise it creates a new one. The listener is set on
     * every call, so the fragment reports to this activity instance.
     */
    public final void startStage1(String register) {
        pinCode = register;
        state = ActivationState.State1;
        final RegisterFragment registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("stage 1");
        RegisterFragment alreadyShownFragment = null;
        if (registerFragment == null) {
            alreadyShownFragment = RegisterFragment.newInstance(false, register);
        } else {
            registerFragment.setSmsCode(register);
        }
        RegisterFragment destinationFragment = registerFragment != null ? registerFragment : alreadyShownFragment;
        // Only onError moves the flow forward: its message is passed to startStage2 as the code.
        // onResult is ignored at this stage.
        destinationFragment.setEnrollmentListener(new ResultListener() {
            @Override
            public void onResult(String result, String pin) {
                //not used at this stage
            }

            @Override
            public void onError(String message) {
                NewTokenActivity.this.startStage2(message);
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // An enter animation of 0 means the incoming fragment appears without animation, while the
        // outgoing fragment slides left.
        ft.setCustomAnimations(0, R.anim.exit_to_left);
        ft.replace(R.id.content_frame, destinationFragment,
                "stage 1");
        ft.commit();
        processIndicator.setState(ProcessIndicatorView.IndicatorState.State1);
    }

    /**
     * Follows the same reuse-or-create pattern as stage 1, using the "stage 2" tag and
     * setRegisterValue.
     */
    public final void startStage2(String code) {
        pinCode = code;
        state = ActivationState.State2;
        final Fragment pinFragment = getSupportFragmentManager().findFragmentByTag("stage 2");
        PinFragment alreadyShownFragment = null;
        if (pinFragment == null) {
            alreadyShownFragment = PinFragment.newInstance(code);
        } else {
            ((PinFragment) pinFragment).setRegisterValue(code);
        }
        PinFragment destinationFragment = pinFragment != null ? (PinFragment) pinFragment : alreadyShownFragment;
        // onResult moves to stage 3 with the result and the PIN. The token callback registered
        // below sends the user back to stage 1 with its message.
        destinationFragment.setEnrollmentListener(new ResultListener() {
            @Override
            public void onResult(String result, String pin) {
                NewTokenActivity.this.startStage3(result, pin);
            }

            @Override
            public void onError(String message) {
                //not used at this stage
            }
        });
        destinationFragment.setTokenCallback(new MessageListener() {
            @Override
            public void onMessage(String message) {
                NewTokenActivity.this.startStage1(message);
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        ft.replace(R.id.content_frame, destinationFragment,
                "stage 2");
        ft.commit();
        processIndicator.setState(ProcessIndicatorView.IndicatorState.State2);
        destinationFragment.setHostListener(this);
    }

    /**
     * Unlike stages 1 and 2, this always builds a new TokenNameFragment from the given code and
     * PIN, and it stores both values first so onSaveInstanceState and the later callbacks can read
     * them.
     */
    public final void startStage3(String code, String pin) {
        this.code = code;
        this.pinCode = pin;
        state = ActivationState.State3;
        TokenNameFragment fragment = TokenNameFragment.newInstance(code, pin);
        fragment.setVerifyCallback(new ResultListener() {
            @Override
            public void onResult(String result, String pin) {
                //not used at this stage
            }

            @Override
            public void onError(String message) {
                processIndicator.setVisibility(View.INVISIBLE);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
                ft.replace(R.id.content_frame,
                        TokenRegisteredFragment.newInstance(NewTokenActivity.this.code, message),
                        "stage 3");
                ft.commit();
            }
        });
        fragment.setSmsRetryListener(new MessageListener() {
            @Override
            public void onMessage(String message) {
                // An SMS retry goes back to stage 1, passing the message as the register value.
                NewTokenActivity.this.startStage1(message);
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        ft.replace(R.id.content_frame, fragment,
                "stage 3");
        ft.commit();
        processIndicator.setState(ProcessIndicatorView.IndicatorState.State3);
        // Passes this activity, which implements AlertListener, so the fragment's alerts appear in
        // alertView through onAlertMessage.
        fragment.setAlertHost(this);
    }

    @Override
    public void onAlertMessage(AlertView.AlertType type, String message) {
        alertView.show(type, message);
    }

    /**
     * Set only by setLoading. While it is true, both back and the close button do nothing.
     */
    public boolean locked = false;

    @Override
    public void setLoading(boolean loading) {
        this.locked = loading;
    }

    @Override
    public void onAlertAnswer(AlertView.AlertType type, String message, final Boolean consult) {
        alertView.show(type, message);
        if (consult) {
            sessionManager.consultMonitor("NO");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the app-wide inactivity timer each time the activity becomes visible, with
        // listeners bound to this screen. A warning fetches pending signatures, the almost-timeout
        // step logs the session out, and the timeout closes this activity and runs the
        // expired-session logout.
        NetcashApp.startInactivityTimer(new IdleTimer.IdleListener() {
            @Override
            public void onWarning() {
                final SessionRequests req = new SessionRequests(NetcashApp.appContext);
                req.requestPendingSignatures(new SignatureConfirmView() {
                    @Override
                    public void showSignatureRequest(SignatureListResponse response) {
                        // Only a non-null, non-empty pending list is applied to the user session
                        // and reflected in the badge. Request errors and error codes are ignored.
                        if (response != null && response.getSignatures() != null) {
                            ArrayList<Signature> signatures = response.getPendingSignatures();
                            if (signatures != null && signatures.size() > 0) {
                                final UserConfiguration userConfiguration = NetcashApp.getUserSession();
                                userConfiguration.applySignatureSelection(response.getPendingSignatures());
                                NetcashApp.updateBadge();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void showError(String errorCode) {
                    }
                }, false);
            }

            @Override
            public void onAlmostTimeout() {
                final SessionRequests req = new SessionRequests(NetcashApp.appContext);
                req.logout(null, false);
            }

            @Override
            public void onTimeout() {
                finish();
                NetcashApp.logoutSessionExpired();
            }
        });
    }

    /**
     * Stores the inverse of the checkbox under a key built from the encrypted user id plus company
     * code and the status, for example "dialog_status_" + enc + "_1". Ticking the box stores
     * false, which isDialogHidden returns on later visits to suppress the dialog. commit writes
     * synchronously, so the value is saved before the following finish.
     */
    public final void saveDialogStatus(int tokenStatus, UserConfiguration userSession, boolean neverShowAgain) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = preferences.edit();
        final String keyUser = encryptForStorage(userSession.getId() + userSession.getCompanyCode());
        final String key = "dialog_status_" + keyUser + "_" + tokenStatus;
        final boolean value = !neverShowAgain;
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Compares the token's serial with each token VinTokenManager holds on the device. A match
     * also switches the session context to mActiva_Token as a side effect.
     */
    public final boolean hasActiveToken(CargarContextToken token) {
        for (TokenPub tokenPub : VinTokenManager.getTokens()){
            if (token.getSerial().equals(tokenPub.serial)) {
                sessionManager.changeContext("mActiva_Token");
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the same key as saveDialogStatus and returns true when nothing is stored. Both
     * methods rely on encryptForStorage producing the same output for the same input.
     */
    public final boolean isDialogHidden(int tokenStatus, UserConfiguration userSession) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String keyUser = encryptForStorage(userSession.getId() + userSession.getCompanyCode());
        final String key = "dialog_status_" + keyUser + "_" + tokenStatus;
        final boolean defaultValue = true;
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Shows the same dialog as showConfirmDialog but without the never-show-again option, so its
     * answer is never saved.
     */
    public final void showInfoDialog(String title, String message, String advice, Integer tokenStatus) {
        showConfirmDialog(title,message, advice, tokenStatus, false);
    }

    /**
     * Index 1 closes the activity, first saving the checkbox if the option was offered and a
     * session exists. Index 2 starts the melledex session and switches the context. Any other
     * index only dismisses.
     */
    public final void showConfirmDialog(String title, String message, String advice, final Integer tokenStatus, final boolean neverShowAgain) {
        BaseDialogFragment dialogFragment = AlertDialogFragment.newInstance(title, message, getString(R.string.yes_string),
                getString(R.string.no_string), neverShowAgain, new ItemActionListener() {
                    @Override
                    public void onItemClick(BaseDialogFragment dialog, int index, View view) {
                        dialog.dismiss();
                        final UserConfiguration userSession = NetcashApp.getUserSession();
                        if (index == 1) {
                            // The checkbox is read only when it was offered and a session exists,
                            // because the storage key needs the session's id and company code.
                            if (userSession != null && neverShowAgain) {
                                final boolean checked = ((AlertDialogFragment)dialog).isNeverShowAgainChecked();
                                saveDialogStatus(tokenStatus, userSession, checked);
                            }
                            finish();
                        }
                        if (index == 2 && userSession != null) {
                            NetcashApp.initSessionHandler(context, "APPNetcashMelledex");
                            sessionManager.changeContext("mActiva_Token");
                        }
                    }
                }
        );
        dialogFragment.show(getSupportFragmentManager(), "com.bbva.netcash.commons.ui.components.NetCashAlertDialogFragment");
    }

    /**
     * Encrypts with the database credential reference. Null or empty input returns the empty
     * string, and so does a GeneralSecurityException, which is logged under ERROR.
     */
    public final String encryptForStorage(String value) {
        String result = "";
        try {
            if (value != null && value.length() > 0) {
                result = AesCipher.encrypt(NetcashDatabase.getCredentialRef(), value);
            }
        } catch (GeneralSecurityException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return result;
    }
}
