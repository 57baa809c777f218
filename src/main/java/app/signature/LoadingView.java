/*
 * Screen callbacks that show and hide a loading state, plus errors.
 */
package app.signature;

public interface LoadingView extends BaseView {

    void showLoading();
    void hideLoading();
}
