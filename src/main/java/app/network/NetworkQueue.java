package app.network;

import android.content.Context;
import android.util.Log;

import c.b.a.m;
import c.b.a.n;
import c.b.a.w.j_2;
import c.b.a.w.p;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class NetworkQueue {

    public static Context appContext;

    public static NetworkQueue instance;

    public n requestQueue;

    /**
     * appContext is static and read by getRequestQueue, so it must be assigned before that call.
     */
    public NetworkQueue(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    public static synchronized NetworkQueue getInstance(Context context) {
        if (instance == null)
            instance = new NetworkQueue(context);
        return instance;
    }

    /**
     * Replaces the singleton; holders of the old instance keep the old queue.
     */
    public static synchronized NetworkQueue resetInstance(Context context) {
        instance = new NetworkQueue(context);
        return instance;
    }

    public <T> void addToRequestQueue(m<T> req) {
        getRequestQueue().a(req);
    }

    public n getRequestQueue() {
        // If creation fails, the error is logged and null is returned. The next call tries again,
        // and addToRequestQueue throws NullPointerException meanwhile.
        if (requestQueue == null) {
            try {
                SSLContext sslContext = TrustedSslContext.getInstance(appContext).getSslContext();
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                j_2 stackForHttps = new j_2(null, sslSocketFactory);
                requestQueue = p.b(appContext.getApplicationContext(), stackForHttps);
            } catch(Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }

        return this.requestQueue;
    }

}
