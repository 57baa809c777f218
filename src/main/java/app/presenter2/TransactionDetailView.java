package app.presenter2;

import android.view.View;

/**
 * Screen for cancelling a QR sale: the token step picked from the session tokens, the leave
 * confirmation and the cancel result.
 */
public interface TransactionDetailView extends BaseView {

    void showDialogBinding(View.OnClickListener listener);

    void closeScreen();

    void leave(String text);

    void showPaymentDetail();

    void hidePaymentDetail();

    void showMelvaVo();

    void showHardToken();

    void showTokenNotActive();

    void showTokensBlocked();

    void showNoActiveTokens();

    void showNoTokens();

    void hideTokenTypeSelector();
}
