/*
 * Collects the summary section of a fingerprint, covering device, OS and application facts, as
 * Gson-exposed strings filled through setters.
 */
package fingerprint.plusti.com.fingerprintsoftoken.model;

import com.google.gson.annotations.Expose;

/**
 * Summary part of the fingerprint: device, OS and application facts.
 */
public class SummaryModel {
    /**
     * Every field is a String, including those that read as yes/no facts, so Gson emits whatever
     * text the caller supplies.
     */
    @Expose
    public String brand;
    @Expose
    public String model;
    @Expose
    public String platform;
    @Expose
    public String osVersion;
    @Expose
    public String appName;
    @Expose
    public String appVersion;
    @Expose
    public String kernelVersion;
    @Expose
    public String language;
    /**
     * Kept as a string, not a boolean, so the JSON carries the exact text passed to setGpsEnabled,
     * for example "true" or "false".
     */
    @Expose
    public String gpsEnabled;
    @Expose
    public String fingerprintSupport;

    /**
     * The setters store their argument as is, with no trimming or null check.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setGpsEnabled(String gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    public void setFingerprintSupport(String fingerprintSupport) {
        this.fingerprintSupport = fingerprintSupport;
    }
}
