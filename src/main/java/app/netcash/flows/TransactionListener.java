package app.netcash.flows;

import app.signature.ServiceFilterView;

import pe.jaldevo.netcash.domain.account.Transaction;

/**
 * Called with the selected transaction and the view to update.
 */
public interface TransactionListener {
    void loadTransactionDetail(ServiceFilterView view, Transaction transaction);
}
