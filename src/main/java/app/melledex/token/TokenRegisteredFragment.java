/*
 * Shows the success screen after a token is registered. Creating the view records
 * consultMonitor("SI") on the session manager taken from the application object. The continue
 * button finishes the host activity and switches the session context based on the session token.
 * The presenter is a SerialTokenHandler built lazily from the context saved in onAttach.
 */
package app.melledex.token;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.base.BasePresenter;
import app.meltatec.MeltaTecSessionManager;
import app.presenter.SerialTokenHandler;
import app.session.token.CashContextPresenter;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;

public class TokenRegisteredFragment extends Fragment {

    public MeltaTecSessionManager sessionManager;

    public TokenRegisteredFragment() {
        sessionManager = ((NetcashApp) NetcashApp.appContext).getSessionManager();
    }

    public static TokenRegisteredFragment newInstance(String pin, String register) {
        TokenRegisteredFragment fragment = new TokenRegisteredFragment();
        Bundle args = new Bundle();
        // Uses the same key string for the PIN as TokenNameFragment, plus "register" for the
        // register code.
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
        // The button is enabled outright, since this screen has no input to wait for.
        continueButton.setEnabled(true);
        continueButton.setOnClickListener
                (
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                finishAndNavigate();
                            }
                        }

                );
        this.sessionManager.consultMonitor("SI");
    }

    private static final String ARG_PIN = "TokenNameFragment.ARG_PIN";
    private Context context;
    private SerialTokenHandler serialTokenHandler;
    private View continueButton;

    /**
     * Builds the handler once and reuses it. It needs context, which onAttach sets; Android calls
     * onAttach before onCreate, so the call in onCreate sees a non-null context.
     */
    public BasePresenter getPresenter() {
        if (serialTokenHandler == null) {
            CashContextPresenter cashContextPresenter = new CashContextPresenter(context);
            serialTokenHandler = new SerialTokenHandler(cashContextPresenter);
        }
        return serialTokenHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        NetcashApp.getUserSession();
        return inflater.inflate(R.layout.fragment_token_registered_successfull, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    //////////////////////////////////////////////////
    //////////////////////////////////////////////////
    ///////HELPERS      ////////////////////////////


    private void finishAndNavigate() {
        // The activity is finished first, then the context is changed. When the session token
        // equals "mToken_Digital" the context becomes that value; otherwise it becomes
        // "mPosicion_Global", unless getContext2 already returns it.
        getActivity().finish();
        if (!sessionManager.getSessionToken().equals("mToken_Digital")) {
            if(!sessionManager.getContext2().equals("mPosicion_Global")){
                sessionManager.changeContext("mPosicion_Global");
            }
        }else{
            if (sessionManager.getSessionToken().equals("mToken_Digital")) {
                sessionManager.changeContext("mToken_Digital");
            }else{
                sessionManager.changeContext("mPosicion_Global");
            }

        }
    }
}
