/*
 * Callback that reports an int id together with a boolean array of toggle states.
 */
package app.presenter2;

public interface ToggleCallback {

    void setToggleStates(int id, boolean[] states);
}
