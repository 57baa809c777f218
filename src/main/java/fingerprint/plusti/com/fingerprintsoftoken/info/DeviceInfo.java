/*
 * Reads device properties for the fingerprint and summary. Each getter caches its result in the
 * matching public field and returns it. Most getters turn exceptions into "", but getImei returns
 * null and getSerialNumber and getFingerprintSupport return "false".
 */
package fingerprint.plusti.com.fingerprintsoftoken.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceInfo {

    public String model;
    public String serialNumber;
    public String brand;
    public String resolution;
    public String timestamp;
    public String platform;
    public String osVersion;
    public String kernelVersion;
    public String language;
    public String fingerprintSupport;

    public FingerprintManagerCompat fingerprintManager;

    public SimpleDateFormat sdf;

    public String getTimestamp() {
        try {
            // A new formatter in the default locale each call: date, a space, time with
            // milliseconds, then a numeric zone offset such as +0000.
            sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss.SSSZ");
            String currentDateandTime = sdf.format(new Date());
            timestamp = currentDateandTime;
            return currentDateandTime;
        } catch (Exception e) {
            return "";
        }
    }

    public String getResolution(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The smaller dimension comes first, so portrait and landscape give the same string:
            // 1080×1920 and 1920×1080 both yield "1080px * 1920px".
            String resolution = String.valueOf(Math.min(display.getWidth(), display.getHeight())) + "px" + " * " + String.valueOf(Math.max(display.getWidth(), display.getHeight()) + "px");
            this.resolution = resolution;
            return resolution;
        } catch (Exception e) {
            return "";
        }
    }

    public String getBrand() {
        try {
            return brand = Build.BRAND;
        } catch (Exception e) {
            return "";
        }
    }

    public String getSerialNumber(Context context){

        try {
            // SystemProperties is reached by reflection; any failure, such as the class or method
            // being unavailable, yields "false".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialNumber = (String) get.invoke(c, "ro.serialno");
        }
        catch (Exception ignored){

            serialNumber = "false";

        }
        return serialNumber;
    }

    public String getModel() {
        try {
            return model = Build.MODEL;
        } catch (Exception e) {
            return "";
        }
    }

    public String getFingerprintSupport(Context context) {
        try {
            fingerprintManager =  FingerprintManagerCompat.from(context);
            // "false" only when no reader hardware is detected; with hardware the result is "true"
            // whether or not fingerprints are enrolled.
            if (!fingerprintManager.isHardwareDetected()) {
                fingerprintSupport= "false";
            } else {
                if(fingerprintManager.hasEnrolledFingerprints()){
                    fingerprintSupport = "true";
                }else{
                    fingerprintSupport = "true";
                }

            }
            return fingerprintSupport;
        } catch (Exception e) {
            return "false";
        }
    }

    public String getPlatform() {
        try {
            platform = "Android";
            return platform;
        } catch (Exception e) {
            return "";
        }
    }

    public String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the IMEI is "", so the hash input differs from that of a
            // device where the permission is granted.
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            } else {
                return telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public String getOsVersion() {
        try {
            return osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }

    public String getKernelVersion() {
        try {
            // On Android this system property holds the Linux kernel release.
            return kernelVersion = System.getProperty("os.version");
        } catch (Exception e) {
            return "";
        }
    }

    public String getLanguage() {
        try {
            // The language name is shown in the default locale itself, for example "English" under
            // an English locale.
            return language = Locale.getDefault().getDisplayLanguage();
        } catch (Exception e) {
            return "";
        }
    }

}
