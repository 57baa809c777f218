/*
 * BaseView with a single reloadData request that takes no arguments and returns no result.
 */
package app.presenter2;

public interface ReloadView extends BaseView {
    void reloadData();
}
