package fingerprint.plusti.com.fingerprintsoftoken.model;

import com.google.gson.annotations.Expose;

/**
 * Hash of the device facts.
 */
public class FpdModel {
    @Expose
    public String hash;

    public void setHash(String hash) {
        this.hash = hash;
    }
}
