/*
 * Runs a one-shot keep-alive countdown. If slaveKeepAliveInterval milliseconds pass without a
 * reset, reconnectSlave is called with the stored port wrapper on the Handler's thread.
 * scheduleReconnect must run before reset, and stop ends the timer for good.
 */
package com.meltatec.client.android.sdk.web;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;
import java.util.TimerTask;

public final class KeepAliveTimer {
    public final Timer timer;
    public TimerTask reconnectSlaveTask;
    public final WebViewConnection webViewConnection;
    public final Handler handler;
    public final WebViewConnection.WebMessagePortWrapper webMessagePortWrapper;
    public final long slaveKeepAliveInterval;

    public KeepAliveTimer(WebViewConnection webViewConnection, Handler handler, WebViewConnection.WebMessagePortWrapper webMessagePortWrapper, Timer timer, long slaveKeepAliveInterval) {
        Intrinsics.checkNotNullParameter(webViewConnection, "webViewConnection");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(webMessagePortWrapper, "webMessagePortWrapper");
        Intrinsics.checkNotNullParameter(timer, "timer");
        this.webViewConnection = webViewConnection;
        this.handler = handler;
        this.webMessagePortWrapper = webMessagePortWrapper;
        this.timer = timer;
        this.slaveKeepAliveInterval = slaveKeepAliveInterval;
    }

    public final void reset() {
        TimerTask task = reconnectSlaveTask;
        // Throws if scheduleReconnect has not yet created a task.
        Intrinsics.checkNotNull(task);

        task.cancel();
        // Purging removes the cancelled task from the timer's queue, so frequent resets do not
        // pile up entries.
        timer.purge();
        scheduleReconnect();
    }

    public final void scheduleReconnect() {
        // A new task is built each time because a TimerTask cannot be scheduled twice.
        reconnectSlaveTask = createReconnectTask();
        timer.schedule(reconnectSlaveTask, slaveKeepAliveInterval);
    }

    public final void stop() {
        timer.cancel();
    }

    private final TimerTask createReconnectTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Hands the reconnect to the Handler so it runs on that Handler's thread rather
                // than on the timer thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webViewConnection.reconnectSlave(webMessagePortWrapper);
                    }
                });
            }
        };
    }
}
