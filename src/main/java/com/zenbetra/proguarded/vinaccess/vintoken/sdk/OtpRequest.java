/*
 * Carries a Token and an extras map on top of Properties. putAllParams replaces the map rather
 * than merging it, and getHeaders returns that same map; the inherited Properties table is not
 * used.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;
import java.util.Properties;

public class OtpRequest extends Properties
{
    public static final long SERIAL_VERSION_ID = -1414515706054603033L;
    public Token settings;
    public Map extras;
    
    public Token getToken() {
        return this.settings;
    }
    
    public void setToken(final Token settings) {
        this.settings = settings;
    }
    
    public void putAllParams(final Map extras) {
        this.extras = extras;
    }
    
    public Map getHeaders() {
        return this.extras;
    }
}
