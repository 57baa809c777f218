/*
 * Drives the beneficiary transfer screen. Each public entry method shows progress, then passes
 * this presenter as the callback to the AccountActions interactor, and the LoanRequestView methods
 * hide progress and push results to the view. Loading operation accounts has three stages:
 * showAccountDetail asks for the accounts, showOperation forwards them to sendAccounts for the
 * combo variables, and showOperationDetail lists the accounts with documents and exchanges.
 * showError resets the form after the base class has handled the message.
 */
package app.presenter;

import app.signature.LoanRequestView;
import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;
import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.TransferAccountResponse;
import app.netcash.flows.AccountActions;
import app.presenter2.BaseView;
import app.presenter2.BeneficiaryTransferView;

import java.util.ArrayList;

import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.forms.ExternalTransferFormActivity;

public class ExternalTransferPresenter2 extends BaseLeaveHandler implements LoanRequestView {
  public BeneficiaryTransferView view;
  public AccountActions interactor;

  public ExternalTransferPresenter2(BeneficiaryTransferView view, AccountActions interactor) {
    this.view = view;
    this.interactor = interactor;
  }

  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  public void reportError(final int signatureType){
    view.showProgress();
    interactor.listBeneficiaries(this, signatureType);
  }
  /**
   * When isOnePayment is false, the beneficiary account detail is shown. When it is true, the
   * account is applied to the form only if the view is an ExternalTransferFormActivity. For any
   * other view that result is dropped once progress is hidden.
   */
  @Override public void showBeneficiaryAccount(BeneficiaryAccountMapper data, boolean isOnePayment) {
    view.hideProgress();
    if(!isOnePayment) {
      view.showBeneficiaryAccountDetail(data.getBeneficiaryAccount());
    }else{
      if(view instanceof ExternalTransferFormActivity) {
        ((ExternalTransferFormActivity)view).applyAccountSelection(data.getBeneficiaryAccount());
      }
    }
  }
  @Override public void showBeneficiaryList(BeneficiaryListMapper data) {
    view.hideProgress();
    view.showBeneficiaryList(data.getBeneficiaries());

  }
  @Override public void showOperation(TransferAccountResponse data, int signatureType) {
    sendAccounts(data, signatureType);
  }
  @Override public void showError(String error) {
    super.showError(error);
    view.resetForm();
    view.hideProgress();
  }
  @Override public void showOperationDetail(TransferAccountResponse data, DocumentsAndExchangesResponse response,int signatureType) {
    view.hideProgress();
    // The filtered case builds a new list. Otherwise the response's own list is passed on as it
    // is.
    ArrayList<TransferAccount> accountsToTransfer =new ArrayList<>();
    // operation 350 leaves out euro accounts
    if (signatureType == 350) {
      for (TransferAccount ta : data.getAccounts()) {
        // The type comparison is exact and case-sensitive, so only accounts typed exactly EUROS
        // are left out.
        if (!ta.getAccountType().equals("EUROS")) {
          accountsToTransfer.add(ta);
        }
      }
    } else {
      accountsToTransfer = data.getAccounts();
    }
    // null stands for no beneficiaries, since this path loads only accounts, documents and
    // exchanges.
    view.showBeneficiaryTransferOptions(accountsToTransfer, response.getDocuments(), response.getExchanges(), null, signatureType);
    view.resetForm();
  }

  @Override public BaseView getView() {
    return view;
  }

  /**
   * isOnePayment is handed on unchanged to loadAccountDetails. showBeneficiaryAccount branches on
   * a flag of that name.
   */
  public void confirmTransfer(String arg, final boolean isOnePayment) {
    view.showProgress();
    interactor.loadAccountDetails(this, arg, isOnePayment);
  }
  public void showAccountDetail(int signatureType) {
    view.showProgress();
    interactor.loadOperationAccounts(this,signatureType);
  }
  /**
   * Shows no progress of its own, so the progress shown by showAccountDetail stays on.
   * showOperationDetail and showError are the places here that hide it.
   */
  public void sendAccounts(TransferAccountResponse accounts, int operation) {
    interactor.loadComboVariables(this, accounts, operation);
  }

  @Override public void showOperationResult(TransferAccountResponse accounts, DocumentsAndExchangesResponse docsExchanges, BeneficiaryListMapper beneficiaries, int signatureType) {

  }
}
