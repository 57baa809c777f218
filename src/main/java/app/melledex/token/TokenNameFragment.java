/*
 * Collects a display name for a new token and registers it. Pressing continue, or the keyboard
 * NEXT action, runs submitPin, which checks the PIN length against integer resources and then
 * starts SaveTokenTask. That task registers the token off the main thread with the register code
 * and PIN from the arguments, makes it the selected token and stores the typed name as its
 * description. If a verifyCallback is set, resetAndRetry then sends a validation request through
 * MelvaVoPresenter whose secret is an OTP from the selected token. otpListener handles the replies
 * with one automatic resend, and the host activity must implement LoadingListener, which
 * SaveTokenTask drives.
 */
package app.melledex.token;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import ui.base.dialog.UserSession;
import app.meltatec.MeltaTecSessionManager;
import app.ui.callbacks.ActionCallback;
import app.response.melvavo.MelvaVoResult;
import app.session.token.MelvaVoPresenter;
import app.melledex.callback.AlertListener;
import app.melledex.callback.MessageListener;
import app.melledex.callback.ResultListener;
import app.melvavo.vintoken.VinTokenManager;
import app.shared.helpers.LanguageLoader;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.melledex.ValidateMelvaVo;
import pe.jaldevo.netcash.ui.activity.melledex.ErrorActivity;
import pe.jaldevo.netcash.ui.view.melledex.AlertView;
import pe.jaldevo.netcash.ui.view.melledex.CompleteEditText;

public class TokenNameFragment extends Fragment {

    /**
     * Counts failed validation replies in the current request cycle. The first failure resends,
     * the second opens the error screen, and resetAndRetry sets the count back to zero.
     */
    private int attempts = 0;
    public MeltaTecSessionManager sessionManager;

    public TokenNameFragment() {
        // Reads the session manager from the application object. NetcashApp.appContext must
        // therefore already hold the NetcashApp instance whenever the fragment is constructed,
        // including when the system recreates it.
        sessionManager = ((NetcashApp) NetcashApp.appContext).getSessionManager();
    }

