package app.ui.callback;

/**
 * Outcome of a token action: a result, then done or cancel, or an error message.
 */
public interface ActionCallback extends ResultCallback {
    void onCancel();

    void onDone();

    void onError(String error);
}
