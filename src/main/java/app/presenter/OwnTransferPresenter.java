/*
 * Confirms own-account transfers. Each request method shows progress and calls a
 * TransferConfirmActions method with this presenter as the listener. The disclaimer, detail,
 * exchange-rate and simulation callbacks hide progress and pass the unwrapped transfer to the
 * TransferActionsView. The external, interbank and commission callbacks have empty bodies.
 * markOwnTransferSent updates the view directly, with no service call.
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
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;

public class OwnTransferPresenter extends ExternalTransferPresenter2 implements ReceiptView {


    public TransferActionsView view;
    public TransferConfirmActions service;


    public OwnTransferPresenter(TransferActionsView view, TransferConfirmActions service, BeneficiaryTransferView beneficiaryActions, AccountActions accountActions) {
        super(beneficiaryActions, accountActions);
        this.view = view;
        this.service = service;
    }


    /**
     * Always uses the token send path; confirmOwnTransferWithFlag lets the caller choose.
     */
    public void confirmOwnTransfer(Map<String, String> options, OwnTransfer transfer) {
        view.showProgress();
        service.sendOwnTransferToken(this, options, transfer);
    }

    /**
     * token true goes to confirmOwnTransferToken and false goes to sendOwnTransfer; progress is
     * shown either way.
     */
    public void confirmOwnTransferWithFlag(Map<String, String> options, OwnTransfer transfer, boolean token) {
        view.showProgress();
        if (token) {
            service.confirmOwnTransferToken(this, options, transfer);
        } else {
            service.sendOwnTransfer(this, options, transfer);
        }
    }

    /**
     * Passes the transfer to verifyOwnTransfer; the result comes back through one of this
     * presenter's callbacks.
     */
    public void scheduleOwnTransfer(Map<String, String> options, OwnTransfer transfer) {
        view.showProgress();
        service.verifyOwnTransfer(this, options, transfer);
    }

    /**
     * Changes the transfer object in place by setting its note to "S", then shows it. No progress
     * is shown and nothing is sent.
     */
    public void markOwnTransferSent(OwnTransfer transfer) {
        transfer.setNote("S");
        view.showOwnTransferDetail(transfer);
    }

    /**
     * Shares showOwnTransferResult with showExchangeRate and showOwnTransferSimulation, but reads
     * the transfer from a different parser.
     */
    @Override
    public void showOwnTransferDisclaimer(OwnTransferDisclaimerParser receiptParser) {
        view.hideProgress();
        view.showOwnTransferResult(receiptParser.getOwnTransfer());
    }

    /**
     * Unlike the other result callbacks, this one calls view.showOwnTransfer with the parser's
     * getTransfer.
     */
    @Override
    public void showOwnTransferDetail(OwnTransferDetailParser receiptParser) {
        view.hideProgress();
        view.showOwnTransfer(receiptParser.getTransfer());
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * External, interbank and commission results are ignored and leave any progress showing.
     */
    @Override
    public void showExternalTransfer(ExternalTransferParser externalTransferParser) {

    }

    @Override
    public void showInterbankTransfer(InterbankTransferParser interbankTransferParser) {

    }

    @Override
    public void showExchangeRate(OwnTransferParser receiptParser) {
        view.hideProgress();
        view.showOwnTransferResult(receiptParser.getOwnTransfer());
    }

    /**
     * Reads getTransfer from OwnTransferParser2, where OwnTransferParser uses getOwnTransfer.
     */
    @Override
    public void showOwnTransferSimulation(OwnTransferParser2 ownTransferParser2) {
        view.hideProgress();
        view.showOwnTransferResult(ownTransferParser2.getTransfer());
    }

    @Override
    public void showCommission(CommissionInterbankMapper commissionInterbankParser) {

    }

    @Override
    public void onViewResumed() {

    }

    @Override
    public void onViewPaused() {

    }
}
