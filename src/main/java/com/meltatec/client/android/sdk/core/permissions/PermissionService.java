/*
 * Answers whether the host application holds an Android runtime permission, using either the
 * application cached in ApplicationCache or one passed in by the caller.
 */
package com.meltatec.client.android.sdk.core.permissions;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.meltatec.client.android.sdk.core.ApplicationCache;

public final class PermissionService {

    public final ApplicationCache applicationCache;

    public PermissionService(ApplicationCache applicationCache) {
        this.applicationCache = applicationCache;
    }

    public final boolean hasPermission(String permission) {
        boolean result;
        Application application = applicationCache.tryGet();

        // With no cached application the check reports false rather than failing, so callers
        // cannot tell "not granted" from "no application yet".
        if (application == null) {
            result = false;
        } else {
            result = hasPermission(permission, application);
        }

        return result;
    }

    public final boolean hasPermission(String permission, Application application) {
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
