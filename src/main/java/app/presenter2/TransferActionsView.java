/*
 * View contract for transfer outcomes: own transfers in result, plain and detail forms, interbank
 * and external transfers, and an interbank commission.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public interface TransferActionsView extends BaseView {

    /**
     * Same name and parameter type as showOwnTransferResult in TransferView, so one class can
     * implement both with a single method.
     */
    void showOwnTransferResult(OwnTransfer transfer);

    void showOwnTransfer(OwnTransfer transfer);

    void showInterbankTransfer(InterbankTransfer transfer);

    void showExternalTransfer(ExternalTransfer transfer);

    void showCommission(CommissionInterbank commission);

    void showOwnTransferDetail(OwnTransfer transfer);
}
