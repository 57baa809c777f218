/*
 * Tells whether the app, or a process calling into it, holds READ_PHONE_STATE or READ_LOGS, by
 * comparing checkCallingOrSelfPermission with PERMISSION_GRANTED.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

	public static boolean hasReadPhoneStatePermission(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasReadLogsPermission(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.READ_LOGS) == PackageManager.PERMISSION_GRANTED;
	}
}
