/*
 * Base of TransferView; it returns a Transfer on request.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.transfer.Transfer;

public interface TransferSourceView extends BaseView {

    Transfer getTransfer();
}
