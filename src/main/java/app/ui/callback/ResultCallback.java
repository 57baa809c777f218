package app.ui.callback;

/**
 * Receives one text result, such as the serial of the token to use.
 */
public interface ResultCallback {
    void onResult(String result);
}
