/*
 * Drives the branch locator map against a separate gateway: requestLogin obtains a token,
 * requestNearbyOffices asks for offices around a point within a radius, and requestStreets
 * searches addresses by free text. Each builds a tagged CashRequest and picks a ScreenType. It
 * then passes request, callback, view and screen type to executeRequest in PaymentPresenterBase,
 * whose callbacks receive the view and screen type as arguments. The two searches send their
 * sessionKey as the token field; requestLogin stores the token it receives with
 * PreferencesStore.setSessionKey and hands it to the view with the point and radius it was called
 * with.
 */
package app.netcash.flows;

import com.android.volley.VolleyError;
import com.android.volley.Request;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import app.network.CashRequest;
import app.api.response.BranchListResponse;
import app.api.response.BranchLocationListResponse;
import app.api.response.ResultResponse;
import app.api.response.TokenResponse;
import app.signature.LocationView;
import app.storage.PreferencesStore;
import app.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class MapRequests extends PaymentPresenterBase {
    public MapRequests(Context context) {
        super(context);
    }

    public void requestNearbyOffices(final LocationView view, String sessionKey, LatLng latLng, double radius) {
        final LatLng coordinates = latLng;
        final double searchRadius = radius;

        Map<String, String> postData = new HashMap<>();
        postData.put("param_action", "getpuntosgeo");

        // Coordinates and radius go out as Java decimal strings, e.g. latitude -12.0464 becomes
        // "-12.0464" and a radius of 5 becomes "5.0".
        postData.put("latitud", String.valueOf(coordinates.latitude));
        postData.put("longitud", String.valueOf(coordinates.longitude));
        postData.put("radio", String.valueOf(searchRadius));
        postData.put("token", sessionKey);

        // This search sends the default parameters as headers, while the street search sends an
        // empty header map.
        Map<String, String> headers = getDefaultParams();
        Request<ResultResponse> request = new CashRequest(Request.Method.GET,
                "http://203.0.113.10:8080/gateway/app/geo",
                postData, headers, this, this);
        // The tag lets queued requests with this name be cancelled as a group through Volley's
        // RequestQueue.cancelAll.
        request.setTag("getOffice");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(ResultResponse response, LocationView view, ScreenType screenType) {
                // This request is always executed with OfficeType, so this branch shows the office
                // list built from getData().
                if (screenType.getCode() == ScreenType.OfficeType.getCode()) {
                    view.showLocationResult(new BranchListResponse(response.getData()));
                } else {
                    view.showLocationDetail(new BranchLocationListResponse(response.getDataArray()));
                }
            }

            @Override
            public void onFailure(ResultResponse response, LocationView view, ScreenType screenType) {
                // On a business error the view first clears its locations, then shows the server
                // message.
                view.showNoLocations();
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onError(VolleyError error, LocationView view, ScreenType screenType) {
                view.showNoLocations();
                view.onErrorResponse(error);
            }
        };
        executeRequest(request, callback, view, ScreenType.OfficeType);
    }

    public void requestStreets(final LocationView view, String sessionKey, String streetText) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("token", sessionKey);
        postParams.put("param_action", "buscardireccion");
        postParams.put("param_texto", streetText);
        Map<String, String> headers = new HashMap<>();
        Request<ResultResponse> request = new CashRequest(Request.Method.GET, "http://203.0.113.10:8080/gateway/app/", postParams, headers, this, this);
        request.setTag("getStreetList");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(ResultResponse response, LocationView view, ScreenType screenType) {
                // Executed with StreetType, so the address results come from getDataArray() in the
                // else branch whenever StreetType's code differs from OfficeType's.
                if (screenType.getCode() == ScreenType.OfficeType.getCode()) {
                    view.showLocationResult(new BranchListResponse(response.getData()));
                } else {
                    view.showLocationDetail(new BranchLocationListResponse(response.getDataArray()));
                }
            }

            @Override
            public void onFailure(ResultResponse response, LocationView view, ScreenType screenType) {
            }

            @Override
            public void onError(VolleyError error, LocationView view, ScreenType screenType) {
                Log.e("ERROR", error.getMessage(), error);
                view.onErrorResponse(error);
            }
        };
        executeRequest(request, callback, view, ScreenType.StreetType);
    }

    public void requestLogin(LocationView view, final LatLng latLng, final double radius) {
        Map<String, String> params = new HashMap<>();
        params.put("dni", "00000000");
        params.put("tipo", "1");
        params.put("appid", DeviceUtils.getPlatformId());
        params.put("appversion", DeviceUtils.getAppVersion());
        params.put("imei", DeviceUtils.getDeviceId());
        params.put("flagpush", "1");
        params.put("push", "########");
        params.put("so", "3");
        params.put("vso", DeviceUtils.getOsVersion());
        // The SIM operator is the only value here that needs the Context held by the base class.
        params.put("maker", DeviceUtils.getSimOperator(this.context));
        params.put("op", "########");
        Map<String, String> headers = getDefaultParams();
        Request<ResultResponse> request = new CashRequest(Request.Method.POST, "http://203.0.113.10:8080/gateway/login", params, headers, this, this);
        request.setTag("loginMap");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(ResultResponse response, LocationView view, ScreenType screenType) {
                TokenResponse tokenResponse = new TokenResponse(response.getData());
                // The token is stored before the view is notified, so anything the view starts
                // from onLocatorLogin can already read the saved session key.
                PreferencesStore.setSessionKey(tokenResponse.getToken().getValue());
                // latLng and radius are not sent to the server; they are only carried through the
                // callback back to the view.
                view.onLocatorLogin(tokenResponse, latLng, radius);
            }

            @Override
            public void onFailure(ResultResponse response, LocationView view, ScreenType screenType) {
                view.showError(response.getErrorMessage());
            }

            @Override
            public void onError(VolleyError error, LocationView view, ScreenType screenType) {
                view.onErrorResponse(error);
            }
        };
        executeRequest(request, callback, view, ScreenType.LoginType);
    }
}
