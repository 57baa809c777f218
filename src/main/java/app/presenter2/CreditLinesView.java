/*
 * View contract that receives the transfer account list and a single CreditLines object, on top of
 * BaseView.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public interface CreditLinesView extends BaseView {

    void showTransferAccounts(ArrayList<TransferAccount> transferAccounts);

    void showCreditLines(CreditLines creditLines);
}
