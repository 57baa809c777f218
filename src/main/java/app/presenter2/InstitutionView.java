/*
 * View contract for an institution and its public services: one institution, a ServicePublic with
 * its LocationsAndServices, and a list of transfer accounts passed together with a service.
 */
package app.presenter2;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.LocationsAndServices;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public interface InstitutionView extends BaseView {
    void showInstitution(Institution institution);

    void showServiceDetail(ServicePublic service, LocationsAndServices locationsAndServices);

    /**
     * The account list and the service arrive in one call, so the view gets both at once.
     */
    void showInstitutionAccounts(ArrayList<TransferAccount> transferAccounts, ServicePublic data);
}
