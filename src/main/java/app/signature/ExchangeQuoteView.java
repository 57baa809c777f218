/*
 * Screen callbacks receiving retention data and a mapped transaction, plus the inherited error
 * handlers.
 */
package app.signature;

import app.api.response.RetentionResponse;
import app.api.response.TransactionMapper;

public interface ExchangeQuoteView extends BaseView {

    void showRetentions(RetentionResponse retentionResponse);
    void showTransaction(TransactionMapper transactionMapper);
}
