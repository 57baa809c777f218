package com.meltatec.client.android.sdk.core.permissions;

import android.app.Application;

import androidx.core.content.ContextCompat;

import com.meltatec.client.android.sdk.core.ApplicationCache;

public final class PermissionService {

    public final ApplicationCache applicationCache;

    public PermissionService(ApplicationCache applicationCache) {
        this.applicationCache = applicationCache;
    }

    /**
     * Returns false while no Application is cached, without checking the permission.
     */
    public final boolean hasPermission(String permission) {
        boolean result;
        Application application = applicationCache.tryGet();

        if (application == null) {
            result = false;
        } else {
            result = hasPermission(permission, application);
        }

        return result;
    }

    public final boolean hasPermission(String permission, Application application) {
        // 0 is PackageManager.PERMISSION_GRANTED, so denied or unknown permissions give false.
        return ContextCompat.checkSelfPermission(application, permission) == 0;
    }
}
