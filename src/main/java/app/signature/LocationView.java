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
     * The map position uses Google Play services LatLng.
     */
    void showLocationOnMap(TokenResponse tokenResponse, LatLng latLng, double v);
}
