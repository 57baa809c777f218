/*
 * Standalone single-method contract, not a BaseView, that asks for the list to be refreshed.
 */
package app.presenter2;

public interface RefreshView {
    void refreshList();
}
