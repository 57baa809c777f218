/*
 * Shows the outcome of a batch of signatures split into three lists: success, pending (stored
 * under the "error" key) and server error. Each list comes from a parcelable list extra of the
 * Intent, and a missing or null extra counts as empty. initScreen sets counts, visibility,
 * headline texts and, when exactly one signature was handled in total, its amount. It then opens
 * one list and reports a monitor event through sessionManager for each success and each server
 * error. Expand buttons toggle the lists, tapping a success or pending item opens
 * SignatureResultDetailActivity, and closing from the menu returns RESULT_OK with a "close" flag.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import app.base.BasePresenter;
import app.ui.signature.adapter.SignatureTransactionAdapter;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.signature.Signature;

public class SignatureResultActivity extends BaseActivity {

    @BindView(R.id.success_list)
    public ListView mSuccessList;
    @BindView(R.id.pending_list)
    public ListView mPendingList;
    @BindView(R.id.server_error_list)
    public ListView mServerErrorList;
    @BindView(R.id.pending_parent)
    public LinearLayout mPendingParent;
    @BindView(R.id.server_error_parent)
    public LinearLayout mServerErrorParent;
    @BindView(R.id.success_parent)
    public LinearLayout mSuccessParent;
    @BindView(R.id.expand_success_list)
    public ImageView mExpandSuccessList;
    @BindView(R.id.expand_pending_list)
    public ImageView mExpandPendingList;
    @BindView(R.id.expand_server_error_list)
    public ImageView mExpandServerErrorList;
    @BindView(R.id.count_success_signatures)
    public TextView mCountSuccessSignatures;
    @BindView(R.id.count_pending_signatures)
    public TextView mCountPendingSignatures;
    @BindView(R.id.count_server_error_signatures)
    public TextView mCountServerErrorSignatures;
    @BindView(R.id.count_transaction)
    public TextView mCountTransaction;
    @BindView(R.id.count_pending_text)
    public TextView mPendingText;
    @BindView(R.id.count_server_error_text)
    public TextView mCountServerErrorText;
    @BindView(R.id.count_success_text)
    public TextView mCountSuccessText;
    @BindView(R.id.amount)
    public TextView mAmount;
    @BindView(R.id.lnl_succes_franja)
    public LinearLayout lnlSuccesFranja;
    @BindView(R.id.amount_detail)
    public LinearLayout mAmountDetail;

    @Override
    public void restoreState(Bundle savedInstanceState) {
        Intent intent;

        // Falls back to an empty Intent so the restored lists have somewhere to go.
        if (getIntent() == null) {
            intent = new Intent();
        } else {
            intent = getIntent();
        }
        // A key missing from the bundle yields null, which the getters below turn into an empty
        // list.
        intent.putParcelableArrayListExtra("success", savedInstanceState.getParcelableArrayList("success"));
        intent.putParcelableArrayListExtra("error", savedInstanceState.getParcelableArrayList("error"));
        intent.putParcelableArrayListExtra("server_error", savedInstanceState.getParcelableArrayList("server_error"));//serverError
        setIntent(intent);
        initScreen();
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.confirm);

        // The getters never return null, so every size and isEmpty call below is safe.
        ArrayList<Signature> successSignatures = getSuccessSignatures();
        ArrayList<Signature> errorSignatures = getErrorSignatures();
        ArrayList<Signature> serverErrorSignatures = getServerErrorSignatures();

        final int totalCount = successSignatures.size() + errorSignatures.size() + serverErrorSignatures.size();

        // mCountTransaction is written here, may be written again for a single pending item, and
        // may be overwritten by the count branch further down, so the last write wins. Example: 2
        // successes and 1 server error first set signature_error_one here, then end up as
        // signature_count_many followed by " 3".
        mCountServerErrorSignatures.setText(String.valueOf(serverErrorSignatures.size()));
        if (serverErrorSignatures.size() > 0) {
            mServerErrorParent.setVisibility(View.VISIBLE);
            mServerErrorList.setAdapter(new SignatureTransactionAdapter(this, serverErrorSignatures));

            if (serverErrorSignatures.size() == 1) {
                mCountServerErrorText.setText(getString(R.string.signature_error_once));
                mCountTransaction.setText(getString(R.string.signature_error_one));
            } else {
                mCountServerErrorText.setText(getString(R.string.signature_error_many));
                mCountTransaction.setText(getString(R.string.signature_error_count_many));
            }
        } else {
            mServerErrorParent.setVisibility(View.GONE);
            mCountTransaction.setText(getString(R.string.signature_count_once));
        }

        mCountSuccessSignatures.setText(String.valueOf(successSignatures.size()));

        if (successSignatures.size() > 0) {
            mSuccessParent.setVisibility(View.VISIBLE);
            mSuccessList.setAdapter(new SignatureTransactionAdapter(this, successSignatures));

            // A lone KW6D success changes the stripe color and text only when its serial number is
            // "N". Otherwise the text keeps its layout default.
            if (successSignatures.size() == 1) {
                if (successSignatures.get(0).getProductCode().equalsIgnoreCase("KW6D")) {
                    if (successSignatures.get(0).getSerialNumber().equalsIgnoreCase("N")) {
                        lnlSuccesFranja.setBackgroundColor(getResources().getColor(R.color.indicator_orange));
                        mCountSuccessText.setText(getString(R.string.signature_success_once));
                    }
                } else {
                    mCountSuccessText.setText(getString(R.string.signature_success_once));
                }
            } else {
                mCountSuccessText.setText(getString(R.string.signature_success_many));
            }
        } else {
            mSuccessParent.setVisibility(View.GONE);
        }

        mCountPendingSignatures.setText(String.valueOf(errorSignatures.size()));

        if (errorSignatures.size() > 0) {
            mPendingParent.setVisibility(View.VISIBLE);
            mPendingList.setAdapter(new SignatureTransactionAdapter(this, errorSignatures));

            if (errorSignatures.size() == 1) {
                mPendingText.setText(getString(R.string.signature_pending_once));
                mCountTransaction.setText(getString(R.string.signature_count_once));
            } else {
                mPendingText.setText(getString(R.string.signature_pending_many));
            }
        } else {
            mPendingParent.setVisibility(View.GONE);
        }

        // A total of 1 means exactly one list has one item, so get(0) on the chosen list is in
        // range. Success takes precedence, then pending, then server error.
        if (totalCount == 1) {
            Signature detail = successSignatures.size() > 0 ? successSignatures.get(0) :
                    (!errorSignatures.isEmpty() ? errorSignatures.get(0) : serverErrorSignatures.get(0));
            if (detail.isInProductGroupE()) {
                // GONE here, so the amount's space is freed as well.
                mAmount.setVisibility(View.GONE); //No mostrar monto
            } else {
                mAmount.setVisibility(View.VISIBLE);
                mAmount.setText(FormatUtils.buildAmountSpan(
                        detail.getDescription(), detail.getTerms(), 0.62068966f),
                        TextView.BufferType.SPANNABLE);
            }
            mAmountDetail.setVisibility(View.VISIBLE);
        } else {
            mAmountDetail.setVisibility(View.GONE);
            // Example: 3 server errors and nothing else give "3 " followed by
            // signature_error_count_many.
            if (serverErrorSignatures.size() > 1 && successSignatures.size() == 0 && errorSignatures.size() == 0) {
                mCountTransaction.setText(String.format("%d %s", serverErrorSignatures.size(), getString(R.string.signature_error_count_many)));
            } else if ((successSignatures.size() > 1 || errorSignatures.size() > 1) && serverErrorSignatures.size() == 0) {
                mCountTransaction.setText(String.format("%s %d %s", getString(R.string.signature_signed), successSignatures.size() + errorSignatures.size(), getString(R.string.signature_many_operation)));
            } else {
                mCountTransaction.setText(String.format("%s %d", getString(R.string.signature_count_many), totalCount));
            }
        }


        // Forcing the success list closed first means its button click below always expands it.
        // The other lists toggle from whatever visibility they already have.
        collapseListView(mExpandSuccessList, mSuccessList);

        // callOnClick runs the bound toggle handler. Server errors are preferred, then successes,
        // then pending.
        if (serverErrorSignatures.size() > 0) {
            mExpandServerErrorList.callOnClick();
        } else if (successSignatures.size() > 0) {
            mExpandSuccessList.callOnClick();
        } else if (errorSignatures.size() > 0) {
            mExpandPendingList.callOnClick();
        }

        //Evento de Firma Ejecutada
        sessionManager.changeContext("mFirmar_Operacion_Ejecutada");

        // Sends one event per success as "SI|" plus the product code, e.g. "SI|KW6D". Server
        // errors get "NO|" instead, and pending signatures send nothing.
        for (int i = 0; i < successSignatures.size(); i++){
            String producto = successSignatures.get(i).getProductCode();
            sessionManager.consultMonitor("SI|" + producto);
        }

        for (int i = 0; i < serverErrorSignatures.size(); i++){
            String producto = serverErrorSignatures.get(i).getProductCode();
            sessionManager.consultMonitor("NO|" + producto);
        }
    }

    /**
     * Does nothing when the list is null. Otherwise it shows the list and switches the icon to the
     * minus drawable.
     */
    public final void expandListView(ImageView expandListView, ListView listView) {
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            expandListView.setImageResource(R.drawable.ic_less_white);
        }
    }

    public final void collapseListView(ImageView expandListView, ListView listView) {
        if (listView != null) {
            listView.setVisibility(View.GONE);
            expandListView.setImageResource(R.drawable.ic_plus_white);
        }
    }

    /**
     * Any visibility other than VISIBLE, whether INVISIBLE or GONE, counts as collapsed and
     * expands.
     */
    public final void toggleListView(ImageView expandListView, ListView listView) {
        if (listView != null) {
            if (listView.getVisibility() == View.VISIBLE) {
                collapseListView(expandListView, listView);
            } else {
                expandListView(expandListView, listView);
            }
        }
    }

    /**
     * Returns an empty list when the extra is absent or null, so callers never see null. The two
     * getters below follow the same rule for their own keys.
     */
    public final ArrayList<Signature> getSuccessSignatures() {
        if (getIntent().hasExtra("success")) {
            ArrayList<Signature> signatures = getIntent().getParcelableArrayListExtra("success");
            if (signatures != null) {
                return signatures;
            }
        }
        return new ArrayList<>();
    }

    public final ArrayList<Signature> getErrorSignatures() {
        if (getIntent().hasExtra("error")) {
            ArrayList<Signature> signatures = getIntent().getParcelableArrayListExtra("error");
            if (signatures != null) {
                return signatures;
            }
        }
        return new ArrayList<>();
    }

    public final ArrayList<Signature> getServerErrorSignatures() {
        if (getIntent().hasExtra("server_error")) {
            ArrayList<Signature> signatures = getIntent().getParcelableArrayListExtra("server_error");
            if (signatures != null) {
                return signatures;
            }
        }
        return new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.close) {
            // Tells the caller through the "close" flag that the whole flow should close, not just
            // this screen.
            Intent intent = new Intent();
            intent.putExtra("close", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.expand_success_list)
    public void onExpandSuccessListButtonClicked(View view) {
        toggleListView(mExpandSuccessList, mSuccessList);
    }

    @OnClick(R.id.expand_pending_list)
    public void onExpandErrorListButtonClicked(View view) {
        toggleListView(mExpandPendingList, mPendingList);
    }

    @OnClick(R.id.expand_server_error_list)
    public void onExpandServerErrorListButtonClicked(View view) {
        toggleListView(mExpandServerErrorList, mServerErrorList);
    }

    /**
     * Only the pending and success lists have item handlers in this class, so tapping a server
     * error item opens nothing.
     */
    @OnItemClick(R.id.pending_list)
    public void onErrorListItemSelected(int position) {
        openSignatureDetail(mPendingList, position);
    }

    @OnItemClick(R.id.success_list)
    public void onSuccessListItemSelected(int position) {
        openSignatureDetail(mSuccessList, position);
    }

    /**
     * Reads the item from the list's adapter at the tapped position. count_signatures is passed
     * through and defaults to 0.
     */
    public final void openSignatureDetail(ListView listView, int position) {
        if (listView != null) {
            Signature signature = (Signature) listView.getAdapter().getItem(position);
            Intent intent = new Intent(SignatureResultActivity.this, SignatureResultDetailActivity.class);
            intent.putExtra("count_signatures", getIntent().getIntExtra("count_signatures", 0));
            intent.putExtra("signature", signature);
            startActivityWithSession(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves from the Intent under the same keys restoreState reads, so a restored screen shows
        // the same three lists.
        outState.putParcelableArrayList("success", getSuccessSignatures());
        outState.putParcelableArrayList("error", getErrorSignatures());
        outState.putParcelableArrayList("server_error", getServerErrorSignatures());//server error
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_signature_transaction;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        // There is no presenter for this screen, so the base class gets null.
        return null;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean translucentActive) {

    }
}
