/*
 * Builds a stable device hash: it concatenates IMEI, model, serial, resolution, ISP, brand,
 * platform, app name, language and fingerprint support, trims the result, hashes it with SHA-256
 * and returns uppercase hex.
 */
package fingerprint.plusti.com.fingerprintsoftoken.info;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FingerprintHash {

    public String fingerprintHash, rawFingerprint;

    public static String bytesToHex(byte[] bytes) {
        // BigInteger(1, …) treats the bytes as positive, and the width of twice the byte count
        // keeps leading zeros: a 32-byte digest uses "%064X" and always gives 64 characters.
        return String.format("%0" + (bytes.length << 1) + "X", new BigInteger(1, bytes));
    }

    private byte[] sha256(String input) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.reset();
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return md.digest(input.getBytes());
    }

    public String computeHash(Context context, DeviceInfo devinfo, LocationInfo locinfo, AppInfo appinfo) {
        // No separators are used, so the order of the parts matters; a null IMEI becomes the text
        // "null", and trim removes only outer whitespace.
        this.rawFingerprint = (devinfo.getImei(context) + devinfo.getModel() + devinfo.getSerialNumber(context) + devinfo.getResolution(context) + locinfo.getIsp(context) + devinfo.getBrand() + devinfo.getPlatform() + appinfo.getAppName(context) + devinfo.getLanguage() + devinfo.getFingerprintSupport(context)).trim();
        this.fingerprintHash = bytesToHex(sha256(this.rawFingerprint));
        return this.fingerprintHash;
    }

}
