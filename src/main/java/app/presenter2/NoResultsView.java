/*
 * BaseView plus one call, taking no arguments, that shows a no-results state.
 */
package app.presenter2;

public interface NoResultsView extends BaseView {
    void showNoResults();
}
