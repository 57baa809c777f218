/*
 * Sends WUP messages to the server one at a time on a single daemon thread and keeps what the
 * server hands back. Each send is scheduled on that thread and posted as JSON; a mandatory message
 * is retried with growing delays. On success, sid, sts and std are updated from the answer before
 * the message's result handler runs. These tokens and csid are volatile because the sending thread
 * writes them and callers read them. reset ends a server session, and close ends the whole sender.
 */
package com.meltatec.client.android.sdk.backend.communication;

import com.meltatec.client.android.sdk.backend.communication.http.ExternalHttpClientFactory;
import com.meltatec.client.android.sdk.backend.communication.messaging.WupMessage;
import com.meltatec.client.android.sdk.core.logging.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * The session with the scoring server: its address, the customer, the ids and state tokens the
 * server hands out, and the one background thread the WUP messages are sent on, in order.
 */
public final class ServerSession {
    /**
     * Total number of tries for a mandatory message, counting the first.
     */
    public static final int MAX_ATTEMPTS = 3;

    public final String url;
    public final String cid;
    public final ExternalHttpClientFactory httpClientFactory;
    /**
     * Starts at 0, so the first id handed out is 1; ids keep rising across reset.
     */
    public final AtomicLong transactionId = new AtomicLong();
    public final ScheduledExecutorService sender;
    public volatile String csid;
    public volatile String sid;
    public volatile String sts;
    public volatile String std;

    public ServerSession(String url, String cid, ExternalHttpClientFactory httpClientFactory) {
        // A trailing slash is dropped so that joining with "/" and the API path leaves a single
        // slash.
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.cid = cid;
        this.httpClientFactory = httpClientFactory;
        // A single thread runs the sends in scheduling order, and as a daemon it does not keep the
        // process alive.
        this.sender = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "MeltaTecWup");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public final String getCid() {
        return cid;
    }

    public final String getCsid() {
        return csid;
    }

    public final void setCsid(String csid) {
        this.csid = csid;
    }

    public final String getSid() {
        return sid;
    }

    public final String getSts() {
        return sts;
    }

    public final String getStd() {
        return std;
    }

    public final long nextTransactionId() {
        return transactionId.incrementAndGet();
    }

    /**
     * Forgets the server's session, so the next messages wait for a new one.
     */
    public final void reset() {
        sid = null;
        sts = null;
        std = null;
    }

    public final void send(WupMessage message) {
        // First attempt, with no delay.
        schedule(message, 1, 0);
    }

    public final void close() {
        // Interrupts the send in progress and discards the queued ones, retries included.
        sender.shutdownNow();
    }

    /**
     * A message sent after close is dropped.
     */
    private void schedule(final WupMessage message, final int attempt, long delayMillis) {
        // After shutdown, the executor refuses new tasks, including the retries that transmit
        // schedules.
        try {
            sender.schedule(new Runnable() {
                @Override
                public void run() {
                    transmit(message, attempt);
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            Log.Companion.getLogger().debug("The server session is closed; a " + message.keyName + " message was dropped.");
        }
    }

    private void transmit(WupMessage message, int attempt) {
        JSONObject response;
        try {
            response = post(message);
        } catch (Exception e) {
            // Any exception from post counts, including a bad status or a body that is not JSON.
            // Only mandatory messages are retried: the second try waits 1000 ms and the third
            // waits 2000 ms, and a third failure goes to onFailure. A message that is not
            // mandatory fails on its first error.
            if (message.isMandatory() && attempt < MAX_ATTEMPTS) {
                Log.Companion.getLogger().info("Sending failed (" + e + "), will try again.");
                schedule(message, attempt + 1, 1000L * attempt);
            } else {
                message.getResultHandler().onFailure(e);
            }
            return;
        }
        // Every answer carries the server's current state tokens; a new session also its id.
        String newSid = response.optString("sid", null);
        // optString with a null fallback gives null when the key is missing, so an answer without
        // a sid keeps the current one.
        if (newSid != null) {
            sid = newSid;
        }
        // A missing token falls back to the current value, which is then kept.
        sts = response.optString("sts", sts);
        std = response.optString("std", std);
        message.getResultHandler().onSuccess(response);
    }

    private JSONObject post(WupMessage message) throws Exception {
        // The cid is URL-encoded into the query, so the address has the form
        // url/api?cid=encoded-cid.
        URL wupUrl = new URL(url + "/" + message.getApi() + "?cid=" + URLEncoder.encode(cid, "UTF-8"));
        HttpURLConnection connection = httpClientFactory != null
                ? httpClientFactory.open(wupUrl)
                : (HttpURLConnection) wupUrl.openConnection();
        try {
            connection.setRequestMethod(message.getHttpMethod());
            // Connecting and reading may each take up to 15 seconds before the try fails into the
            // retry path.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(message.getFormatted().getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the hundreds digit, so 204 passes while 302 and 404
            // throw.
            if (code / 100 != 2) {
                throw new IOException("The server answered " + code + " to " + wupUrl);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
            // An empty body gives an empty object, so onSuccess still gets one; a body that is not
            // JSON throws, and the try counts as failed.
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } finally {
            connection.disconnect();
        }
    }
}
