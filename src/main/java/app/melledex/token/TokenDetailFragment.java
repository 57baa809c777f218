/*
 * Shows the details of the token currently selected in VinTokenManager and lets the user rename or
 * delete it. onViewCreated reads that token once and fills the name, serial, type and SDK version
 * views. It also wires an inline edit flow that swaps the name label for an editor and writes the
 * result back through setTokenDescription. Deletion goes through a confirmation dialog and then
 * replaces the content with ManageTokenFragment. onStart runs a background session check that only
 * drives the progress overlay, and onDestroyView cancels it.
 */
package app.melledex.token;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenbetra.vinaccess.vintoken.sdk.token.TokenPub;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.melvavo.vintoken.VinTokenManager;
import app.util.AlertDialogs;
import app.shared.helpers.LanguageLoader;
import app.shared.helpers.ShowKeyboardTask;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.ui.view.melledex.CompleteEditText;
import pe.jaldevo.netcash.ui.view.melledex.CustomButton;
import pe.jaldevo.netcash.ui.view.melledex.FontTextView;

public class TokenDetailFragment extends BaseFragment {

    /**
     * Creates the fragment without arguments; see isMenuEnabledArg for what that means for the
     * toolbar.
     */
    public static TokenDetailFragment newInstance() {
        TokenDetailFragment fragment = new TokenDetailFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_token_detail;
    }

    @Override
    public boolean usesToolbar() {
        boolean menuEnabled = isMenuEnabledArg();
        return menuEnabled;
    }

