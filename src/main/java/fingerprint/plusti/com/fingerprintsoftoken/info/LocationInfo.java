/*
 * Collects location data for the fingerprint. updateLocation gets coordinates from the last known
 * location, adjusted to a reverse-geocoded address when that works, or from the network provider's
 * last fix. resolveAddress then reverse-geocodes the stored coordinates in English to fill postal
 * code, country, region and city. The getters only return these cached fields, which stay null
 * until set. The LocationListener callbacks are empty; the class implements it so that it can be
 * passed to requestSingleUpdate.
 */
package fingerprint.plusti.com.fingerprintsoftoken.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationInfo implements LocationListener {
    public String gpsEnabled;
    /**
     * String forms stay null until updateLocation or resolveAddress assigns them; the numeric
     * fields start at 0.0.
     */
    public String latitude, longitude, postalCode, country, region, city, timezone;
    public String isp;
    public double latitudeValue, longitudeValue;
    public LocationManager locationManager;
    public boolean networkEnabled = false;

    private boolean checkGpsEnabled(Context context) {


        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return enabled;
        } catch (Exception e) {

            return false;
        }


    }

    public String getPostalCode() {

        try {
            return postalCode;
        } catch (Exception e) {
            return "";

        }

    }

    public void updateLocation(Context context) {

        // The field manager comes from the application context and serves the network-provider
        // path; the local one declared below is used for the best provider.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        // getting network status
        networkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        LocationManager locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();

        // An empty Criteria with enabledOnly false may name a provider that is turned off.
        String bestProvider = locationManager.getBestProvider(criteria, false);

        // Returns without changing any field only when both fine and coarse location permissions
        // are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            return;
        } else {
            Location location = locationManager.getLastKnownLocation(bestProvider);

            if (location == null) {

                try {
                    if (!networkEnabled) {
                        // network provider disabled: nothing is updated
                    } else {

                        // The single update goes to the empty onLocationChanged, so the
                        // coordinates come from the network provider's last known fix read right
                        // after.
                        this.locationManager.requestSingleUpdate(
                                LocationManager.NETWORK_PROVIDER,
                                this, null);
                        if (this.locationManager != null) {
                            Location networkLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (networkLocation != null) {
                                latitudeValue = networkLocation.getLatitude();
                                longitudeValue = networkLocation.getLongitude();
                                latitude = String.valueOf(latitudeValue);
                                longitude = String.valueOf(longitudeValue);
                            } else {
                                // No network fix clears the string forms but leaves latitudeValue
                                // and longitudeValue unchanged for resolveAddress.
                                latitude = "";
                                longitude = "";
                            }

                        }
                    }
                } catch (Exception e2) {

                    latitude = "";
                    longitude = "";

                }
            }else{

                Geocoder geocoder = new Geocoder(context.getApplicationContext());
                try {
                    // Replaces the raw fix with the coordinates of the nearest address; an empty
                    // result list makes get(0) throw, and the catch falls back to the raw fix.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    latitudeValue = addresses.get(0).getLatitude();
                    longitudeValue = addresses.get(0).getLongitude();

                    latitude = String.valueOf(latitudeValue);
                    longitude = String.valueOf(longitudeValue);

                }catch (Exception e){
                    latitudeValue = location.getLatitude();
                    longitudeValue = location.getLongitude();
                    latitude = String.valueOf(latitudeValue);
                    longitude = String.valueOf(longitudeValue);
                }

            }

        }

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public String getCountry() {
        try {
            return country;
        } catch (Exception e) {
            return "";

        }
    }

    public void resolveAddress(Context context) {
        Geocoder geocoder = new Geocoder(context.getApplicationContext(), Locale.ENGLISH);
        try {
            List<Address> listAddresses = geocoder.getFromLocation(latitudeValue, longitudeValue, 1);
            // A null list clears postal code and country, then falls through to clear region and
            // city.
            if (listAddresses == null) {

                postalCode = "";
                country = "";


            } else {
                try {
                    // An empty list throws here; the catch clears postal code and country, and
                    // region and city are cleared after the block, while success returns early and
                    // keeps all four.
                    Address returnedAddress = listAddresses.get(0);

                    StringBuilder strReturnedAddress = new StringBuilder();
                    for (int i = 0; i < returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                    }
                    postalCode = returnedAddress.getPostalCode();
                    country = returnedAddress.getCountryName();
                    region = returnedAddress.getAdminArea();
                    city = returnedAddress.getLocality();
                    return;
                } catch (Exception e) {

                    postalCode = "";
                    country = "";
                }

            }

            region = "";
            city = "";

        } catch (IOException e) {
            postalCode = "";
            country = "";
            region = "";
            city = "";

        }
    }

    public String getRegion() {
        try {
            return region;
        } catch (Exception e) {
            return "";

        }
    }

    /**
     * Queries the operator name on every call rather than returning the cached isp field.
     */
    public String getIsp(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            isp = telephonyManager.getNetworkOperatorName();
            return isp;
        } catch (Exception e) {
            return "";

        }
    }

    public String getCity() {
        try {
            return city;
        } catch (Exception e) {
            return "";

        }
    }

    public String getGpsEnabled(Context context) {
        try {
            // Gives "true" or "false"; checkGpsEnabled already maps failures to false.
            gpsEnabled = String.valueOf(checkGpsEnabled(context));
            return gpsEnabled;
        } catch (Exception e) {

            return "";

        }

    }


    public String getTimezone() {

        try {
            return timezone;
        } catch (Exception e) {
            return "";

        }
    }

    /**
     * Null when updateLocation never assigned a value, for example when permission is missing.
     */
    public String getLatitude2() {
        try {
            return latitude;
        } catch (Exception e) {
            return "";

        }
    }



    public String getLongitude2() {
        try {
            return longitude;
        } catch (Exception e) {
            return "";

        }
    }

}
