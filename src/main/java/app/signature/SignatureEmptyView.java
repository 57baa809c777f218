/*
 * Adds a logout-finish callback to the signature confirmation contract.
 */
package app.signature;

public interface SignatureEmptyView extends SignatureConfirmView {

    void finishLogout();
}
