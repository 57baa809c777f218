/*
 * Shows a one-time code for the selected token, computed from the PIN carried in the fragment
 * arguments, with a countdown to the next time window. onCreate reads the PIN. onViewCreated wires
 * the buttons and calls showCurrentCode, which asks VinTokenManager.generateOtp for a code and
 * starts the timer to the end of the current window. The timer's finish listener drives the cycle:
 * onConfirm reveals the generate button, whose generateCode fetches the next code with a countdown
 * covering the rest of this window plus a full one, and onDecline recomputes the current code. A
 * null code shows "-" and starts no timer.
 */
package app.melledex.token;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Date;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.melledex.callback.ConfirmListener;
import app.melvavo.vintoken.VinTokenManager;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;
import pe.jaldevo.netcash.ui.view.melledex.TokenTimerView;

/**
 * Vista para generar codigo hotp o totp
 */
public class TokenCodeFragment extends BaseFragment {
    /**
     * Countdown widget; its finish listener is set in onViewCreated.
     */
    private TokenTimerView timerView;

    private FontTextView codeText;
    private Button generateButton;

    /**
     * Pin que ingreso el usuario
     */
    private String pin;

    /**
     * The PIN travels in the fragment arguments, which the framework keeps across re-creation;
     * onCreate reads it back.
     */
    public static TokenCodeFragment newInstance(String pin){
        TokenCodeFragment codeFragment = new TokenCodeFragment();
        Bundle args = new Bundle();
        args.putString("pin", pin);
        codeFragment.setArguments(args);
        return codeFragment;
    }

    /**
     * Metodo para referenciar Vistas que necesitan interacción directa.
     */
    @Override
    public void initViews(View view) {
       hideContent();
       showContent();
    }

    private void showCurrentCode(){
        String codeValue = VinTokenManager.generateOtp(VinTokenManager.getSelectedToken(), pin);

        if (codeValue != null) {
            codeText.setText(codeValue);


            // Window length in milliseconds: VinTokenManager's default in seconds, replaced by the
            // token's own totpTimeIncrement when that is non-null.
            long incremento = VinTokenManager.getTimeIncrement() * 1000L;
            if(VinTokenManager.getSelectedToken().totpTimeIncrement != null){
                incremento = VinTokenManager.getSelectedToken().totpTimeIncrement * 1000L;
            }

            // Aligns to window boundaries counted from the epoch. With a 30 s window (30000 ms)
            // and currentTimeMillis % 30000 = 12000, proximoToken = 18000, so the timer ends 18 s
            // from now and is given a period of 30.
            long proximoToken = incremento - System.currentTimeMillis()%incremento;
            timerView.start(new Date(new Date().getTime()+proximoToken), (int)(incremento/1000L));
        } else {
            codeText.setText("-");
        }
    }

    @Override
    public void restoreState(Bundle state)
    {
        // do nothing
    }

    /**
     * Ignores the argument and always passes false, keeping this fragment's options menu hidden.
     */
    @Override
    public void setMenuVisibility(boolean navigationBarState){
        super.setMenuVisibility(false);
    }
    /**
     * Usado para cuando se guien mostrando el token despues del tiempo indicado
     */
    private void generateCode(){
        // Asks for the code of the following window, not the current one.
        String codeValue = VinTokenManager.generateNextOtp(VinTokenManager.getSelectedToken(), pin);

        if (codeValue != null) {
            // The button stays hidden until the timer reports onConfirm again.
            generateButton.setVisibility(View.GONE);
            codeText.setText(codeValue);

            long incremento = VinTokenManager.getTimeIncrement() * 1000L;

            if(VinTokenManager.getSelectedToken().totpTimeIncrement != null){
                incremento = VinTokenManager.getSelectedToken().totpTimeIncrement.longValue() * 1000L;
            }
            // Rest of this window plus one full window. With a 30000 ms window and 12000 ms
            // elapsed, this gives 18000 + 30000 = 48000, so the countdown runs 48 s and receives
            // 48 as its seconds count, along with the window in milliseconds.
            long proximoToken = (incremento - System.currentTimeMillis()%incremento) + incremento;
            timerView.startCountdown(new Date(new Date().getTime()+ proximoToken), (int)(proximoToken/1000L),true, incremento);
        } else {
            codeText.setText("-");
        }
    }

    /**
     * Metodo que se usa para pasar data de un fragmento a otro
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments pin stays null and is passed to generation as it is.
        if (getArguments() != null) {
            pin = getArguments().getString("pin");
        }
    }

    /**
     * Retorna el layout de la vista.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_token_code_generator;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View closeButton = view.findViewById(R.id.finishButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeScreen();
            }
        });

        // Hidden as soon as it is wired; leaving this screen goes through the two buttons set up
        // below.
        closeButton.setVisibility(View.GONE);

        View backButton = view.findViewById(R.id.closeButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops two back-stack entries rather than one, so when both this screen and the
                // PIN entry were pushed, the screen before them returns.
                // executePendingTransactions applies the pops at once.
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
        });

        // Reuses the same local for the back button, which pops a single entry through
        // closeScreen.
        backButton = view.findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeScreen();
            }
        });

        timerView = view.findViewById(R.id.tokenTimerView);
        codeText = view.findViewById(R.id.codeTextView);
        // Runs before generateButton is looked up; it only touches timerView and codeText, which
        // are already assigned.
        showCurrentCode();
        generateButton = view.findViewById(R.id.generateButton);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generateCode();
            }
        });

        timerView.setTokenFinishListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Timer callbacks can arrive after the fragment detaches, so both branches check
                // getActivity before touching views.
                if(getActivity() != null){
                    generateButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDecline() {
                if(getActivity() != null){
                    showCurrentCode();
                }
            }
        });

    }

    private void closeScreen(){
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().getSupportFragmentManager().executePendingTransactions();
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
