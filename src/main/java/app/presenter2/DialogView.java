/*
 * BaseView with one extra request, dismissDialog, which takes no arguments.
 */
package app.presenter2;

public interface DialogView extends BaseView {

    void dismissDialog();
}
