/*
 * Immutable event carrying an Activity, fixed at construction, for handlers of this event type.
 */
package com.meltatec.client.android.sdk.events;

import android.app.Activity;

public final class ActivityChangedEvent implements IEvent {

    public final Activity activity;

    public ActivityChangedEvent(Activity activity) {
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }
}
