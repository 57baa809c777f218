/*
 * Extends TransferSourceView, so it both returns a Transfer and receives transfers to show, plus a
 * validity check.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;

public interface TransferView extends TransferSourceView {

    void showTransfer(Transfer transfer);

    boolean isTransferValid();

    void showTransferDetail(Transfer transfer);

    void showOwnTransferResult(OwnTransfer data);
}
