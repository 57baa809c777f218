package app.presenter2;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

/**
 * Liquid credit confirmation screen: the token step picked from the session tokens, the credit
 * line to confirm, and the result.
 */
public interface LiquidCreditConfirmView extends BaseView {

    CreditLines getCreditLine();

    /**
     * success is "S", or "X" with the message as title and no credit line.
     */
    void openResult(String success, String message, CreditLines creditLines);

    void showMelvaVoConfirm();

    void showHardTokenConfirm();

    void showInactiveTokenError();

    void showTokensBlocked();

    void showNoActiveTokens();

    void showNoTokens();

    void hideOrderTypes();

    void showDetails();

    void hideDetails();
}
