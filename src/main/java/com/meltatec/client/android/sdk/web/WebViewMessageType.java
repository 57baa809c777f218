/*
 * Names web-view message types; toString returns the event name, such as "updateSlaveConf", not
 * the constant name.
 */
package com.meltatec.client.android.sdk.web;

public enum WebViewMessageType {
    UPDATE_SLAVE_CONF("updateSlaveConf");

    public final String eventName;

    private WebViewMessageType(String eventName) {
        this.eventName = eventName;
    }

    public String toString() {
        return this.eventName;
    }
}
