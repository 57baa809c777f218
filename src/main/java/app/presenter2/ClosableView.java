/*
 * BaseView extended with one request, closeScreen, which takes no arguments and returns nothing.
 */
package app.presenter2;

public interface ClosableView extends BaseView {


    void closeScreen();
}
