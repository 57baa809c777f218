/*
 * Declares the send, confirm and verify steps for external, own and interbank transfers and an
 * interbank commission. Each method takes a caller-built request map together with the domain
 * object, and a ReceiptView for the answer. Own transfers have four separate methods: send, send
 * with token, confirm with token and verify.
 */
package app.netcash.flows;

import java.util.Map;

import app.signature.ReceiptView;
import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public interface TransferConfirmActions {

    void sendExternalTransfer(ReceiptView view, Map<String, String> request, ExternalTransfer transfer);

    void sendOwnTransferToken(ReceiptView view, Map<String, String> request, OwnTransfer transfer);

    void confirmOwnTransferToken(ReceiptView view, Map<String, String> request, OwnTransfer transfer);

    void sendCommission(ReceiptView view, Map<String, String> request, CommissionInterbank commission);

    void sendOwnTransfer(ReceiptView view, Map<String, String> request, OwnTransfer transfer);

    void verifyOwnTransfer(ReceiptView view, Map<String, String> request, OwnTransfer transfer);

    void sendInterbankTransfer(ReceiptView view, Map<String, String> request, InterbankTransfer transfer);
}
