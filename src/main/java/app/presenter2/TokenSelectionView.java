package app.presenter2;

import android.content.Intent;

import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.payments.Payment;

/**
 * Payment confirmation screen: the token step picked from the session tokens, the payment with its
 * type (613 service, 614 institution), its detail and the result.
 */
public interface TokenSelectionView extends BaseView {

    Payment getPayment();

    int getPaymentType();

    void navigateToResult(String statusCode, String statusLiteral, DetailPayment paymentDetail);

    void handleIntent(Intent intent);

    void showMelvaVoFragment();

    void showHardTokenFragment();

    void showTokensNotActive();

    void showTokensBlocked();

    void showNoActiveTokens();

    void showNoTokens();

    void hideRadioGroup();

    void expandPaymentDetail();

    void collapsePaymentDetail();
}
