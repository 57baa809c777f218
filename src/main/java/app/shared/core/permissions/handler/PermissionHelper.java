/*
 * Runs the splash screen's runtime permissions as two steps that the activity calls.
 * startPermissionFlow covers phone state and ends in allowStartup, and continuePermissionFlow
 * covers fine location and ends in startStartupTask. Each step finishes at once when the
 * permission is already held, shows a rationale that carries a StepRequest, or asks Android
 * directly. The answer comes back through onRequestPermissionsResult, routed by request code, and
 * ends either in the same activity call as an already-held permission or in a denied or never-ask
 * callback.
 */
package app.shared.core.permissions.handler;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import pe.jaldevo.netcash.ui.activity.SplashActivity;

/**
 * Runtime permission flow of the splash screen: first the phone state, then the location. Each
 * step shows the screen's rationale when Android asks for one, and reports a refusal or a
 * "never ask again" to the screen's callbacks.
 */
public class PermissionHelper {

    /**
     * These request codes tell onRequestPermissionsResult and StepRequest which step an answer
     * belongs to. StepRequest treats any code other than REQUEST_READ_PHONE as the location step.
     */
    public static final int REQUEST_READ_PHONE = 0;
    public static final int REQUEST_LOCATION = 1;

    public static final String[] PERMISSION_READ_PHONE = new String[]{Manifest.permission.READ_PHONE_STATE};
    public static final String[] PERMISSION_LOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    public static void startPermissionFlow(SplashActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_READ_PHONE)) {
            activity.allowStartup();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_READ_PHONE)) {
            activity.showReadPhoneRationale(new StepRequest(activity, REQUEST_READ_PHONE));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_READ_PHONE, REQUEST_READ_PHONE);
        }
    }

    public static void continuePermissionFlow(SplashActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
            activity.startStartupTask();
            return;
        }
        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_LOCATION)) {
            activity.showLocationRationale(new StepRequest(activity, REQUEST_LOCATION));
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSION_LOCATION, REQUEST_LOCATION);
        }
    }

    public static void onRequestPermissionsResult(SplashActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.allowStartup();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_READ_PHONE)) {
                    activity.onReadPhoneNeverAsk();
                } else {
                    activity.onReadPhoneDenied();
                }
                break;
            case REQUEST_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startStartupTask();
                    break;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSION_LOCATION)) {
                    activity.onLocationNeverAsk();
                } else {
                    activity.onLocationDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Given to the rationale dialogs: proceed asks Android again, cancel counts as a refusal.
     */
    public static final class StepRequest implements PermissionRequest {
        public final SplashActivity activity;
        public final int requestCode;

        public StepRequest(SplashActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            // Uses the same request code as a direct request, so the answer reaches the matching
            // case of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity,
                    requestCode == REQUEST_READ_PHONE ? PERMISSION_READ_PHONE : PERMISSION_LOCATION, requestCode);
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
