/*
 * Exposes an int counter that can be set and read, plus a separate read-only int limit.
 */
package app.presenter2;

public interface CounterView extends BaseView {

    void setCounter(int value);

    int getCounter();

    int getLimit();
}