    @Override
    public void initViews(View v)
    {
        initViews();
        hideKeyboard();
        // Sets the toolbar title and a back icon. Its click hides the soft keyboard before handing
        // off to the activity's back handling, so the keyboard does not stay open over the
        // previous screen. The getView check skips the keyboard call when the view is already
        // gone, because the window token comes from that view.
        showActionMessage(false, R.string.token_detail_title, R.drawable.ic_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getView() != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        }
                        getActivity().onBackPressed();
                    }
                });
        showContent();
    }

    @Override
    public void restoreState(Bundle state) {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private void initViews() {
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    private CompleteEditText nameEdit;

    FontTextView nameText;
    Button editButton;
    FontTextView numberText;
    FontTextView typeText;
    FontTextView versionText;
    CustomButton deleteButton;

    private TokenPub token;
    private Context context;
    private View progressLayout;
    AsyncTask<Void,Void,Boolean> loadTask;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.context = getActivity();
        // The token is fetched once here and used by every later step. The name, serial and type
        // views below and the rename and delete actions all dereference it, so a selected token
        // must exist before this fragment's view is created.
        token = VinTokenManager.getSelectedToken();
        progressLayout = view.findViewById(R.id.progressLayout);
        nameEdit = (CompleteEditText) view.findViewById(R.id.nameEditText);
        nameText = (FontTextView) view.findViewById(R.id.nameTextView);
        editButton = (Button) view.findViewById(R.id.editButton);
        // The editor starts hidden; only the label and the edit button are visible until the user
        // taps edit.
        nameEdit.setVisibility(View.GONE);

        editButton.setOnClickListener
                (
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Seeds the editor with the label's current text, then swaps
                                // visibility so only the editor shows. Focus is requested before
                                // ShowKeyboardTask runs so that the keyboard opens for that field.
                                nameEdit.setText(nameText.getText().toString());
                                nameEdit.setVisibility(View.VISIBLE);
                                nameText.setVisibility(View.GONE);
                                editButton.setVisibility(View.GONE);
                                nameEdit.getEtiText().requestFocus();
                                new ShowKeyboardTask(getActivity(),nameEdit.getEtiText()).execute();
                            }
                        }
                );

        nameEdit.setOnEditorActionListener
                (
                        new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // When the fragment is detached, getActivity is null. In that case
                                // the keyboard is hidden through the context captured in
                                // onViewCreated, and the event is not consumed.
                                if(getActivity()!=null)
                                {
                                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                        // Blank or whitespace-only input leaves the label
                                        // unchanged. The label text, not the raw input, is then
                                        // saved, so typing "  " keeps and re-saves the previous
                                        // name.
                                        if(!nameEdit.getText().toString().trim().equals("")) {
                                            nameText.setText(nameEdit.getText());
                                        }
                                        nameEdit.setVisibility(View.GONE);
                                        nameText.setVisibility(View.VISIBLE);
                                        editButton.setVisibility(View.VISIBLE);
                                        // Persists the name for this token on every confirm, even
                                        // when the text did not change.
                                        VinTokenManager.setTokenDescription(token,nameText.getText().toString());
                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                                        // Returning true consumes the NEXT action so focus does
                                        // not move on; any other action id falls through to false.
                                        return true;
                                    }
                                }
                                else
                                {
                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                                }

                                return false;
                            }
                        }
                );

        numberText = (FontTextView) view.findViewById(R.id.number);
        typeText = (FontTextView) view.findViewById(R.id.type);
        versionText = (FontTextView) view.findViewById(R.id.version);

        // Both views get the stored description; the editor copy is overwritten again whenever
        // edit is tapped.
        nameEdit.setText(token.description);
        nameText.setText(token.description);

        deleteButton = (CustomButton) view.findViewById(R.id.deleteButton);

        deleteButton.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens a confirmation dialog whose title, body and
                                                // button labels come from LanguageLoader. The body
                                                // is parsed with Html.fromHtml so markup in the
                                                // translated text is rendered. The deletion runs
                                                // only in the second listener passed, the one after
                                                // the null argument.
                                                AlertDialogs.showSpanned
                                                        (
                                                                getActivity(),
                                                                LanguageLoader.translate("deleteTokenTitleMdl21"),
                                                                Html.fromHtml(LanguageLoader.translate("deleteTokenTextMdl21")),
                                                                LanguageLoader.translate("deleteTokenCancelBntMdl21"),
                                                                LanguageLoader.translate("deleteTokenDeleteBntMdl21"),
                                                                null,
                                                                new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        // The token is removed before navigation, so
                                                                        // ManageTokenFragment, created with true, is built
                                                                        // after the deletion. The content swap casts the
                                                                        // host to BaseActivity, so the host activity must be
                                                                        // one.
                                                                        VinTokenManager.deleteToken(token);
                                                                        ManageTokenFragment manageTokenFragment = ManageTokenFragment.newInstance(true);
                                                                        if(manageTokenFragment!=null)
                                                                        ((BaseActivity) getActivity()).replaceContentFragment(manageTokenFragment,false,true);
                                                                    }
                                                                }
                                                        );
                                            }
                                        }
        );

        numberText.setText(token.serial);
        // Uses the type's toString for display. The version shown is a fixed string resource and
        // is not read from the token.
        typeText.setText(token.type.toString());
        String versionSdk = getResources().getString(R.string.vintokenSDK_version);
        versionText.setText(versionSdk);

    }

    @Override
    public void onStart() {
        super.onStart();
        checkNetwork();
    }

    private void checkNetwork()
    {
        // onPreExecute shows the progress overlay on the main thread, doInBackground calls
        // NetcashApp.hasUserSession off it, and onPostExecute hides the overlay again. The
        // returned flag does not change what is shown.
        loadTask = new AsyncTask<Void, Void, Boolean>()
        {
            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean hasService = NetcashApp.hasUserSession();
                return hasService;
            }

            @Override
            protected void onPostExecute(Boolean hasService) {
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressLayout.setVisibility(View.VISIBLE);
            }
        }.execute();
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling with cancel(true) means AsyncTask will not call onPostExecute, so the task
        // never touches progressLayout after the view is destroyed. Clearing the field lets a
        // later onStart create a fresh task.
        if(loadTask!=null)
        {
            if(!loadTask.isCancelled())
                loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Reads the "has_menu_enable" flag from the fragment arguments. With no bundle, or a bundle
     * missing the key, Bundle.getBoolean yields false, so the toolbar stays off.
     */
    public boolean isMenuEnabledArg() {
        boolean menuEnabled = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            menuEnabled = bundle.getBoolean("has_menu_enable");
        }
        return menuEnabled;
    }

}
