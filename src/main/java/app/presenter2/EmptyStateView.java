/*
 * Standalone contract that does not extend BaseView; it only shows or hides an empty state.
 */
package app.presenter2;

public interface EmptyStateView {

    void showEmpty();

    void hideEmpty();
}
