package com.meltatec.client.android.sdk.collection.collectors.gestures;

import android.view.MotionEvent;

public interface ILongPressEventListener {
    void onLongPress(MotionEvent event);
}
