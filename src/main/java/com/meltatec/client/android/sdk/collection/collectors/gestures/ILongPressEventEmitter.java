package com.meltatec.client.android.sdk.collection.collectors.gestures;

/**
 * Reports the user's long presses to the listener set on it.
 */
public interface ILongPressEventEmitter {
    void setEventListener(ILongPressEventListener listener);

    void removeEventListener(ILongPressEventListener listener);
}
