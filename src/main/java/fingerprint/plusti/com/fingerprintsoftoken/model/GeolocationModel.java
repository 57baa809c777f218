/*
 * Carries the location section of a fingerprint as Gson-exposed string fields, each with a setter
 * that stores its argument unchanged.
 */
package fingerprint.plusti.com.fingerprintsoftoken.model;

import com.google.gson.annotations.Expose;

/**
 * Location part of the fingerprint.
 */
public class GeolocationModel {
    @Expose
    public String postalCode;
    @Expose
    public String continent;
    @Expose
    public String country;
    @Expose
    public String region;
    @Expose
    public String city;
    @Expose
    public String timezone;
    @Expose
    public String isp;
    @Expose
    public String latitude;
    /**
     * Coordinates are kept as text, so Gson writes them as JSON strings rather than numbers. Any
     * rounding or number format must be applied before the setter is called.
     */
    @Expose
    public String longitude;

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    /**
     * No parsing or range check happens here. A value such as "-12.04" is stored and sent exactly
     * as given.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
