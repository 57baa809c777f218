package app.api.response;

import org.json.JSONObject;

import pe.jaldevo.netcash.domain.account.Transaction;

/**
 * Detail of one movement: completes the caller's Transaction in place with the keys of the
 * statement ({@link AccountStatementMapper#fill}).
 */
public class TransactionMapper {
    public Transaction transaction;

    public TransactionMapper(Transaction transaction, JSONObject jsonObject) {
        this.transaction = transaction;
        if (jsonObject != null) {
            AccountStatementMapper.fill(transaction, jsonObject);
        }
    }

    public void setAccountNumber(String accountNumber) {
        transaction.accountNumber = accountNumber;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
