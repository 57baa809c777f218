/*
 * View contract for frequent operations. It receives the full operation list, either one generic
 * operation or one of four separately typed operations, and the institution or pending receipt
 * linked to an operation. It also receives the account, document and exchange lists used as
 * targets, and has a request to clear the operations. Each kind of data has its own method, so the
 * caller picks the call that matches the object it holds.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentExternal;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentInterbank;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentOwner;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentService;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public interface FrequentOperationsView extends BaseView {
    void showOperations(ArrayList<OperationFrequent> operations);

    /**
     * Generic entry; the four methods below take distinct types, so the compiler selects none of
     * them automatically and the caller must pick one.
     */
    void showOperation(OperationFrequent operation);

    void showExternalOperation(OperationFrequentExternal operation);

    void showInterbankOperation(OperationFrequentInterbank operation);

    void showOwnerOperation(OperationFrequentOwner operation);

    void showServiceOperation(OperationFrequentService operation);

    /**
     * The parameter is named service but is typed Institution.
     */
    void showOperationInstitution(Institution service);

    void showReceipt(ReceiptsPending receipt);

    /**
     * The three lists travel together in a single call, and the signature enforces no relation
     * between their sizes.
     */
    void showOperationTargets(ArrayList<TransferAccount> transferAccounts, ArrayList<Document> documentList, ArrayList<Exchange> dataExchanges);

    void clearOperations();
}
