/*
 * Looks up the login screen's three EditTexts, checkbox and two buttons in a root view and stores
 * them in the fragment. It then attaches debouncing click listeners that call
 * onLoginButtonClicked, onGenerateCodeClicked and onForgotPasswordClicked. The three clickable
 * views are also kept here so unbind can detach their listeners. unbind nulls target first, so a
 * second call throws, then clears the six view fields and the three listeners.
 */
package pe.jaldevo.netcash.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  public View loginButtonView;

  public View generateCodeView;

  public View forgotPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, and each listener is attached to the view found
    // just before it.
    View view;
    target.mCompanyCode = Utils.findRequiredViewAsType(source, R.id.code_company, "field 'mCompanyCode'", EditText.class);
    target.mUserCode = Utils.findRequiredViewAsType(source, R.id.code_user, "field 'mUserCode'", EditText.class);
    target.mAccesKey = Utils.findRequiredViewAsType(source, R.id.access_key, "field 'mAccesKey'", EditText.class);
    target.mRemindCompany = Utils.findRequiredViewAsType(source, R.id.remind_company, "field 'mRemindCompany'", CheckBox.class);
    // The login and generate buttons are found once as plain views for their listeners, then
    // type-checked as Button for the fields; castView fails if the layout holds another type under
    // that id.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onLoginButtonClicked'");
    target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", Button.class);
    loginButtonView = view;
    // The anonymous listener holds the fragment through the final target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.generate_code, "field 'mGenCodeButton' and method 'onGenerateCodeClicked'");
    target.mGenCodeButton = Utils.castView(view, R.id.generate_code, "field 'mGenCodeButton'", Button.class);
    generateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenerateCodeClicked(p0);
      }
    });
    // The forgot-password view is bound only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, fragment code that runs after unbind, such as showSlodEmpty, has
    // to null-check them.
    target.mCompanyCode = null;
    target.mUserCode = null;
    target.mAccesKey = null;
    target.mRemindCompany = null;
    target.mLoginButton = null;
    target.mGenCodeButton = null;

    // Each listener is removed before its view reference is dropped, since that field is the only
    // handle kept to the view.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    generateCodeView.setOnClickListener(null);
    generateCodeView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
