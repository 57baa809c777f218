/*
 * Confirm screen for one or more selected signatures before they are authorized with a token. The
 * selection travels in the intent extra "signatures_selected": initScreen fills the list and
 * summary from it, onSaveInstanceState saves it, and restoreState puts it back into the intent
 * before rebuilding the screen. A lazily created SignaturePresenter drives the flow. It calls back
 * through the view methods here to show a token fragment or an error or empty-token panel. After
 * confirmSignature splits the signatures and submits them, showResults opens the result screen.
 * Both ways of leaving switch the session context in the same way.
 */
package pe.jaldevo.netcash.ui.activity.signatures.melledex;

import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BasePresenter;
import app.session.token.CashContextPresenter;
import app.token.ui.SignaturePresenter;
import app.signature.ServiceFilterResultView;
import app.ui.callback.SignatureView;
import app.ui.signature.adapter.SelectedSignatureAdapter;
import app.ui.callback.TokenSignatureCallback;
import app.util.AlertDialogs;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioButton;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.activity.signatures.SignatureConfirmDetailActivity;
import pe.jaldevo.netcash.ui.activity.signatures.SignatureResultActivity;
import pe.jaldevo.netcash.ui.fragment.melledex.arq.SignatureHardtokenFragment;
import pe.jaldevo.netcash.ui.fragment.melledex.arq.SignatureMelvavoFragment;
import pe.jaldevo.netcash.ui.view.ListViewMaxHeight;

/**
 * Serves both as the presenter's SignatureView and as the TokenSignatureCallback whose
 * confirmSignature receives the token outcome.
 */
public class SignatureConfirmActivity extends BaseActivity implements SignatureView, TokenSignatureCallback {

    @BindView(R.id.amount_detail)
    public LinearLayout mAmountDetail;
    @BindView(R.id.empty_tokens)
    public LinearLayout emptyTokens;
    @BindView(R.id.empty_tokens_text)
    public TextView emptyTokensText;
    @BindView(R.id.error_token_layout)
    public RelativeLayout errortokenLayout;
    @BindView(R.id.error_token_text)
    public TextView errortokenText;
    @BindView(R.id.count_selected)
    public TextView mCountSelected;
    @BindView(R.id.signatures_list)
    public ListViewMaxHeight mSignaturesList;
    @BindView(R.id.show_signatures)
    public ImageButton mShowSignatures;
    @BindView(R.id.amount)
    public TextView mAmount;
    @BindView(R.id.softRadioButton)
    public CustomRadioButton mSoftRadioButton;
    @BindView(R.id.hardRadioButton)
    public CustomRadioButton mHardRadioButton;
    @BindView(R.id.orderTypeRadioGroup)
    public CustomRadioGroup mOrderTypeRadioGroup;

    /**
     * Created on the first call to getLifecycleHandler. The click handlers go through that method
     * rather than reading this field, so a click also creates the presenter if needed.
     */
    public SignaturePresenter presenter;

    /**
     * Signatures reported on the result screen as server errors. It is rebuilt on each
     * confirmSignature call and extended with the presenter's server failures in showResults.
     */
    public ArrayList<Signature> serverErrors;

    /**
     * Set to this activity in initScreen and passed to the score request there.
     */
    public Context context;
    /**
     * The soft button asks the presenter to update from the signature list, and the hard button
     * asks it to update from the token list.
     */
    @OnClick(R.id.softRadioButton)
    public void onSoftRadioPressed() {
        ((SignaturePresenter) getLifecycleHandler()).updateFromSignatureList();
    }

    @OnClick(R.id.hardRadioButton)
    public void onHardRadioPressed() {
        ((SignaturePresenter) getLifecycleHandler()).updateFromTokenList();
    }

    /**
     * Toggles the list between visible and gone. The plus icon marks the collapsed state and the
     * less icon the expanded one.
     */
    @OnClick(R.id.show_signatures)
    public void onShowSignaturesButtonClicked(View view) {

        if (mSignaturesList.getVisibility() == View.VISIBLE) {

            mSignaturesList.setVisibility(View.GONE);
            mShowSignatures.setImageResource(R.drawable.ic_plus_blue);

        } else {

            mSignaturesList.setVisibility(View.VISIBLE);
            mShowSignatures.setImageResource(R.drawable.ic_less_blue);
        }

    }

    /**
     * Opens the detail screen only when there is something to show. For the loan product code,
     * compared ignoring case, the signature needs a loan. For any other code it needs at least one
     * detail. Otherwise the tap does nothing.
     */
    @OnItemClick(R.id.signatures_list)
    public void onSignatureItemSelected(final int position) {

        if (mSignaturesList != null) {

            Intent intent = new Intent(this, SignatureConfirmDetailActivity.class);
            // The item comes from the SelectedSignatureAdapter set in initScreen.
            Signature signature = (Signature) mSignaturesList.getAdapter().getItem(position);
            if (signature.getProductCode().equalsIgnoreCase("kW6D")) {

                if (signature.getLoan() != null) {
                    intent.putExtra("signature", signature);
                    startActivityWithSession(intent);
                }

            } else {

                if (signature.getDetails() != null && signature.getDetails().size() > 0) {
                    intent.putExtra("signature", signature);
                    startActivityWithSession(intent);
                }

            }

        }

    }

