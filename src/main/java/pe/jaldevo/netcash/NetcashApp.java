/*
 * Android application object that starts the app's shared services and holds process-wide state
 * for the activities. onCreate sets appContext, installs a persistent cookie handler, loads the
 * SQLCipher libraries and the database helper, loads the language and telephone helpers,
 * configures the Marketing Cloud SDK and only then creates the session manager. Static helpers
 * manage the login session through SessionHolder, the loading dialog, the inactivity timer and
 * three logout paths, each of which returns a result to currentContext or hands it to
 * IntroActivity. Login checks start in initSessionHandler, which records the flow and context that
 * showInfo later reads, while showFilterResults finds the resumed activity by reflection instead.
 */
package pe.jaldevo.netcash;


import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDexApplication;

import app.meltatec.MeltaTecSessionManager;
import ui.base.dialog.UserSession;
import app.netcash.flows.TokenMonitorInteractor;
import app.netcash.flows.TransferActions;
import app.netcash.core.geofence.data.store.GeofenceItem;
import app.netcash.core.geofence.data.store.GeofenceStore;
import app.storage.DatabaseHelper;
import app.storage.PersistentCookieStore;
import app.storage.SessionHolder;
import app.userconfig.UserConfiguration;
import app.util.AppInitializer;
import app.util.IdleTimer;
import app.shared.helpers.LanguageLoader;
import app.shared.helpers.LanguageResolver;
import app.shared.helpers.TelephoneRepository;
import app.signature.InfoView;
import app.signature.ServiceFilterResultView;


import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;
import com.android.volley.VolleyError;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MCLogListener;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.RegionMessageManager;
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.Region;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager.NotificationChannelIdProvider;
import com.salesforce.marketingcloud.notifications.NotificationManager.NotificationLaunchIntentProvider;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.registration.Registration;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import fingerprint.plusti.com.fingerprintsoftoken.Handler.FingerprintCreate;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONObject;

import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.activity.ChangeAccessKeyActivity;
import pe.jaldevo.netcash.ui.activity.DbfdActivity;
import pe.jaldevo.netcash.ui.activity.IntroActivity;
import pe.jaldevo.netcash.ui.activity.salesforce.SalesforceWebActivity;
import pe.jaldevo.netcash.ui.activity.melledex.NewTokenActivity;

/**
 * The application object is itself the callback target for the info and filter views (showInfo,
 * showFilterResults, showError, onErrorResponse) and for Marketing Cloud initialization,
 * registration and geofence events.
 */
