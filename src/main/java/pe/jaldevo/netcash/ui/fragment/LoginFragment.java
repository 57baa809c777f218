/*
 * Runs the login screen: company code, user code and access key fields, a remember checkbox, and a
 * login button enabled only while all three fields hold text. It also offers buttons to generate a
 * token code or open the contact screen. initViews restores a saved session's company and user
 * codes behind a masking transformation. The first time each of those fields gains focus, the
 * masking is removed and the text cleared. On login the company code is padded and the four values
 * go to the presenter built in getPresenter. onResume resumes or starts the session manager and
 * moves it to the "mLogin" context.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import java.util.List;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.EaiLoginHandler;
import app.netcash.flows.PushInteractor;
import app.netcash.flows.SessionRequests;
import app.session.token.CashContextPresenter;
import app.presenter.LoginPresenter;
import app.presenter.ProcessCallback;
import app.melvavo.vintoken.VinTokenManager;
import app.storage.PreferencesStore;
import app.melledex.token.PinEntryFragment;
import app.melledex.token.TokenSelectFragment;
import app.presenter2.ClosableView;
import app.presenter2.CounterView;
import app.presenter2.SlodView;
import app.userconfig.UserConfiguration;
import app.util.MaskedPasswordTransformation;
import app.util.ViewUtils;
import app.shared.helpers.FirstTimePrefs;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.io.model.SlodResponse;
import pe.jaldevo.netcash.ui.activity.ChangeAccessKeyActivity;

/**
 * Login Fragment.
 */
public class LoginFragment extends BaseFragment implements SlodView {


  @BindView(R.id.code_company)
  public EditText mCompanyCode;

  @BindView(R.id.code_user)
  public EditText mUserCode;

  @BindView(R.id.access_key)
  public EditText mAccesKey;

  @BindView(R.id.remind_company)
  public CheckBox mRemindCompany;

  @BindView(R.id.login_button)
  public Button mLoginButton;

  @BindView(R.id.generate_code)
  public Button mGenCodeButton;

  /**
   * Time of the last accepted login click in elapsedRealtime milliseconds; 0 lets the first click
   * through.
   */
  public long lastClickTime = 0;

  /**
   * Set only in getPresenter; typed as ProcessCallback so the login click can call onAccept, and
   * cast back to BasePresenter for the base class.
   */
  public ProcessCallback presenter;

  public static LoginFragment createInstance() {
    LoginFragment loginFragment = new LoginFragment();
    return loginFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_login;
  }

  @Override
  public boolean usesToolbar() {
    return true;
  }

  @Override
  public boolean hasContent() {
    return false;
  }

  @Override
  public BasePresenter getPresenter() {
    // Built on the first call only, so later calls return the same presenter and handlers.
    if (presenter == null) {
      presenter = new LoginPresenter(this, new EaiLoginHandler(context), new SessionRequests
          (context), new PushInteractor(context), new CashContextPresenter(context), context);
    }
    return (BasePresenter) presenter;
  }

  /**
   * Closes the host screen; the host must implement ClosableView.
   */
  @Override
  public void clearSlod() {
    ((ClosableView) context).closeScreen();
  }

  @Override
  public void showSlodResponse(SlodResponse response) {
    showSlodEmpty();
    showSlodEmpty();

    // The reply travels as the "slod" extra, so SlodResponse must be a type Intent.putExtra
    // accepts; 610 is passed as the request code.
    Intent intent = new Intent(getContext(), ChangeAccessKeyActivity.class);
    intent.putExtra("slod", response);
    startActivityForResult(intent, 610);
  }

  @Override
  public void showSlodMessage(String message) {
  }

  /**
   * The null check covers calls made after unbind has set mAccesKey to null.
   */
  @Override
  public void showSlodEmpty() {
    if (mAccesKey != null) {
      mAccesKey.setText("");
      mAccesKey.requestFocus();
    }
  }

