package app.shared.core.base.security;

import android.content.pm.ApplicationInfo;

/**
 * Integrity checks run by the splash screen before the app starts.
 */
public class AppUtils {

    /**
     * A build that can be debugged (android:debuggable) counts as compromised.
     */
    public static boolean isCompromised(ApplicationInfo applicationInfo) {
        return (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
