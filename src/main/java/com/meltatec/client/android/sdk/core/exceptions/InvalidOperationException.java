package com.meltatec.client.android.sdk.core.exceptions;

/**
 * An operation was called in a state that does not allow it.
 */
public final class InvalidOperationException extends RuntimeException {
    public InvalidOperationException(String message) {
        super(message);
    }
}
