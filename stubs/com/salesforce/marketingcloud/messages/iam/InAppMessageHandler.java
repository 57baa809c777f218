/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): hands one in-app
 * message to the screen that shows it. It is passed in a fragment's arguments, so it is
 * Parcelable; the message itself lives in the process and is looked up again by its key.
 */
package com.salesforce.marketingcloud.messages.iam;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class InAppMessageHandler implements Parcelable {

    private static final java.util.Map<String, InAppMessageHandler> live = new java.util.HashMap<>();

    private final String key;
    private final InAppMessage message;
    private final Typeface typeface;

    public InAppMessageHandler(String key, InAppMessage message, Typeface typeface) {
        this.key = key;
        this.message = message;
        this.typeface = typeface;
        live.put(key, this);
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
        dest.writeString(key);
    }

    public static final Creator<InAppMessageHandler> CREATOR = new Creator<InAppMessageHandler>() {
        @Override
        public InAppMessageHandler createFromParcel(Parcel source) {
            return live.get(source.readString());
        }

        @Override
        public InAppMessageHandler[] newArray(int size) {
            return new InAppMessageHandler[size];
        }
    };
}
