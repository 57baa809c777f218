/*
 * Receives a DetailPayment for display and hands back a Payment and an int status code on request.
 */
package app.presenter2;

import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.payments.Payment;

public interface PaymentDetailView extends BaseView {
    void showPaymentDetail(DetailPayment detailPayment);

    Payment getPayment();

    int getStatusCode();
}
