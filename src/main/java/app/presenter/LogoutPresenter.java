/*
 * Logs the user out in two steps, tracked by the step field: a signature request first, then the
 * logout call on the ToggleListener interactor. A failure at step 0 moves on to
 * showSignatureRequest, which sets step 1 and sends the logout. A failure at step 1 ends in
 * finishLogout, so an error at either step still leads on to the logout. confirmLogout starts
 * straight at step 1 once the user accepts the warning dialog.
 */
package app.presenter;

import android.app.Activity;
import android.view.View;

import app.signature.SignatureEmptyView;
import app.api.response.SignatureListResponse;
import app.base.BaseSignaturePresenter;
import app.meltatec.MeltaTecSessionManager;
import app.netcash.flows.ToggleListener;
import app.storage.PreferencesStore;
import app.presenter2.BaseView;
import app.util.AlertDialogs;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class LogoutPresenter extends BaseSignaturePresenter implements SignatureEmptyView {
  public BaseView view;
  // step of the logout; decides what a retry or an error does next
  public int step = 0;
  /**
   * Taken from the application object when the presenter is built. confirmLogout resumes it if it
   * is paused.
   */
  public MeltaTecSessionManager sessionManager = ((NetcashApp)NetcashApp.appContext)
      .getSessionManager();

  public LogoutPresenter(BaseView view, ToggleListener interactor) {
    super(interactor);
    this.view = view;
  }
  /**
   * Network errors follow the same step rules as showError.
   */
  @Override public void onErrorResponse(com.android.volley.VolleyError error) {
    if(step == 0) {
      showSignatureRequest(null);
    }else if(step == 1){
      finishLogout();
    }
  }

  @Override public void onViewResumed() {

  }
  @Override public void onViewPaused() {

  }
  /**
   * The error paths call this with null, so the base handling receives no response.
   */
  @Override public void showSignatureRequest(SignatureListResponse response) {
    super.showSignatureRequest(response);
    step = 1;
    ((ToggleListener)interactor).logout(this, true);
  }
  @Override public void showError(String error) {
    if(step == 0) {
      showSignatureRequest(null);
    }else if(step == 1){
      finishLogout();
    }
  }
  @Override public BaseView getView() {
    return view;
  }

  /**
   * Reached both as the end of the step-1 error path and directly. Progress is hidden before
   * NetcashApp.logout runs.
   */
  @Override public void finishLogout() {
    NetcashApp.logDebug("logout successfull", "logout successfull");
    view.hideProgress();
    NetcashApp.logout();
  }

  public void confirmLogout(Activity activity) {
    AlertDialogs.showWarning(activity, activity.getString(R.string.dialog_logout), null, new View.OnClickListener() {
      @Override public void onClick(View clicked) {
        view.showProgress();
        // Step 1 is set before the logout request, so an error or retry from here ends in
        // finishLogout and the logout.
        step = 1;
        ((ToggleListener)interactor).logout(LogoutPresenter.this, true);
        // Databases are closed right after the logout request is sent, without waiting for its
        // answer.
        PreferencesStore.closeDatabases();
        if(sessionManager.getPaused()){
          sessionManager.resume();
        }
      }
    });
  }
}
