/*
 * Base class for the device ID stores: it holds the Android context and an initialized flag, and
 * answers isStored() by asking each subclass's hasStoredType().
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import android.content.Context;

public abstract class AbstractDeviceIdManager implements DeviceStore
{
    public Context context;
    public boolean initialized;
    
    public abstract boolean hasStoredType();
    
    @Override
    public boolean isStored() {
        return this.hasStoredType();
    }
}
