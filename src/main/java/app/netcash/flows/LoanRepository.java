/*
 * Contract for credit-line queries, three taking a CreditLines argument and two not, each
 * reporting to a CreditLinesView.
 */
package app.netcash.flows;

import app.signature.CreditLinesView;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface LoanRepository {
    void listInstallmentsByLoan(CreditLinesView creditLinesView);

    void listInstallments(CreditLines creditLine, CreditLinesView creditLinesView);

    void listAssociatedLoans(CreditLines creditLine, CreditLinesView creditLinesView);

    void listCreditLines(CreditLinesView creditLinesView);

    void listMovements(CreditLines creditLine, CreditLinesView creditLinesView);
}
