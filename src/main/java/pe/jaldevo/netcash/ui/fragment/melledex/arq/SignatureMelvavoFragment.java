/*
 * Melvavo signature confirmation panel. Accept hands the typed text to a TokenSelector. In the
 * code here, the signature reaches the host only through onError, which forwards its argument with
 * "CLAVEOUT" and a Melvavo context value. onCreateView binds the views, builds the selector with
 * this panel as its ActionCallback, and then sets up the watcher. That setup also asks the
 * selector for a token and caches the first context value. onCancel and onDone only swap the field
 * hint, and onResult sets the token-name label.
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

import app.ui.callback.ActionCallback;
import app.token.ui.TokenSelector;
import app.userconfig.UserConfiguration;
import app.ui.callback.TokenSignatureCallback;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class SignatureMelvavoFragment extends Fragment implements ActionCallback {

    @BindView(R.id.token_password)
    public EditText tokenPassword;
    @BindView(R.id.accept)
    public Button accept;
    @BindView(R.id.tvTokenName)
    public TextView tvTokenName;
    /**
     * Fallback context value for onError. It is filled in setupPasswordWatcher when the session
     * has at least one Melvavo context, and otherwise it keeps its initial value.
     */
    public String cachedToken = "";
    public Unbinder unbinder;
    public TokenSelector presenter;
    public long lastClickTime = 0;

    public TokenSignatureCallback listener;

    public void setupPasswordWatcher() {

        // The selector is asked for a token before the watcher is attached, and it answers through
        // this panel's ActionCallback methods.
        presenter.selectToken();

        tokenPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unbinding sets tokenPassword to null, so an edit delivered after that returns
                // here instead of throwing.
                if (tokenPassword == null)
                    return;
                if (tokenPassword.getText().length() != 0) {
                    accept.setEnabled(true);
                } else {
                    accept.setEnabled(false);
                }
            }
        });

        UserConfiguration user = NetcashApp.getUserSession();
        // A null list and an empty list both leave cachedToken unchanged, and only the first
        // context is read.
        if (user.getLoadedContext().getMelvaVoContexts() != null && user.getLoadedContext().getMelvaVoContexts().size() > 0)
            cachedToken = user.getLoadedContext().getMelvaVoContexts().get(0).getContextValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

        View view = inflater.inflate(R.layout.fragment_signatures_confirm_melvavo, container, false);
        // Binding precedes setupPasswordWatcher, which uses the bound field and button.
        unbinder = ButterKnife.bind(this, view);
        presenter = new TokenSelector(this);
        setupPasswordWatcher();

        return view;
    }


    @Override
    public void onError(String error) {
        UserConfiguration user = NetcashApp.getUserSession();
        // The session is read again when the error arrives. Example: if its Melvavo list has
        // become empty since the view was created, the cached value is sent instead.
        if (user.getLoadedContext().getMelvaVoContexts() != null && user.getLoadedContext().getMelvaVoContexts().size() > 0) {
            listener.confirmSignature(error, "CLAVEOUT",
                    user.getLoadedContext().getMelvaVoContexts().get(0).getContextValue());
        } else {
            listener.confirmSignature(error, "CLAVEOUT", cachedToken);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCancel() {
        tokenPassword.setHint(R.string.signature_code_melvavo_register);
    }

    @Override
    public void onDone() {
        tokenPassword.setHint(R.string.signature_code_melvavo_noregister);
    }

    @OnClick(R.id.accept)
    public void onAccept() {

        // Taps within 1000 ms of the last accepted one are dropped. Example: after a tap accepted
        // at 8000 ms, a tap at 8400 ms returns here.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        // Accept does not call the listener directly; only the selector receives the typed text.
        presenter.displayMessage(tokenPassword.getText().toString());
    }
}
