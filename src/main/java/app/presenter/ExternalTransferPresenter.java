/*
 * Confirms an external transfer. confirmExternalTransfer shows progress and passes the options and
 * transfer to TransferConfirmActions with this presenter as the listener. showExternalTransfer
 * hides progress and gives the unwrapped transfer to the TransferActionsView. Every other
 * ReceiptView callback has an empty body. The beneficiary and account actions go to
 * ExternalTransferPresenter2 through the super call.
 */
package app.presenter;

import java.util.Map;

import app.signature.ReceiptView;
import app.api.response.CommissionInterbankMapper;
import app.api.response.ExternalTransferParser;
import app.api.response.InterbankTransferParser;
import app.api.response.OwnTransferDetailParser;
import app.api.response.OwnTransferDisclaimerParser;
import app.api.response.OwnTransferParser;
import app.api.response.OwnTransferParser2;
import app.netcash.flows.AccountActions;
import app.netcash.flows.TransferConfirmActions;
import app.presenter2.BaseView;
import app.presenter2.BeneficiaryTransferView;
import app.presenter2.TransferActionsView;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;

public class ExternalTransferPresenter extends ExternalTransferPresenter2 implements ReceiptView {

    public TransferActionsView view;
    public TransferConfirmActions service;



    /**
     * view and service are set after the super call, so getView() returns null until the base
     * constructor has returned.
     */
    public ExternalTransferPresenter(TransferActionsView view, TransferConfirmActions service, BeneficiaryTransferView beneficiaryActions, AccountActions accountActions) {
        super(beneficiaryActions,accountActions);
        this.view = view;
        this.service = service;
    }

    /**
     * In this class, the progress shown here is hidden only by showExternalTransfer.
     */
    public void confirmExternalTransfer(Map<String, String> options, ExternalTransfer transfer) {
        view.showProgress();
        service.sendExternalTransfer(this, options, transfer);
    }


    @Override
    public void showExternalTransfer(ExternalTransferParser externalTransferParser) {
        view.hideProgress();
        view.showExternalTransfer(externalTransferParser.getExternalTransfer());
    }

    /**
     * The own-transfer, commission, interbank and exchange-rate callbacks are no-ops here. If the
     * service answered through one of them, neither the view nor the progress would change.
     */
    @Override
    public void showOwnTransferDisclaimer(OwnTransferDisclaimerParser ownTransferParser) {

    }

    @Override
    public void showOwnTransferDetail(OwnTransferDetailParser transferParser) {

    }

    @Override
    public void showOwnTransferSimulation(OwnTransferParser2 ownTransferParser2) {

    }

    @Override
    public void showCommission(CommissionInterbankMapper commissionInterbankParser) {

    }

    @Override
    public void showInterbankTransfer(InterbankTransferParser interbankTransferParser) {

    }

    @Override
    public void showExchangeRate(OwnTransferParser ownTransferParser) {

    }

    /**
     * Returns the transfer view, the same object the request and result methods use.
     */
    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }



}
