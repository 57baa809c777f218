/*
 * Reads the app's display label and version name from the Android package manager of the given
 * Context, without caching either value.
 */
package fingerprint.plusti.com.fingerprintsoftoken.info;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of throwing when the package lookup fails.
            return "";
        }
    }
}
