package app.signature;

import app.api.response.BranchListResponse;
import app.api.response.BranchLocationListResponse;
import app.api.response.TokenResponse;

import com.google.android.gms.maps.model.LatLng;

public interface LocationView extends BaseView {

    void showLocationResult(BranchListResponse branches);
    void showLocationDetail(BranchLocationListResponse locations);
    /**
     * No locations has its own callback.
     */
    void showNoLocations();
    /**
     * The locator's login answered; the search around the position (a Google Play services LatLng)
     * can go on.
     */
    void onLocatorLogin(TokenResponse tokenResponse, LatLng location, double distance);
}
