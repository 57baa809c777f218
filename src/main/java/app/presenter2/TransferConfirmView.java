package app.presenter2;

import android.content.Intent;

import pe.jaldevo.netcash.domain.transfer.Transfer;

/**
 * Transfer confirmation screen: the token step picked from the session tokens, the transfer with
 * its operation code (350, 351, 513 or 612), and the result.
 */
public interface TransferConfirmView extends BaseView {

    Transfer getTransfer();

    /**
     * -1 when there is no transfer to send.
     */
    int getTransferType();

    void onTransferResult(Transfer transfer, int transferType);

    void showMelvaVoFragment();

    void showHardTokenFragment();

    void showInactiveTokensError();

    void showTokensBlockedError();

    void showBlockedTokensState();

    void showNoActiveTokens();

    void showNoTokens();

    void hideOrderTypes();

    void expandTransferItems();

    void collapseTransferItems();

    void navigateTo(Intent intent);
}
