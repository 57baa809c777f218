package app.netcash.flows;

import android.content.Context;

import app.base.BaseRequestHelper;
import app.api.response.ResultResponse;
import app.signature.LocationView;

import pe.jaldevo.netcash.NetcashApp;

/**
 * Base for requests answered with a ResultResponse. It keeps the callback, session and screen type
 * of the latest request and routes the response to them.
 */
public abstract class PaymentPresenterBase extends BaseRequestHelper
        implements c.b.a.o.b_2<ResultResponse>, c.b.a.o.a_2 {

    public ScreenType screenType;
    public ResponseCallback callbacks;
    public LocationView session;

    public PaymentPresenterBase(Context context) {
      super(context);
    }

    /**
     * Each call replaces the stored callback, session and type. A response is always delivered to
     * whatever was stored last, so one request per instance keeps them paired.
     */
    public void executeRequest(c.b.a.m request, ResponseCallback callback, LocationView session, ScreenType type) {

      // The loading indicator is shown and hidden only while the app instance exists.
      if (NetcashApp.getInstance() != null) {
        NetcashApp.showLoading();
      }

      this.callbacks = callback;
      this.session = session;
      screenType = type;
        addRequest(request);
    }

    @Override public void U1(c.b.a.t error) {
      if (NetcashApp.getInstance() != null) {
        NetcashApp.hideLoading();
      }

      callbacks.onError(error, session, screenType);
    }

    @Override public void k0(ResultResponse result) {

      if (NetcashApp.getInstance() != null) {
        NetcashApp.hideLoading();
      }

      // isOk alone decides between onSuccess and onFailure. The loading indicator is hidden before
      // either runs.
      if (result.isOk()) {
        callbacks.onSuccess(result, session, screenType);
      } else {
        callbacks.onFailure(result, session, screenType);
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

        void onSuccess(ResultResponse result, LocationView session, ScreenType type);

        void onFailure(ResultResponse result, LocationView session, ScreenType type);

        void onError(c.b.a.t error, LocationView session, ScreenType screenType);
    }
}
