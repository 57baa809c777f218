// Stand-in for the maker's shared-storage SDK (not served by any registry here): the storage could not be opened.
package secsdk.exception;

public class InitializationException extends Exception {
    private final int errorCode;

    public InitializationException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
