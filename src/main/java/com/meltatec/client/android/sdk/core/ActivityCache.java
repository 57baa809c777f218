package com.meltatec.client.android.sdk.core;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * The ActivityCache class holds a weak reference to an activity,
 * so that caching it does not keep the activity alive.
 */
public final class ActivityCache {

    /**
     * Weak so the cache never keeps a finished activity alive; the field may also be null before
     * the first set.
     */
    public WeakReference<Activity> activity;

    public final Activity get() {
        // Returns null both before the first set and after the activity has been collected.
        return (activity != null) ? activity.get() : null;
    }

    public final void set(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = new WeakReference<>(activity);
    }
}
