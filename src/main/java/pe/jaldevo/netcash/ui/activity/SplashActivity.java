/*
 * Runs the launch screen. On creation it registers a connectivity receiver once per application
 * context. It then finishes at once when not the task root or when AppUtils.isCompromised reports
 * the app info; otherwise it starts the Firebase instance-id lookup, the mobile analytics SDK
 * extensions and both trackers. onStart hands control to PermissionHelper, whose outcomes arrive
 * through the public rationale, denial and allow methods here. The location outcomes start
 * StartupTask, which initializes the token stores only if ready is true, waits two seconds, then
 * opens IntroActivity and finishes this screen.
 */
package pe.jaldevo.netcash.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import app.analytics.TrackingData;
import app.analytics.FunnelTracker;
import app.melvavo.vintoken.VinTokenManager;
import app.auth.tokens.TokenStore;
import app.util.DeviceUtils;

import app.shared.core.base.security.AppUtils;
import app.shared.core.permissions.handler.PermissionHelper;

import permissions.dispatcher.PermissionRequest;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.io.service.NetworkStateReceiver;

public class SplashActivity extends AppCompatActivity{

    /**
     * Set only by allowStartup and read by StartupTask on its worker thread; if allowStartup has
     * not run before the task's background step, the token setup is skipped.
     */
    public boolean ready = false;
    public FunnelTracker funnelTracker;
    public TrackingData tracker;
    /**
     * Static so it outlives this activity; onCreate compares it with the application context so
     * the connectivity receiver is registered once rather than on every launch.
     */
    private static Context networkStateContext;

    /**
     * Prepares the token store once startup is allowed, then waits briefly before opening the intro screen.
     */
    public class StartupTask extends AsyncTask< Void, Void, Void> {
        /**
         * Runs on a worker thread, so the token store setup and the pause below keep the main
         * thread free.
         */
        @Override
        public Void doInBackground(Void... voids) {
            if(isStartupReady(SplashActivity.this)) {
                VinTokenManager.init(getApplicationContext());
                TokenStore.init(getApplicationContext());
                // An empty store gets exactly two random tokens; a store that already holds any
                // token is left as it is.
                if (TokenStore.getTokenCount() == 0) {
                    TokenStore.createRandomToken();
                    TokenStore.createRandomToken();
                }
            }
            try {
                // Fixed two-second pause that runs whether or not the token setup happened,
                // keeping the splash layout up before onPostExecute.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e("ERROR", e.getMessage(), e);
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again here for code later on this worker thread.
                Thread.currentThread().interrupt();
            }
            return null;
        }
        /**
         * Runs on the main thread after doInBackground returns, so the intro screen is opened from
         * the UI thread.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            finishStartup(SplashActivity.this);
        }
    }

    public static boolean isStartupReady(SplashActivity controller) {
        return controller.ready;
    }

    public static void finishStartup(SplashActivity controller) {
        controller.openIntroActivity();
    }

    /**
     * Each call creates a fresh StartupTask, since an AsyncTask instance can be executed only
     * once.
     */
    public void startStartupTask() {
        new StartupTask().execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Reference comparison against the static field: the receiver is registered the first time
        // and again only when the application context object differs.
        if (networkStateContext != getApplicationContext()) {
            BroadcastReceiver networkStateReceiver = new NetworkStateReceiver();
            networkStateContext = getApplicationContext();
            // Registered once per application context, before the early-exit checks below, so it
            // is registered even when this screen finishes at once.
            networkStateContext.registerReceiver(networkStateReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }

        // When this activity is not the root of its task it finishes here, returning to the
        // activities already in that task.
        if(!isTaskRoot()) {
            finish();
            return;
        }
        // Checked before any SDK or tracker setup, so a compromised result leaves nothing set up
        // except the receiver above.
        if(AppUtils.isCompromised(getApplicationInfo())) {
            finish();
            return;
        }

        if (DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A failed lookup is only logged at debug level; on success with a non-null result the
        // token is passed to NetcashApp.setUserId, so the user id stays unset when the lookup
        // fails.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.d("FirebaseToken", "getInstanceId failed", task.getException());
                } else {
                    InstanceIdResult result = task.getResult();
                    if (result != null) {
                        String generatedFirebaseToken = result.getToken();
                        ((NetcashApp) NetcashApp.appContext).setUserId(generatedFirebaseToken);
                    }
                }
            }
        });

