package app.signature;

import app.api.response.RetentionResponse;
import app.api.response.TransactionMapper;

/**
 * Two callbacks, each with its own response type, plus inherited showError.
 */
public interface ExchangeQuoteView extends BaseView {

    void showSignatureConfirm(RetentionResponse retentionResponse);
    void showLocationQuery(TransactionMapper transactionMapper);
}
