/*
 * Declares the beneficiary calls for a LoanResultView: registering one, reading account data, and
 * a batch update that BeneficiaryRemote implements.
 */
package app.netcash.flows;

import app.signature.LoanResultView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.transfer.Beneficiary;

public interface BeneficiaryActions {

    void registerBeneficiary(LoanResultView view, Beneficiary beneficiary, int transactionCode);

    void fetchAccountData(LoanResultView view, String accountNumber);

    void maintainBeneficiaries(LoanResultView view, ArrayList<Beneficiary> beneficiaries, int transactionCode);
}
