/*
 * Minimal request helper for dialogs. It enqueues Volley requests on the queue from
 * NetworkQueue.getInstance, using the context set in the constructor, and getParams returns a new
 * empty map on each call for subclasses to fill.
 */
package ui.base.dialog;

import android.content.Context;

import app.network.NetworkQueue;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseDialogRequestHelper {

    public BaseDialogRequestHelper(Context context) {
        this.context = context;
    }

    public void addRequest(Request request) {
        addRequestToQueue(request);
    }

    public final void addRequestToQueue(Request request) {
        NetworkQueue.getInstance(context).addToRequestQueue(request);
    }

    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    public Context context;

}
