/*
 * Device ID store backed by a Repository instead of preferences, with two types. Type 4 reads a
 * saved old UUID, and type 5 hex-encodes AndroidUtils.getDeviceNumber. initialize writes type 5
 * only when no type exists and never checks an existing one, so a type written earlier is kept.
 * getLocalDeviceId and getStoredType require initialize first and load the type from the
 * repository on every call.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.content.Context;

import com.zenbetra.vinaccess.vintoken.sdk.repository.Repository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharedDeviceStore extends AbstractDeviceIdManager
{
    public static final Logger log;
    public static final String TYPE_KEY = "Type";
    public static final String OLD_UUID_KEY = "olduuid";
    public static final int TYPE_SHARED_UUID = 5;
    public Repository repository;
    
    public SharedDeviceStore(final Context context, final Repository repository) {
        super();
        this.context = context;
        this.repository = repository;
        this.initialized = false;
    }
    
    private String getDeviceInfo(final int type) throws VinTokenGeneralException {
        String deviceId = null;
        switch (type) {
            // Type 4 has no constant. Its value is loaded from the repository under OLD_UUID_KEY,
            // and a missing value throws 3002.
            case 4: {
                deviceId = this.readOldUuid();
                break;
            }
            case TYPE_SHARED_UUID: {
                deviceId = Long.toHexString(AndroidUtils.getDeviceNumber(this.context));
                break;
            }
            default: {
                throw new VinTokenGeneralException(3002, "Error reading tokens. Unknown device Information type");
            }
        }
        return deviceId;
    }
    
    /**
     * Repository failures are wrapped as code 3022, keeping the original cause.
     */
    private void storeType(final int type) throws VinTokenGeneralException {
        try {
            this.repository.store(TYPE_KEY, Integer.toString(type));
        }
        catch (TokenStorageException e) {
            throw new VinTokenGeneralException(3022, "Could not set the device uuid type in the repository", e);
        }
    }
    
    private String readOldUuid() throws VinTokenGeneralException {
        String deviceId;
        try {
            deviceId = this.repository.load(OLD_UUID_KEY);
        }
        catch (TokenStorageException e) {
            throw new VinTokenGeneralException(3002, "Error reading tokens. Could not recover device Information", e);
        }
        if (deviceId == null) {
            throw new VinTokenGeneralException(3002, "Error reading tokens. Invalid device Information");
        }
        return deviceId;
    }
    
    /**
     * Unlike LocalDeviceStore, no CRC is stored or compared here. A storage error in storeType
     * leaves initialized false.
     */
    @Override
    public void initialize() throws VinTokenGeneralException {
        if (!this.isStored()) {
            this.storeType(TYPE_SHARED_UUID);
        }
        this.initialized = true;
    }
    
    @Override
    public String getLocalDeviceId() throws VinTokenGeneralException {
        if (!this.initialized) {
            throw new VinTokenGeneralException(3002, "The deviceIdManager did not initialized");
        }
        final int type = this.getStoredType();
        SharedDeviceStore.log.debug("Getting Shared Device Id (type: {})", type);
        return this.getDeviceInfo(type);
    }
    
    /**
     * The loaded text goes through BooleanParser.parseInt with -1 as the default. A -1 returned
     * here makes getLocalDeviceId fail with 3002.
     */
    @Override
    public int getStoredType() throws VinTokenGeneralException {
        if (!this.initialized) {
            throw new VinTokenGeneralException(3002, "Device Manager not initied");
        }
        String type;
        try {
            type = this.repository.load(TYPE_KEY);
        }
        catch (TokenStorageException e) {
            throw new VinTokenGeneralException(3022, "Could not get the device uuid type from repository", e);
        }
        return BooleanParser.parseInt(type, -1);
    }
    
    @Override
    public boolean hasStoredType() {
        return this.repository.contains(TYPE_KEY);
    }
    
    static {
        log = LoggerFactory.getLogger(SharedDeviceStore.class);
    }
}
