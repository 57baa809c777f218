/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package com.meltatec.client.android.sdk.core.exceptions;

public final class OperationFailedException extends Exception {
    public OperationFailedException(String message) {
        super(message);
    }
}
