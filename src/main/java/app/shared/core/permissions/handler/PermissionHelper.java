package app.shared.core.permissions.handler;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import pe.jaldevo.netcash.ui.activity.SplashActivity;

/**
 * Permission steps of the launcher: first the phone state (granted: allowStartup), then the
 * location (granted: startStartupTask). Denials and "never ask" go to the screen's own callbacks,
 * and a rationale is shown through the screen with a request it can proceed or cancel.
 */
public final class PermissionHelper {

    private static final int REQUEST_READ_PHONE = 0;
    private static final int REQUEST_LOCATION = 1;
    private static final String[] READ_PHONE = {Manifest.permission.READ_PHONE_STATE};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static void startPermissionFlow(SplashActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, READ_PHONE)) {
            activity.allowStartup();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_PHONE)) {
            activity.showReadPhoneRationale(new Request(activity, READ_PHONE, REQUEST_READ_PHONE));
        } else {
            ActivityCompat.requestPermissions(activity, READ_PHONE, REQUEST_READ_PHONE);
        }
    }

    public static void continuePermissionFlow(SplashActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, LOCATION)) {
            activity.startStartupTask();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION)) {
            activity.showLocationRationale(new Request(activity, LOCATION, REQUEST_LOCATION));
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION, REQUEST_LOCATION);
        }
    }

    public static void onRequestPermissionsResult(SplashActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_READ_PHONE) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.allowStartup();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, READ_PHONE)) {
                activity.onReadPhoneNeverAsk();
            } else {
                activity.onReadPhoneDenied();
            }
        } else if (requestCode == REQUEST_LOCATION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.startStartupTask();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, LOCATION)) {
                activity.onLocationNeverAsk();
            } else {
                activity.onLocationDenied();
            }
        }
    }

    /**
     * Asks again on proceed; cancel counts as a denial.
     */
    private static final class Request implements PermissionRequest {
        private final SplashActivity activity;
        private final String[] permissions;
        private final int requestCode;

        Request(SplashActivity activity, String[] permissions, int requestCode) {
            this.activity = activity;
            this.permissions = permissions;
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        @Override
        public void cancel() {
            if (requestCode == REQUEST_READ_PHONE) {
                activity.onReadPhoneDenied();
            } else {
                activity.onLocationDenied();
            }
        }
    }
}
