/*
 * Reads and writes two long timers and one boolean option in the private SharedPreferences file
 * "timer". Missing entries read as 0 or false, and both setters write with commit.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class TimerPreferences {
    public static boolean isTengoOptionEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("timer",
                Context.MODE_PRIVATE);

        return preferences.getBoolean("option_tengo", false);
    }

    public static long getTimer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("timer",
                Context.MODE_PRIVATE);

        return preferences.getLong("timer", 0);
    }

    public static long getGlobalTimer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("timer",
                Context.MODE_PRIVATE);

        return preferences.getLong("timer_global", 0);
    }

    public static void setGlobalTimer(Context context, long timer) {
        SharedPreferences preferences = context.getSharedPreferences("timer",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("timer_global", timer);
        // commit writes synchronously, so the value is persisted when the method returns; its
        // boolean result is ignored.
        editor.commit();
    }

    public static void setTimer(Context context, long timer) {
        SharedPreferences preferences = context.getSharedPreferences("timer",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("timer", timer);
        // Like setGlobalTimer, this writes synchronously with commit and ignores the result.
        editor.commit();
    }
}
