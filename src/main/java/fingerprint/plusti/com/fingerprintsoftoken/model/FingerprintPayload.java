/*
 * Groups the four fingerprint sections as lists that start empty and grow only through the add
 * methods. A payload that nobody fills still serializes each section as an empty JSON array, never
 * as null.
 */
package fingerprint.plusti.com.fingerprintsoftoken.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The fingerprint sent to the server: its device, fpd, geolocation and summary parts.
 */
public class FingerprintPayload {
    @Expose
    public List<DeviceModel> device = new ArrayList<>();
    @Expose
    public List<FpdModel> fpd = new ArrayList<>();
    @Expose
    public List<GeolocationModel> geolocation = new ArrayList<>();
    @Expose
    public List<SummaryModel> summary = new ArrayList<>();

    /**
     * Appends without any check for null or duplicates, so two calls add two entries to the device
     * list.
     */
    public void addDevice(DeviceModel model) {
        device.add(model);
    }

    public void addFpd(FpdModel model) {
        fpd.add(model);
    }

    public void addGeolocation(GeolocationModel model) {
        geolocation.add(model);
    }

    public void addSummary(SummaryModel model) {
        summary.add(model);
    }
}
