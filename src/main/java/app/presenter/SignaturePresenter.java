/*
 * Loads pending signatures and sends the chosen ones through SignatureCallback, showing progress
 * before each request. The status answer fills the signature list, and the batch answer shows the
 * pending signatures.
 */
package app.presenter;

import java.util.ArrayList;

import app.signature.SignatureStatusView;
import app.api.response.SignatureListResponse;
import app.base.BasePresenter;
import app.netcash.flows.SignatureCallback;
import app.presenter2.BaseView;
import app.presenter2.SignatureView;

import pe.jaldevo.netcash.domain.signature.Signature;

public class SignaturePresenter extends BasePresenter implements SignatureStatusView {
  public SignatureView view;
  public SignatureCallback service;

  public SignaturePresenter(SignatureView view, SignatureCallback service) {
    this.view = view;
    this.service = service;
  }
  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  @Override public void showSignatureStatus(SignatureListResponse status) {
    view.hideProgress();
    view.showSignatures(status.getPendingSignatures());
  }
  @Override public void showSignatureBatch(ArrayList<Signature> batch) {
    view.hideProgress();
    view.showPendingSignatures(batch);
  }

  @Override public BaseView getView() {
    return view;
  }

  public void loadSignatures() {
    view.showProgress();
    service.loadPendingSignatures(this);
  }
  public void sendSignatures(ArrayList<Signature> signatures) {
    view.showProgress();
    service.loadSignatures(this, signatures);
  }
  /**
   * Counts the true entries in selections: one or more clears the view's signatures, while an
   * empty or all-false array changes nothing. For example, {false, true, true} counts 2 and
   * clears.
   */
  public void onSelectionChanged(boolean[] selections) {
    int selected = 0;
    for (boolean selection : selections) {
      if (selection) {
        ++selected;
      }
    }
    if (selected > 0) {
      view.clearSignatures();
    }
  }
}
