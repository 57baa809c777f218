/*
 * Confirms a public-service or institution payment. It reads the soft and hard tokens of the user
 * session to choose which token option the TokenSelectionView shows. It sends the payment through
 * PaymentListener according to the view's payment type and turns each answer into a navigation to
 * the result screen. openDetail builds a DetailPayment from the current payment and hands an
 * Intent to the view. refreshTokenOptions runs in the constructor, and again whenever a tap finds
 * no token of the tapped kind.
 */
package app.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.signature.PaymentSummaryView;
import app.netcash.flows.PaymentListener;
import app.presenter2.BaseView;
import app.presenter2.TokenSelectionView;
import app.userconfig.UserConfiguration;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.DetailPayment;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.Receipt;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.ui.activity.payments.PaymentDetailActivity;

public class PaymentDetailPresenter extends BaseLeaveHandler implements PaymentSummaryView {
  public TokenSelectionView view;
  public PaymentListener service;

  public PaymentDetailPresenter(TokenSelectionView view, PaymentListener service) {
    this.view = view;
    this.service = service;
    // Runs while the presenter is being built, so the view must already accept token calls at that
    // point.
    refreshTokenOptions();
  }
  // shows the token options that fit the loaded primary and secondary tokens
  public final void refreshTokenOptions() {
    UserConfiguration session = NetcashApp.getUserSession();

    // primaryToken means at least one soft token, and secondaryToken means at least one hard
    // token. Only the first entry of each list is checked for its code.
    boolean primaryToken = session.getLoadedContext().getSoftTokens().size() > 0;
    boolean secondaryToken = session.getLoadedContext().getHardTokens().size() > 0;

    // The order of the branches matters: a first soft token with code A1 wins even when hard
    // tokens exist, and the radio group stays only if a hard token exists too. For example, an A1
    // soft token with no hard token shows its fragment and hides the radio group. A soft token
    // with another code plus a hard token shows the not-active state.
    if(primaryToken && session.getLoadedContext().getSoftTokens().get(0).getCode().equalsIgnoreCase("A1")){
      view.showMelvaVoFragment();
      if(! secondaryToken){
        view.hideRadioGroup();
      }
    }else if(secondaryToken && primaryToken){
      view.showTokensNotActive();
    }else if(secondaryToken) {
      view.hideRadioGroup();
      if (session.getLoadedContext().getHardTokens().get(0).getCode().equalsIgnoreCase("BD")) {
        view.showTokensBlocked();
      } else {
        view.showHardTokenFragment();
      }
    }else if(primaryToken){
      view.showNoActiveTokens();
    }else{
      view.showNoTokens();
    }
  }
  public void onPaymentTapped(){

    UserConfiguration session = NetcashApp.getUserSession();
    // Unlike refreshTokenOptions, this checks the hard-token list for null. With no hard token it
    // falls back to the full choice.
    if(session.getLoadedContext().getHardTokens() != null && session.getLoadedContext().getHardTokens().size() > 0){
      if(session.getLoadedContext().getHardTokens().get(0).getCode().equalsIgnoreCase("BD")){
        view.showTokensBlocked();
      }else{
        view.showHardTokenFragment();
      }
    }else{
      refreshTokenOptions();
    }

  }
  public void onDetailTapped(){
    UserConfiguration session = NetcashApp.getUserSession();
    // Mirrors onPaymentTapped for soft tokens: a first code of A1 shows its fragment, and any
    // other code shows the not-active state.
    if(session.getLoadedContext().getSoftTokens() != null && session.getLoadedContext().getSoftTokens().size() > 0){
      if(session.getLoadedContext().getSoftTokens().get(0).getCode().equalsIgnoreCase("A1")){
        view.showMelvaVoFragment();
      }else{
        view.showTokensNotActive();
      }
    }else{
      refreshTokenOptions();
    }
  }
  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  /**
   * Navigates with status X and the dialog title but no payment detail. dialogText is not passed
   * on.
   */
  @Override public void showDialog(String dialogTitle, String dialogText) {
    view.hideProgress();
    view.navigateToResult("X", dialogTitle, null);
  }
  @Override public void showError(String error) {
    super.showError(error);
    view.hideProgress();
  }
  @Override public BaseView getView() {
    return view;
  }
  /**
   * Success navigates with status S and the returned detail.
   */
  @Override public void showPaymentSummary(DetailPayment data) {
    view.hideProgress();
    view.navigateToResult("S", null, data);
  }

  /**
   * The payment type decides both the call and the cast: 613 sends the view's payment as a
   * ServicePublic, and 614 sends it as an Institution. transactionStatus and both dialog texts
   * pass straight through to the service.
   */
  public void submitPayment(String transactionStatus, String dialogTitle, String dialogText) {
    view.showProgress();
    if(view.getPaymentType() == 613) {
      service.payServicePublic(this, (ServicePublic) view.getPayment(), transactionStatus,dialogTitle,dialogText);
    }
    if(view.getPaymentType() == 614) {
      service.payInstitution(this, (Institution) view.getPayment(), transactionStatus,dialogTitle,dialogText);
    }
  }
  public void openDetail(BaseActivity activity) {

    DetailPayment detail = new DetailPayment();

    Receipt receipt = null;
    // A receipt is used only when the payment has exactly one. With zero or several, the code and
    // company name stay unset for type 613.
    if(view.getPayment().getReceipts() != null && view.getPayment().getReceipts().size() == 1){
      receipt = view.getPayment().getReceipts().get(0);
    }
    if(view.getPaymentType() == 613) {
      Payment service = (ServicePublic) view.getPayment();

      if(receipt != null) {
        detail.setPaymentCode(receipt.getPaymentCode());
        detail.setCompanyName(receipt.getCompanyName());
      }
      detail.setServiceName(service.getName());
      detail.setReference(service.getDescription());

    }
    if(view.getPaymentType() == 614) {
      // For type 614 every field comes from the Institution: the request id becomes the payment
      // code and the region becomes the company name.
      Institution instit = (Institution) view.getPayment();
      detail.setPaymentCode(instit.getRequestId());
      detail.setCompanyName(instit.getRegion());
      detail.setServiceName(instit.getName());
      detail.setReference(instit.getDescription());
      detail.setDetails((ArrayList) instit.getDetails());
    }
    // typeDetail is fixed at 514. The payment, its built detail and its type travel as extras, and
    // the view receives the Intent through handleIntent.
    Intent intent = new Intent(activity, PaymentDetailActivity.class);
    intent.putExtra("payment", view.getPayment());
    intent.putExtra("typeDetail", 514);
    intent.putExtra("paymentDetails", detail);
    intent.putExtra("typePayment", view.getPaymentType());
    this.view.handleIntent(intent);
  }
  /**
   * The parameter shadows the field, so this.view means the presenter's view. A GONE view expands
   * the payment detail, and VISIBLE or INVISIBLE collapses it.
   */
  public void onVisibilityChanged(View view) {
    if(view.getVisibility() == View.GONE) {
      this.view.expandPaymentDetail();
    }else{
      this.view.collapsePaymentDetail();
    }
  }
}
