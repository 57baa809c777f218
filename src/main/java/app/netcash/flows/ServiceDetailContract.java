/*
 * Declares the service-detail operations a presenter must offer on a ServicePaymentView: modifying
 * or saving a public service, and modifying an institution.
 */
package app.netcash.flows;

import app.signature.ServicePaymentView;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public interface ServiceDetailContract {

    void modifyServicePublic(ServicePaymentView view, int type, ServicePublic servicePublic);

    void saveServicePublic(ServicePaymentView view, ServicePublic servicePublic);

    void modifyInstitution(ServicePaymentView view, Institution institution);
}
