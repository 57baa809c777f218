/*
 * Screen callbacks showing a DetailPayment summary or a two-string dialog.
 */
package app.signature;

import pe.jaldevo.netcash.domain.payments.DetailPayment;

public interface PaymentSummaryView extends BaseView {

    void showPaymentSummary(DetailPayment detailPayment);

    void showDialog(String s, String s1);
}
