/*
 * Hard-token signature confirmation panel. The user types a password, and Accept hands it to the
 * host activity together with the first hard-token context value of the session. onCreateView
 * binds the views, creates a TokenContextLoader with this panel as its ResultCallback, and then
 * starts the loading and the password watcher. It keeps that order because the watcher setup uses
 * both the loader and the bound views. onResult writes the string it receives into the token-name
 * label.
 */
package pe.jaldevo.netcash.ui.fragment.melledex.arq;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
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
import butterknife.Unbinder;

import app.ui.callback.ResultCallback;
import app.token.ui.TokenContextLoader;
import app.userconfig.UserConfiguration;
import app.ui.callback.TokenSignatureCallback;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class SignatureHardtokenFragment extends Fragment implements ResultCallback {

    @BindView(R.id.token_password)
    public EditText tokenPassword;
    @BindView(R.id.accept)
    public Button accept;
    @BindView(R.id.tvTokenName)
    public TextView tvTokenName;

    public Unbinder unbinder;
    public TokenContextLoader presenter;
    public long lastClickTime = 0;

    public TokenSignatureCallback listener;

    public void setupPasswordWatcher() {
        presenter.loadContextToken();
        tokenPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked on every edit. Typing one character enables Accept, and deleting the
                // last one disables it again.
                if (tokenPassword.getText().length() != 0) {
                    accept.setEnabled(true);
                } else {
                    accept.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement TokenSignatureCallback, attaching fails with a
        // RuntimeException, so the cast below cannot fail.
        if (!(getActivity() instanceof TokenSignatureCallback)) {
            throw new RuntimeException(getActivity().getClass().getSimpleName() + " must implements OnTokenListener");
        }
        this.listener = (TokenSignatureCallback) getActivity();
    }

    @Override
    public void onResult(String result) {
        tvTokenName.setText(result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_signatures_confirm_hardtoken, container, false);
        // Binding must come first, because setupPasswordWatcher reads tokenPassword and accept.
        unbinder = ButterKnife.bind(this, view);
        presenter = new TokenContextLoader(this);
        setupPasswordWatcher();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.accept)
    public void onAccept() {

        // Taps within 1000 ms of the last accepted one are dropped. Example: after an accepted tap
        // at 5000 ms, a tap at 5600 ms returns here and one at 6000 ms goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        // The call sends the typed text, the fixed "CLAVEOUT" value and the first hard-token
        // context, so the session must hold at least one such context.
        if (listener != null) {
            UserConfiguration user = NetcashApp.getUserSession();
            listener.confirmSignature(tokenPassword.getText().toString(), "CLAVEOUT",
                    user.getLoadedContext().getHardTokenContexts().get(0).getContextValue());
        }
    }
}
