/*
 * Turns the "listaTransaccionesQr" array of a response body into a list of Transaction objects.
 * The constructor creates an empty list, fetches the array and passes both to parseTransactions,
 * which appends one Transaction per element with fifteen string fields. Both steps log and swallow
 * their errors, so callers always get a list, possibly empty or cut short.
 */
package app.api.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pe.jaldevo.netcash.domain.qr.Transaction;

public class TransactionListParser {

    public List<Transaction> transactions;

    public TransactionListParser(JSONObject body) {
        // Created before the try, so a null body or missing array still gives an empty list.
        this.transactions = new ArrayList<>();
        try {
            JSONArray transactionsArray = body.getJSONArray("listaTransaccionesQr");
            // parseTransactions handles its own exceptions, so the catch below only covers the
            // array lookup.
            parseTransactions(this.transactions, transactionsArray);

        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    /**
     * Appends to the given container, never clearing it, so calling it twice with the same array
     * doubles the entries.
     */
    public final void parseTransactions(List<Transaction> container, JSONArray jsonArray) {
        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                Transaction transaction = new Transaction();

                // Most keys are camelCase English; the three date-time keys mix Spanish and
                // English, such as "fechaHoraClosing", and must match the server exactly.
                transaction.setStatus(obj.getString("status"));
                transaction.setDevice(obj.getString("device"));
                transaction.setCurrency(obj.getString("currency"));
                transaction.setTransactionId(obj.getString("transactionId"));
                transaction.setMerchantId(obj.getString("merchantId"));
                transaction.setBroker(obj.getString("broker"));
                transaction.setTagId(obj.getString("tagId"));
                transaction.setAmount(obj.getString("amount"));
                transaction.setClosingDateTime(obj.getString("fechaHoraClosing"));
                transaction.setTransactionDateTime(obj.getString("fechaHoraTransaction"));
                transaction.setVoidDateTime(obj.getString("fechaHoraVoid"));
                transaction.setOperationNumber(obj.getString("operationNumber"));
                transaction.setPurchaseNumber(obj.getString("purchaseNumber"));
                transaction.setCardNumber(obj.getString("cardNumber"));
                transaction.setCardType(obj.getString("cardType"));

                // Added only after all fifteen keys are read; a bad element stops the loop and
                // keeps only the transactions before it.
                container.add(transaction);
            }
        } catch (Exception e){
            Log.e("ERROR", e.getMessage(),e);
        }
    }

    public List<Transaction> getTransactions() {
        return this.transactions;
    }
}
