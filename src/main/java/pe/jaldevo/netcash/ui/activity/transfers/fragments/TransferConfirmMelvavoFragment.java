/*
 * Shows a code entry step for confirming a transfer with a soft token, and enables the accept
 * button only while the code field holds text. The hosting activity must implement InputCallback,
 * which onAttach checks and keeps. A TokenSelector, created with this fragment as its
 * DialogCallback, receives the typed code on accept. The callbacks set the label, switch the
 * field's hint, or, in onTitle, pass a string on to the activity together with the first soft
 * token id.
 */
package pe.jaldevo.netcash.ui.activity.transfers.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import app.userconfig.UserConfiguration;
import app.presenter.TokenSelector;
import app.presenter2.InputCallback;
import app.presenter2.DialogCallback;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class TransferConfirmMelvavoFragment extends Fragment
        implements DialogCallback {
  public Unbinder unbinder;
  public InputCallback tokenListener;
  public TokenSelector presenter;
  @BindView(R.id.token_password)
  public EditText tokenPassword;
  @BindView(R.id.acceptTransfer)
  public Button accept;
  @BindView(R.id.tvTokenName)
  public TextView tvTokenName;
  public long mLastClickTime = 0;

  /**
   * Asks the presenter for the default token, focuses the code field and puts accept in its
   * disabled state; bind and presenter creation must have run first.
   */
  public void resetForm() {
    presenter.selectDefaultToken();
    tokenPassword.requestFocus();
    accept.setBackgroundColor(Color.parseColor("#AECFEB"));
    accept.setEnabled(false);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (!(getActivity() instanceof InputCallback)) {
      // Thrown during attach, so a host that cannot take the code is caught before any view is
      // built.
      throw new RuntimeException(getActivity().getClass().getSimpleName() + " must implements OnTokenListener");
    }
    tokenListener = (InputCallback) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
    View view = inflater.inflate(R.layout.fragment_transfers_confirm_melvavo, container, false);
    unbinder = ButterKnife.bind(this, view);
    presenter = new TokenSelector(this);
    // Bind comes before presenter creation, which comes before resetForm, since resetForm uses
    // both.
    resetForm();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnTextChanged(value = R.id.token_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTokenPassword(CharSequence text) {
    // Example: one typed digit gives length 1 and enables accept; clearing the field disables it.
    if (text.length() > 0) {
      accept.setBackgroundColor(Color.parseColor("#00559d"));
      accept.setEnabled(true);
    } else {
      accept.setBackgroundColor(Color.parseColor("#AECFEB"));
      accept.setEnabled(false);
    }
  }

  @Override
  public void onCancel() {
    // onCancel and onDismiss each set one of two hints, register or noregister; whichever ran last
    // decides the hint shown.
    tokenPassword.setHint(R.string.signature_code_melvavo_register);
  }

  @OnClick(R.id.acceptTransfer)
  public void onAccept() {
    Log.i("accept", "mLastClickTime =" + mLastClickTime);

    // Ignore repeated taps within one second
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
      return;
    }
    mLastClickTime = SystemClock.elapsedRealtime();
    // The code goes to the presenter rather than straight to the activity; in this fragment the
    // activity is called only from onTitle.
    presenter.sendWithToken(tokenPassword.getText().toString());
  }

  @Override
  public void onMessage(String title) {
    tvTokenName.setText(title);
  }

  @Override
  public void onTitle(String title) {
    // The string received here is passed on as the input, with the "CLAVEOUT" label and the first
    // soft token's id, so at least one soft token must be loaded.
    UserConfiguration userConfig = NetcashApp.getUserSession();
    tokenListener.onInput(title, "CLAVEOUT",
            userConfig.getLoadedContext().getSoftTokens().get(0).getTokenId());
  }

  @Override
  public void onDismiss() {
    tokenPassword.setHint(R.string.signature_code_melvavo_noregister);
  }
}
