/*
 * Single-method callback that receives one text message.
 */
package app.melledex.callback;

public interface MessageListener {
    void onMessage(String message);
}
