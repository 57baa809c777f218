/*
 * Screen callbacks for paying a public service: the service list arrives as a mapper, an
 * institution is shown alone, and both the locations and the payment confirmation are paired with
 * the ServicePublic they belong to.
 */
package app.signature;

import app.api.response.ServicePublicListMapper;
import app.api.response.TransferAccountResponse;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.LocationsAndServices;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public interface ServicePaymentView extends BaseView {
    void showServices(ServicePublicListMapper publicListMapper);
    void showInstitution(Institution institution);
    void showLocations(LocationsAndServices locations, ServicePublic servicePublic);
    void showPaymentConfirmation(TransferAccountResponse accountResponse, ServicePublic servicePublic);
}
