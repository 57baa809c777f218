/*
 * Mediates the frequent-operations screens between two possible views and the FrequentActions and
 * ServicePaymentCallbacks interactors. The constructor decides which view field is set: the
 * three-argument one fills frequentView and serviceInteractor, and the two-argument one fills only
 * view, a ReloadView. List, save, edit, detail and service-receipt requests show progress on
 * frequentView. Delete and use show it on view, and their callbacks end with reloadData. Each
 * request passes this presenter as the callback, and showError and getView pick whichever view
 * field is set.
 */
package app.presenter;

import java.util.ArrayList;

import app.signature.FrequentOperationView;
import app.signature.PendingPaymentView;
import app.api.response.DocumentsAndExchangesResponse;
import app.api.response.TransferAccountResponse;
import app.base.BasePresenter;
import app.netcash.flows.FrequentActions;
import app.netcash.flows.ServicePaymentCallbacks;
import app.presenter2.BaseView;
import app.presenter2.FrequentOperationsView;
import app.presenter2.ReloadView;

import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentExternal;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentInterbank;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentOwner;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentService;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.payments.ServicePublic;

public class FrequentPresenter extends BasePresenter implements FrequentOperationView, PendingPaymentView {

  /**
   * Set only by the two-argument constructor and null otherwise.
   */
  public ReloadView view;
  /**
   * Set only by the three-argument constructor, so every method that calls it needs a presenter
   * built that way.
   */
  public FrequentOperationsView frequentView;
  public FrequentActions frequentInteractor;
  /**
   * Null after the two-argument constructor, so loadInstitutionServices and loadServiceDetail need
   * the three-argument one.
   */
  public ServicePaymentCallbacks serviceInteractor;

  public FrequentPresenter(FrequentOperationsView view, FrequentActions interactor, ServicePaymentCallbacks serviceInteractor) {
    this.frequentView = view;
    this.frequentInteractor = interactor;
    this.serviceInteractor = serviceInteractor;
  }
  public FrequentPresenter(ReloadView view, FrequentActions interactor) {
    this.view = view;
    this.frequentInteractor = interactor;
  }
  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  @Override public void showOperationsEmpty() {
    frequentView.hideProgress();
    frequentView.clearOperations();
  }
  @Override public void showFrequentOperations(ArrayList<OperationFrequent> operations) {
    frequentView.hideProgress();
    frequentView.showOperations(operations);
  }

  @Override public void showFrequentInstitution(Institution data) {
    frequentView.hideProgress();
    frequentView.showOperationInstitution(data);
  }
  @Override public void showFrequentOwner(OperationFrequentOwner data) {
    frequentView.hideProgress();
    frequentView.showOwnerOperation(data);
  }
  @Override public void showFrequentService(OperationFrequentService data) {
    frequentView.hideProgress();
    frequentView.showServiceOperation(data);
  }
  /**
   * Account lists are sent back to the interactor through routeAccount. No progress is hidden at
   * this step.
   */
  @Override public void showFrequentOperation(TransferAccountResponse accounts, int operation) {
    routeAccount(accounts, operation);
  }
  @Override public void showFrequentInterbank(OperationFrequentInterbank data) {
    frequentView.hideProgress();
    frequentView.showInterbankOperation(data);
  }
  @Override public void showPendingOperation(TransferAccountResponse accounts) {

  }

  @Override public void showFrequentExternal(OperationFrequentExternal data) {
    frequentView.hideProgress();
    frequentView.showExternalOperation(data);
  }

  /**
   * frequentView takes precedence, and view is used only when frequentView is null. The base
   * handling runs first.
   */
  @Override public void showError(String error) {
    super.showError(error);
    if (frequentView != null) {
      frequentView.hideProgress();
    } else {
      view.hideProgress();
    }
  }

  @Override public void showPayment(Payment data) {
  }

  @Override public void showPendingReceipts(ReceiptsPending data) {
    frequentView.hideProgress();
    frequentView.showReceipt(data);
  }
  /**
   * signatureType is not read. The accounts go to the view together with the response's documents
   * and exchanges.
   */
  @Override public void showFrequentOperationDetail(TransferAccountResponse accounts, DocumentsAndExchangesResponse response,int signatureType) {
    frequentView.hideProgress();
    frequentView.showOperationTargets(accounts.getAccounts(), response.getDocuments(), response.getExchanges());
  }

  /**
   * Uses the same choice as showError, so the returned view is the one the constructor filled.
   */
  @Override public BaseView getView() {
    if(frequentView != null) {
      return frequentView;
    }else{
      return view;
    }
  }
  /**
   * Both this callback and showFrequentDetail only end progress and make the ReloadView fetch its
   * data again. The frequent passed in is not read.
   */
  @Override public void showFrequentSelected(OperationFrequent frequent) {
    view.hideProgress();
    view.reloadData();
  }
  @Override public void showFrequentDetail(OperationFrequent frequent) {
    view.hideProgress();
    view.reloadData();
  }
  public void loadFrequents() {
    frequentView.showProgress();
    frequentInteractor.loadFrequents(this);
  }
  public void confirmFrequent(OperationFrequent frequent) {
    frequentView.showProgress();
    frequentInteractor.saveFrequent(this, frequent);
  }
  /**
   * deleteFrequent and useFrequent work through view rather than frequentView, so they need the
   * two-argument constructor.
   */
  public void deleteFrequent(OperationFrequent frequent) {
    view.showProgress();
    frequentInteractor.removeFrequent(this, frequent);
  }
  public void editFrequent(OperationFrequent frequent) {
    frequentView.showProgress();
    frequentInteractor.editFrequent(this, frequent);
  }
  public void useFrequent(OperationFrequent frequent) {
    view.showProgress();
    frequentInteractor.selectFrequent(this, frequent);
  }
  public void loadFrequentDetail(int signatureType) {
    frequentView.showProgress();
    frequentInteractor.refreshFrequents(this, signatureType);
  }
  /**
   * Shows no progress of its own and passes the account response and operation code straight to
   * showFrequentAccounts.
   */
  public void routeAccount(TransferAccountResponse accounts, int frequent) {
    frequentInteractor.showFrequentAccounts(this, accounts, frequent);
  }
  /**
   * Both service loads go through serviceInteractor, with this presenter passed as the
   * PendingPaymentView callback.
   */
  public void loadInstitutionServices(Institution data) {
    frequentView.showProgress();
    serviceInteractor.loadInstitutionReceipts(this, data);
  }
  public void loadServiceDetail(ServicePublic service) {
    frequentView.showProgress();
    serviceInteractor.loadServiceReceipts(this, service);
  }


}
