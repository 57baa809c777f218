/*
 * Declares the operation-screen loaders for accounts, combo variables, beneficiaries and service
 * payments; OperationsRequests treats the int parameters as a service code and returns it to the
 * view.
 */
package app.netcash.flows;

import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.TransferAccountResponse;
import app.signature.LoanRequestView;
import app.signature.ServicePaymentView;

public interface OperationsLoader {
    void listBeneficiaries(LoanRequestView loanRequestView, TransferAccountResponse transferAccountResponse, DocumentsAndExchangesResponse documentsAndExchangesResponse, int i);

    void listServicePayments(ServicePaymentView servicePaymentView);

    void listAccountsForOperation(LoanRequestView loanRequestView, int i);

    void listComboVariables(LoanRequestView loanRequestView, TransferAccountResponse transferAccountResponse, int i);
}
