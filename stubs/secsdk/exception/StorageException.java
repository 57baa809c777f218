// Stand-in for the maker's shared-storage SDK (not served by any registry here): a failed read or write.
package secsdk.exception;

public class StorageException extends Exception {
    private final int errorCode;

    public StorageException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
