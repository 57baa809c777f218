/*
 * Stand-in for the Adobe mobile SDK (not served by any registry here): a callback of the SDK.
 */
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