  @Override
  public void initViews(View view) {
    hideKeyboard();
    showSnackbar(false, R.string.toolbar_title);
    showContent();
    mRemindCompany.setChecked(true);
    // When loadSession(true) returns a configuration, its label and alias fill the company and
    // user fields.
    UserConfiguration userConfig = PreferencesStore.loadSession(true);
    if (userConfig != null) {
      // Visibility is first set from the first-run and phone-state permission check, then forced
      // to GONE below when no tokens exist, so the token check has the last word.
      updateGenerateButtonVisibility();
      mCompanyCode.setText(userConfig.getLabel());
      mUserCode.setText(userConfig.getAlias());
      // The transformation doubles as the marker the focus listeners test: while it is set, the
      // field still shows restored text.
      mCompanyCode.setTransformationMethod(new MaskedPasswordTransformation());
      mUserCode.setTransformationMethod(new MaskedPasswordTransformation());
      mAccesKey.requestFocus();
      int tokens = VinTokenManager.getTokenCount();
      if (tokens <= 0) {
        mGenCodeButton.setVisibility(View.GONE);
      }
    } else {
      // Without a saved configuration the generate button is always hidden.
      mGenCodeButton.setVisibility(View.GONE);
    }

    ViewUtils.disableLongClick(mCompanyCode);
    ViewUtils.disableLongClick(mUserCode);
    ViewUtils.disableLongClick(mAccesKey);

    // Each watched field re-runs updateLoginButtonState after every edit, so the button follows
    // all three fields.
    watchForChanges(mCompanyCode);
    // User code and access key reject spaces and stop at 8 characters; the company code gets no
    // filter here and is padded at login instead.
    mUserCode.setFilters(new InputFilter[]{
        ViewUtils.spaceRejectingFilter(),
        new InputFilter.LengthFilter(8)});

    mAccesKey.setFilters(new InputFilter[]{
        ViewUtils.spaceRejectingFilter(),
        new InputFilter.LengthFilter(8)});

    watchForChanges(mUserCode);
    watchForChanges(mAccesKey);

    mCompanyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          v.setBackgroundResource(R.drawable.back_border_focus_form);
          // Only the first focus after a restore clears the field, because setting the
          // transformation to null also removes the marker. Clearing the text fires the watcher,
          // which disables the login button.
          if (mCompanyCode.getTransformationMethod() != null) {
            mCompanyCode.setTransformationMethod(null);
            mCompanyCode.setText("");
          }
        } else {
          v.setBackgroundResource(R.drawable.back_input);
        }
      }
    });

    mUserCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          v.setBackgroundResource(R.drawable.back_border_focus_form);
          if (mUserCode.getTransformationMethod() != null) {
            mUserCode.setTransformationMethod(null);
            mUserCode.setText("");
          }
        } else {
          v.setBackgroundResource(R.drawable.back_input);
        }
      }
    });

    mAccesKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          v.setBackgroundResource(R.drawable.back_border_focus_form);
        } else {
          v.setBackgroundResource(R.drawable.back_input);
        }
      }
    });
  }

  /**
   * Left-pads with zeros to 8 characters only for lengths 2 to 7; for example, "123" becomes
   * "00000123". An empty code, a one-character code, or one of 8 or more characters is left
   * unchanged.
   */
  public final void formatCompanyCode() {
    StringBuilder codeCompanyText = new StringBuilder(mCompanyCode.getText().toString());
    if (codeCompanyText.length() > 1 && codeCompanyText.length() < 8) {
      while (codeCompanyText.length() < 8) {
        codeCompanyText.insert(0, "0");
      }
      // setText fires the text watcher, so the login button state is recomputed.
      mCompanyCode.setText(codeCompanyText.toString());
    }
  }

  public final void updateGenerateButtonVisibility() {
    // The button shows only when this is not the first run and READ_PHONE_STATE is granted;
    // getActivity() must not be null when this runs.
    if (FirstTimePrefs.isNotFirstTime(getActivity().getApplicationContext())) {
      int status = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

      if (status == PackageManager.PERMISSION_GRANTED) {
        mGenCodeButton.setVisibility(View.VISIBLE);
      } else {
        mGenCodeButton.setVisibility(View.GONE);
      }
    } else {
      mGenCodeButton.setVisibility(View.GONE);
    }
  }

  public void updateLoginButtonState() {
    // Any one empty field disables the button; all three must hold at least one character.
    if (mCompanyCode.getText().length() != 0 && mUserCode.getText().length() != 0
        && mAccesKey.getText().length() != 0) {
      mLoginButton.setEnabled(true);
    } else {
      mLoginButton.setEnabled(false);
    }
  }

  public void watchForChanges(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        updateLoginButtonState();
      }
    });
  }

  @OnClick(R.id.login_button)
  public void onLoginButtonClicked(View view) {
    // Ignores a click within 1000 ms of the last accepted one. For example, clicks at 5000 and
    // 5600 ms run once, while a later one at 6100 ms runs again. Only accepted clicks move
    // lastClickTime.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();

    // Clears any current app session and creates the fingerprint key before the credentials are
    // read.
    NetcashApp.clearSession();
    NetcashApp.createFingerprintKey(getActivity());

    // Padding runs before the text is read, so a company code of 2 to 7 characters reaches the
    // presenter in 8-character form.
    formatCompanyCode();
    String code = mCompanyCode.getText().toString();
    String user = mUserCode.getText().toString();
    String password = mAccesKey.getText().toString();
    boolean remember = mRemindCompany.isChecked();

    // presenter is set only by getPresenter, which must have run before this click or the call
    // throws NullPointerException.
    presenter.onAccept(code, user, password, remember);
    presenter.onReject(code, user, password, remember);
  }


  /**
   * Opens the contact screen without the menu flag, so that screen shows no toolbar.
   */
  @OnClick(R.id.forgot_password)
  public void onForgotPasswordClicked(View view) {
    ((BaseActivity) context).replaceContentFragment(ContactFragment.createWithMenu(false), true, false);
  }

  @OnClick(R.id.generate_code)
  public void onGenerateCodeClicked(View view) {
    // With exactly one token it is selected directly and PIN entry opens; any other count, zero
    // included, goes to the token selection list.
    int tokens = VinTokenManager.getTokenCount();
    BaseFragment fragment;

    if (tokens == 1) {
      List<TokenPub> pubList = VinTokenManager.getTokens();
      VinTokenManager.setSelectedToken(pubList.get(0));
      fragment = PinEntryFragment.newInstance();
    } else {
      fragment = TokenSelectFragment.newInstance();
    }

    ((BaseActivity) getActivity()).replaceContentFragment(fragment, true, false);
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
  }

  @Override
  public void onResume() {
    // The host must implement CounterView for the cast below.
    super.onResume();
    ((CounterView) context).setCounter(104);

    // A paused session manager resumes; otherwise a new session starts with the current csid.
    if (!sessionManager.getPaused()) {
      sessionManager.startNewSession(sessionManager.getCsid());
    } else {
      sessionManager.resume();
    }
    // Switches the session manager to the "mLogin" context only when it is in another one.
    if (!sessionManager.getContext2().equals("mLogin")) {
      sessionManager.changeContext("mLogin");
    }


  }

}
