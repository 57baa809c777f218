/*
 * Derives a device identifier from values returned by AndroidUtils. The private "UuidType"
 * SharedPreferences record which kind of identifier was chosen, plus a CRC of its value. On first
 * run initialize picks and stores a type. On later runs it re-derives the identifier and compares
 * CRCs, failing with code 3004 if the value changed. Reading the identifier or the type requires
 * initialize to have succeeded, and the identifier is recomputed on each read, never stored.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalDeviceStore extends AbstractDeviceIdManager
{
    public static final Logger log;
    public static final String TYPE_KEY = "Type";
    /**
     * The type value for the base ID followed by the hex device number. shouldResetRepository
     * treats any other stored type as needing a reset.
     */
    public static final int TYPE_ANDROID_ID = 6;
    public static final String CRC_KEY = "CRC";
    public SharedPreferences preferences;
    
    public LocalDeviceStore(final Context context) {
        super();
        this.context = context;
        this.preferences = context.getSharedPreferences("UuidType", Context.MODE_PRIVATE);
        this.initialized = false;
    }
    
    // Builds the device identifier for the given identifier type
    private String getDeviceInfo(final int type) throws VinTokenGeneralException {
        String deviceId = null;
        // Types 0, 3 and 6 all start with the base ID: type 3 appends the secondary ID and type 6
        // appends the hex device number. Type 1 needs READ_PHONE_STATE and fails with 3011 without
        // it. The value -1 (no stored type) and any unknown value throw 3002.
        switch (type) {
            case 0: {
                deviceId = AndroidUtils.getBaseDeviceId(this.context);
                break;
            }
            case 1: {
                if (!PermissionUtils.hasReadPhoneStatePermission(this.context)) {
                    throw new VinTokenGeneralException(3011, "Cannot get DeviceId: READ_PHONE_STATE permission is not enabled");
                }
                deviceId = AndroidUtils.getDeviceId(this.context);
                break;
            }
            case 3: {
                deviceId = AndroidUtils.getBaseDeviceId(this.context).concat(AndroidUtils.getSecondaryDeviceId(this.context));
                break;
            }
            case 2: {
                deviceId = AndroidUtils.getSecondaryDeviceId(this.context);
                break;
            }
            case TYPE_ANDROID_ID: {
                deviceId = AndroidUtils.getBaseDeviceId(this.context).concat(this.getAndroidIdHex());
                break;
            }
            default: {
                throw new VinTokenGeneralException(3002, "Error reading tokens. Unknown device Information type");
            }
        }
        return deviceId;
    }
    
    private void storeType(final int type) {
        // commit writes the change synchronously before this method returns.
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(TYPE_KEY, type);
        editor.commit();
    }
    
    private void storeCrc(final int type) throws VinTokenGeneralException {
        // Only the CRC32 hex of the identifier is kept, under CRC, never the identifier itself.
        final String deviceInfo = this.getDeviceInfo(type);
        final String crc = CryptoUtil.crc32Hex(deviceInfo);
        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(CRC_KEY, crc);
        editor.commit();
    }
    
    /**
     * Outside Blackberry the type is always TYPE_ANDROID_ID. A blank Android ID still aborts with
     * 3002 before anything is stored.
     */
    private int determineType() throws VinTokenGeneralException {
        int type;
        if (AndroidUtils.isBlackberry()) {
            type = this.determineBlackberryType();
        }
        else {
            final String androidId = AndroidUtils.getAndroidId(this.context);
            if (androidId == null || androidId.trim().isEmpty()) {
                throw new VinTokenGeneralException(3002, "Could not get a valid DeviceId (AndroidId are Null");
            }
            type = TYPE_ANDROID_ID;
        }
        return type;
    }
    
    /**
     * Picks type 1 when a telephony ID is present, otherwise type 0 when an Android ID is present.
     * If neither is present it logs and throws 3002.
     */
    private int determineBlackberryType() throws VinTokenGeneralException {
        final String telephonyId = AndroidUtils.getTelephonyId(this.context);
        if (telephonyId != null && telephonyId.trim().length() > 0) {
            return 1;
        }
        final String androidId = AndroidUtils.getAndroidId(this.context);
        if (androidId == null || androidId.trim().length() <= 0) {
            LocalDeviceStore.log.error("Error reading Blackberry tokens. Maybe Android VM is not yet available?");
            throw new VinTokenGeneralException(3002, "Error reading Blackberry tokens. Maybe Android VM is not yet available?");
        }
        return 0;
    }
    
    /**
     * Uses Long.toHexString, so there are no leading zeros: 255 gives "ff", and a negative number
     * gives 16 hex digits.
     */
    private String getAndroidIdHex() {
        return Long.toHexString(AndroidUtils.getDeviceNumber(this.context));
    }
    
    /**
     * Re-derives the identifier for the stored type and compares CRCs; a missing CRC counts as a
     * match. It runs before initialized is set, so it reads the preferences directly, because
     * getStoredType would throw at that point.
     */
    private boolean verifyStoredCrc() throws VinTokenGeneralException {
        LocalDeviceStore.log.trace("Checking deviceId...");
        final int type = this.preferences.getInt(TYPE_KEY, -1);
        final String deviceId = this.getDeviceInfo(type);
        final String crc = this.preferences.getString(CRC_KEY, null);
        return crc == null || crc.equals(CryptoUtil.crc32Hex(deviceId));
    }
    
    /**
     * On first run, chooses and stores a type and its CRC; on later runs, only verifies.
     * initialized is set only when neither path throws.
     */
    @Override
    public void initialize() throws VinTokenGeneralException {
        if (!this.isStored()) {
            this.storeNewDeviceId();
        }
        else if (!this.verifyStoredCrc()) {
            throw new VinTokenGeneralException(3004, "Error getting deviceUUID: The value have changed");
        }
        this.initialized = true;
    }
    
    @Override
    public String getLocalDeviceId() throws VinTokenGeneralException {
        if (!this.initialized) {
            throw new VinTokenGeneralException(3002, "The deviceIdManager did not initialized");
        }
        final int type = this.getStoredType();
        LocalDeviceStore.log.debug("Getting Local Device Id (type: {})", type);
        return this.getDeviceInfo(type);
    }
    
    @Override
    public int getStoredType() throws VinTokenGeneralException {
        if (!this.initialized) {
            throw new VinTokenGeneralException(3002, "Device Manager not initied");
        }
        return this.preferences.getInt(TYPE_KEY, -1);
    }
    
    @Override
    public boolean hasStoredType() {
        return this.preferences.contains(TYPE_KEY);
    }
    
    /**
     * Always false when AndroidUtils.isBlackberry() is true. Otherwise true for any stored type
     * other than 6, for example an earlier value from 0 to 3. Requires initialize, because it goes
     * through getStoredType.
     */
    public boolean shouldResetRepository() throws VinTokenGeneralException {
        if (AndroidUtils.isBlackberry()) {
            return false;
        }
        final int type = this.getStoredType();
        LocalDeviceStore.log.debug("Evaluating repository reset with type [{}]", type);
        return type != TYPE_ANDROID_ID;
    }
    
    public void storeNewDeviceId() throws VinTokenGeneralException {
        // The type is saved before the CRC. If getDeviceInfo fails inside storeCrc, the type stays
        // stored without a CRC, and a later initialize takes the verify path, where a missing CRC
        // is accepted once the identifier can be read. If determineType fails, nothing is stored.
        final int type = this.determineType();
        this.storeType(type);
        LocalDeviceStore.log.trace("Using Device Id of type [" + type + "]");
        this.storeCrc(type);
    }
    
    /**
     * Always returns the type-6 form, whatever type is stored.
     */
    public String getAndroidId() throws VinTokenGeneralException {
        if (!this.initialized) {
            throw new VinTokenGeneralException(3002, "The deviceIdManager did not initialized");
        }
        return this.getDeviceInfo(TYPE_ANDROID_ID);
    }
    
    static {
        log = LoggerFactory.getLogger(LocalDeviceStore.class);
    }
}
