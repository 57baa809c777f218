/*
 * Menu contract with calls to show the menu and set a title, plus seven action hooks that take no
 * arguments.
 */
package app.presenter2;

public interface MenuView extends BaseView {

    void showMenu();

    void showTitle(String title);

    void onSave();

    void onDelete();

    void onShare();

    void onFinish();

    void onEdit();

    void onPrevious();

    void onNext();
}
