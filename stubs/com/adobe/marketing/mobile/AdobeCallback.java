package com.adobe.marketing.mobile;

/**
 * Stand-in for the Adobe mobile SDK (not served by any registry here): a callback of the SDK.
 */
public interface AdobeCallback<T> {
    void call(T value);
}
