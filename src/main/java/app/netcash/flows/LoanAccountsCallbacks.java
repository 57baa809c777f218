/*
 * Contract for loading target accounts and simulating installments, each reporting back to a
 * CreditLineOptionView.
 */
package app.netcash.flows;

import app.signature.CreditLineOptionView;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface LoanAccountsCallbacks {
    void loadCreditAccounts(CreditLineOptionView creditLineOptionView);

    void simulateInstallments(CreditLineOptionView creditLineOptionView, CreditLines creditLine, String maturity, String mainIndicator);
}
