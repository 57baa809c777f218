package com.zenbetra.proguarded.vinaccess.vintoken.sdk;

import java.util.Map;

/**
 * Pairs a Token with a string map of extras, both set in the constructor. The fields are public
 * and hold the references that were passed in.
 */
public class EnrollResult2
{
    public Token settings;
    public Map<String, String> extras;
    
    public EnrollResult2(final Token settings, final Map<String, String> extras) {
        super();
        this.settings = settings;
        this.extras = extras;
    }
    
    public Token getSettings() {
        return this.settings;
    }
    
    public Map<String, String> getExtras() {
        return this.extras;
    }
}