    /**
     * Builds the presenter once and reuses it, so every caller shares the same instance and its
     * state.
     */
    @Override
    public BasePresenter getLifecycleHandler() {

        if (presenter == null) {
            presenter = new SignaturePresenter(this, new app.netcash.flows.SignaturePresenter(this), new CashContextPresenter(this));
        }

        return presenter;
    }

    /**
     * Expects a non-null bundle. It copies the saved list into the intent, creating an intent if
     * there is none, because initScreen reads the selection only from the intent.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

        Intent intent = (getIntent() == null) ? new Intent() : getIntent();
        intent.putParcelableArrayListExtra("signatures_selected", savedInstanceState.getParcelableArrayList("signatures_selected"));
        setIntent(intent);
        initScreen();
    }

    /**
     * Token-fragment callbacks hide the error banner before swapping in a fragment. The banner
     * error callbacks do the reverse and leave the current fragment in place.
     */
    @Override
    public void showMelvaVoFragment() {
        errortokenLayout.setVisibility(View.GONE);
        showTokenFragment(new SignatureMelvavoFragment());
    }

    @Override
    public void showTokensBlockedError() {
        errortokenLayout.setVisibility(View.VISIBLE);
        errortokenText.setText(R.string.error_tokens_blocked);
    }

    @Override
    public void showHardTokenFragment() {
        errortokenLayout.setVisibility(View.GONE);
        showTokenFragment(new SignatureHardtokenFragment());
    }

