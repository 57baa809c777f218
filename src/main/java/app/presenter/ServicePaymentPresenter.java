/*
 * Prepares the account, document and exchange options for an operation through the
 * OperationsLoader, and also lists public services. loadDetails asks for the accounts of an
 * operation, and showOperation passes them to loadServices for the combo variables.
 * showOperationDetail then either shows the options at once or, for types 513 and 612, calls
 * navigateToConfirm to request beneficiaries. showOperationResult takes beneficiaries along with
 * the options. loadInstitutions fetches the services that showServices hands to the view.
 */
package app.presenter;

import java.util.ArrayList;

import app.signature.LoanRequestView;
import app.signature.ServicePaymentView;
import app.api.response.BeneficiaryAccountMapper;
import app.api.response.BeneficiaryListMapper;
import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.ServicePublicListMapper;
import app.api.response.TransferAccountResponse;
import app.netcash.flows.OperationsLoader;
import app.presenter2.BaseView;
import app.presenter2.ServiceTransferView;

import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.LocationsAndServices;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;

public class ServicePaymentPresenter extends BaseLeaveHandler implements LoanRequestView,
    ServicePaymentView {
  public ServiceTransferView view;
  public OperationsLoader service;

  public ServicePaymentPresenter(ServiceTransferView view, OperationsLoader service) {
    this.view = view;
    this.service = service;
  }
  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  /**
   * The loaded accounts and documents go along with the beneficiary request. Progress shown
   * earlier is not hidden here.
   */
  public void navigateToConfirm(TransferAccountResponse accounts, DocumentsAndExchangesResponse response,int operation) {
    service.listBeneficiaries(this,  accounts, response, operation);
  }

  @Override public void showBeneficiaryAccount(BeneficiaryAccountMapper data, boolean isOnePayment) {

  }
  @Override public void showBeneficiaryList(BeneficiaryListMapper data) {

  }
  @Override public void showInstitution(Institution data) {

  }
  @Override public void showServices(ServicePublicListMapper data) {
    view.hideProgress();
    // The copy into a new ArrayList gives the view a list separate from the mapper's collection.
    ArrayList<ServicePublic> services = new ArrayList<>(data.getServicePublics());
    view.showServices(services);
  }
  @Override public void showOperation(TransferAccountResponse data, int signatureType) {
    loadServices(data, signatureType);
  }
  /**
   * Unlike showOperationDetail, this does no account-type filtering. resetForm runs after the
   * options are shown.
   */
  @Override public void showOperationResult(TransferAccountResponse accounts, DocumentsAndExchangesResponse response, BeneficiaryListMapper data, int signatureType) {
    view.hideProgress();
    view.showTransferOptions(accounts.getAccounts(), response.getDocuments(), response.getExchanges(), data.getBeneficiaries(), signatureType);
    view.resetForm();
  }
  @Override public void showError(String error) {
    super.showError(error);
    view.resetForm();
    view.hideProgress();
  }
  @Override public void showOperationDetail(TransferAccountResponse accounts, DocumentsAndExchangesResponse response,int signatureType) {
    // operations 513 and 612 load the beneficiaries before the options are shown
    if(signatureType == 513 || signatureType == 612){
      navigateToConfirm(accounts, response, signatureType);
    }
    else {
      view.hideProgress();
      // The filtered case for 350 builds a new list. Otherwise the response's list is passed on as
      // it is.
      ArrayList<TransferAccount> accountsToTransfer = new ArrayList<>();
      // operation 350 leaves out euro accounts
      if (signatureType == 350) {
        for (TransferAccount ta : accounts.getAccounts()) {
          if (!ta.getAccountType().equals("EUROS")) {
            accountsToTransfer.add(ta);
          }
        }
      } else {
        accountsToTransfer = accounts.getAccounts();
      }
      // null stands for no beneficiaries on this path.
      view.showTransferOptions(accountsToTransfer, response.getDocuments(), response.getExchanges(), null, signatureType);
      view.resetForm();
    }
  }
  @Override public void showPaymentConfirmation(TransferAccountResponse data, ServicePublic negotiation) {

  }
  @Override public void showLocations(LocationsAndServices data, ServicePublic institution) {

  }

  @Override public BaseView getView() {
    return view;
  }
  /**
   * The progress shown here is hidden in showOperationDetail for the types it shows directly, or
   * in showOperationResult or showError.
   */
  public void loadDetails(int signatureType) {
    view.showProgress();
    service.listAccountsForOperation(this, signatureType);
  }
  public void loadServices(TransferAccountResponse accounts, int signatureType) {
    service.listComboVariables(this, accounts, signatureType);
  }

  public void loadInstitutions() {
    view.showProgress();
    service.listServicePayments(this);
  }


}
