/*
 * Collects a new PIN twice, plus a display name for a token being enrolled, and hands the PIN to
 * an enrollment listener once it passes length and match checks. onViewCreated wires the two PIN
 * fields. Their watchers keep the continue button enabled only while both fields hold non-blank
 * text, and that enabled state then gates validateAndSubmit, which is reached from the button or
 * from the second field's IME action. Length limits and the numeric-only switch come from integer
 * and boolean resources, which both the input filters and the validation messages use. The name
 * row proposes the first unused default token name and lets the user replace it in place, while
 * errors go to the optional host listener as alerts.
 */
package app.melledex.token;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import java.util.List;

import app.meltatec.MeltaTecSessionManager;
import app.shared.helpers.LanguageLoader;
import app.shared.helpers.ShowKeyboardTask;
import app.signature.ServiceFilterResultView;
import app.melledex.callback.AlertListener;
import app.melledex.callback.MessageListener;
import app.melledex.callback.ResultListener;
import app.melvavo.vintoken.VinTokenManager;
import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.melledex.AlertView.AlertType;
import pe.jaldevo.netcash.ui.view.melledex.CompleteEditText;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

public class PinFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the register value and onCreate reads it back.
     */
    private static final String KEY_REGISTER = "register";

    public CompleteEditText pinEditText;
    public CompleteEditText pin2EditText;
    public View continueButton;
    public RelativeLayout progressLayout;

    public FontTextView nameTextView;
    public CompleteEditText nameEditText;
    public View editLayout;
    public Button editButton;

    /**
     * Passed unchanged to the enrollment listener along with the PIN; set from the arguments in
     * onCreate or later through setRegisterValue.
     */
    public String registerValue;


    /**
     * Optional; receives error alerts from validateAndSubmit and is null-checked before every use
     * there.
     */
    public AlertListener hostListener;
    /**
     * Optional; receives the PIN and register value when validation passes, and a successful check
     * does nothing if it is null.
     */
    public ResultListener enrollmentListener;
    /**
     * When non-null at view creation, the progress overlay is shown at once so a rebuilt view
     * stays blocked.
     */
    public PinFragment.EnrollTask enrollTask = null;
    public MeltaTecSessionManager sessionManager;

    public PinFragment() {
        // The application context must be a NetcashApp or this cast throws when the fragment is
        // constructed, including when the system recreates it.
        sessionManager = ((NetcashApp) NetcashApp.appContext).getSessionManager();
    }

    public static PinFragment newInstance(String register) {
        PinFragment fragment = new PinFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REGISTER, register);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTokenCallback(MessageListener listener) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            registerValue = getArguments().getString(KEY_REGISTER);
        }
    }


    @Override
    public void setMenuVisibility(boolean visible) {
        // Always passes false, so this fragment's options menu items stay hidden whatever
        // visibility the host requests.
        super.setMenuVisibility(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_token_pin, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        progressLayout = (RelativeLayout) view.findViewById(R.id.progressLayout);
        // Swallow touches so the screen behind the progress overlay stays inactive
        progressLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Hidden until an enrollment task is held (checked near the end of this method).
        progressLayout.setVisibility(View.GONE);

        pinEditText = (CompleteEditText) view.findViewById(R.id.pinEditText);
        pin2EditText = (CompleteEditText) view.findViewById(R.id.pin2EditText);

        // Focus starts on the first PIN field, which the keyboard task below also targets.
        pinEditText.requestFocus();

        // ORs the password variation onto the inner field's current type, so input is masked
        // without dropping its input class.
        pinEditText.getEtiText().setInputType(pinEditText.getEtiText().getInputType() | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pin2EditText.getEtiText().setInputType(pin2EditText.getEtiText().getInputType() | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        pinEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers apply the same rule because an edit to either field can change it;
                // e.g. "1234" with an empty second field keeps the button disabled, and text of
                // only spaces counts as empty after trim.
                if (!pinEditText.getText().toString().trim().equals("") && !pin2EditText.getText().toString().trim().equals("")) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }
            }
        });
        pin2EditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!pinEditText.getText().toString().trim().equals("") && !pin2EditText.getText().toString().trim().equals("")) {
                    continueButton.setEnabled(true);
                } else {
                    continueButton.setEnabled(false);
                }
            }
        });
        // IME NEXT on the second field submits directly; any other action returns false and falls
        // through to default handling.
        pin2EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    validateAndSubmit();
                    handled = true;
                }
                return handled;
            }
        });

        int pinLengthMax = getResources().getInteger(R.integer.pin_max_length);
        // setFilters replaces any filters already on the fields, so the maximum from resources
        // becomes the cap on typed input; validation in the range case checks only the minimum.
        pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLengthMax)});
        pin2EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLengthMax)});

        boolean onlyNumeric = getResources().getBoolean(R.bool.pin_only_numeric);
        // When numeric-only is set, the whole input type is replaced with the number class plus
        // the password variation, overriding the OR applied above.
        if (onlyNumeric) {
            pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            pin2EditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }

        nameEditText = (CompleteEditText) view.findViewById(R.id.nameEditText);
        nameTextView = (FontTextView) view.findViewById(R.id.nameTextView);

        editLayout = view.findViewById(R.id.editLayout);
        editButton = (Button) view.findViewById(R.id.editButton);


        // The editor stays hidden until the edit button swaps it in for the read-only name label.
        nameEditText.setVisibility(View.GONE);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the editor with the displayed name, then hides the label and the button so
                // only the editor shows.
                nameEditText.setText(nameTextView.getText().toString());

                nameEditText.setVisibility(View.VISIBLE);

                nameTextView.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);

                nameEditText.getEtiText().requestFocus();
            }
        });

        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_NEXT) {

                    // A blank entry is discarded and the previous name is kept; either way the
                    // label and the edit button come back.
                    if (!nameEditText.getText().toString().trim().equals("")) {
                        nameTextView.setText(nameEditText.getText());
                    }

                    nameEditText.setVisibility(View.GONE);
                    nameTextView.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);

                    handled = true;
                }
                return handled;
            }
        });


        int tokenCount = VinTokenManager.getTokenCount();

        // With no existing tokens the name row is hidden, but the default name below is still
        // computed and set.
        if (tokenCount == 0) {
            editLayout.setVisibility(View.GONE);
        }

        List<TokenPub> tokens = VinTokenManager.getTokens();

        // Default names are numbered from one past the token count; e.g. with two tokens the first
        // candidate ends in 3.
        int nameCount = tokenCount + 1;

        // Find the first default name not already used; restart the scan after each clash
        for (int i = 0; i < tokens.size(); i++) {
            TokenPub token = tokens.get(i);

            String defaultName = LanguageLoader.translate("tokenDefaultName") + " " + nameCount;

            // Each description is compared with equals, so it must be non-null here.
            if (token.description.equals(defaultName)) {
                nameCount++;
                // Setting i to -1 lets the loop's increment restart at index 0, so earlier tokens
                // are checked again against the new number. Example: with a count of 2 and tokens
                // named "<default> 3" and "<default> 4", 3 clashes at index 0, 4 clashes at index
                // 1, and the final rescan accepts 5. Each restart raises nameCount, so there are
                // at most as many restarts as tokens.
                i = -1;
            }
        }

        // The same name goes into both the editor and the label, so either view shows it.
        nameEditText.setText(LanguageLoader.translate("tokenDefaultName") + " " + nameCount);
        nameTextView.setText(LanguageLoader.translate("tokenDefaultName") + " " + nameCount);

        if (enrollTask != null){
            progressLayout.setVisibility(View.VISIBLE);
        }

        // Opens the soft keyboard on the first PIN field.
        new ShowKeyboardTask(getActivity(), pinEditText.getEtiText()).execute();

        // Requests a score for the current customer under "ENROLLMENT" and passes the application
        // context as the result view, so it must implement ServiceFilterResultView or the cast
        // throws.
        sessionManager.getScore(NetcashApp.getUserSession().getCustomerId(), false, getContext(), true, "ENROLLMENT", (ServiceFilterResultView) NetcashApp.appContext);
    }

    /**
     * Entry point for both the continue button and the second field's IME action; it hides the
     * keyboard and clears earlier error marks before checking, so each attempt starts fresh.
     */
    public final void validateAndSubmit() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pinEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(pin2EditText.getWindowToken(), 0);

        pinEditText.setStateError(false);
        pin2EditText.setStateError(false);

        // The IME path bypasses the button's enabled state, so this check applies the
        // both-fields-non-blank rule again; if it fails the method returns without any message.
        if (continueButton.isEnabled()) {

            String pin = pinEditText.getText().toString();
            String pin2 = pin2EditText.getText().toString();
            String error = "";

            // Limits are read again from resources here, so they match the input filters set in
            // onViewCreated.
            int pinLengthMax = getResources().getInteger(R.integer.pin_max_length);
            int pinLengthMin = getResources().getInteger(R.integer.pin_min_length);
            boolean onlyNumeric = getResources().getBoolean(R.bool.pin_only_numeric);

            // Equal limits mean a fixed-length PIN; different limits mean a range whose upper end
            // the length filter already caps.
            if (pinLengthMax == pinLengthMin) {
                // Length is measured on the raw text, so spaces count. Example with both limits at
                // 4: "123" fails here with errorPinLength, its {1} replaced by 4 and the numeric
                // or alphanumeric hint appended.
                if (pin.length() == pinLengthMax) {
                    if (pin.equals(pin2)) {
                        if (enrollmentListener != null) {
                            enrollmentListener.onResult(pin, registerValue);
                        }
                    } else {
                        // The second field is marked even when no host listener is set; only the
                        // alert depends on the listener.
                        pin2EditText.setStateError(true);
                        if (hostListener != null) {
                            error = LanguageLoader.translate("errorPINNotequal");
                            hostListener.onAlertMessage(AlertType.Error, error);
                        }
                    }
                } else {
                    pinEditText.setStateError(true);
                    error = LanguageLoader.translate("errorPinLength");
                    error = error.replace("{1}", "" + pinLengthMin) + " ";
                    if (onlyNumeric) {
                        error = error + LanguageLoader.translate("errorPinNumeric");
                    } else {
                        error = error + LanguageLoader.translate("errorPinAlphanumeric");
                    }
                    if (hostListener != null) {
                        hostListener.onAlertMessage(AlertType.Error, error);
                    }
                }
            } else {
                // Example with limits 4 and 6: "12" fails here with {1} set to 4 and {2} set to 6,
                // while "12345" goes on to the match check.
                if (pin.length() < pinLengthMin) {
                    pinEditText.setStateError(true);
                    error = LanguageLoader.translate("errorMinPinLength");
                    error = error.replace("{1}", "" + pinLengthMin);
                    error = error.replace("{2}", "" + pinLengthMax) + " ";
                    if (onlyNumeric) {
                        error = error + LanguageLoader.translate("errorPinNumeric");
                    } else {
                        error = error + LanguageLoader.translate("errorPinAlphanumeric");
                    }
                    if (hostListener != null) {
                        hostListener.onAlertMessage(AlertType.Error, error);
                    }
                } else if (pin.equals(pin2)) {
                    if (enrollmentListener != null) {
                        enrollmentListener.onResult(pin, registerValue);
                    }
                } else {
                    pin2EditText.setStateError(true);
                    if (hostListener != null) {
                        error = LanguageLoader.translate("errorPINNotequal");
                        hostListener.onAlertMessage(AlertType.Error, error);
                    }
                }
            }
        }

    }

    public void setHostListener(AlertListener hostListener) {
        this.hostListener = hostListener;
    }

    public void setRegisterValue(String registerValue) {
        this.registerValue = registerValue;
    }

    public void setEnrollmentListener(ResultListener enrollmentListener) {
        this.enrollmentListener = enrollmentListener;
    }


    public class EnrollTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }
    }
}
