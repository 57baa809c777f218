/*
 * Keeps a one-time flag in the default shared preferences that reads true until markFirstTimeDone
 * writes false.
 */
package app.shared.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FirstTimePrefs {
    private static final String APP_FIRST_TIME = "UserMelvavoConfig.FIRST_TIME";

    public static boolean isFirstTime(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(APP_FIRST_TIME, true);
    }

    public static boolean isNotFirstTime(Context context) {
        return !isFirstTime(context);
    }

    public static void markFirstTimeDone(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(APP_FIRST_TIME, false);
        // commit writes synchronously, so an isFirstTime call made straight after this already
        // sees false.
        editor.commit();
    }
}
