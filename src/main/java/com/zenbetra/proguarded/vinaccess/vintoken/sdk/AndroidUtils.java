package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and application facts the device id is derived from.
 */
public class AndroidUtils {

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Built from the hardware description, so it survives a reinstall.
	 */
	public static String getBaseDeviceId(Context context) {
		return Build.BRAND + Build.MODEL + Build.DEVICE + Build.BOARD + Build.HARDWARE;
	}

	public static String getSecondaryDeviceId(Context context) {
		return Build.MANUFACTURER + Build.PRODUCT;
	}

	/**
	 * The telephony device id; needs READ_PHONE_STATE.
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null ? tm.getDeviceId() : null;
	}

	/**
	 * Like getDeviceId, but null where the permission or the telephony service is missing.
	 */
	public static String getTelephonyId(Context context) {
		if (!PermissionUtils.hasReadPhoneStatePermission(context)) {
			return null;
		}
		try {
			return getDeviceId(context);
		} catch (SecurityException e) {
			return null;
		}
	}

	/**
	 * The Android ID as a number (it is 64-bit hex text); 0 when absent or not hex.
	 */
	public static long getDeviceNumber(Context context) {
		String androidId = getAndroidId(context);
		try {
			return androidId == null ? 0 : Long.parseUnsignedLong(androidId, 16);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isBlackberry() {
		return "RIM".equalsIgnoreCase(Build.MANUFACTURER) || "BlackBerry".equalsIgnoreCase(Build.BRAND);
	}

	public static String getPlatformRelease(Context context) {
		return Build.VERSION.RELEASE;
	}

	public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
