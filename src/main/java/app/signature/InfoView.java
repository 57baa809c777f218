/*
 * One callback hands the screen a String, named json, to display.
 */
package app.signature;

public interface InfoView extends BaseView {
    void showInfo(java.lang.String json);
}
