package app.melledex.token;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import java.util.List;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.melvavo.vintoken.VinTokenManager;
import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.activity.melledex.NewTokenActivity;
import pe.jaldevo.netcash.ui.fragment.melledex.ManageTokenFooterFragment;
import pe.jaldevo.netcash.ui.view.melledex.AlertView;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

/**
 * Fragment que muestra los tokens que se agregaron a la app
 */
public class ManageTokenFragment extends BaseFragment implements NewTokenRequestListener {
    private AsyncTask<Void, Void, Boolean> loadTask;
    private AsyncTask<Void, Void, Boolean> deleteTask;
    
    @Override
    public void restoreState(Bundle state)
    {
        // do nothing
    }
    /**
     * mostrarAlerta is stored under "show_deleted_token_alert". hasDeletedTokenFlag and
     * clearDeletedFlag use the same key.
     */
    public static ManageTokenFragment newInstance(boolean mostrarAlerta){
        ManageTokenFragment manageFragment = new ManageTokenFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_deleted_token_alert", mostrarAlerta);
        manageFragment.setArguments(args);
        return manageFragment;
    }

    /**
     * Lista de tokens guadados
     */
    private LinearLayout tokenList;
    private View scrollView;

    /**
     * Mensaje que desaparece y aparece dependiendo si hay tokens guardados
     */
    private View emptyMessage;
    /**
     * Mensaje de cuando no se ha iniciado sesión
     */
    private View loggedOutInfo;
    /**
     * Mensaje de cuando el usuario está con sesión
     */
    private View loggedInInfo;
    private TextView loggedInInfoText;
    /**
     * Vista de carga mientras se revisa la sesión
     */
    private View progressLayout;

    private AlertView alertView;

    /**
     * Metodo para referenciar Vistas que necesitan interacción directa.
     */
    @Override
    public void initViews(View view) {
        setupToolbar();
        hideKeyboard();
       showActionMessage(false,
                R.string.manage_tokens_label,
                R.drawable.ic_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getView is null before creation or after destruction, and in that case
                        // the keyboard is left as it is.
                        if (getView() != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                        getActivity().onBackPressed();
                    }
                });

        showContent();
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

    private void setupToolbar() {
   
    }

