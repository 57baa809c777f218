/*
 * Common view contract for showing and hiding a progress indicator and showing an error string.
 */
package app.presenter2;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showError(String error);
}
