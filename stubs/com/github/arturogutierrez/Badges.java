/*
 * Stand-in for the launcher-badge library com.github.arturogutierrez:badges (not served by any
 * registry here): sets the unread count on the app's launcher icon. The stand-in has no launcher
 * to badge and does nothing.
 */
package com.github.arturogutierrez;

import android.content.Context;

public final class Badges {

    public static void setBadge(Context context, int badgeCount) throws BadgesNotSupportedException {
    }
}
