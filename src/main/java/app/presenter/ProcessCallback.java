/*
 * Accept and reject callbacks, both carrying a product code, a password and a bio-form flag.
 */
package app.presenter;

public interface ProcessCallback {

    void onAccept(String productCode, String info, String password, boolean bioFormUsed);

    void onReject(String ticketCode, String productCode, String password, boolean bioFormUsed);

}
