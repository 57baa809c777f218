/*
 * Declares the two payment calls, for an institution or a public service; PaymentRequests sends
 * the three strings as claveToken, claveOperacion and idToken.
 */
package app.netcash.flows;

import app.signature.PaymentSummaryView;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public interface PaymentListener {
    void payInstitution(PaymentSummaryView paymentSummaryView, Institution institution, String str, String str2, String str3);

    void payServicePublic(PaymentSummaryView paymentSummaryView, ServicePublic servicePublic, String str, String str2, String str3);
}
