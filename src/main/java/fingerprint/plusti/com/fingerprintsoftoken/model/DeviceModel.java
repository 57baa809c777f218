/*
 * Holds the device section of a fingerprint as plain strings, filled through setters and
 * serialized by Gson. Every field carries @Expose, so none is dropped when Gson is built to
 * exclude unannotated fields.
 */
package fingerprint.plusti.com.fingerprintsoftoken.model;

import com.google.gson.annotations.Expose;

/**
 * Device part of the fingerprint: ids, OS, screen, time and the application key.
 */
public class DeviceModel {
    /**
     * The fields are public and the setters do no checking, so null or empty values pass through
     * to the JSON unchanged.
     */
    @Expose
    public String id;
    @Expose
    public String osVersion;
    @Expose
    public String resolution;
    @Expose
    public String timestamp;
    @Expose
    public String deviceId;
    @Expose
    public String imei;
    @Expose
    public String key;

    public void setId(String id) {
        this.id = id;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
