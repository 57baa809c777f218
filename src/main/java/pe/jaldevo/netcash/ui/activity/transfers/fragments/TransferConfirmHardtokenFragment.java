/*
 * Shows a code entry step for confirming a transfer with a hard token, and enables its accept
 * button only while the code field holds text. The hosting activity must implement InputCallback;
 * onAttach checks this and keeps the activity as the receiver of the entered code. onCreateView
 * binds the views, creates a LoanTokenNotifier with this fragment as its SelectCallback, and
 * resets the form. onSelect shows whatever name it is given.
 */
package pe.jaldevo.netcash.ui.activity.transfers.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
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
import app.presenter.LoanTokenNotifier;
import app.presenter2.InputCallback;
import app.presenter2.SelectCallback;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class TransferConfirmHardtokenFragment extends Fragment implements SelectCallback {
  public Unbinder unbinder;
  public InputCallback tokenListener;
  public LoanTokenNotifier presenter;
  @BindView(R.id.token_password)
  public EditText tokenPassword;
  @BindView(R.id.acceptTransfer)
  public Button accept;
  @BindView(R.id.tvTokenName)
  public TextView tvTokenName;
  public long mLastClickTime = 0;

  /**
   * Needs the presenter and the bound views, so it runs only after bind and presenter creation in
   * onCreateView.
   */
  public void resetForm() {
    presenter.notifyFirstToken();
    tokenPassword.requestFocus();
    accept.setBackgroundColor(Color.parseColor("#AECFEB"));
    accept.setEnabled(false);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Fails at attach time if the activity cannot receive the code.
    if (!(getActivity() instanceof InputCallback)) {
      throw new RuntimeException(getActivity().getClass().getSimpleName() + " must implements OnTokenListener");
    }
    tokenListener = (InputCallback) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
    View view = inflater.inflate(R.layout.fragment_transfers_confirm_hardtoken, container, false);
    unbinder = ButterKnife.bind(this, view);
    presenter = new LoanTokenNotifier(this);
    // Order matters: bind first so tokenPassword and accept exist, then create the presenter,
    // which resetForm calls.
    resetForm();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields stay null until the next onCreateView.
    unbinder.unbind();
  }

  @OnTextChanged(value = R.id.token_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
  public void onTokenPassword(CharSequence text) {
    // Example: typing "4" gives length 1 and enables accept; deleting it gives length 0 and
    // disables it again.
    if (text.length() > 0) {
      accept.setBackgroundColor(Color.parseColor("#00559d"));
      accept.setEnabled(true);
    } else {
      accept.setBackgroundColor(Color.parseColor("#AECFEB"));
      accept.setEnabled(false);
    }
  }


  @OnClick(R.id.acceptTransfer)
  public void onAccept() {
    // Ignore repeated taps within one second
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
      return;
    }
    mLastClickTime = SystemClock.elapsedRealtime();
    if (tokenListener != null) {
      // Sends the code with the "CLAVEOUT" label and the id of the first hard token in the user
      // session, so at least one hard token must be loaded.
      UserConfiguration userConfig = NetcashApp.getUserSession();
      tokenListener.onInput(tokenPassword.getText().toString(), "CLAVEOUT",
              userConfig.getLoadedContext().getHardTokens().get(0).getTokenId());
    }
  }

  @Override
  public void onSelect(String name) {
    tvTokenName.setText(name);
  }
}
