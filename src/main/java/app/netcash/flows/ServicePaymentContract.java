/*
 * Declares the two payment calls, for a public service or an institution, whose results go to a
 * PaymentDetailView.
 */
package app.netcash.flows;

import app.signature.PaymentDetailView;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public interface ServicePaymentContract {

  void payServicePublic(PaymentDetailView view, ServicePublic servicePublic);

  void payInstitution(PaymentDetailView view, Institution institution);
}
