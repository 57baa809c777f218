package app.shared.core.base.security;

import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Integrity check run before the app starts.
 */
public final class AppUtils {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk"};

    /**
     * True for a debuggable build or a rooted device (an su binary in the usual places).
     */
    public static boolean isCompromised(ApplicationInfo info) {
        if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
