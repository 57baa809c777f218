/*
 * Screen callbacks showing a list of beneficiaries, or an empty state.
 */
package app.signature;

import java.util.List;

import pe.jaldevo.netcash.domain.transfer.Beneficiary;

public interface LocationListView extends BaseView {
    void showBeneficiaries(List<Beneficiary> beneficiaries);
    void showEmptyState();
}
