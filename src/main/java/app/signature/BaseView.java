/*
 * Callback contract for screens: Volley error handling plus a text error message.
 */
package app.signature;

public interface BaseView extends com.android.volley.Response.ErrorListener {

    void showError(String message);
}
