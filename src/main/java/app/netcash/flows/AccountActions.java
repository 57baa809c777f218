/*
 * Declares the account calls made for a LoanRequestView; AccountRemote implements each as a POST
 * whose result goes back to that view.
 */
package app.netcash.flows;

import app.api.response.TransferAccountResponse;
import app.signature.LoanRequestView;

public interface AccountActions {

    void listBeneficiaries(LoanRequestView view, int transactionCode);

    void loadOperationAccounts(LoanRequestView view, int transactionCode);

    void loadComboVariables(LoanRequestView view, TransferAccountResponse accountResponse, int transactionCode);

    void loadAccountDetails(LoanRequestView view, String accountNumber, boolean maintain);
}
