/*
 * Shows the detail of one signature, read from the intent under the key "signature". initScreen
 * sets the toolbar style, the amount, the client and account text, and the optional signer and
 * disclaimer sections. It also sets status messages for the KW6D and KW3F product codes and hands
 * the signature to a DetailAdapter. A local flag decides the info dialog at the end, and only a
 * KW3F signature whose signed flag is not "N" clears it. onSaveInstanceState writes the signature
 * to the bundle, and restoreState copies it back into the intent before it reruns initScreen,
 * which reads only from the intent.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.ui.signature.adapter.DetailAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.signature.Signature;

public class SignatureResultDetailActivity extends BaseActivity {

    @BindView(R.id.detailRecyclerView) public RecyclerView detailRecyclerView;
    @BindView(R.id.info_dialog) public LinearLayout mInfoDialog;
    @BindView(R.id.message_dialog) public TextView mMessageDialog;
    @BindView(R.id.amount) public TextView mAmount;
    @BindView(R.id.date) public TextView mDate;
    @BindView(R.id.time) public TextView mTime;
    @BindView(R.id.interbank_summary_text_own)
    public TextView interbankSummaryTextOwn;
    @BindView(R.id.section_interbank_summary_text_own)
    public LinearLayout sectionInterbankSummaryTextOwn;
    @BindView(R.id.sectionDisclaimerFixedRates)
    public LinearLayout sectionDisclaimerFixedRates;
    @BindView(R.id.textDisclaimerFixedRates)
    public TextView textDisclaimerFixedRates;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_signature_selected_detail;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    /**
     * No presenter is returned; initScreen fills the screen from the intent alone.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
    }

    @Override
    public void setTranslucentActive(boolean active) {
        //Do nothing
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A missing intent is replaced with an empty one so that the extra can be set on it.
        Intent intent = (getIntent() == null) ? new Intent() : getIntent();

        // Expects the bundle to hold the signature that onSaveInstanceState wrote under the same
        // key.
        intent.putExtra("signature", (Parcelable) bundle.getParcelable("signature"));

        setIntent(intent);

        initScreen();
    }

    @Override
    public void initScreen() {
        // Starts true, so a missing signature, or any product code other than KW3F, ends with the
        // info dialog shown.
        boolean signedFlag = true;

        Signature signature = getSignatureFromIntent();
        // A signed KW3F signature whose signed flag is "S" gets a plain title. Any other signed
        // signature gets the info icon. Unsigned or missing signatures get a plain title.
        if (signature != null && signature.isSigned()) {
            if (signature.getProductCode().equalsIgnoreCase("KW3F") && signature.getSignedFlag().equalsIgnoreCase("S")) {
                setupToolbarTitleRes(false, R.string.signature_detail);
            } else {
                setupToolbarIconRes(true, R.string.signature_detail, R.drawable.ic_info_white);
            }
        } else {
            setupToolbarTitleRes(false, R.string.signature_detail);
        }
        if (signature != null) {
            if (signature.isInProductGroupE()) {
                // INVISIBLE, not GONE, keeps the amount's space in the layout.
                mAmount.setVisibility(View.INVISIBLE);
            } else {
                mAmount.setVisibility(View.VISIBLE);
                mAmount.setText(FormatUtils.buildAmountSpan(signature.getDescription(), signature.getTerms(),
                        0.62068963F), TextView.BufferType.SPANNABLE);
            }
            // Client id and account code go into the date field, and the time field is hidden.
            String dateString = signature.getClientId() + " " + signature.getAccountCode();
            mDate.setText(dateString);
            mTime.setVisibility(View.GONE);
            // A message set here can be replaced by the KW6D or KW3F branches below, because the
            // last setText call wins.
            if (signature.getMarkedFlag() != null && signature.isSigned() && signature.isMarked()) {
                mMessageDialog.setText(getString(R.string.transfer_notice_unusual));
            }
            // The signer section is shown only for a non-empty signer id. Otherwise it keeps
            // whatever visibility the layout gives it.
            if (signature.getSignerId() != null && signature.getSignerId().length() > 0) {
                interbankSummaryTextOwn.setText(signature.getSignerId());
                sectionInterbankSummaryTextOwn.setVisibility(View.VISIBLE);
            }
            // Request type is compared as a string. Any value other than "1" or "2" leaves the
            // disclaimer section as the layout sets it.
            if ("1".equalsIgnoreCase(signature.getRequestType())) {
                textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_1);
                sectionDisclaimerFixedRates.setVisibility(View.VISIBLE);
            } else if ("2".equalsIgnoreCase(signature.getRequestType())) {
                textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_2);
                sectionDisclaimerFixedRates.setVisibility(View.VISIBLE);
            }
            // getProductCode and getSignedFlag are called here and below without a null check, so
            // both must be set whenever a signature is present.
            if (signature.getProductCode().equalsIgnoreCase("KW6D")) {
                if (signature.getSignedFlag().equalsIgnoreCase("S")) {
                    String amount = "";
                    // Takes the second value of the first detail whose first value matches the
                    // label. If none matches, the amount span is built from an empty string, and
                    // that span replaces the amount set above.
                    for (Detail it : signature.getDetails()) {
                        if(it.getFirst().equalsIgnoreCase("Importe Pagado")) {
                            amount = it.getSecond();
                            break;
                        }
                    };
                    mAmount.setText(FormatUtils.buildAmountSpan(amount, signature.getTerms(),
                            0.62068963F), TextView.BufferType.SPANNABLE);
                    mMessageDialog.setText("Tu operaci\u00f3n ha sido realizada con \u00e9xito.");
                } else {
                    // "N" gives the partial-payment text and an empty value gives the success
                    // text. Any other value, or null, leaves the message unchanged.
                    String message = signature.getSerialNumber();
                    if (message != null) {
                        if(message.equalsIgnoreCase("N")) {
                            mMessageDialog.setText("El pago de algunas cuotas no se pudo efectuar, p\u00f3nganse en contacto con su Ejecutivo Comercial.");
                        }else if (message.equalsIgnoreCase("")){
                            mMessageDialog.setText("Tu operaci\u00f3n ha sido realizada con \u00e9xito, tome nota del n\u00famero de solicitud.");
                        }
                    }
                }
            }
            if (signature.getProductCode().equalsIgnoreCase("KW3F")) {
                // Any signed flag other than "N" hides the info dialog and keeps it hidden at the
                // end. "N" shows the pending notice and leaves the dialog visible.
                if (!signature.getSignedFlag().equalsIgnoreCase("N")) {
                    mInfoDialog.setVisibility(View.GONE);
                    // Replaces the signature's details before the adapter below reads them, so the
                    // list shows the reordered entries.
                    signature.setDetails(reorderDetails(signature));
                    signedFlag = false;
                } else {
                    signedFlag = true;
                    mMessageDialog.setText(R.string.payment_pending_notice);
                }
            }else {
                signedFlag = true;
            }

            // The adapter is set only when a signature exists; otherwise the list stays empty.
            detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            detailRecyclerView.setAdapter(new DetailAdapter(signature, true, SignatureResultDetailActivity.class));
        }
        if(signedFlag) {
            mInfoDialog.setVisibility(View.VISIBLE);
        }
    }

    // Entries 1 and 2, then the last entry, then the remaining ones; the first entry is left out.
    public final ArrayList<Detail> reorderDetails(Signature signature) {
        ArrayList<Detail> signatureList = new ArrayList<Detail>();
        // Requires at least four details. subList(1,3) needs three entries and subList(3, size -
        // 1) needs size - 1 >= 3; smaller lists throw IndexOutOfBoundsException. For details
        // a,b,c,d,e,f the result is b,c,f,d,e.
        final int size = signature.getDetails().size();
        for (Detail it : signature.getDetails().subList(1,3)) {
            signatureList.add(it);
        };
        signatureList.add(signature.getDetails().get(size - 1));
        for (Detail it : signature.getDetails().subList(3,size - 1)) {
            signatureList.add(it);
        };

        return signatureList;
    }

    /**
     * Reads the extra on every call, and returns null when the intent has none.
     */
    public final Signature getSignatureFromIntent() {
        return getIntent().getParcelableExtra("signature");
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialogClicked(View view) {
        mInfoDialog.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item finishes the activity but still falls through to super. Home toggles the
        // info dialog between GONE and VISIBLE and consumes the event.
        if (item.getItemId() == R.id.close) {
            finish();
        }
        if (item.getItemId() == android.R.id.home) {
            if (mInfoDialog != null) {
                mInfoDialog.setVisibility(mInfoDialog.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreState reads back.
        outState.putParcelable("signature", getSignatureFromIntent());
    }
}
