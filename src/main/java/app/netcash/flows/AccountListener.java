/*
 * Declares callbacks that load an account's information, or one of its transactions, into an
 * ExchangeQuoteView.
 */
package app.netcash.flows;

import app.signature.ExchangeQuoteView;

import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Transaction;

public interface AccountListener {
    void loadAccountInfo(ExchangeQuoteView exchangeQuoteView, Account account);

    void loadTransactions(ExchangeQuoteView exchangeQuoteView, Account account, Transaction transaction);
}
