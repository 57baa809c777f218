package com.meltatec.client.android.sdk.collection.exceptions;

/**
 * A static item was serialised for a collector ID that has no static field name.
 */
public final class MissingStaticFieldNameException extends Exception {
    public MissingStaticFieldNameException(String message) {
        super(message);
    }
}