    /**
     * Crea el una vista que se muestra a manera de item de token en la lista
     */
    private void addTokenItem(final TokenPub actualToken){
        // The item is inflated with no parent, so the root's layout_ attributes are dropped and
        // LinearLayout defaults apply in addView.
        View billView = View.inflate(getActivity(), R.layout.list_item_token,null);

        final FontTextView textView = billView.findViewById(R.id.text);
        textView.setText(actualToken.description);
        billView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTokenSelected(actualToken);
            }
        });

        tokenList.addView(billView);
    }

    /**
     * Limpia la bandera para no volver a mostrar la alerta de token eliminado
     */
    public void clearDeletedFlag(){
        Bundle fragmentArguments = getArguments();

        if (fragmentArguments != null) {
            fragmentArguments.putBoolean("show_deleted_token_alert", false);
        }
    }

    /**
     * Limpia la lista de tokens visibles
     */
    private void clearTokenList(){
        tokenList.removeAllViews();
    }

    /**
     * Returns false when there are no arguments or the key is absent.
     */
    public boolean hasDeletedTokenFlag(){
        Bundle fragmentArguments = getArguments();

        if (fragmentArguments != null) {
            return fragmentArguments.getBoolean("show_deleted_token_alert");
        }

        return false;
    }

    /**
     * Se seleciona el token para abrir la pantalla de administración
     */
    public void onTokenSelected(TokenPub selectedToken){
        // TokenDetailFragment receives no arguments. The selection reaches it only through
        // VinTokenManager, so this must be set first.
        VinTokenManager.setSelectedToken(selectedToken);
        openTokenDetail();
    }

    /**
     * Revisa si hay sesión y muestra el mensaje correspondiente
     */
    private void checkLoginState(){
        // Reads the session off the main thread while the progress layout is visible. With a
        // session, the footer appears only when the melledex list has at least one entry;
        // otherwise content is shown with the no-melledex hint.
        loadTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean hasResults = NetcashApp.hasUserSession();
                return hasResults;
            }

            @Override
            protected void onPostExecute(Boolean hasResults) {
                progressLayout.setVisibility(View.GONE);

                if (hasResults) {
                    // getTokenList must not be null whenever getLoadedContext is non-null.
                    if(NetcashApp.getUserSession().getLoadedContext() != null && NetcashApp.getUserSession().getLoadedContext().getTokenList().size() > 0){
                        showFooterFragment(ManageTokenFooterFragment.newInstance(ManageTokenFragment.this));
                        loggedInInfoText.setText(R.string.manage_tokens_hint_text_yes_melledex);
                    }else{
                        showContent();
                        loggedInInfoText.setText(R.string.manage_tokens_hint_text_no_melledex);
                    }

                    loggedOutInfo.setVisibility(View.GONE);
                    loggedInInfo.setVisibility(View.VISIBLE);
                } else {
                    showContent();
                    loggedOutInfo.setVisibility(View.VISIBLE);
                    loggedInInfo.setVisibility(View.GONE);
                }
            }

        };

        loadTask.execute();
    }

    @Override
    public void openNewToken(){
        Intent newToken = new Intent(getActivity(), NewTokenActivity.class);


        startActivity(newToken);
        // Passing zero resources disables the activity transition animation.
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Cuando eliminamos Tokens mostramos un alert y logica
     */
    private void showDeletedAlert(){
        // Waits one second in the background before showing the alert. The flag is cleared only in
        // onPostExecute, so if onPause cancels the task first, the alert shows on the next
        // onResume.
        deleteTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Log.e("ERROR", e.getMessage(),e);
                    // Restores the interrupt status that sleep cleared, for example after
                    // cancel(true).
                    Thread.currentThread().interrupt();
                }


                return false;
            }

            @Override
            protected void onPostExecute(Boolean hasResults) {
               clearDeletedFlag();

               alertView.show(AlertView.AlertType.Confirm, getString(R.string.token_deleted));
            }

        };

        deleteTask.execute();
    }

    /**
     * Lleva a la pantalla de otro Fragment, con el mensaje del token que seleccionamos
     */
    private void openTokenDetail(){
        TokenDetailFragment tokenDetail = TokenDetailFragment.newInstance();
        ((BaseActivity)getActivity()).replaceContentFragment(tokenDetail,true, false);
    }

    /**
     * Retorna el layout de la vista.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_token_manage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressLayout = view.findViewById(R.id.progressLayout);

        loggedOutInfo = view.findViewById(R.id.infoMessageLogedOut);

        loggedInInfo = view.findViewById(R.id.infoMessageLogedIn);
        loggedInInfoText = view.findViewById(R.id.txtInfoMessageLogedIn);

        emptyMessage = view.findViewById(R.id.emptyMessage);

        scrollView = view.findViewById(R.id.scroll);
        tokenList = view.findViewById(R.id.listToken);

        alertView = view.findViewById(R.id.alertView);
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
        return true;
    }

    /**
     * Instancia del presenter en la vista para usar todas las operaciones.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        // Cancels both tasks so that onPostExecute, which touches views, is not called after this
        // point. cancel(true) also interrupts the sleep in showDeletedAlert.
        if (loadTask != null) {
            if (!loadTask.isCancelled())
                loadTask.cancel(true);
            loadTask = null;
        }

        if (deleteTask != null) {
            if (!deleteTask.isCancelled())
                deleteTask.cancel(true);
            deleteTask = null;
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every onResume, in order: the alert check, then the session check, then a
        // rebuild of the list.
        if (hasDeletedTokenFlag()) {
            showDeletedAlert();
        }

        checkLoginState();

        // With no tokens, the list is hidden and the empty message is shown.
        if(VinTokenManager.getTokenCount() == 0){
            scrollView.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
            showSnackbar(false,
                    R.string.manage_tokens_label);
        }else{
            scrollView.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.GONE);
            // The list is cleared first so repeated onResume calls do not add duplicate items.
            clearTokenList();

            List<TokenPub> tokens = VinTokenManager.getTokens();
            for(int i=0; i<tokens.size();i++){
                addTokenItem(tokens.get(i));
            }

        }
    }
}