    /**
     * The empty-token variants hide the expand button and show the empty panel with a message,
     * while the banner errors keep the list controls.
     */
    @Override
    public void showNoActiveTokens() {
        mShowSignatures.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void hideOrderTypeGroup() {
        mOrderTypeRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public void showNoTokens() {
        mShowSignatures.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_no_tokens);
    }

    /**
     * Once the user confirms the warning, the activity finishes and the context switches. If the
     * session token equals "mNotificaciones", the context becomes that value. Otherwise it becomes
     * "mFirmas" unless getContext2 already reports "mFirmas".
     */
    @Override
    public void confirmLeave() {
        AlertDialogs.showWarning(this, getBaseContext().getString(R.string.dialog_leave_process), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
                // Switch the session context back to the section the user returns to
                if (!sessionManager.getSessionToken().equals("mNotificaciones")) {
                    if (!sessionManager.getContext2().equals("mFirmas")) {
                        sessionManager.changeContext("mFirmas");
                    }
                } else {
                    if (sessionManager.getSessionToken().equals("mNotificaciones")) {
                        sessionManager.changeContext("mNotificaciones");
                    } else {
                        sessionManager.changeContext("mFirmas");
                    }
                }
            }
        });
    }

    @Override
    public void showTokensNoActiveError() {
        errortokenLayout.setVisibility(View.VISIBLE);
        errortokenText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void showBlockedTokensEmpty() {
        mShowSignatures.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);
        emptyTokensText.setText(R.string.error_tokens_blocked);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_signatures_confirm_vass;
    }

    /**
     * A returning screen whose result carries a "close" extra ends this screen too, with the same
     * context switch as confirmLeave. Results without that extra are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.hasExtra("close")) {
            finish();
            if (!sessionManager.getSessionToken().equals("mNotificaciones")) {
                if (!sessionManager.getContext2().equals("mFirmas")) {
                    sessionManager.changeContext("mFirmas");
                }
            } else {
                if (sessionManager.getSessionToken().equals("mNotificaciones")) {
                    sessionManager.changeContext("mNotificaciones");
                } else {
                    sessionManager.changeContext("mFirmas");
                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    /**
     * Saves the current selection under the same key that restoreState reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("signatures_selected", getSelectedSignatures());
    }

    /**
     * The close menu item refreshes through the presenter instead of finishing. Other items go to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.close) {
            ((SignaturePresenter) getLifecycleHandler()).refreshView();
        } else {

            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds the screen from the intent's selection. A single signature shows its amount detail.
     * Any other count, including zero, shows the count text and caps the list height with a
     * dimension resource; for example, three signatures give " 3 operaciones". Finally the context
     * changes and a score request is sent for the current user.
     */
    @Override
    public void initScreen() {

        setupToolbarTitleRes(false, R.string.sign_confirm_title);

        context = this;

        ArrayList<Signature> signatures = getSelectedSignatures();
        SelectedSignatureAdapter adapter = new SelectedSignatureAdapter(this, signatures);
        mSignaturesList.setAdapter(adapter);
        // Only the multi-signature branch changes these params, in place.
        ViewGroup.LayoutParams params = mSignaturesList.getLayoutParams();
        String selected;

        if (signatures.size() == 1) {

            Signature signature = signatures.get(0);
            mAmountDetail.setVisibility(View.VISIBLE);

            // Loan signatures show the formatted loan amount as their description
            if (signature.getProductCode().equalsIgnoreCase("KW6D") && signature.getLoan() != null) {

                String signatureDescription = signature.getDescription();
                // For this product code the loan is checked for null, as in
                // onSignatureItemSelected.
                String signatureLoadDescription = FormatUtils.formatMoney(signature.getLoan().getDetail().getAmount());

                // Overwrites only when the stored description differs ignoring case, so repeated
                // calls leave it unchanged.
                if (!signatureDescription.equalsIgnoreCase(signatureLoadDescription)) {
                    signature.setDescription(signatureLoadDescription);
                }

            }

            // Signatures in product group E hide the amount entirely.
            if (signature.isInProductGroupE()) {
                mAmount.setVisibility(View.GONE);
            } else {
                // Combines description and terms into a spannable amount. A description starting
                // with '-' selects one color resource, and any other description, including an
                // empty one, selects the other.
                mAmount.setText(FormatUtils.buildAmountSpan(signature.getDescription(), signature.getTerms(), 0.62068963F), TextView.BufferType.SPANNABLE);
                if (signature.getDescription().length() > 0 && signature.getDescription().charAt(0) == '-') {
                    mAmount.setTextColor(getResources().getColor(R.color.RM2));
                } else {
                    mAmount.setTextColor(getResources().getColor(R.color.KM1));
                }
            }

            selected = " una operación";

        } else {
            selected = " " + signatures.size() + " operaciones";
            params.height = getResources().getDimensionPixelSize(R.dimen.transfer_confirm_maxheight);

        }

        mCountSelected.setText(selected);

        // Runs on every initScreen call, including the one after restoreState, and always before
        // the score request.
        sessionManager.changeContext("mFirmar_Operacion");
        sessionManager.getScore(NetcashApp.getUserSession().getUserId(), false, context, false, "BULK_AUTHORIZE_PAYMENT", (ServiceFilterResultView) NetcashApp.appContext);
    }

    /**
     * Splits the adapter's signatures before submitting. With a non-empty result, those without an
     * email go to tokenErrors, which is the list submitted, and those with an email go to
     * serverErrors. For example, three signatures with one email submit two and set one aside. An
     * empty result submits nothing and sets nothing aside.
     */
    @Override
    public void confirmSignature(String tokenResult, String bcAddress, String dataToSignDecoded) {

        ArrayList<Signature> signatures = ((SelectedSignatureAdapter) mSignaturesList.getAdapter()).getSignatures();
        ArrayList<Signature> tokenErrors = new ArrayList<>();
        serverErrors = new ArrayList<>();

        // With no token result, a copy of every signature gets the error text in its email field
        // and is reported as a server error. The presenter then gets an empty list.
        if (tokenResult == null) {
            // The parcel round trip yields new objects, so setting the email leaves the adapter's
            // items untouched.
            serverErrors = copySignatures(signatures);
            for (Signature tmp : serverErrors) {
                tmp.setEmail(getString(R.string.signature_error_one));
            }

        } else if (tokenResult.length() > 0) {

            for (Signature tmp : signatures) {
                if (tmp.getEmail() == null) {
                    tokenErrors.add(tmp);
                } else {
                    serverErrors.add(tmp);
                }
            }

        }

        ((SignaturePresenter) getLifecycleHandler()).submitSignatures(tokenErrors, tokenResult, bcAddress, dataToSignDecoded);

    }

    /**
     * Writes the list to a pooled Parcel and rewinds to position 0 so reading starts at the data
     * just written. It then rebuilds the list with Signature.CREATOR, and the finally block
     * returns the parcel to the pool even if reading throws.
     */
    private ArrayList<Signature> copySignatures(ArrayList<Signature> source) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeTypedList(source);
            parcel.setDataPosition(0);
            return parcel.createTypedArrayList(Signature.CREATOR);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Reads the selection from the current intent. A missing extra yields a new empty list that is
     * not stored back, so callers never get null.
     */
    public ArrayList<Signature> getSelectedSignatures() {
        ArrayList<Signature> signatures = getIntent().getParcelableArrayListExtra("signatures_selected");
        if (signatures == null) {
            signatures = new ArrayList<>();
        }
        return signatures;
    }

    @Override
    public void showResults(ArrayList<Signature> success, ArrayList<Signature> failed, ArrayList<Signature> serverFailed) {

        Intent intent = new Intent(this, SignatureResultActivity.class);
        // Merges the presenter's server failures into serverErrors, so confirmSignature must have
        // run first to create that list.
        serverErrors.addAll(serverFailed);
        intent.putExtra("success", success);
        intent.putExtra("error", failed);
        intent.putExtra("server_error", serverErrors);

        startActivityWithSession(intent);

    }

    /**
     * Replaces whatever the tokens container holds and tags the fragment with its simple class
     * name, so only one token fragment is shown at a time. The commit applies asynchronously.
     */
    public final void showTokenFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.tokensContainer, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void onStateChanged(boolean enabled) {
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }

    /**
     * Finishes the activity. The leave dialog calls it before switching the context.
     */
    public void closeActivity() {
        finish();
    }
}
