package app.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class NetworkQueue {

    public static Context appContext;

    public static NetworkQueue instance;

    public RequestQueue requestQueue;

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

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        // If creation fails, the error is logged and null is returned. The next call tries again,
        // and addToRequestQueue throws NullPointerException meanwhile.
        if (requestQueue == null) {
            try {
                SSLContext sslContext = TrustedSslContext.getInstance(appContext).getSslContext();
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                HurlStack stackForHttps = new HurlStack(backendRewriter(), sslSocketFactory);
                requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), stackForHttps);
            } catch(Exception e) {
                Log.e("ERROR", e.getMessage(), e);
            }
        }

        return this.requestQueue;
    }

    /**
     * The setting "netcash.backend" (system property) points every request at another backend: a
     * comma-separated list of base URLs, one per scheme, e.g. "https://127.0.0.1:8443,http://127.0.0.1:8080".
     * A request's scheme, host and port are replaced by the base of the same scheme; unset, the
     * URLs stay as written. The setting is read for each request.
     */
    public static HurlStack.UrlRewriter backendRewriter() {
        return url -> {
            String backend = System.getProperty("netcash.backend");
            if (backend == null || backend.isEmpty())
                return url;
            int hostStart = url.indexOf("://") + 3;
            int pathStart = url.indexOf('/', hostStart);
            String scheme = url.substring(0, hostStart);
            for (String base : backend.split(",")) {
                if (base.trim().startsWith(scheme))
                    return base.trim() + (pathStart < 0 ? "" : url.substring(pathStart));
            }
            return url;
        };
    }

}
