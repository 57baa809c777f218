/*
 * Searches branch locations for a tracking view through MapRequests, using the user id kept in
 * PreferencesStore. searchAt checks for that id: if one is stored, it searches nearby at once; if
 * not, it requests a login. onLocatorLogin then runs the nearby search with the center and
 * distance it receives. Results reach the view as branch groups, location items or an empty state.
 */
package app.presenter;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import app.signature.LocationView;
import app.api.response.BranchListResponse;
import app.api.response.BranchLocationListResponse;
import app.api.response.TokenResponse;
import app.base.BasePresenter;
import app.netcash.flows.MapRequests;
import app.storage.PreferencesStore;
import app.presenter2.BaseView;
import app.presenter2.TrackingListView;

public class LocationPresenter extends BasePresenter implements LocationView {
  public MapRequests service;
  public TrackingListView view;

  public LocationPresenter(MapRequests service, TrackingListView view) {
    this.service = service;
    this.view = view;
  }
  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  /**
   * This callback hides no progress, and searchByText shows none.
   */
  @Override public void showLocationDetail(BranchLocationListResponse data) {
    view.showTrackingItems(data.getLocations());
  }
  @Override public void showLocationResult(BranchListResponse data) {
    view.hideProgress();
    view.showTrackingGroups(data.getBranches());
  }
  @Override public void showNoLocations() {
    view.hideProgress();
    view.clearTracking();
  }
  @Override public BaseView getView() {
    return view;
  }
  /**
   * The token in data is not read, because the user id comes from PreferencesStore. Progress is
   * hidden before the nearby search starts, and it is not shown again for that search.
   */
  @Override public void onLocatorLogin(TokenResponse data, LatLng location, double distance) {
    view.hideProgress();
    service.requestNearbyOffices(this, PreferencesStore.getStoredUserId(), location, distance);
  }
  public void searchNearby(final LatLng center, final double range) {
    view.showProgress();
    service.requestNearbyOffices(this, PreferencesStore.getStoredUserId(), center, range);
  }
  public void searchByText(String text) {
    service.requestStreets(this, PreferencesStore.getStoredUserId(), text);
  }
  // without a stored user id a login is requested first
  public void searchAt(final LatLng center, final double range) {
    if(!TextUtils.isEmpty(PreferencesStore.getStoredUserId())){
      searchNearby(center, range);
    }else{
      view.showProgress();
      service.requestLogin(this, center, range);
    }
  }
}
