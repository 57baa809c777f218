/*
 * Declares confirmCreditLine, taking CreditLines plus a token code, key and id, answering a
 * CreditLineView.
 */
package app.netcash.flows;

import app.signature.CreditLineView;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface CreditLineActions {

    void confirmCreditLine(CreditLineView view, CreditLines creditLines, String tokenCode, String tokenKey, String tokenId);
}
