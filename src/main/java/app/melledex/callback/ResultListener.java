/*
 * Callback receiving either a result with its message or an error message.
 */
package app.melledex.callback;

public interface ResultListener {
    void onResult(String result, String message);

    void onError(String message);

}
