/*
 * Turns a statement reply into Transaction objects for a given account. The constructor walks the
 * transaction array and fills each new Transaction through fill. It then stamps each one with the
 * account's number and appends it to the list. TransactionMapper reuses fill to complete a single
 * movement in place.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.account.Account;
import pe.jaldevo.netcash.domain.account.Transaction;

/**
 * Movements of one account: "listadoTransacciones"[] with the keys read by {@link #fill}.
 */
public class AccountStatementMapper {
    public Account account;
    /**
     * Created empty up front, so a reply without the array, or one that fails to parse, still
     * yields a non-null, possibly empty list.
     */
    public ArrayList<Transaction> transactions = new ArrayList<>();

    public AccountStatementMapper(Account account, JSONObject jsonObject) {
        this.account = account;
        try {
            JSONArray list = jsonObject.optJSONArray("listadoTransacciones");
            // The null check in the loop condition lets a missing array end the loop at once
            // instead of throwing.
            for (int i = 0; list != null && i < list.length(); i++) {
                Transaction transaction = new Transaction();
                fill(transaction, list.getJSONObject(i));
                // Set after fill, so every row carries the number of the account passed in.
                transaction.accountNumber = account.getAccountNumber();
                transactions.add(transaction);
            }
        } catch (Exception e) {
            // A failure part way through keeps the transactions added before it; that item and the
            // rest are dropped.
            Log.e("ERROR", e.getMessage(), e);
        }
    }

    /**
     * Keys that are absent keep the value the transaction already holds.
     */
    public static void fill(Transaction transaction, JSONObject json) {
        transaction.movementNumber = json.optString("numeroMovimiento", transaction.movementNumber);
        transaction.transactionNumber = json.optString("numeroTransaccion", transaction.transactionNumber);
        transaction.date = json.optString("fechaOperacion", transaction.date);
        transaction.valueDate = json.optString("fechaValor", transaction.valueDate);
        transaction.countableDate = json.optString("fechaContable", transaction.countableDate);
        transaction.time = json.optString("horaOperacion", transaction.time);
        transaction.concept = json.optString("concepto", transaction.concept);
        transaction.description = json.optString("descripcion", transaction.description);
        transaction.amount = json.optString("importe", transaction.amount);
        transaction.exchange = json.optString("divisa", transaction.exchange);
        // divisa feeds both exchange and currency, and each keeps its own earlier value when the
        // key is absent.
        transaction.currency = json.optString("divisa", transaction.currency);
        transaction.type = json.optString("tipo", transaction.type);
        transaction.office = json.optString("oficina", transaction.office);
        transaction.cheque = json.optString("cheque", transaction.cheque);
        transaction.itf = json.optString("itf", transaction.itf);
        transaction.literal = json.optString("literal", transaction.literal);
    }

    public Account getAccount() {
        return account;
    }

    public ArrayList<Transaction> getTransactions() {
        return transactions;
    }
}
