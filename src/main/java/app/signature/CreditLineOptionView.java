/*
 * Screen callbacks showing credit line options or an operation entry from a transfer account
 * response.
 */
package app.signature;

import app.api.response.TransferAccountResponse;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;

public interface CreditLineOptionView extends BaseView {

    void showOperationEntry(TransferAccountResponse accountResponse);

    void showCreditLinesOption(CreditLines creditLines);
}