public class NetcashApp extends MultiDexApplication
        implements InfoView, ServiceFilterResultView, MarketingCloudSdk.InitializationListener, RegistrationManager.RegistrationEventListener, RegionMessageManager.GeofenceMessageResponseListener {

    /**
     * Set by initSessionHandler. showInfo compares it with "APPNetcashLogin" and
     * "APPNetcashMelledex" and does nothing for any other value.
     */
    public static String loginFlow;
    public String userId = null;
    public String userKey = null;
    public String sessionToken = null;
    /**
     * Holds the fingerprint key after setSanitizedText has escaped it. initSessionHandler passes
     * it to confirmWithCode.
     */
    public String sanitizedText = null;
    /**
     * Each logout method resets this to an empty string.
     */
    public String lastMessage;
    /**
     * Created at the end of onCreate.
     */
    public MeltaTecSessionManager sessionManager;

    /**
     * onCreate stores getApplicationContext() in appContext, and for an Application that is the
     * Application itself, so the cast holds. Before onCreate runs, this returns null.
     */
    public static NetcashApp getInstance() {
        return (NetcashApp) appContext;
    }

    // QR terminal users get the short tutorial and cannot cancel QR transactions.
    public boolean isShortTutorial() {
        return getUserSession() != null && getUserSession().isTerminalUser();
    }

    public boolean isCancelRestricted() {
        return getUserSession() != null && getUserSession().isTerminalUser();
    }

    public MeltaTecSessionManager getSessionManager() {
        return sessionManager;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    // Context already has a hidden getUserId() (int), so the push user id has its own name.
    public String getPushUserId() {
        return userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Only one timer is held at a time. startInactivityTimer replaces it, and the cancel, pause
     * and resume helpers act on whatever instance is stored here.
     */
    public static IdleTimer inactivityTimer;
    /**
     * Created by createLoadingDialog and shown or dismissed by showLoading and hideLoading.
     */
    public static Dialog loadingDialog;
    public static boolean isPaused;

    /**
     * Interactor created by initSessionHandler for the current login check.
     */
    public static TransferActions sessionHandler;
    public static boolean isLoading;

    /**
     * The logout methods deliver their result to this context. It is read in this class but never
     * assigned here.
     */
    public static Context currentContext;
    /**
     * Set first thing in onCreate. The static helpers cast it to NetcashApp.
     */
    public static Context appContext;

    /**
     * Context recorded by initSessionHandler. showInfo casts it to the activity type of the
     * current login flow.
     */
    public static Context lastContext;

    public JSONObject configJson;

    /**
     * Clears both UserSession values and the SessionHolder session. It then empties the cookie
     * store, but only when the default handler is a CookieManager, as the one onCreate installs
     * is.
     */
    public static void clearSession() {
        UserSession.getInstance().setValue(null);
        UserSession.getInstance().setEncodedValue(null);
        setUserSession(null);

        if (CookieHandler.getDefault() instanceof CookieManager) {
            ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        }
    }

    public static boolean hasUserSession() {
        return (getUserSession() != null);
    }

    /**
     * Session state lives in SessionHolder, not in this class, so these static accessors read and
     * write that singleton.
     */
    public static UserConfiguration getUserSession() {
        return SessionHolder.getInstance().getSession();
    }

    public static void setUserSession(UserConfiguration userSession) {
        SessionHolder.getInstance().setSession(userSession);
    }

    /**
     * Reads versionName from this package's PackageInfo. Any failure, including appContext still
     * being null, is logged and gives an empty string.
     */
    public static String getVersionName() {
        String result = "";
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            result = pInfo.versionName;
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return result;
    }

    /**
     * Uses the same lookup as getVersionName but returns the integer versionCode as a string, or
     * an empty string on failure.
     */
    public static String getVersionCode() {
        String result = "";
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            result = "" + pInfo.versionCode;
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        return result;
    }
    public static String getVersionDigits() {
        String resultado = getVersionName();
        // Lowercases the name, then removes the 26 ASCII letters, 'ñ' and '-', and finally spaces.
        // For example, "2.5.1-Release" becomes "2.5.1-release" and then "2.5.1". Digits, dots and
        // any other characters stay.
        resultado = resultado.toLowerCase().replaceAll("[qwrtyuiopaesdfghjklñzxcvbnm-]", "");
        resultado = resultado.replace(" ","");
        return  resultado;
    }

    /**
     * Does nothing when the view is null. The keyboard is dismissed using the view's window token.
     */
    public static void hideKeyboard(View view, FragmentActivity activity) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which gives false. A network
     * that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = connectivityManager.getActiveNetworkInfo();
        return net != null && net.isConnectedOrConnecting();
    }

    /**
     * Unlike logout, this drops only the SessionHolder session and leaves UserSession values and
     * cookies untouched. The message travels in the no_idcnc_message extra.
     */
    public static void logoutWithMessage(String message) {
        try {
            setUserSession(null);
            ((NetcashApp) appContext).setLastMessage("");

            Intent returnIntent = new Intent();
            returnIntent.putExtra("clean_activity_stack", true);
            returnIntent.putExtra("no_idcnc", true);
            returnIntent.putExtra("no_idcnc_message", message);

            // Any activity other than IntroActivity is cast to BaseActivity and finished with
            // RESULT_OK, so its caller receives the intent. IntroActivity's onActivityResult is
            // called directly with request and result code 0. If the cast fails or currentContext
            // is null, the catch logs the error and the timer cancel below is skipped.
            if (!(currentContext instanceof IntroActivity)) {
                returnIntent.putExtra("dialog_message", true);
                ((BaseActivity) currentContext).setResult(Activity.RESULT_OK, returnIntent);
                ((BaseActivity) currentContext).finish();
            } else {
                ((IntroActivity) currentContext).onActivityResult(0, 0, returnIntent);
            }
            // The timer is cancelled only after the session is dropped and the result has been
            // delivered.
            cancelInactivityTimer();

        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    /**
     * Full logout: clearSession also empties the UserSession values and cookies. The result intent
     * carries only clean_activity_stack and dialog_message.
     */
    public static void logout() {
        try {
            clearSession();
            ((NetcashApp) appContext).setLastMessage("");

            Intent returnIntent = new Intent();
            returnIntent.putExtra("clean_activity_stack", true);

            if (!(currentContext instanceof IntroActivity)) {
                returnIntent.putExtra("dialog_message", true);
                ((BaseActivity) currentContext).setResult(Activity.RESULT_OK, returnIntent);
                ((BaseActivity) currentContext).finish();
            } else {
                ((IntroActivity) currentContext).onActivityResult(0, 0, returnIntent);
            }
            cancelInactivityTimer();
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    /**
     * Same steps as logout, except the intent also carries session_expire.
     */
    public static void logoutSessionExpired() {
        try {
            ((NetcashApp) appContext).setLastMessage("");
            clearSession();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("clean_activity_stack", true);
            returnIntent.putExtra("session_expire", true);
            if (!(currentContext instanceof IntroActivity)) {
                returnIntent.putExtra("dialog_message", true);
                ((BaseActivity) currentContext).setResult(Activity.RESULT_OK, returnIntent);
                ((BaseActivity) currentContext).finish();
            } else {
                ((IntroActivity) currentContext).onActivityResult(0, 0, returnIntent);
            }
            cancelInactivityTimer();

        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    /**
     * Does nothing until createLoadingDialog has stored a dialog.
     */
    public static void showLoading() {
        if (loadingDialog != null)
            loadingDialog.show();
    }

    /**
     * Each call replaces the shared dialog without dismissing the previous one. The dialog cannot
     * be cancelled by the user, has no title, and uses a transparent background with no dimming
     * behind it.
     */
    public static void createLoadingDialog(Context context) {
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setDimAmount(0);
    }

    public static void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Builds a TokenMonitorInteractor for the given context and starts confirmation with the
     * escaped key from getSanitizedText, passing this application as the callback target.
     * lastContext and loginFlow, which showInfo reads, are assigned only after confirmWithCode
     * returns.
     */
    public static void initSessionHandler(Context ax, String flow) {
        sessionHandler = new TokenMonitorInteractor(ax);
        sessionHandler.confirmWithCode(((NetcashApp) appContext), ((NetcashApp) appContext).getSanitizedText(), flow);
        lastContext = ax;
        loginFlow = flow;
    }

    /**
     * Cancels any existing timer first, then replaces it. The new timer is given 600 * 1000L,
     * which is 600000. The listener is attached before start, so it is in place when the timer
     * begins.
     */
    public static void startInactivityTimer(IdleTimer.IdleListener listener) {
        cancelInactivityTimer();

        inactivityTimer = new IdleTimer(600 * 1000L);
        inactivityTimer.listener = listener;
        inactivityTimer.start();
    }

    /**
     * Cancel errors are logged and ignored. The field keeps the cancelled instance, so pause and
     * resume still reach it.
     */
    public static void cancelInactivityTimer() {
        if (inactivityTimer != null) {
            try {
                inactivityTimer.cancel();
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
    }

    /**
     * Pause and resume toggle the active flag on the stored timer and do nothing when none has
     * been started.
     */
    public static void pauseInactivityTimer() {
        if (inactivityTimer != null) {
            inactivityTimer.setActive(false);
        }
    }

    public static void resumeInactivityTimer() {
        if (inactivityTimer != null) {
            inactivityTimer.setActive(true);
        }
    }

    /**
     * Sets the launcher badge to the session's notification total. Without a session nothing
     * changes. Launchers the Badges library cannot handle raise BadgesNotSupportedException, which
     * is only logged.
     */
    public static void updateBadge() {
        try {
            UserConfiguration userSession = getUserSession();

            if (userSession != null)
                Badges.setBadge(appContext, userSession.getTotalNotifications());
        } catch (BadgesNotSupportedException e) {
            Log.e("ERROR", e.getMessage());
        }
    }

    /**
     * Null text is skipped rather than passed to Log.d.
     */
    public static void logDebug(String tag, String text) {
        if (text != null) {
            Log.d(tag, text);
        }
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    /**
     * Escribe el texto en el log en partes de hasta 4000 caracteres.
     */
    public static void logLongDebug(String tag, String text) {
        // Recurses on the remainder, prefixed with "Segunda parte: ". For a 9000-character text,
        // the first entry is 15 + 4000 characters. The recursive call gets 15 + 5000 = 5015
        // characters, so it splits again and logs "Primera parte: Segunda parte: " followed by
        // 3985 original characters. It then recurses on the last 1015 characters plus a new
        // prefix. Null text throws.
        if (text.length() > 4000) {
            Log.d(tag, "Primera parte: " + text.substring(0, 4000));
            logLongDebug(tag, "Segunda parte: " + text.substring(4000));
        } else {
            Log.d(tag, text);
        }
    }

    public void setConfigJson(JSONObject configJson) {
        this.configJson = configJson;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // appContext is set before anything else, because the cookie store and DatabaseHelper
        // below receive it.
        appContext = getApplicationContext();
        AppInitializer.init(this);
        // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that sent
        // them. Cookies persist through PersistentCookieStore, and clearSession empties this same
        // store with removeAll.
        CookieHandler.setDefault(new CookieManager(new PersistentCookieStore(appContext), CookiePolicy.ACCEPT_ORIGINAL_SERVER));

        // SQLCipher's native libraries must be loaded before an encrypted database is opened, so
        // loadLibs comes before DatabaseHelper.initialize. A failure in either step is logged and
        // startup continues.
        try {
            //SQLCipher database encryption
            SQLiteDatabase.loadLibs(this);
            //Storage Database
            DatabaseHelper.initialize(appContext);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        // The language and telephone helpers load before Marketing Cloud is configured.
        initPlugins();
        initMarketingCloud();

        // Assigned last, so getSessionManager returns null until onCreate has finished.
        sessionManager = new MeltaTecSessionManager(appContext);
    }

    /**
     * Creates the notification channel and builds the SDK config from string resources with
     * analytics, geofencing, inbox, PI analytics and proximity enabled. It installs the
     * launch-intent and channel providers, initializes the SDK, and enables messaging once the SDK
     * reports ready.
     */
    public void initMarketingCloud() {
        MarketingCloudSdk.setLogLevel(Log.ERROR);
        MarketingCloudSdk.setLogListener(new MCLogListener.AndroidLogListener());
        // Notification channels exist from API 26 (O). Creating "Net_SF" again on each start with
        // the same id does not add a second channel, and the channel provider below returns this
        // id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("Net_SF", "Canal Comercial", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            logDebug("NetcashApp", "SDKK INT: "+ android.os.Build.VERSION.SDK_INT);
        }

        MarketingCloudConfig.Builder builder = MarketingCloudConfig.builder();
        builder.setApplicationId(getResources().getString(R.string.mc_app_id));
        builder.setAccessToken(getResources().getString(R.string.mc_access_token));
        builder.setSenderId(getResources().getString(R.string.mc_sender_id));
        builder.setMarketingCloudServerUrl(getResources().getString(R.string.mc_server_url));
        builder.setMid(getResources().getString(R.string.mc_mid));
        builder.setAnalyticsEnabled(true);
        builder.setGeofencingEnabled(true);
        builder.setInboxEnabled(true);
        builder.setPiAnalyticsEnabled(true);
        builder.setProximityEnabled(true);
        builder.setUseLegacyPiIdentifier(true);
        builder.setNotificationCustomizationOptions(NotificationCustomizationOptions.create(R.mipmap.ic_launcher, new NotificationLaunchIntentProvider() {
            // Chooses where a tapped notification leads. Both branches use
            // message.notificationId() as the request code and return the launchPendingIntent
            // wrapped by redirectIntentForAnalytics.
            @Override
            public PendingIntent getNotificationPendingIntent(final Context context, final NotificationMessage message) {
                logDebug("NetcashApp","Push NetcashApp NotificationLaunch");
                NotificationCompat.Builder pushNotificationBuilder = com.salesforce.marketingcloud.notifications.NotificationManager.getDefaultNotificationBuilder(context, message, com.salesforce.marketingcloud.notifications.NotificationManager.createDefaultNotificationChannel(context), R.mipmap.ic_launcher);

                Map<String, String> data = message.customKeys();
                PendingIntent launchPendingIntent;

                // A non-empty "url_landing" entry takes priority. Otherwise the value from
                // message.url() is used. An empty or missing URL falls back to opening the app's
                // launcher activity.
                String url = data.get("url_landing") != null && data.get("url_landing").length() > 0 ? data.get("url_landing") : message.url();

                // With a URL, SalesforceWebActivity receives the whole message plus the chosen URL
                // in the "_x" extra.
                if (url != null && url.length() > 0) {
                    Intent intent = new Intent(context, SalesforceWebActivity.class);
                    intent.putExtra("notificationMessage", message);
                    intent.putExtra("_x", url);
                    logDebug("NetcashApp","NotificationMessage todo el map: " +message);
                    logDebug("NetcashApp","EXISTE URL Y ES: " + url);
                    // The request code comes from message.notificationId(). A PendingIntent with the same
                    // request code and an equal intent is reused, and FLAG_UPDATE_CURRENT replaces
                    // its extras with this message's.
                    launchPendingIntent = PendingIntent.getActivity(context, message.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    pushNotificationBuilder.setContentIntent(com.salesforce.marketingcloud.notifications.NotificationManager.redirectIntentForAnalytics(context, launchPendingIntent, message, true));
                    pushNotificationBuilder.addAction(R.mipmap.ic_launcher, getString(R.string.mc_app_id), launchPendingIntent);

                } else {
                    // Without a URL, the package's own launch intent is used, so the tap opens the
                    // app's launcher activity.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("pe.jaldevo.netcash");
                    logDebug("NetcashApp","NOTIFICACION EN BLANCO: ");
                    launchPendingIntent = PendingIntent.getActivity(context, message.notificationId(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    pushNotificationBuilder.setContentIntent(com.salesforce.marketingcloud.notifications.NotificationManager.redirectIntentForAnalytics(context, launchPendingIntent, message, true));
                    pushNotificationBuilder.addAction(R.mipmap.ic_launcher, getString(R.string.mc_app_id), launchPendingIntent);
                }

                return com.salesforce.marketingcloud.notifications.NotificationManager.redirectIntentForAnalytics(context, launchPendingIntent, message, true);
            }
            }, new NotificationChannelIdProvider() {
                @Override
                public String getNotificationChannelId(final Context context, final NotificationMessage message) {
                    // Every message goes to "Net_SF", the channel created at the top of
                    // initMarketingCloud.
                    String channelId = "Net_SF";

                    return channelId;
                }
            }));

        // Inicializar el conector con la configuración definida por el builder
        MarketingCloudSdk.init(this, builder.build(this), new MarketingCloudSdk.InitializationListener() {
            @Override
            public void complete(InitializationStatus initializationStatus) {
                // An unusable status logs its unrecoverable exception and stops there. On success,
                // a page view is tracked. If location services failed, the Play Services status is
                // logged, and a system notification is shown when the user can resolve the error.
                if (!initializationStatus.isUsable()) {
                    Log.e("NetcashApp", "Marketing Cloud Sdk init failed.", initializationStatus.unrecoverableException());
                } else {
                    MarketingCloudSdk.getInstance().getAnalyticsManager().trackPageView("data://ReadyAimFireCompleted", "Marketing Cloud SDK Initialization Complete");
                    Log.i("NetcashApp", "complete Salesforce");
                    if (initializationStatus.locationsError()) {
                        Log.e("NetcashApp", "locationsError");
                        GoogleApiAvailability googleServices = GoogleApiAvailability.getInstance();
                        Log.e("NetcashApp", String.format(Locale.ENGLISH,
                                "Google Play Services Availability: %s", googleServices.getErrorString(initializationStatus.locationPlayServicesStatus())));
                        if (googleServices.isUserResolvableError(initializationStatus.locationPlayServicesStatus())) {
                            googleServices.showErrorNotification(NetcashApp.this, initializationStatus.locationPlayServicesStatus());
                        }
                    }
                }
            }
        });

        MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
            @Override
            public void ready(final MarketingCloudSdk marketingCloudSdk) {
                // The registration listener is added before the permission check, so registration
                // events arrive even without location access.
                marketingCloudSdk.getRegistrationManager().registerForRegistrationEvents(NetcashApp.this);
                // Without ACCESS_FINE_LOCATION the method returns early, which also skips
                // enableNotifications. Geofence messaging, proximity messaging, notifications and
                // the geofence listener are enabled together only when the permission is granted.
                if (ContextCompat.checkSelfPermission(NetcashApp.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                marketingCloudSdk.getRegionMessageManager().enableGeofenceMessaging();
                marketingCloudSdk.getRegionMessageManager().enableProximityMessaging();
                marketingCloudSdk.getNotificationManager().enableNotifications();
                marketingCloudSdk.getRegionMessageManager().registerGeofenceMessageResponseListener(NetcashApp.this);
            }
        });
    }

    /**
     * Resolves the language for the application context and loads it, then initializes the
     * telephone repository. The method is final, so subclasses cannot override this startup step.
     */
    public final void initPlugins() {
        LanguageLoader.loadLanguage(LanguageResolver.resolveLanguage(getApplicationContext()), getApplicationContext());
        TelephoneRepository.init(getApplicationContext());
    }

    @Override
    public void onGeofenceMessageResponse(GeofenceMessageResponse geofenceMessage) {

        // Geofence events that arrive while MarketingCloudSdk.getInstance() is null are dropped.
        if (MarketingCloudSdk.getInstance() != null) {
            MarketingCloudSdk.getInstance().getAnalyticsManager().trackPageView("data://GeofenceResponseEvent", "Geofence Response Event Received");

            // Each fence becomes a GeofenceItem with its center, name and radius, appended to the
            // shared GeofenceStore list. The list is not cleared here, so a fence received in two
            // responses is stored twice.
            for (Region region : geofenceMessage.fences()) {
                GeofenceItem geofence = new GeofenceItem();
                LatLng latlon = new LatLng(region.center().latitude(), region.center().longitude());
                geofence.setLocation(latlon);
                geofence.setName(region.name());
                geofence.setRadius(region.radius());

                GeofenceStore.getInstance().getGeofences().add(geofence);
            }
        }

    }

    /**
     * Handles initialization the same way as the anonymous listener in initMarketingCloud, but
     * logs under an empty tag and reports the Play Services status at info level.
     */
    @Override
    public void complete(InitializationStatus cloudSdkConfigurationCompletionStatus) {
        if (!cloudSdkConfigurationCompletionStatus.isUsable()) {
            Log.e("", "Marketing Cloud Sdk init failed.", cloudSdkConfigurationCompletionStatus.unrecoverableException());
        } else {
            MarketingCloudSdk.getInstance().getAnalyticsManager().trackPageView("data://ReadyAimFireCompleted", "Marketing Cloud SDK Initialization Complete");
            if (cloudSdkConfigurationCompletionStatus.locationsError()) {
                GoogleApiAvailability googleServices = GoogleApiAvailability.getInstance();
                Log.i("",String.format(Locale.ENGLISH,
                        "Google Play Services Availability: %s", googleServices.getErrorString(cloudSdkConfigurationCompletionStatus.locationPlayServicesStatus())));
                if (googleServices.isUserResolvableError(cloudSdkConfigurationCompletionStatus.locationPlayServicesStatus())) {
                    googleServices.showErrorNotification(this, cloudSdkConfigurationCompletionStatus.locationPlayServicesStatus());
                }
            }
        }
    }

    /**
     * Tracks a page view and logs the registration fields and SDK state. It calls
     * MarketingCloudSdk.getInstance() without a null check.
     */
    @Override
    public void onRegistrationReceived(Registration registrationResponse) {
        MarketingCloudSdk.getInstance().getAnalyticsManager().trackPageView("data://RegistrationEvent", "Registration Event Completed");
        Log.d("NetcashApp", "Marketing Cloud update occurred.");
        Log.d("NetcashApp", "Device ID: " + registrationResponse.deviceId());
        Log.d("NetcashApp", "System Token: " + registrationResponse.systemToken());
        Log.d("NetcashApp", "ContactKey: " + registrationResponse.contactKey());
        Log.d("NetcashApp", "SDK Version: " + registrationResponse.sdkVersion());
        Log.d("NetcashApp", "AppID: " + registrationResponse.appId());
        Log.d("NetcashApp", "Hwid: " + registrationResponse.hwid());
        Log.d("NetcashApp", "Locale: " + registrationResponse.locale());
        Log.d("NetcashApp", "Platorm: " + registrationResponse.platform());
        Log.d("NetcashApp", "PlataformVersion: " + registrationResponse.platformVersion());
        Log.d("NetcashApp", "STATUS: " + MarketingCloudSdk.getInstance().getSdkState().toString());
        // The SDK state text can be longer than one log entry, so it is also written through
        // logLongDebug in parts of up to 4000 characters.
        logLongDebug("NetcashApp", MarketingCloudSdk.getInstance().getSdkState().toString());
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        // String.valueOf turns a null message into the text "null", so Log.e always receives a
        // string.
        Log.e("Volleyerror", String.valueOf(volleyError.getMessage()));

    }

    @Override
    public void showError(String s) {
        // Errors reported by the info service are only logged.
        Log.e("onInternalError", s);
    }

    public void setSanitizedText(String sanitizedText) {
        // Escapes only '<' and '>'. For example, "<a>" is stored as "&lt;a&gt;". A null argument
        // throws.
        this.sanitizedText = sanitizedText.replace("<", "&lt;").replace(">", "&gt;");
    }

    public void savePreference(String value) {
        // Sets the Marketing Cloud contact key once the SDK is ready, and commit applies the edit.
        // Each call registers this application for registration events again before editing.
        MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
            @Override
            public void ready(final MarketingCloudSdk marketingCloudSdk) {
                marketingCloudSdk.getRegistrationManager().registerForRegistrationEvents(NetcashApp.this);
                marketingCloudSdk.getRegistrationManager().edit().setContactKey(value).commit();
            }
        });
    }

    public String getSanitizedText() {
        return sanitizedText;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Obtiene por reflexión la actividad que no está en pausa dentro de ActivityThread.
     */
    public static Activity getCurrentActivity() {
        // Each reflective lookup logs its own failure and leaves its variable null, and a null
        // activities map ends the method with null.
        Class activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
        } catch (ClassNotFoundException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        Object activityThread = null;
        try {
            if (activityThreadClass != null) {
                activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(
                        null);
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        Field activitiesField = null;
        try {
            if (activityThreadClass != null) {
                activitiesField = activityThreadClass.getDeclaredField("mActivities");
            }
        } catch (NoSuchFieldException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        if (activitiesField != null) {
            activitiesField.setAccessible(true);
        }
        Map activities = null;
        try {
            if (activitiesField != null) {
                activities = (Map) activitiesField.get(activityThread);
            }
        } catch (IllegalAccessException e) {
            Log.e("ERROR", e.getMessage(), e);
        }
        if (activities == null) {
            return null;
        }
        // Returns the activity of the first record, in the map's iteration order, whose paused
        // field is false. Records without a readable paused field are skipped. If the matching
        // record's activity field cannot be found, null is returned at once and later records are
        // not checked.
        for (Object activityRecord : activities.values()) {
            Class activityRecordClass = activityRecord.getClass();
            Field pausedField = null;
            try {
                pausedField = activityRecordClass.getDeclaredField("paused");
            } catch (NoSuchFieldException e) {
                Log.e("ERROR", e.getMessage(), e);
            }
            if (pausedField != null) {
                pausedField.setAccessible(true);
            }
            try {
                if (pausedField != null && !pausedField.getBoolean(activityRecord)) {
                    Field activityField = null;
                    try {
                        activityField = activityRecordClass.getDeclaredField("activity");
                    } catch (NoSuchFieldException e) {
                        Log.e("ERROR", e.getMessage(), e);
                    }
                    if (activityField != null) {
                        activityField.setAccessible(true);
                    }
                    Activity activity = null;
                    if (activityField != null)
                        activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            } catch (IllegalAccessException e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * Genera la llave unica del token.
     */
    public static void createFingerprintKey(Activity context) {

        try {
            // Generates a key from a fixed passphrase and stores it escaped through
            // setSanitizedText, where initSessionHandler later reads it. If generation returns
            // null, setSanitizedText throws, the catch logs it, and the previous value stays.
            FingerprintCreate fingerprintCreate = new FingerprintCreate();
            final String newPassphrase = "Login";
            ((NetcashApp) appContext).setSanitizedText(fingerprintCreate.generateFingerpintKey(newPassphrase, false, context, false, true, appContext.getPackageName()));
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    @Override
    public void showInfo(String error) {

        setUserSession(getUserSession());
        Activity currentContex = null;

        // The target activity comes from lastContext according to loginFlow:
        // ChangeAccessKeyActivity or IntroActivity in the login flow, NewTokenActivity in the
        // Melledex flow. Any other flow leaves it null and nothing happens. A lastContext of
        // another type makes the cast throw.
        if (loginFlow.equals("APPNetcashLogin")) {
            if (lastContext instanceof ChangeAccessKeyActivity) {
                currentContex = (ChangeAccessKeyActivity) lastContext;
            } else {
                currentContex = (IntroActivity) lastContext;
            }

        } else if (loginFlow.equals("APPNetcashMelledex")) {
            currentContex = (NewTokenActivity) lastContext;
        }

        if (currentContex != null) {

            // Code "4" logs out with the fraud message, then opens IntroActivity with
            // FLAG_ACTIVITY_CLEAR_TOP. Code "1" opens DbfdActivity for a result with request code
            // 5013, which the target activity's onActivityResult receives. Other codes are
            // ignored.
            if (error.equalsIgnoreCase("4")) {
                logoutWithMessage(currentContex.getString(R.string.dbfd_text_message_fraudulent));
                Intent introIntent = new Intent(currentContex, IntroActivity.class);
                introIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                currentContex.startActivity(introIntent);

            } else if (error.equalsIgnoreCase("1")) {
                Intent dbfdIntent = new Intent(currentContex, DbfdActivity.class);
                currentContex.startActivityForResult(dbfdIntent, 5013);
            }
        }
    }

    @Override
    public void showFilterResults(String error, Boolean isFirstLogin, Boolean isValid) {

        setUserSession(getUserSession());
        // Unlike showInfo, the target is the non-paused activity found by getCurrentActivity, and
        // the codes have two digits.
        Activity currentContex = getCurrentActivity();

        if (currentContex != null) {

            // Code "04" always logs out but opens IntroActivity only when isValid is true. Code
            // "01" opens DbfdActivity with request code 5013 only on a first login. Both Booleans
            // are unboxed, so a null value throws when its check is reached.
            if (error.equalsIgnoreCase("04")) {
                logoutWithMessage(currentContex.getString(R.string.dbfd_text_message_fraudulent));
                Intent introIntent = new Intent(currentContex, IntroActivity.class);
                introIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (isValid)
                    currentContex.startActivity(introIntent);
            } else if (error.equalsIgnoreCase("01") && isFirstLogin) {
                Intent dbfdIntent = new Intent(currentContex, DbfdActivity.class);
                currentContex.startActivityForResult(dbfdIntent, 5013);
            }
        }
    }


}
