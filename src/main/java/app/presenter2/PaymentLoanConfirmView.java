package app.presenter2;

import pe.jaldevo.netcash.domain.loan.Loan;

/**
 * Loan payment confirmation screen: the token step picked from the session tokens, the loan to pay
 * and the result.
 */
public interface PaymentLoanConfirmView extends BaseView {

    Loan getLoan();

    void navigateToResult(String response, String description, Loan loan);

    void showMelvaVoConfirmation();

    void showHardTokenConfirmation();

    void showNoActiveTokensError();

    void showBlockedTokensError();

    void showNoActiveTokensEmpty();

    void showNoTokensEmpty();

    void hideTokenOrderOptions();

    void expandLiquidCredit();

    void collapseLiquidCredit();
}
