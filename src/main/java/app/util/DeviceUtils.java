/*
 * Static helpers that read facts about the device and the app and hand actions to the system.
 * Several of them read NetcashApp.appContext, so that context must already be set. getSimOperator
 * and dial take the caller's Context instead. getDeviceId and getSimOperator turn a missing value
 * into an empty string rather than null.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import pe.jaldevo.netcash.NetcashApp;

/**
 * The device's data and the system's actions (call, clipboard).
 */
public class DeviceUtils {

    public static boolean isTablet(Activity activity) {
        // Masks out the size bits of screenLayout; both large and extra-large screens pass,
        // because the extra-large constant is above large.
        return (activity.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getPlatformId() {
        return NetcashApp.appContext.getPackageName();
    }

    public static String getAppVersion() {
        return NetcashApp.getVersionName();
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(NetcashApp.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and then the caller gets an empty string.
        return id != null ? id : "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service or no SIM operator name, the result is an empty string.
        String operator = manager != null ? manager.getSimOperatorName() : null;
        return operator != null ? operator : "";
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) NetcashApp.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that counts as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) NetcashApp.appContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * Opens the dialer with the number (without spaces or parentheses).
     */
    public static void dial(Context context, String number) {
        // Keeps only digits and plus signs, so "+51 (1) 234-56" becomes "+51123456".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replaceAll("[^0-9+]", "")));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
