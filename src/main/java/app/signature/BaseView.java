package app.signature;

/**
 * Every view in this package extends this, directly or through another view.
 */
public interface BaseView extends c.b.a.o.a_2 {

    void showError(String message);
}
