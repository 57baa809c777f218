/*
 * Collects the PIN for the token already selected in VinTokenManager and hands it to
 * TokenCodeFragment, which produces the code. onViewCreated fills the name label from the selected
 * token's description and makes a text watcher enable the generate button only while the trimmed
 * PIN is non-empty. Both the button and the keyboard's Next action go through submitPin. submitPin
 * hides the keyboard and, if the button is enabled, replaces the content with a TokenCodeFragment
 * built from the typed text, then clears the field. initViews brings the session manager in line
 * with whether a user session exists.
 */
package app.melledex.token;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.melvavo.vintoken.VinTokenManager;
import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.view.melledex.CompleteEditText;
import pe.jaldevo.netcash.ui.view.melledex.CustomButton;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

/**
 * Fragment para ingresar el pin del usuario para generar el HOTP
 */
public class PinEntryFragment extends BaseFragment {
    /**
     * Takes no arguments: the screen works from the token stored in VinTokenManager, not from a
     * bundle.
     */
    public static PinEntryFragment newInstance(){
        PinEntryFragment nuevoFragment = new PinEntryFragment();
        return nuevoFragment;
    }
    
    @Override
    public void restoreState(Bundle state)
    {
        // do nothing
    }

    private CustomButton generateButton;
    private View closeButton;
    private CompleteEditText pinField;
    private FontTextView nameText;
    /**
     * Activity captured in onViewCreated; submitPin uses it to reach the input method service.
     */
    private Context context;

    /**
     * Metodo para referenciar Vistas que necesitan interacción directa.
     */
    @Override
    public void initViews(View view) {
        prepareView();
       hideContent();
       showContent();
        // With a session, this leaves guest mode and marks the "mToken_Digital" section only when
        // that section is not already current. Without a session, it enters guest mode.
        // getContext2 must not return null.
        if (NetcashApp.hasUserSession()) {
            if(sessionManager.getPaused()) {
                sessionManager.resume();
            }
            if(!sessionManager.getContext2().equals("mToken_Digital")) {
                sessionManager.changeContext("mToken_Digital");
                sessionManager.consultMonitor("mToken_Digital");
            }
        } else {
            if(!sessionManager.getPaused()) {
                sessionManager.pause();
            }
        }
    }

    private void prepareView() {
        
    }

    /**
     * Retorna el layout de la vista.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_token_enter_pin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getActivity();
        closeButton = view.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        nameText = view.findViewById(R.id.nameTextView);
        // getSelectedToken is dereferenced directly, so a token must be selected in
        // VinTokenManager before this view is created.
        nameText.setText(VinTokenManager.getSelectedToken().description);
        pinField = view.findViewById(R.id.pinEditText);
        pinField.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty. For example, "   " trims to "" and
                // disables the button, while " 12" enables it.
                if(pinField.getText().toString().trim().equals("")){
                    generateButton.setEnabled(false);
                }else{
                    generateButton.setEnabled(true);
                }
            }
        });
        pinField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action submits. Returning false for any other action leaves it to
                // the framework's default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitPin();
                    return true;
                }
                return false;
            }
        });

        // When the pin_only_numeric resource is true, the keyboard switches to digits and the
        // input is masked like a password. Otherwise the layout's input type stays.
        if (getResources().getBoolean(R.bool.pin_only_numeric))
            pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        generateButton = view.findViewById(R.id.generateButton);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPin();
            }
        });
        // Starts disabled because the field is empty at creation; the text watcher then keeps it
        // in step with the field.
        generateButton.setEnabled(false);
    }

    private void goBack(){

        getActivity().onBackPressed();

    }

    /**
     * The keyboard's Next action reaches this method whatever the button state, so the isEnabled
     * check below is what stops an empty PIN from being submitted.
     */
    private void submitPin(){

        // context is set in onViewCreated, so this must not run before it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pinField.getWindowToken(), 0);


        // Skips navigation when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            // Clears any error styling on the field before leaving the screen.
            pinField.setStateError(false);

            if (generateButton.isEnabled()) {
                // The untrimmed text is passed on, so " 12" reaches the code screen with its
                // leading space.
                TokenCodeFragment codeFragment = TokenCodeFragment.newInstance(pinField.getText().toString());
                if (codeFragment != null) {
                    ((BaseActivity) getActivity()).replaceContentFragment(codeFragment, true, false);
                    // Empties the PIN after navigating, so a return to this screen shows a blank
                    // field, and the watcher disables the button again.
                    pinField.setText("");
                }

            }
        }
    }

    /**
     * Si su fragment contiene la parte inferior llamada footer
     */
    @Override
    public boolean hasContent() {
        return false;
    }

    /**
     * Indica si la vista emplea el toolbar.
     */
    @Override
    public boolean usesToolbar() {
        return false;
    }

    /**
     * Instancia del presenter en la vista para usar todas las operaciones.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
