/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): hands one in-app
 * message to the screen that shows it. It is passed in a fragment's arguments, so it is
 * Parcelable; the message lives only in the process that shows it, so a restored fragment gets none.
 */
package com.salesforce.marketingcloud.messages.iam;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class InAppMessageHandler implements Parcelable {

    private final InAppMessage message;
    private final Typeface typeface;

    public InAppMessageHandler(String key, InAppMessage message, Typeface typeface) {
        this.message = message;
        this.typeface = typeface;
    }

    public InAppMessage message() {
        return message;
    }

    /** The font for the message's texts, or null for the default one. */
    public Typeface typeface() {
        return typeface;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<InAppMessageHandler> CREATOR = new Creator<InAppMessageHandler>() {
        @Override
        public InAppMessageHandler createFromParcel(Parcel source) {
            return null;
        }

        @Override
        public InAppMessageHandler[] newArray(int size) {
            return new InAppMessageHandler[size];
        }
    };
}
