/*
 * Confirms own, external and interbank transfers. confirmTransfer reads the transfer from the
 * TransferView, marks own and external transfers with S or N according to isTransferValid, and
 * submits each through TransferSubmitRemote by its concrete type. The answers handled here are
 * showTransfer and showOwnTransferSimulation. saveTransfer marks any non-null transfer the same
 * way and shows its detail without sending it. showLeaveDialog finishes the activity once the user
 * accepts leaving.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.signature.ReceiptView;
import app.signature.ServiceSelectionView;
import app.api.response.CommissionInterbankMapper;
import app.api.response.ExternalTransferParser;
import app.api.response.InterbankTransferParser;
import app.api.response.OwnTransferDetailParser;
import app.api.response.OwnTransferDisclaimerParser;
import app.api.response.OwnTransferParser;
import app.api.response.OwnTransferParser2;
import app.api.response.TransferMapper;
import app.netcash.flows.TransferSubmitRemote;
import app.presenter2.BaseView;
import app.presenter2.TransferView;
import app.util.AlertDialogs;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;

public class TransferConfirmPresenter extends BaseLeaveHandler implements ServiceSelectionView, ReceiptView {
  public TransferView view;
  public TransferSubmitRemote service;

  public TransferConfirmPresenter(TransferView view, TransferSubmitRemote service) {
    this.view = view;
    this.service = service;
  }
  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  @Override public BaseView getView() {
    return view;
  }
  /**
   * Confirming finishes the activity with RESULT_CANCELED and a close extra set to true, so the
   * caller receives a cancelled result that carries that flag.
   */
  @Override public void showLeaveDialog(final BaseActivity activity) {
    AlertDialogs.showWarning(activity, activity.getBaseContext().getString(R.string.dialog_leave_process), null, new View.OnClickListener() {
      // The click's View parameter shadows the presenter's view field and is not read.
      @Override public void onClick(View view) {
        Intent data = new Intent();
        data.putExtra("close", true);
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
      }
    });
  }
  @Override public void showTransfer(TransferMapper response) {
    view.hideProgress();
    view.showTransfer(response.getTransfer());
  }

  public void confirmTransfer() {
    Transfer transfer = view.getTransfer();
    // The three checks go by concrete subclass. A transfer of none of these types, or null, sends
    // nothing and shows no progress.
    if (transfer instanceof OwnTransfer) {
      view.showProgress();
      ((OwnTransfer) transfer).setNote(view.isTransferValid() ? "S" : "N");
      service.submitOwnTransfer(this, ((OwnTransfer) transfer));
    } else if (transfer instanceof ExternalTransfer) {
      view.showProgress();
      ((ExternalTransfer) transfer).setNote(view.isTransferValid() ? "S" : "N");
      service.submitExternalTransfer(this, ((ExternalTransfer) transfer));
    } else if (transfer instanceof InterbankTransfer) {
      // Interbank transfers are submitted without a note.
      view.showProgress();
      service.submitInterbankTransfer(this, ((InterbankTransfer) transfer));
    }
  }
  /**
   * A null transfer is skipped. The note follows the same S or N rule as confirmTransfer.
   */
  public void saveTransfer() {
    Transfer transfer = view.getTransfer();
    if(transfer != null) {
      if (view.isTransferValid()) {
        transfer.setNote("S");
      } else {
        transfer.setNote("N");
      }
      view.showTransferDetail(transfer);
    }
  }


  /**
   * Only the own-transfer simulation result reaches the view, while the other parser callbacks
   * below do nothing.
   */
  @Override public void showOwnTransferSimulation(OwnTransferParser2 data) {
    view.hideProgress();
    view.showOwnTransferResult(data.getTransfer());

  }
  @Override public void showOwnTransferDisclaimer(OwnTransferDisclaimerParser data) {

  }
  @Override public void showOwnTransferDetail(OwnTransferDetailParser data) {

  }
  @Override public void showExternalTransfer(ExternalTransferParser data) {

  }
  @Override public void showInterbankTransfer(InterbankTransferParser data) {

  }

  @Override public void showExchangeRate(OwnTransferParser data) {

  }

  @Override public void showCommission(CommissionInterbankMapper data) {

  }
}
