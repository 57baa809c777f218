/*
 * Runs the interbank confirmation steps. confirmCommission and confirmInterbank each show progress
 * and call TransferConfirmActions with this presenter as the listener. The matching callback hides
 * progress and passes the unwrapped commission or transfer to the TransferActionsView. The
 * constructor hands the beneficiary and account actions to ExternalTransferPresenter2 and keeps
 * the view and service as public fields.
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
import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;

/**
 * Confirms interbank commissions and transfers. Only showCommission and showInterbankTransfer
 * update the view.
 */
public class InterbankTransferPresenter extends ExternalTransferPresenter2 implements ReceiptView {

    public TransferActionsView view;
    public TransferConfirmActions service;

    /**
     * view and service are assigned only after super returns.
     */
    public InterbankTransferPresenter(TransferActionsView view, TransferConfirmActions service, BeneficiaryTransferView beneficiaryActions, AccountActions accountActions) {
        super(beneficiaryActions,accountActions);
        this.view = view;
        this.service = service;
    }


    @Override
    public void showExternalTransfer(ExternalTransferParser externalTransferParser) {

    }

    /**
     * Unwraps the parser with getInterbankTransfer before passing it on, so the view receives the
     * domain InterbankTransfer rather than the raw response.
     */
    @Override
    public void showInterbankTransfer(InterbankTransferParser interbankTransferParser) {
        view.hideProgress();
        view.showInterbankTransfer(interbankTransferParser.getInterbankTransfer());

    }

    @Override
    public void showExchangeRate(OwnTransferParser ownTransferParser) {

    }

    /**
     * Returns the same TransferActionsView held in view.
     */
    @Override
    public BaseView getView() {
        return view;
    }

    @Override
    public void showOwnTransferSimulation(OwnTransferParser2 ownTransferParser2) {

    }

    @Override
    public void showOwnTransferDisclaimer(OwnTransferDisclaimerParser receiptParser) {

    }

    @Override
    public void showOwnTransferDetail(OwnTransferDetailParser transferParser) {

    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }






    /**
     * The progress shown here is hidden only by showCommission or showInterbankTransfer. Any
     * other callback leaves it visible.
     */
    public void confirmCommission(Map<String, String> options, CommissionInterbank commissionInterbank) {
        view.showProgress();
        service.sendCommission(this,options,commissionInterbank);
    }

    /**
     * Follows the same pattern as confirmCommission, but the service call is sendInterbankTransfer
     * and showInterbankTransfer hides the progress.
     */
    public void confirmInterbank(Map<String, String> options, InterbankTransfer interbankTransfer) {
        view.showProgress();
        service.sendInterbankTransfer(this,options,interbankTransfer);
    }

    /**
     * Gets the CommissionInterbank from the mapper and passes it to view.showCommission after
     * progress is hidden.
     */
    @Override
    public void showCommission(CommissionInterbankMapper commissionInterbankParser) {
        view.hideProgress();
        view.showCommission(commissionInterbankParser.getCommissionInterbank());
    }
}
