/*
 * Single-method callback that hands back a selected code string.
 */
package app.presenter2;

public interface SelectCallback {
    void onSelect(String code);
}
