/*
 * Hosts the token confirmation step. Radio buttons ask TokenFlowHandler for the hardware or the
 * software token path, and the presenter answers through MenuView callbacks. Those callbacks swap
 * the matching confirmation fragment into tokensDbfdContainer or show error and empty-state
 * messages. Token input from the fragments arrives through onInput, which debounces it and
 * forwards it to sendToken. Success finishes with a dbfd_result of "ok", and a second showTitle
 * call logs the user out.
 */
package pe.jaldevo.netcash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import app.base.BasePresenter;
import app.netcash.flows.TokenMonitorInteractor;
import app.presenter.TokenFlowHandler;
import app.presenter2.MenuView;
import app.presenter2.InputCallback;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmHardtokenFragment;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmMelvavoFragment;

public class DbfdActivity extends BaseActivity implements MenuView, InputCallback {

	@BindView(R.id.errorTokenText)
	public TextView errorTokenText;

	@BindView(R.id.emptyTokensText)
	public TextView emptyTokensText;

	@BindView(R.id.errorTokenLayout)
	public RelativeLayout errorTokenLayout;

	@BindView(R.id.emptyTokens)
	public LinearLayout emptyTokens;

	@BindView(R.id.orderTypeRadioGroupPayment)
	public CustomRadioGroup orderTypeRadioGroupPayment;

	public TokenFlowHandler presenter;
	public long lastClickTime = 0;
	/**
	 * Counts showTitle calls for this activity instance; the second one ends the session.
	 */
	public short fraudAttempts = 0;

	@Override
	public BasePresenter getLifecycleHandler() {
		if (presenter == null) {
			// Created lazily; the handlers below cast it back to TokenFlowHandler.
			presenter = new TokenFlowHandler(this, new TokenMonitorInteractor(this));
		}
		return presenter;
	}

	@OnClick(R.id.rdHardtoken)
	public void onHardRadioPressed() {
		((TokenFlowHandler)getLifecycleHandler()).goToBankingStep();
	}

	@OnClick(R.id.rdMelvavo)
	public void onSoftRadioPressed() {
		((TokenFlowHandler)getLifecycleHandler()).goToTokenStep();
	}

	public final void replaceTokenFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction =
				getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.tokensDbfdContainer, fragment,
				fragment.getClass().getSimpleName());
		fragmentTransaction.commit();
	}

	@Override
	public void showMenu() {
		Intent intent = new Intent();
		intent.putExtra("dbfd_result", "ok");
		// Callers read the dbfd_result extra, which is "ok" only on this path.
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onSave() {
		errorTokenLayout.setVisibility(View.GONE);
		replaceTokenFragment(new TransferConfirmMelvavoFragment());
	}

	@Override
	public void onDelete() {
		errorTokenLayout.setVisibility(View.VISIBLE);
		errorTokenText.setText(R.string.error_tokens_blocked);
	}

	@Override
	public void onShare() {
		errorTokenLayout.setVisibility(View.GONE);
		replaceTokenFragment(new TransferConfirmHardtokenFragment());
	}

	@Override
	public void onEdit() {
		emptyTokens.setVisibility(View.VISIBLE);
		emptyTokensText.setText(R.string.error_tokens_no_active);
	}

	@Override
	public void showTitle(String message) {
		// Pre-increment: the first call makes the count 1 and only shows the error, and the second
		// makes it 2 and logs out.
		if(++fraudAttempts < 2) {
			showError(message);
		} else {
			NetcashApp.logoutWithMessage(getString(R.string.dbfd_text_message_fraudulent));
			Intent intent = new Intent(this, IntroActivity.class);
			// CLEAR_TOP removes the activities above an existing IntroActivity, so the user lands
			// back on it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onNext() {
		orderTypeRadioGroupPayment.setVisibility(View.GONE);
	}

	@Override
	public void initScreen() {
		setupToolbarTitleRes(false, R.string.dbfd_text_title);
	}

	@Override
	public void onPrevious() {
		emptyTokens.setVisibility(View.VISIBLE);
		emptyTokensText.setText(R.string.error_no_tokens);
	}

	@Override
	public void onFinish() {
		errorTokenLayout.setVisibility(View.VISIBLE);
		errorTokenText.setText(R.string.error_tokens_no_active);
	}

	@Override
	public void onInput(String token, String tkProducto, String tkCanal) {
		// Ignores calls within 1000 ms of the last accepted one: with lastClickTime at 5000, a
		// call at 5400 is dropped and a call at 6000 goes through.
		if(SystemClock.elapsedRealtime() - lastClickTime < 1000){
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		// A null token is still sent. A non-null token is sent only when both it and tkProducto
		// are non-empty; otherwise nothing is sent, even though lastClickTime has already moved.
		if(token == null) {
			((TokenFlowHandler)getLifecycleHandler()).sendToken(null, tkProducto, tkCanal);
		} else if (token.length() > 0 && tkProducto.length() > 0){
			((TokenFlowHandler) getLifecycleHandler()).sendToken(token, tkProducto, tkCanal);
		}
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {

	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_dbfd;
	}

	@Override
	public boolean isFooterAvailable() {
		return false;
	}

	@Override
	public void setTranslucentActive(boolean active) {
	}
}
