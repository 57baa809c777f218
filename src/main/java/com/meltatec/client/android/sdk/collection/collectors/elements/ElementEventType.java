/*
 * Kinds of element event, where each constant's ordinal is the value ElementEventModel serializes.
 */
package com.meltatec.client.android.sdk.collection.collectors.elements;

public enum ElementEventType {
    INPUT,
    INITIAL,
    FOCUS,
    BLUR,
    CHANGE,
    CLICK,
    SUBMIT
}
