/*
 * Shows a Google map with markers and a street search box, all driven by LocationPresenter. Once
 * the map is ready and permissions are granted, setupMap waits for the first location fix, or uses
 * fixed coordinates after 30 s, drops a pin there and asks the presenter for results within the
 * visible radius. The presenter answers through the TrackingListView callbacks, which add markers
 * or fill the street dropdown, and they clear isWaiting. Camera moves start a new radius search
 * only when the view has drifted or zoomed out far enough from lastCenter, lastZoom and
 * lastDistanceKm. Typing searches by text, and picking a suggestion moves the camera there.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.model.detail.AccountDetail;
import app.model.detail.LabeledItem;
import app.netcash.flows.MapRequests;
import app.presenter.LocationPresenter;
import app.presenter2.TrackingListView;
import app.util.AlertDialogs;
import app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseNavigationActivity;

/**
 * Implements TrackingListView so the presenter can call back with results, and OnMapReadyCallback
 * so getMapAsync can hand over the map.
 */
public class MapFragment extends BaseFragment
        implements TrackingListView, OnMapReadyCallback {

    /**
     * Order matters. hasLocationPermissions reads indexes 0 to 3, and onRequestPermissionsResult
     * looks only at the first grant result.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET};

    /**
     * Created lazily by getPresenter, so every search goes through this one instance.
     */
    public LocationPresenter presenter;
    public SupportMapFragment mapFragment;
    /**
     * Null until onMapReady; setupMap does nothing while it is null.
     */
    public GoogleMap googleMap;
    /**
     * Set by the first location fix or by the fallback runnable, then updated on every fix while
     * isLocationTracking holds; onMyLocationClicked pins it.
     */
    public LatLng currentLocation;
    public boolean isLocationTracking = true;
    /**
     * The pin placed by showPinAt; onMyLocationClicked acts only once it exists, and it replaces
     * it.
     */
    public Marker pinMarker;
    /**
     * True until the first pin is placed, and camera changes are ignored while it holds. The
     * location listener and the fallback runnable both check it and both clear it, so only one of
     * them places the pin.
     */
    public boolean autoMoveEnabled = true;
    @BindView(R.id.search_street_image)
    public ImageView mSearchStreetImage;
    @BindView(R.id.search_street_text)
    public AutoCompleteTextView mSearchStreetText;
    /**
     * Screen diagonal in km from computeVisibleDistanceKm; lastDistanceKm keeps the value from the
     * previous camera change for the zoom-out test in onCameraChanged.
     */
    public double visibleDistanceKm, lastDistanceKm;
    /**
     * Zoom at the last camera change; it starts at 16, the zoom that showPinAt uses.
     */
    public double lastZoom;
    /**
     * Centre of the last radius search. onCameraChanged measures drift from it, so showPinAt must
     * set it before camera changes are handled.
     */
    public LatLng lastCenter;
    public View rootView;

    /**
     * Posted in setupMap and removed in onDestroyView, so it cannot pin after the view is gone.
     */
    public Runnable autoMoveRunnable;

    /**
     * Set when a dropdown suggestion is picked, which blocks text searches until the end of the
     * next onCameraChanged.
     */
    public boolean userSearching = false;
    /**
     * True while a radius search is pending; camera changes are ignored until a presenter callback
     * or showError resets it.
     */
    public boolean isWaiting = false;
    /**
     * Replaced rather than reused after cancel, because a cancelled Timer cannot schedule new
     * tasks.
     */
    public Timer searchTimer = new Timer();
    public Handler handler = new Handler();
    /**
     * Lets only the first change that reaches four characters search at once; it is reset when the
     * text drops below four.
     */
    public boolean canSearch = true;

    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * The flag is read back by isMenuEnabled, which also decides usesToolbar.
     */
    public static MapFragment newInstance(boolean isWithMenu) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putBoolean("has_menu_enable", isWithMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pr_map;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public BasePresenter getPresenter() {

        if (this.presenter == null) {
            this.presenter = new LocationPresenter(new MapRequests(this.context), this);
        }
        return this.presenter;
    }

    @Override
    public boolean usesToolbar() {
        return isMenuEnabled();
    }

    @Override
    public void initViews(View view) {
        showSnackbar(false, R.string.drawer_item_offices);
        // The map lives in a child fragment of this layout; getMapAsync later calls onMapReady.
        mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // Kept for computeVisibleDistanceKm, which measures the screen from this view's size.
        rootView = view;
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(this.autoMoveRunnable);
        super.onDestroyView();
    }

    @Override
    public void showTrackingItems(ArrayList<LabeledItem> labeledItemList) {
        // Clears the pending flag so camera moves can start searches again.
        isWaiting = false;
        if (mSearchStreetText != null) {
            // Each result list replaces the adapter, and the dropdown opens right away.
            ArrayAdapter<LabeledItem> adapter =
                    new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, labeledItemList);
            mSearchStreetText.setAdapter(adapter);
            mSearchStreetText.showDropDown();
        }

    }

    @Override
    public void showTrackingGroups(ArrayList<AccountDetail> list) {

        for (int i = 0; i < list.size(); i++) {
            // Each reference must read "latitude,longitude", so "1.5,2.5" gives 1.5 and 2.5; only
            // accounts whose alias parses to 8 get a marker.
            String[] refSplited = list.get(i).getReference().split(",");
            String latitude = refSplited[0];
            String longitude = refSplited[1];

            if (Integer.parseInt(list.get(i).getAlias()) == 8) {
                addMarker(Double.parseDouble(latitude), Double.parseDouble(longitude), list.get(i));

            }
        }
        // Reset only after every marker has been added.
        isWaiting = false;

    }

    @Override
    public void clearTracking() {

        isWaiting = false;
    }

    /**
     * Needs googleMap set. The marker is not kept, and its snippet puts type and status on
     * separate lines under the title in the custom info window.
     */
    public void addMarker(Double latitude, Double longitude, AccountDetail account) {

        LatLng puntAtras = new LatLng(latitude, longitude);
        GoogleMap mapMarker = this.googleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(puntAtras);
        markerOptions.title(account.getTitle());
        markerOptions.snippet(account.getType() + "\n" + account.getStatus());

        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_mapa));
        mapMarker.addMarker(markerOptions);
    }

    @Override
    public void showError(String message) {

        isWaiting = false;
        AlertDialogs.showMessage(this.context, message);
    }

    public boolean isMenuEnabled() {
        Bundle args = this.getArguments();
        if (args != null) {
            return args.getBoolean("has_menu_enable");
        }
        return false;
    }

    /**
     * Converts the rootView screen points (0, height) and (width, 0) to map coordinates and
     * returns the distance between them in km, so a 3200 m diagonal gives 3.2. Needs googleMap and
     * rootView set.
     */
    public double computeVisibleDistanceKm() {
        LatLng topLeft = toLatLng(new Point(0, rootView.getHeight()));
        LatLng bottomRight = toLatLng(new Point(rootView.getWidth(), 0));

        Location locationA = new Location("point A");
        locationA.setLatitude(topLeft.latitude);
        locationA.setLongitude(topLeft.longitude);

        Location locationB = new Location("point B");
        locationB.setLatitude(bottomRight.latitude);
        locationB.setLongitude(bottomRight.longitude);

        double distance = locationA.distanceTo(locationB) / 1000; // in km

        // The value is narrowed to float precision before it is returned as a double.
        return (float) distance;

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The suggestion click handler is attached whether or not permissions are held.
        setupSearchListener();

        // Without all four permissions, search stays disabled and request 133 goes out;
        // onRequestPermissionsResult calls setupMap on grant.
        if (!hasLocationPermissions()) {
            mSearchStreetText.setEnabled(false);
            requestPermissions(PERMISSIONS, 133);

        } else if (DeviceUtils.isNetworkAvailable()) {
            setupMap();
        } else {
            showError(getString(R.string.error_internet_connection));
        }
        // Set after setupMap has run, matching the zoom 16 that showPinAt uses.
        lastZoom = 16;


    }

    /**
     * Adds the pin, jumps to zoom 16, measures the span there, stores the location as lastCenter
     * and starts a radius search with that span as its radius; isWaiting then holds off
     * camera-driven searches until results arrive.
     */
    public void showPinAt(LatLng location) {

        GoogleMap mapMarker = this.googleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(location);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pin));
        pinMarker = mapMarker.addMarker(markerOptions);

        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
        this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16));
        // Measured after moveCamera so that the span matches the new position.
        this.visibleDistanceKm = computeVisibleDistanceKm();

        this.lastCenter = location;

        double radius = this.visibleDistanceKm;
        isWaiting = true;
        ((LocationPresenter) this.getPresenter()).searchAt(location, radius);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A home press with the toolbar showing and no user session selects navigation item 104;
        // any other item reselects the current one before the default handling.
        if (item.getItemId() == android.R.id.home && this.usesToolbar()
                && NetcashApp.getUserSession() == null) {

            ((BaseNavigationActivity) context).selectNavigationItem(104);
        } else {
            ((BaseNavigationActivity) this.context).reselectNavigationItem();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Acts only after the first pin exists. It moves the pin to the latest fix and recentres at
     * zoom 16 without starting a search itself; the camera listener decides that.
     */
    public void onMyLocationClicked() {
        if (pinMarker != null) {
            pinMarker.remove();

            GoogleMap mapMarker = this.googleMap;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(currentLocation);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pin));
            pinMarker = mapMarker.addMarker(markerOptions);
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
            this.googleMap.animateCamera(CameraUpdateFactory.zoomTo(16));
        }

    }

    public void setupMap() {


        if (this.googleMap != null) {


            // Progress stays up until the first location fix, or is hidden at once when no
            // location permission is held.
            this.showProgress();
            // Seeds lastDistanceKm from the initial view for the first zoom-out test.
            this.lastDistanceKm = computeVisibleDistanceKm();
            mSearchStreetText.setEnabled(true);

            // Either fine or coarse location is enough to enable the my-location layer.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {

                this.hideProgress();
                return;
            }
            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);

            View mapView = mapFragment.getView();
            if (mapView != null) {
                // Get the button view

                View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));

                // Replaces the button's default action with onMyLocationClicked.
                locationButton.setOnClickListener(v -> this.onMyLocationClicked());
                // and next place it on bottom right
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        locationButton.getLayoutParams();
                // position on right bottom
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                // Margins are in pixels: 30 on the right and 30 at the bottom.
                layoutParams.setMargins(0, 0, 30, 30);
            }


            // Only the first fix while autoMoveEnabled hides progress and places the pin; later
            // fixes just refresh currentLocation.
            this.googleMap.setOnMyLocationChangeListener(location -> {
                if (this.isLocationTracking) {
                    this.currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    if (this.autoMoveEnabled) {
                        this.hideProgress();
                        this.showPinAt(currentLocation);
                        this.autoMoveEnabled = false;
                    }
                }
            });

            // Falls back to a fixed location when no position fix has arrived in time
            this.autoMoveRunnable = new Runnable() {

                @Override
                public void run() {

                    // Does nothing if a real fix already placed the pin.
                    if (autoMoveEnabled) {
                        currentLocation = new LatLng(-12.096803, -77.0257717);
                        showPinAt(currentLocation);
                        autoMoveEnabled = false;
                    }
                }
            };

            // 30000 ms, so the fixed coordinates are used only if no fix arrives within 30 s.
            handler.postDelayed(this.autoMoveRunnable, 30000);

            this.googleMap.setOnCameraChangeListener(position -> {

                NetcashApp.logDebug("GoogleMap", "setOnCameraChangeListener");

                NetcashApp.logDebug("GoogleMap", "oneMap " + (autoMoveEnabled ? "true" : "false"));

                NetcashApp.logDebug("GoogleMap", "mWait " + (!isWaiting ? "false" : "true"));
                // Camera changes are ignored before the first pin and while a search is pending.
                if (!autoMoveEnabled && !isWaiting) {


                    onCameraChanged(new LatLng(position.target.latitude, position.target.longitude), position);
                }

            });
            // getInfoWindow builds the whole window, so the Maps API never consults
            // getInfoContents, which returns null.
            this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {


                @Override
                public View getInfoWindow(Marker marker) {

                    LinearLayout linearLayout = new LinearLayout(context);
                    TextView title = new TextView(context);
                    TextView snippet = new TextView(context);

                    title.setTextColor(Color.BLACK);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    title.setGravity(Gravity.CENTER);
                    title.setTypeface(null, Typeface.BOLD);
                    title.setText(marker.getTitle());

                    snippet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    snippet.setTextColor(Color.GRAY);
                    snippet.setGravity(Gravity.CENTER_HORIZONTAL);
                    snippet.setText(marker.getSnippet());

                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    // Fixed 600 px width. The bold first line takes marker.getTitle(), the grey
                    // second line marker.getSnippet().
                    linearLayout.setLayoutParams(new FrameLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));

                    linearLayout.addView(title);
                    linearLayout.addView(snippet);

                    return linearLayout;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }

            });

        }
    }

    public LatLng toLatLng(Point point) {

        // Uses the current camera projection, so the result changes whenever the camera moves.
        return this.googleMap.getProjection().fromScreenLocation(point);
    }

    /**
     * All four PERMISSIONS must be granted; a single denial makes onMapReady ask again.
     */
    public final boolean hasLocationPermissions() {

        return (ContextCompat.checkSelfPermission(this.context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this.context, PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this.context, PERMISSIONS[2]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this.context, PERMISSIONS[3]) == PackageManager.PERMISSION_GRANTED);
    }

    public final boolean isSearchEnabled() {
        return canSearch;
    }

    /**
     * Recomputes the span and measures how far the centre has moved from lastCenter, then decides
     * whether the view changed enough to need a new radius search.
     */
    public void onCameraChanged(LatLng camera, CameraPosition position) {


        visibleDistanceKm = computeVisibleDistanceKm();

        NetcashApp.logDebug("GoogleMap", "newCoordinates");


        Location locationCenterOld = new Location("old");
        locationCenterOld.setLatitude(lastCenter.latitude);
        locationCenterOld.setLongitude(lastCenter.longitude);

        Location locationCenterNew = new Location("new");
        locationCenterNew.setLatitude(camera.latitude);
        locationCenterNew.setLongitude(camera.longitude);

        NetcashApp.logDebug(" latitude ->", "" + camera.latitude);
        NetcashApp.logDebug(" longitude ->", "" + camera.longitude);
        NetcashApp.logDebug(" zoom ->", "" + position.zoom);

        double newdistance = locationCenterNew.distanceTo(locationCenterOld) / 1000;

        NetcashApp.logDebug(" zoom abst ->", "" + (position.zoom - lastZoom));
        NetcashApp.logDebug(" newdistance- ratio ->", "" + (newdistance - visibleDistanceKm));
        NetcashApp.logDebug(" ratio ->", "" + visibleDistanceKm);
        NetcashApp.logDebug(" newDistance ->", "" + (lastDistanceKm * 2));

        // Searches when the centre moved more than 1.5 spans, or on a zoom-out while the span is
        // still under twice the previous one. With a 2 km span, a 3.5 km move exceeds 3 and
        // searches; a zoom from 16 to 15 with a previous span of 2 and a new span of 3.8, under 4,
        // also searches.
        if (newdistance > (1.5 * visibleDistanceKm) || (position.zoom < lastZoom && ((lastDistanceKm * 2) > visibleDistanceKm))) {

            lastZoom = position.zoom;
            lastCenter = camera;
            // On a search, the centre, zoom and span become the new reference values.
            lastDistanceKm = visibleDistanceKm = computeVisibleDistanceKm();
            isWaiting = true;
            ((LocationPresenter) this.getPresenter()).searchAt(camera, visibleDistanceKm);
        }
        // Zoom and span are updated even without a search, so the zoom-out test compares against
        // the previous change, not against the last search.
        lastZoom = position.zoom;

        lastDistanceKm = visibleDistanceKm;
        // Ends the block on text searches set by a suggestion pick.
        userSearching = false;
    }

    @OnTextChanged(value = {R.id.search_street_text}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onSearchStreetTextChanged(Editable text) {

        // True while the view writes a picked suggestion into the box; the pending timer is
        // cancelled so that this text is not searched.
        if (mSearchStreetText.isPerformingCompletion()) {
            NetcashApp.logDebug("TextChanged", "isPerformingCompletion");

            searchTimer.cancel();
        } else {
            if (!userSearching) {
                // For example, typing the fourth character searches at once and sets canSearch
                // false; later characters only restart the timer, so one more search runs 800 ms
                // after the last keystroke.
                if (text.length() >= 4) {

                    if (isSearchEnabled()) {

                        ((LocationPresenter) this.getPresenter()).searchByText(this.mSearchStreetText.getText().toString());
                        canSearch = false;
                    }
                } else if (text.length() < 4) {
                    canSearch = true;

                }

                // Any change that gets this far restarts the 800 ms timer.
                searchTimer.cancel();
                searchTimer = new Timer();

                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // Runs on the Timer thread after unbind may have nulled the field, hence
                        // the null check and length recheck; the search itself runs on the main
                        // thread, which the loading dialog needs.
                        final AutoCompleteTextView searchText = mSearchStreetText;
                        if (searchText != null && searchText.getText().toString().length() >= 4) {
                            final String street = searchText.getText().toString();
                            searchText.post(() -> ((LocationPresenter) MapFragment.this.getPresenter()).searchByText(street));

                        }

                    }
                }, 800);

            }

        }


    }

    public final void setupSearchListener() {
        if (mSearchStreetText != null) {
            mSearchStreetText.setOnItemClickListener((parent, view, position, id) -> {

                if (mSearchStreetText != null) {
                    LabeledItem itemSelected =
                            (LabeledItem) mSearchStreetText.getAdapter().getItem(position);

                    if (googleMap != null) {
                        // Suggestions carry the latitude in getName and the longitude in getCode;
                        // the camera moves there at the current zoom, and the camera listener then
                        // decides whether to search around it.
                        userSearching = true;

                        LatLng ll = new LatLng(Double.parseDouble(itemSelected.getName()), Double.parseDouble(itemSelected.getCode()));
                        NetcashApp.logDebug("GoogleMap", "mSearchStreetText");

                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(ll));


                    }
                }
            });

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                   int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // Matches the request code sent from onMapReady.
            case 133:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupMap();

                } else {
                    // Shown when the request was cancelled or the first permission was denied; the
                    // map stays without the location layer and search stays disabled.
                    showError("No ha aceptado los permisos necesarios para utilizar esta opción.");

                }
                break;


        }

    }

}
