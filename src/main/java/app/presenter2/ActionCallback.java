/*
 * Callback with a single method, so it can be written as a lambda.
 */
package app.presenter2;

public interface ActionCallback {
    void onActionRequired();
}
