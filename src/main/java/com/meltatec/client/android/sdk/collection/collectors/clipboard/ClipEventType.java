package com.meltatec.client.android.sdk.collection.collectors.clipboard;

import android.view.MenuItem;

/**
 * Maps a text context-menu item to its clipboard action. Any item id other than cut, copy or paste
 * yields UNKNOWN, never null.
 */
public enum ClipEventType {
    COPY,
    PASTE,
    CUT,
    UNKNOWN;

    private ClipEventType(){}

    public static final class Companion {
        public Companion() {
        }

        public final ClipEventType getEventType(MenuItem menuItem) {
            ClipEventType type;
            switch(menuItem.getItemId()) {
            case android.R.id.cut:
                type = CUT;
                break;
            case android.R.id.copy:
                type = COPY;
                break;
            case android.R.id.paste:
                type = PASTE;
                break;
            default:
                type = UNKNOWN;
            }

            return type;
        }
    }

    public static final ClipEventType.Companion Companion = new ClipEventType.Companion();
}
