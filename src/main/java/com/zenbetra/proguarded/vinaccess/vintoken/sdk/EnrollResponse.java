/*
 * Holds a Token, a string exposed as the OTP, and an untyped extras map. Its getters and setters
 * use these fields, not the table inherited from Properties.
 */
package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;
import java.util.Properties;

public class EnrollResponse extends Properties
{
    public static final long SERIAL_VERSION_ID = -4350704279410462410L;
    public Token settings;
    public String name;
    public Map extras;
    
    public Token getToken() {
        return this.settings;
    }
    
    public void setToken(final Token settings) {
        this.settings = settings;
    }
    
    public void setOtp(final String name) {
        this.name = name;
    }
    
    public void setExtras(final Map extras) {
        this.extras = extras;
    }
    
    public String getOtp() {
        return this.name;
    }
    
    public Map getExtras() {
        return this.extras;
    }
}