        /* Initialize the SDK */
        MobileCore.setApplication(this.getApplication());
        MobileCore.setLogLevel(LoggingMode.ERROR);
        try {
            // If any registration throws InvalidInitException, the remaining registrations and
            // MobileCore.start are skipped and the exception is only printed.
            Identity.registerExtension();
            Lifecycle.registerExtension();
            Signal.registerExtension();
            UserProfile.registerExtension();
            Analytics.registerExtension();
            MobileCore.start(new AdobeCallback() {
                @Override
                public void call(final Object o) {
                    MobileCore.configureWithAppID("YOUR_LAUNCH_ENVIRONMENT_ID");
                }
            });
        } catch (InvalidInitException e) {
            e.printStackTrace();
        }
        // Both trackers are initialized with the application context rather than this activity.
        tracker = TrackingData.getInstance();
        tracker.init(getApplicationContext());

        funnelTracker = FunnelTracker.getInstance();
        funnelTracker.init(getApplicationContext());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses the SDK lifecycle session; onResume sets the application again and restarts it,
        // so each visible period is paired with a pause.
        MobileCore.lifecyclePause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results to PermissionHelper together with this
        // activity.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
        // Repeats the onCreate check when the screen comes back from the stopped state, finishing
        // it if the check now reports the app info as compromised.
        if(AppUtils.isCompromised(getApplicationInfo())) {
            finish();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobileCore.setApplication(this.getApplication());
        MobileCore.lifecycleStart(null);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Starts the permission flow each time the screen becomes visible; its outcome comes back
        // through the callback methods below.
        PermissionHelper.startPermissionFlow(this);
    }

    /**
     * Sets ready before continuing the flow, so a StartupTask started afterwards initializes the
     * token stores.
     */
    public void allowStartup()
    {
        this.ready = true;
        PermissionHelper.continuePermissionFlow(this);
    }

    /**
     * Allow calls proceed and Deny calls cancel on the pending request; dismissing the dialog
     * without a button answers neither.
     */
    public void showLocationRationale(final PermissionRequest request)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_locations_rationale);
        builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                request.proceed();
            }
        });
        builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                request.cancel();
            }
        });
        builder.show();
    }

    /**
     * A refused location permission does not block startup: it shows a short toast and starts the
     * startup task directly.
     */
    public void onLocationDenied()
    {
        Toast.makeText(this, R.string.permission_locations_denied, Toast.LENGTH_SHORT).show();
        startStartupTask();
    }

    /**
     * A refused phone-state permission only shows a toast and lets the permission flow go on,
     * unlike the location case, which starts the startup task.
     */
    public void onReadPhoneDenied()
    {
        Toast.makeText(this, R.string.permission_readphone_denied, Toast.LENGTH_SHORT).show();
        PermissionHelper.continuePermissionFlow(this);
    }

    public void onLocationNeverAsk()
    {
        Toast.makeText(this, R.string.permission_locations_never_ask, Toast.LENGTH_SHORT).show();
        startStartupTask();
    }

    public void onReadPhoneNeverAsk()
    {
        Toast.makeText(this, R.string.permission_readphone_neverask, Toast.LENGTH_SHORT).show();
        PermissionHelper.continuePermissionFlow(this);
    }

    public void showReadPhoneRationale(final PermissionRequest request)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_readphone_rationale);
        builder.setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                request.proceed();
            }
        });
        builder.setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                request.cancel();
            }
        });
        builder.show();
    }

    /**
     * SINGLE_TOP stops an IntroActivity already at the top from being created again; finish
     * removes the splash so Back does not return here.
     */
    public final void openIntroActivity() {
        final Intent introIntent = new Intent(this, IntroActivity.class);
        introIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(introIntent);
        finish();
    }
}
