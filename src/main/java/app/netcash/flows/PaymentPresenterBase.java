package app.netcash.flows;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;

import app.base.BaseRequestHelper;
import app.api.response.ResultResponse;
import app.signature.LocationView;

import pe.jaldevo.netcash.NetcashApp;

/**
 * Base for requests answered with a ResultResponse. It keeps the callback, view and screen type
 * of the latest request and routes the response to them.
 */
public abstract class PaymentPresenterBase extends BaseRequestHelper
        implements Response.Listener<ResultResponse>, Response.ErrorListener {

    public ScreenType screenType;
    public ResponseCallback callbacks;
    public LocationView view;

    public PaymentPresenterBase(Context context) {
      super(context);
    }

    /**
     * Each call replaces the stored callback, view and type. A response is always delivered to
     * whatever was stored last, so one request per instance keeps them paired.
     */
    public void executeRequest(Request request, ResponseCallback callback, LocationView view, ScreenType type) {

      // The loading indicator is shown and hidden only while the app instance exists.
      if (NetcashApp.getInstance() != null) {
        NetcashApp.showLoading();
      }

      this.callbacks = callback;
      this.view = view;
      screenType = type;
        addRequest(request);
    }

    @Override public void onErrorResponse(VolleyError error) {
      if (NetcashApp.getInstance() != null) {
        NetcashApp.hideLoading();
      }

      callbacks.onError(error, view, screenType);
    }

    @Override public void onResponse(ResultResponse result) {

      if (NetcashApp.getInstance() != null) {
        NetcashApp.hideLoading();
      }

      // isSuccessful alone decides between onSuccess and onFailure. The loading indicator is hidden before
      // either runs.
      if (result.isSuccessful()) {
        callbacks.onSuccess(result, view, screenType);
      } else {
        callbacks.onFailure(result, view, screenType);
      }
    }

    /**
     * The codes 0 to 2 follow declaration order.
     */
    public enum ScreenType {
        LoginType(0), StreetType(1), OfficeType(2);

        public int code;

        ScreenType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public interface ResponseCallback {

        void onSuccess(ResultResponse result, LocationView view, ScreenType type);

        void onFailure(ResultResponse result, LocationView view, ScreenType type);

        void onError(VolleyError error, LocationView view, ScreenType screenType);
    }
}
