/*
 * Holds a context for subclasses that build Volley requests and enqueues those requests on the
 * NetworkQueue. It also builds common parameter maps for paging and for the stored id_cnc value.
 */
package app.base;

import android.content.Context;

import app.network.NetworkQueue;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import pe.jaldevo.netcash.NetcashApp;

public abstract class BaseRequestHelper {
    public Context context;

    public BaseRequestHelper(Context context) {
        this.context = context;
    }

    /**
     * Goes through addRequestToCache, which uses NetworkQueue.getInstance.
     */
    public void addRequest(Request request) { addRequestToCache(request); }

    /**
     * Goes through addRequestToQueue, which obtains the queue from NetworkQueue.resetInstance
     * before enqueuing.
     */
    public void addRequestWithCache(Request request) {
        addRequestToQueue(request);
    }

    public final void addRequestToQueue(Request request) {
        NetworkQueue.resetInstance(context).addToRequestQueue(request);
    }

    public final void addRequestToCache(Request request) {
        NetworkQueue.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Both paging values are empty strings here.
     */
    public Map<String, String> getDefaultParams() {
        return getPagingParams("", "");
    }

    /**
     * Example: getPagingParams("S", "A") returns indicadorPaginacion=S and areaPaginacion=A in a
     * new map on each call.
     */
    public Map<String, String> getPagingParams(String indicator, String area) {
        Map<String, String> params = new HashMap<>();
        params.put("indicadorPaginacion", indicator);
        params.put("areaPaginacion", area);
        return params;
    }

    public Map<String, String> getIdParams() {
        Map<String, String> params = new HashMap<>();
        // This is the id_cnc value last stored by BasePresenter.onErrorResponse from response headers.
        params.put("id_cnc", ((NetcashApp) NetcashApp.appContext).getLastMessage());
        return params;
    }

    public Context getContext(){
        return this.context;
    }
}
