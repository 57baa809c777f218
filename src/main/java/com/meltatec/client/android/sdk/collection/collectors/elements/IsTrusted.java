/*
 * Three-valued trust flag whose third value, UNDEFINED, stands for neither true nor false.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements;

public enum IsTrusted {
    FALSE,
    TRUE,
    UNDEFINED
}
