/*
 * Maps an Android MotionEvent to one of six touch phases, or to UNSUPPORTED for any other action,
 * through a companion object held in a static field.
 */
package com.meltatec.client.android.sdk.collection.collectors.touch;

import android.view.MotionEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum TouchActions {
    TOUCH_START,
    TOUCH_MOVE,
    TOUCH_END,
    TOUCH_CANCEL,
    POINTER_DOWN,
    POINTER_UP,
    UNSUPPORTED;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final TouchActions getAction(MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
            // getActionMasked strips the pointer index bits, so a second finger going down gives
            // ACTION_POINTER_DOWN and maps to POINTER_DOWN whatever its index; an action such as
            // ACTION_HOVER_MOVE falls to the default and returns UNSUPPORTED.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return TouchActions.TOUCH_START;
                case MotionEvent.ACTION_UP:
                    return TouchActions.TOUCH_END;
                case MotionEvent.ACTION_MOVE:
                    return TouchActions.TOUCH_MOVE;
                case MotionEvent.ACTION_CANCEL:
                    return TouchActions.TOUCH_CANCEL;
                case MotionEvent.ACTION_POINTER_DOWN:
                    return TouchActions.POINTER_DOWN;
                case MotionEvent.ACTION_POINTER_UP:
                    return TouchActions.POINTER_UP;
                default:
                    return TouchActions.UNSUPPORTED;
            }
        }

        public Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one,
         * and it is the one the static Companion field calls.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
