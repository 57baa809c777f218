/*
 * Callback set for a flow's lifecycle stages, its menu collapse and expand stages, and requests
 * for a new token.
 */
package app.melledex.callback;

public interface MelledexListener {
    void onCancel();

    void onSuccess();

    void onStart();

    void onRetry();

    void onFinish();

    void onMenuCollapsing();

    void onMenuCollapsed();

    void onMenuExpanding();

    void onMenuExpanded();

    void onNewTokenRequested();
}
