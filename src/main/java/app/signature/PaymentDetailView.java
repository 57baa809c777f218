/*
 * A single callback hands a DetailPayment to a payment detail screen.
 */
package app.signature;

import pe.jaldevo.netcash.domain.payments.DetailPayment;

public interface PaymentDetailView extends BaseView {

    void showPaymentDetail(DetailPayment detailPayment);
}
