package com.meltatec.client.android.sdk.core;

import android.app.Application;

import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * The ApplicationCache class holds a weak reference to the application,
 * so that caching it does not keep the application alive.
 */
public final class ApplicationCache {

    public WeakReference<Application> application;

    /**
     * Throws both before the first set and after the application has been collected. Use tryGet
     * where absence is acceptable.
     */
    public final Application get() {
        Application instance = application != null ? application.get() : null;
        if (instance == null) {
            throw new InvalidOperationException("Application is unavailable");
        }

        return instance;
    }

    public final void set(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = new WeakReference<>(application);
    }

    public final Application tryGet() {
        return application != null ? application.get() : null;
    }
}
