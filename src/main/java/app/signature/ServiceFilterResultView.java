/*
 * One callback delivers filter results as a string plus two boxed Boolean flags.
 */
package app.signature;

public interface ServiceFilterResultView extends BaseView {
    void showFilterResults(String jsonResponse, Boolean byParameters, Boolean byCodeSourceus);
}
