/*
 * Adds an int progress setter and a boolean loading query to BaseView.
 */
package app.presenter2;

public interface ProgressView extends BaseView {
    void setProgress(int progress);

    boolean isLoading();
}
