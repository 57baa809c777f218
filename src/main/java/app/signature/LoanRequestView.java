/*
 * A beneficiary account arrives with a boolean flag and the beneficiary list as a mapper. Three
 * operation callbacks share a transfer account response and an int transaction value: the detail
 * adds document and exchange data, and the result also carries the beneficiary list.
 */
package app.signature;

import app.api.response.TransferAccountResponse;
import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;

public interface LoanRequestView  extends BaseView {
    void showBeneficiaryAccount(BeneficiaryAccountMapper beneficiaryAccountMapper, final boolean is_not_option_account);

    void showBeneficiaryList(BeneficiaryListMapper beneficiaries);


    void showOperationResult(TransferAccountResponse operation, DocumentsAndExchangesResponse data, BeneficiaryListMapper beneficiaryListMapper, final int transactionValue);

    void showOperation(TransferAccountResponse operation, final int transactionValue);

    void showOperationDetail(TransferAccountResponse operation, DocumentsAndExchangesResponse data, final int transactionValue);
}
