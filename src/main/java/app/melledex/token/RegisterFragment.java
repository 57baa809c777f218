/*
 * Collects a code split across two fields and passes the joined text to an enrollment listener,
 * optionally after asking the server to send an SMS. requestSms shows a progress overlay and sends
 * a request through MelvaVoPresenter. smsCallback hides the overlay on every outcome and then
 * submits, shows an alert or opens ErrorActivity. Both fields strip spaces as they change and
 * enable continue only while both are non-blank, and submitSmsCode acts only while that holds. A
 * code passed to newInstance is split into the two fields once the view exists.
 */
package app.melledex.token;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.melledex.SMSMelvaVo;
import pe.jaldevo.netcash.ui.activity.melledex.ErrorActivity;
import pe.jaldevo.netcash.ui.view.melledex.AlertView.AlertType;
import pe.jaldevo.netcash.ui.view.melledex.CompleteEditText;

import app.response.melvavo.MelvaVoResult;
import app.session.token.MelvaVoPresenter;
import app.shared.helpers.ShowKeyboardTask;
import app.melledex.callback.AlertListener;
import app.melledex.callback.ResultListener;
import app.ui.callbacks.ActionCallback;
import ui.base.dialog.UserSession;

public class RegisterFragment extends Fragment {

    /**
     * Argument key for the prefilled code read back in onCreate.
     */
    private static final String KEY_SMS = "sms";

    public CompleteEditText customEditText;
    public CompleteEditText customEmailEditText;
    public View requestSmsButton;
    public View continueButton;
    public View progressLayout;

    /**
     * Kept so that setSmsCode can be applied again in onViewCreated when it was called before the
     * fields existed.
     */
    public String smsCode;

    /**
     * Optional; receives the joined code through onError, and submission does nothing while it is
     * null.
     */
    public ResultListener enrollmentListener;
    public MelvaVoPresenter smsClient;
    /**
     * Each branch hides the overlay shown by requestSms before reacting, so no outcome leaves the
     * screen blocked.
     */
    public ActionCallback smsCallback = new ActionCallback() {
        @Override
        public void onRequestAccepted(MelvaVoResult melvaVoResult) {
            progressLayout.setVisibility(View.GONE);
            submitSmsCode();
        }

        @Override
        public void onRequestRejected(MelvaVoResult melvaVoResult) {
            progressLayout.setVisibility(View.GONE);
            showAlert(AlertType.Confirm, getString(R.string.sms_info_message));
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            progressLayout.setVisibility(View.GONE);
            // Passes the HTTP status code as text when a network response exists, otherwise an
            // empty string.
            openErrorScreen(error.networkResponse != null ? "" + error.networkResponse.statusCode : "");
        }

        @Override
        public void refresh() {
            progressLayout.setVisibility(View.GONE);
            // Shows the too-many-requests warning string.
            showAlert(AlertType.Warning, getString(R.string.soo_much_otp_request));
        }

        @Override
        public void showError(String message) {
            progressLayout.setVisibility(View.GONE);
            openErrorScreen(message);
        }
    };

    /**
     * Only the code is stored in the arguments; it may be null, in which case nothing is
     * prefilled.
     */
    public static RegisterFragment newInstance(boolean isLastRequest, String smsCode) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SMS, smsCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            smsCode = getArguments().getString(KEY_SMS);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_token_register, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressLayout = view.findViewById(R.id.progressLayout);
        progressLayout.setVisibility(View.GONE);


