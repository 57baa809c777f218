/*
 * BaseView that also exposes performAction, with no arguments or result.
 */
package app.presenter2;

public interface ActionView extends BaseView {

    void performAction();
}