    private static final String ARG_PIN = "TokenNameFragment.ARG_PIN";
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pin The PIN.
     * @param register The registration code.
     * @return A new instance of fragment TokenNameFragment.
     */
    public static TokenNameFragment newInstance(String pin, String register) {
        // Stores the PIN under ARG_PIN and the register code under "register"; onCreate reads both
        // back into fields.
        TokenNameFragment fragment = new TokenNameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PIN, pin);
        args.putString("register", register);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                submitPin();
                            }
                        }

                );

        progressLayout = (RelativeLayout) view.findViewById(R.id.progressLayout);
        // Consuming every touch on the overlay stops taps from reaching the button and editor
        // beneath it while registration is in progress.
        progressLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
               return  true;
            }
        });
        progressLayout.setVisibility(View.GONE);

        nameEdit = (CompleteEditText) view.findViewById(R.id.nameEditText);
        nameEdit.setOnEditorActionListener
                (
                        new TextView.OnEditorActionListener()
                        {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                            {
                                // NEXT on the keyboard behaves like tapping continue, including
                                // the enabled check in submitPin.
                                if(actionId == EditorInfo.IME_ACTION_NEXT)
                                {
                                    submitPin();
                                    return  true;
                                }
                                else
                                    return false;
                            }
                        }
                );

        nameEdit.addTextWatcher
                (
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Keeps continue enabled only while there is usable text. When the
                                // field's text is blank, the result depends on s being non-blank;
                                // otherwise the button is enabled.
                                if(nameEdit.getText().toString().trim().equals(""))
                                {
                                    continueButton.setEnabled(s.length() > 0 && !s.toString().trim().equals(""));
                                }
                                else
                                {
                                    continueButton.setEnabled(true);
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        }
                );

        // progressView is looked up by the same id as progressLayout, so both fields toggle that
        // overlay. The request path uses progressView and SaveTokenTask uses progressLayout.
        progressView = view.findViewById(R.id.progressLayout);
        progressView.setVisibility(View.GONE);
        // The presenter exists only once the view is created; resetAndRetry checks it for null
        // before sending.
        presenter = new MelvaVoPresenter(getActivity());
    }


    View progressView;
    AlertListener alertHost;
    ResultListener verifyCallback;
    MessageListener smsRetryListener;
    private View continueButton;
    private CompleteEditText nameEdit;
    private String pin;
    private RelativeLayout progressLayout;
    private LoadingListener listener;
    SaveTokenTask pendingTask = null;
    private MelvaVoPresenter presenter;
    public String register;

    private void sendTokenRequest()
    {
        // Fills the validation request with fixed codes and the user values from the UserSession
        // singleton. The secret is generated last, from the selected token that SaveTokenTask set
        // before this path runs.
        ValidateMelvaVo validateToken = new ValidateMelvaVo();
        validateToken.setEntity("0026");
        validateToken.setBranch("0081");
        validateToken.setUserValue(UserSession.getInstance().getValue());
        validateToken.setOperationCode("1380");
        validateToken.setSubOperation("0081");
        validateToken.setFlag("0");
        validateToken.setDecodedUser(UserSession.getInstance().getDecodedValue());
        String secret = computeSecret();
        validateToken.setSecret(secret);
        // The overlay stays visible until one of the otpListener callbacks hides it. On the retry
        // path it stays up through the resend.
        progressView.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        presenter.validateToken(otpListener, validateToken);
    }

    private void submitPin()
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
        // A disabled button makes the whole submit a no-op, apart from hiding the keyboard above.
        if(continueButton.isEnabled())
        {
            // The length rules check the PIN from the arguments. The typed text (tokenName) only
            // becomes the token description.
            String tokenName = nameEdit.getText().toString();

            //Validate PIN length
            int maxLength = getResources().getInteger(R.integer.pin_max_length);
            int minLength = getResources().getInteger(R.integer.pin_min_length);
            // When the two limits are equal, the PIN must match that length exactly. With both at
            // 6, a 5-character PIN fails and {1} in the message becomes 6, followed by the numeric
            // or alphanumeric hint chosen by pin_only_numeric.
            if (maxLength == minLength) {
                if (pin.length() != maxLength) {
                    nameEdit.setStateError(true);

                    String errorPinLength = LanguageLoader.translate("errorPinLength");
                    String errorPinText = errorPinLength.replace("{1}", minLength + "") + " ";

                    boolean onlyNumbers = getResources().getBoolean(R.bool.pin_only_numeric);
                    if (onlyNumbers) {
                        String errorPinOnly = LanguageLoader.translate("errorPinNumeric");
                        errorPinText = errorPinText + errorPinOnly;
                    } else {
                        String errorPinOnly = LanguageLoader.translate("errorPinAlphanumeric");
                        errorPinText = errorPinText + errorPinOnly;
                    }
                    // Both error branches mark the field, report through alertHost when one was
                    // set, and return without starting registration.
                    if(alertHost!=null)
                        alertHost.onAlertMessage(AlertView.AlertType.Error, errorPinText);
                    return;
                }
            }
            else
            {
                // With different limits only the lower bound is tested here. With limits 4 and 6,
                // a 3-character PIN fails and the message gets 4 for {1} and 6 for {2}.
                if (pin.length() < minLength) {
                    nameEdit.setStateError(true);

                    String errorPinLength = LanguageLoader.translate("errorMinPinLength");
                    String errorPinText = errorPinLength.replace("{1}", minLength + "").replace("{2}", maxLength + "") + " ";
                    boolean onlyNumbers = getResources().getBoolean(R.bool.pin_only_numeric);
                    if (onlyNumbers) {
                        String errorPinOnly = LanguageLoader.translate("errorPinNumeric");
                        errorPinText = errorPinText + errorPinOnly;
                    } else {
                        String errorPinOnly = LanguageLoader.translate("errorPinAlphanumeric");
                        errorPinText = errorPinText + errorPinOnly;
                    }
                    if(alertHost!=null)
                        alertHost.onAlertMessage(AlertView.AlertType.Error, errorPinText);
                    return;
                }
            }


            // The task reference stays in pendingTask until onPostExecute clears it.
            pendingTask = new SaveTokenTask(pin,register,tokenName);
            pendingTask.execute();
        }
    }


    private String computeSecret()
    {
        // Depends on VinTokenManager's selected token, so it must run after SaveTokenTask has
        // stored the registered token.
        String secret = VinTokenManager.generateOtp(VinTokenManager.getSelectedToken(),pin);
        return secret;
    }

    public void setAlertHost(AlertListener alertHost) {
        this.alertHost = alertHost;
    }

    public void setSmsRetryListener(MessageListener smsRetryListener) {
        this.smsRetryListener = smsRetryListener;
    }

    public void setVerifyCallback(ResultListener verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    private void notifyAlert(final AlertView.AlertType type, final String message)
    {
        // Unlike the submit errors, which use alertHost, this route reaches the activity itself,
        // and only when it implements AlertListener; otherwise the message is dropped.
        if ( getActivity() != null && (getActivity() instanceof AlertListener)) {
            ((AlertListener) getActivity()).onAlertMessage( type, message);
        }
    }

    /**
     * Passes the error text, possibly empty, under the "error" extra. It calls
     * consultMonitor("NO") on the session manager before starting ErrorActivity with the no_change
     * animation for both directions.
     */
    private void openErrorScreen(String errorText){
        Bundle bundle = new Bundle();
        bundle.putString("error" , errorText);
        Intent errorScreen = new Intent(getActivity().getApplicationContext(), ErrorActivity.class);
        errorScreen.putExtras(bundle);
        this.sessionManager.consultMonitor("NO");
        startActivity(errorScreen);
        getActivity().overridePendingTransition(R.anim.no_change, R.anim.no_change);
    }

    /**
     * ///////////////////////////////////////////////////////////////////////////////////////
     * CALLBACK FROM PRESENTER
     * ////////////////////////////////////////////////////////////////////////////////////
     */

    public ActionCallback otpListener = new ActionCallback() {
        @Override
        public void onRequestAccepted(MelvaVoResult data) {
            progressView.setVisibility(View.GONE);
            if( TokenNameFragment.this.verifyCallback != null){
                TokenNameFragment.this.verifyCallback.onError(pin);
            }
        }

        @Override
        public void onRequestRejected(MelvaVoResult data) {

            // A rejection only hides the overlay; attempts is not changed.
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Shares its counting with showError. On a first failure attempts goes from 0 to 1 and
            // the request is resent with the overlay still shown. A second failure makes it 2,
            // hides the overlay and opens the error screen with the HTTP status code, or an empty
            // string when the error has no network response.
            attempts++;

            if (attempts > 1) {
                progressView.setVisibility(View.GONE);
                openErrorScreen(error.networkResponse != null ? error.networkResponse.statusCode + "" : "");
            } else {
                sendTokenRequest();

            }
        }

        @Override
        public void refresh(){
            // Hides the overlay and shows the soo_much_otp_request warning through the activity,
            // without counting an attempt.
            progressView.setVisibility(View.GONE);
            notifyAlert(AlertView.AlertType.Warning, getString(R.string.soo_much_otp_request));
        }

        @Override
        public void showError(String errorCode) {
            // Follows the same one-retry rule as onErrorResponse, but the error screen receives
            // the error code passed in.
            attempts++;

            if (attempts > 1) {
                progressView.setVisibility(View.GONE);
                openErrorScreen(errorCode);
            } else {
                sendTokenRequest();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments, pin and register stay null. submitPin reads pin.length(), so the
        // fragment is expected to come from newInstance.
        if(getArguments()!=null)
        {
            pin = getArguments().getString(ARG_PIN);
            register = getArguments().getString("register");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_token_name, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is assigned only for an Activity context. A host activity that does not
        // implement LoadingListener fails here with a ClassCastException carrying its toString,
        // before the first setLoading call.
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            try {
                listener = (LoadingListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
            }
        }
    }

    public class SaveTokenTask extends AsyncTask<Void,Void,Void>
    {
        /**
         * The constructor copies the values, so edits to the name field after the task starts do
         * not change what is registered or saved.
         */
        String pin,register, tokenName;
        TokenPub token;
        public SaveTokenTask(String pin,String register, String tokenName)
        {
            this.pin = pin;
            this.register = register;
            this.tokenName = tokenName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the blocking overlay and tells the host activity that loading has begun;
            // onPostExecute reverses both.
            progressLayout.setVisibility(View.VISIBLE);
            listener.setLoading(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread. token is null on failure, and only a non-null result
            // replaces the selected token. AsyncTask makes the field written here visible to
            // onPostExecute.
            token = VinTokenManager.registerToken(register,pin);
            if(token!=null) {
                VinTokenManager.setSelectedToken(token);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pendingTask = null;
            progressLayout.setVisibility(View.GONE);
            if(token!=null)
            {
                // The description is written on the main thread after registration. Without a
                // verifyCallback the flow ends here with no validation request.
                VinTokenManager.setTokenDescription(token,tokenName);
                if( TokenNameFragment.this.verifyCallback != null){
                    resetAndRetry();
                }
            }
            else
            {
                // Failure codes 3135 and 3126 from getLastErrorCode raise an answerable alert and
                // hand the register code to smsRetryListener. Any other code is routed to
                // VinTokenManager.showErrorActivity.
                if(VinTokenManager.getLastErrorCode().equalsIgnoreCase(String.valueOf(3135)) ||  VinTokenManager.getLastErrorCode().equals(String.valueOf(3126)))
                {
                    if(alertHost!=null)
                        alertHost.onAlertAnswer(AlertView.AlertType.Error, LanguageLoader.translate("smsNotCorrect"),true);

                    if(smsRetryListener!=null)
                        smsRetryListener.onMessage(register);
                }
                else
                {
                    VinTokenManager.showErrorActivity();
                }
            }
            // Runs on both success and failure, so the host's loading state is cleared once the
            // task completes.
            listener.setLoading(false);
        }


    }

    /**
     * Resetting attempts gives the new validation request its own single resend. Nothing is sent
     * if the view, and with it the presenter, was never created.
     */
    private void resetAndRetry() {
        if(presenter != null){
            attempts = 0;
            sendTokenRequest();
        }
    }

    /**
     * Implemented by the host activity. onAttach casts to it, and SaveTokenTask calls
     * setLoading(true) before registration and setLoading(false) after it.
     */
    public interface LoadingListener
    {
        public void setLoading(boolean isLoading);
    }
}
