/*
 * Immutable event bundling an Activity, a root view, a collection of views and a Resources object,
 * all fixed at construction.
 */
package com.meltatec.client.android.sdk.events;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import java.util.Collection;

public final class ViewsDetectedEvent implements IEvent {
    public final Activity activity;
    public final Resources resources;
    public final View rootView;
    public final Collection<View> views;

    public final Activity getActivity() {
        return this.activity;
    }

    public final Resources getResources() {
        return this.resources;
    }

    public final View getRootView() {
        return this.rootView;
    }

    public final Collection<View> getViews() {
        return this.views;
    }

    @SuppressWarnings("unchecked")
    public ViewsDetectedEvent(Activity activity, View rootView, Collection<? extends View> views, Resources resources) {
        this.activity = activity;
        this.rootView = rootView;
        // The unchecked cast keeps the caller's collection itself rather than a copy, so changes
        // the caller makes later are visible through getViews.
        this.views = (Collection<View>) views;
        this.resources = resources;
    }

}