        requestSmsButton = view.findViewById(R.id.requestSmsButton);
        requestSmsButton.setEnabled(true);
        requestSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSms();
            }
        });

        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueRequested();
            }
        });

        customEditText = (CompleteEditText) view.findViewById(R.id.customEditText);
        customEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    customEmailEditText.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        customEmailEditText = (CompleteEditText) view.findViewById(R.id.customEmailEditText);
        customEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    continueRequested();
                    handled = true;
                }
                return handled;
            }
        });

        customEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Removes spaces; setting the cleaned text fires this watcher again, and that
                // second pass finds no spaces, so it does not loop.
                String codeClean = editable.toString().replaceAll(" ", "");
                if (!editable.toString().equals(codeClean)) {
                    customEditText.setText(codeClean);
                }

                // Continue is enabled only while both fields are non-blank after trim; e.g. "1234"
                // with an empty second field disables it.
                if (!editable.toString().trim().equals("") && !customEmailEditText.getText().toString().trim().equals("")) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }

            }
        });
        customEmailEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String codeClean = editable.toString().replaceAll(" ", "");
                if (!editable.toString().equals(codeClean)) {
                    customEmailEditText.setText(codeClean);
                }


                if (!editable.toString().trim().equals("") && !customEditText.getText().toString().trim().equals("")) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }

            }
        });

        // Applies a code from the arguments now that the fields exist.
        if (smsCode != null) {
            setSmsCode(smsCode);
        }

        new ShowKeyboardTask(getActivity(), customEditText.getEtiText()).execute();

        // smsClient is created last, so requestSms does nothing until the view has been created.
        smsClient = new MelvaVoPresenter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Hides the keyboard and, only when both fields are non-blank, joins them with no separator
     * ("1234" and "5678" give "12345678") and passes the result to the listener's onError.
     */
    public final void submitSmsCode() {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(customEditText.getWindowToken(), 0);

        // Same gate as the button, because the IME path and the SMS callback also reach this
        // method.
        if (continueButton.isEnabled()) {
            final String token = customEditText.getText().toString();
            String dtoken = customEmailEditText.getText().toString();
            String finalToken = token + dtoken;

            if (enrollmentListener != null) {
                enrollmentListener.onError(finalToken);
            }
        }
    }

    public final void requestSms() {
        if (smsClient != null) {
            // The request carries fixed literal values plus two values read from the current
            // UserSession, and the overlay is shown only after the request is filled.
            SMSMelvaVo defaultEntity = new SMSMelvaVo();
            defaultEntity.setChannel("26");
            defaultEntity.setCdcan("81");
            defaultEntity.setCddoc("1380");
            defaultEntity.setIdTrx("81");
            defaultEntity.setStatus("0");
            defaultEntity.setLanguage("es");
            defaultEntity.setUcode(UserSession.getInstance().getDecodedValue());
            defaultEntity.setUnachive(UserSession.getInstance().getValue());

            // The overlay blocks the screen until smsCallback hides it.
            progressLayout.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(customEditText.getWindowToken(), 0);
            smsClient.sendSmsToken(smsCallback, defaultEntity);
        }
    }


    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        // Before the view exists only the field is stored, and onViewCreated applies it later.
        if (smsCode != null && customEditText != null) {
            // Requires at least 9 characters or substring throws; characters 0 to 3 fill the first
            // field and 5 to 8 fill the second, skipping index 4, e.g. "1234-5678" gives "1234"
            // and "5678".
            customEditText.setText(smsCode.substring(0, 4));
            customEmailEditText.setText(smsCode.substring(5, 9));

            customEditText.setStateError(true);
            customEmailEditText.setStateError(true);
        }
    }

    public void setEnrollmentListener(ResultListener enrollmentListener) {
        this.enrollmentListener = enrollmentListener;
    }

    /**
     * Alerts reach the user only when getActivity() implements AlertListener; otherwise they are dropped.
     */
    public final void showAlert(AlertType alertType, String message) {
        if (getActivity() instanceof AlertListener) {
            ((AlertListener) getActivity()).onAlertMessage(alertType, message);
        }
    }

    /**
     * Starts ErrorActivity with the code under the "error" extra; no_change for both enter and
     * exit replaces the default transition. Needs an attached activity, since getActivity() is
     * dereferenced.
     */
    public final void openErrorScreen(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("error", code);
        Intent intent = new Intent(getActivity().getApplicationContext(), ErrorActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.no_change, R.anim.no_change);
    }

    /**
     * Shared by the continue button and the second field's IME action.
     */
    public final void continueRequested() {
        submitSmsCode();
    }

}
