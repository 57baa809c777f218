/*
 * A single callback hands a TransferMapper to the service selection screen.
 */
package app.signature;

import app.api.response.TransferMapper;

public interface ServiceSelectionView extends BaseView {
    void showTransfer(TransferMapper mapper);
}
