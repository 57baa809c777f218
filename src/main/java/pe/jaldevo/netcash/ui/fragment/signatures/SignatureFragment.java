/*
 * Shows a user's signatures in two lists, one pending and one expired, and passes taps, selections
 * and footer actions to a LoanSignatureHandler that `getPresenter` creates on first use.
 * `onResume` empties both lists and asks the presenter for data. The presenter answers through the
 * view callbacks: `showSignatureHistory` fills the pending list, `showSignatureList` fills the
 * expired list, and `hideSignatures` or `clearSignatureList` decide which list is `currentList`.
 * The `loading` flag is set before each request and cleared by most callbacks, so `onResume` does
 * not start a second fetch while one is still open. The footer methods `bindCard`,
 * `bindActiveCard`, `bindCardHeader` and `hideCard` read and change the checks in `currentList`'s
 * adapter.
 */
package pe.jaldevo.netcash.ui.fragment.signatures;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.SignaturePresenter2;
import app.presenter.LoanSignatureHandler;
import app.ui.signature.adapter.SelectableSignatureAdapter;
import app.presenter2.StatusCardView;
import app.presenter2.SignatureListView;
import app.util.AlertDialogs;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.activity.signatures.melledex.SignatureConfirmActivity;

public class SignatureFragment extends BaseFragment implements SignatureListView, StatusCardView
{

    /**
     * Time, in `SystemClock.elapsedRealtime` milliseconds, of the last accepted list click. Both
     * click handlers share it, so the one-second guard covers taps across the two lists together.
     */
    public long lastClickTime = 0;

    @BindView(R.id.close_dialog)
    public ImageButton mCloseDialog;
    @BindView(R.id.info_dialog)
    public LinearLayout mInfoDialog;
    @BindView(R.id.pending_signatures_list)
    public ListView mPendingSignaturesList;
    @BindView(R.id.expire_signatures_list)
    public ListView mExpireSignaturesList;
    @BindView(R.id.empty_signatures)
    public LinearLayout mEmptySignatures;
    @BindView(R.id.empty_signatures_text)
    public TextView mEmptySignaturesText;

    @BindView(R.id.orderTypeRadioGroup)
    public RadioGroup orderTypeRadioGroup;
    /**
     * `bindCard` sets this from the adapter's counts and `bindActiveCard` reads it to choose
     * between select-all and deselect-all.
     */
    public boolean allSelected = false;
    /**
     * True while a presenter request is open. `onResume` starts a fetch only when this is false.
     */
    public boolean loading;
    /**
     * Go through `getPresenter()` rather than this field, because the field stays null until that
     * first call.
     */
    public LoanSignatureHandler presenter;

    /**
     * Set by `hideSignatures` (pending list) and `clearSignatureList` (expired list). Until one of
     * them runs it is null, and each footer method then returns without doing anything.
     */
    public ListView currentList;

    public static SignatureFragment newInstance()
    {
        return new SignatureFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_signatures;
    }

    @Override
    public void restoreState(Bundle savedInstanceState)
    {

    }

    @Override
    public boolean usesToolbar()
    {
        return true;
    }

    @Override
    public boolean hasContent()
    {
        return true;
    }

    @Override
    public void initViews(View view)
    {
        hideKeyboard();

        showMessageWithTitle(false, R.string.toolbar_signature_title, R.drawable.ic_info_blue);

        if(NetcashApp.isPaused){
            NetcashApp.isPaused = false;
        }

        // A paused session is resumed before the context check below.
        if(sessionManager.getPaused()){
            sessionManager.resume();
        }

        // The context is changed and the monitor consulted only when it changes, so re-running
        // `initViews` does not record it twice.
        if(!sessionManager.getContext2().equals("mFirmas")){
            sessionManager.changeContext("mFirmas");
            sessionManager.consultMonitor("mFirmas");
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        showProgress(false, null);
        showFooterFragment(SignatureFooterFragment.newInstance(this));
        // Empties both lists before the fetch so old rows are not shown while the presenter
        // answers. The fetch is skipped while a request is open or while the app is flagged as
        // paused.
        if(!loading && !NetcashApp.isPaused) {
            loading = true;
            resetViews();
            ((LoanSignatureHandler) getPresenter()).goToTokenStep();
        }
        // Clearing the pause flag here lets the next `onResume` fetch.
        if (NetcashApp.isPaused){
            NetcashApp.isPaused = false;
        }
    }

    /**
     * Puts an empty SelectableSignatureAdapter in each list, so later `getAdapter()` casts find an
     * adapter rather than null. The null checks cover views that have been cleared by unbinding.
     * The radio listener is installed again on every reset.
     */
    public final void resetViews(){

        if(mPendingSignaturesList != null){
            mPendingSignaturesList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mPendingSignaturesList.setAdapter(new SelectableSignatureAdapter(context,new ArrayList<Signature>()));
        }

        if(mExpireSignaturesList != null){
            mExpireSignaturesList.setAdapter(new SelectableSignatureAdapter(context, new ArrayList<Signature>()));
        }

        if(mEmptySignatures != null){
            mEmptySignatures.setVisibility(View.GONE);
        }
        if(orderTypeRadioGroup != null){
            orderTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup rg, int checkedId)
                {
                    // The pending button leads to `goToTokenStep`; any other checked button leads
                    // to `goToPasswordStep`. The id is read from the group, which gives the same
                    // value as `checkedId`.
                    final boolean isPendingSelected = orderTypeRadioGroup.getCheckedRadioButtonId() == R.id.pendingRadioButton;

                    loading = true;

                    if (isPendingSelected) {
                        ((LoanSignatureHandler)getPresenter()).goToTokenStep();
                    } else {
                        ((LoanSignatureHandler)getPresenter()).goToPasswordStep();
                    }
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home button toggles the info panel between shown and gone instead of navigating
        // back.
        if (item.getItemId() == android.R.id.home) {
            mInfoDialog.setVisibility(mInfoDialog.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        hideProgress();
        super.onPause();
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialogClicked(View view)
    {
        mInfoDialog.setVisibility(View.GONE);
    }

    @OnItemClick(R.id.pending_signatures_list)
    public void onPendingSignatureSelected(int position)
    {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Null once the bindings have been cleared by unbinding.
        if (mPendingSignaturesList == null){
            return;
        }
        // The cast relies on the adapter installed by `resetViews` or by `showSignatureHistory`.
        SelectableSignatureAdapter adapter = (SelectableSignatureAdapter) mPendingSignaturesList.getAdapter();
        // Taps on disabled rows are dropped and leave `loading` unchanged.
        if (adapter.isEnabled(position)) {
            loading = true;
            ((LoanSignatureHandler) getPresenter()).goToSignatureDetail((Signature) adapter.getItem(position));
        }
    }

    @OnItemClick(R.id.expire_signatures_list)
    public void onExpireSignatureSelected(int position)
    {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Null once the bindings have been cleared by unbinding.
        if (mExpireSignaturesList == null){
            return;
        }

        SelectableSignatureAdapter adapter = (SelectableSignatureAdapter) mExpireSignaturesList.getAdapter();
        if (adapter.isEnabled(position)) {
            loading = true;
            ((LoanSignatureHandler) getPresenter()).goToSignatureDetail((Signature) adapter.getItem(position));
        }
    }

    @Override
    public BasePresenter getPresenter()
    {
        // Built on the first call from the current `context`, so `context` must already be set by
        // then. Later calls reuse the same handler.
        if (presenter == null) {
             presenter = new LoanSignatureHandler(this, new SignaturePresenter2(context));
        }
        return presenter;
    }

    @Override
    public void showSignatureList(ArrayList<Signature> signatures)
    {
        // Fills the expired list, not the pending one. A null or empty result shows the empty
        // panel with `signature_empty` and hides the footer. A non-empty result builds a new
        // footer fragment.
        loading = false;
        if (signatures != null && signatures.size() > 0) {
            mEmptySignatures.setVisibility(View.GONE);
            SelectableSignatureAdapter adapter = new SelectableSignatureAdapter(context, signatures);
            mExpireSignaturesList.setAdapter(adapter);
            showFooterFragment(SignatureFooterFragment.newInstance(this));
        } else {
            mEmptySignatures.setVisibility(View.VISIBLE);
            mEmptySignaturesText.setText(R.string.signature_empty);
            ((BaseActivity) context).hideFooter();
        }
    }

    @Override
    public void showPendingSignatureList(ArrayList<Signature> signatures)
    {
        // Sends the list and its size to SignatureConfirmActivity. A null list is sent with a
        // count of 0.
        loading = false;
        Intent intent = new Intent(context, SignatureConfirmActivity.class);

        intent.putParcelableArrayListExtra("signatures_selected",signatures);
        if(signatures!=null){
            intent.putExtra("count_signatures",signatures.size());
        }else{
            intent.putExtra("count_signatures",0);
        }

        startActivityForResult(intent);
    }

    @Override
    public void showSignatureHistory(ArrayList<Signature> signatures)
    {
        loading = false;
        // `loading` is cleared even when the views are gone, so a later `onResume` can still
        // fetch.
        if(mEmptySignatures == null || mPendingSignaturesList == null){
            return;
        }
        // Fills the pending list. An empty result uses the `signature_empty_pending` text instead
        // of `signature_empty`.
        if (signatures != null && signatures.size() > 0) {
            mEmptySignatures.setVisibility(View.GONE);
            SelectableSignatureAdapter adapter = new SelectableSignatureAdapter(context, signatures);
            mPendingSignaturesList.setAdapter(adapter);
            showFooterFragment(SignatureFooterFragment.newInstance(this));
        } else {
            mEmptySignatures.setVisibility(View.VISIBLE);
            mEmptySignaturesText.setText(R.string.signature_empty_pending);
            ((BaseActivity) context).hideFooter();
        }
    }

    @Override
    public void clearSignatureList()
    {
        // Switches to the expired list and makes it the target of the footer actions.
        loading = false;
        mPendingSignaturesList.setVisibility(View.GONE);
        mExpireSignaturesList.setVisibility(View.VISIBLE);
        currentList = mExpireSignaturesList;
        mInfoDialog.setVisibility(View.GONE);
    }

    @Override
    public void hideCard()
    {
        if (currentList == null){
            return;
        }
        SelectableSignatureAdapter adapter = (SelectableSignatureAdapter) currentList.getAdapter();

        ArrayList<Signature> checked = adapter.getCheckedSignatures();

        // At most 25 signatures can be submitted at once
        if (checked != null && checked.size() > 0 && checked.size()< 26) {
            loading = true;
            ((LoanSignatureHandler) getPresenter()).goToSignatureGroup(checked);
        } else {
            showMessageDialog("Has excedido el número máximo de pendiente firma: 25");
        }
    }

    @Override
    public void hideSignatures()
    {
        // Switches to the pending list and makes it the target of the footer actions.
        loading = false;
        if(mExpireSignaturesList == null || mPendingSignaturesList == null){
            return;
        }
        mExpireSignaturesList.setVisibility(View.GONE);
        mPendingSignaturesList.setVisibility(View.VISIBLE);
        currentList = mPendingSignaturesList;
        mInfoDialog.setVisibility(View.GONE);
    }

    @Override
    public void showSignature(Signature signature)
    {
        // A null signature leaves `loading` set.
        if (signature != null) {
            loading = false;
            SignatureDetailFragment fragment = SignatureDetailFragment.newInstance(signature);
            ((BaseActivity) context).replaceContentFragment(fragment, true, false);
        }
    }

    @Override
    public void showError(String error)
    {
        loading = false;
        super.showError(error);
    }

    @Override
    public void bindCard(TextView textView, LinearLayout footerButton, ImageView checkImage)
    {
        if (currentList == null){
            return;
        }
        // Compares the number of rows with the number marked to submit. For example, 3 rows with 3
        // marked gives "unselect all" and sets `allSelected` to true; 3 rows with 2 marked gives
        // "select all" and false.
        if (((SelectableSignatureAdapter)currentList.getAdapter()).getSignatures().size()
            == ((SelectableSignatureAdapter)currentList.getAdapter()).getSignaturesToSubmit().size()) {
            checkImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_t_iconlib_g14_w));
            textView.setText(getResources().getString(R.string.footer_unselect_all));
            allSelected = true;
        } else {
            checkImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icn_t_iconlib_g13_w));
            textView.setText(getResources().getString(R.string.footer_select_all));
            allSelected = false;
        }
    }

    @Override
    public void bindActiveCard(TextView textView, LinearLayout footerButton, ImageView checkImage) {
        if (currentList == null){
            return;
        }
        // The list passed on is the adapter's own, so the loop in `selectAll` or `deselectAll`
        // covers exactly its rows.
        ArrayList<Signature> signatures = ((SelectableSignatureAdapter)currentList.getAdapter()).getSignatures();
        // This toggles on the `allSelected` flag left by the last `bindCard`, not on a fresh
        // count.
        if (allSelected) {
            deselectAll(signatures);
        } else {
            selectAll(signatures);
        }
    }

    @Override
    public void bindCardHeader(TextView textView, LinearLayout footerButton)
    {
        if (currentList == null){
            return;
        }
        // The count appears in brackets, for example "(3)", and the footer button shows only when
        // at least one row is checked.
        long countChecked = ((SelectableSignatureAdapter)currentList.getAdapter()).countChecked();

        textView.setText("("+countChecked+")");

        if (countChecked > 0) {
            footerButton.setVisibility(View.VISIBLE);
        } else {
            footerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Checks indexes 0 to size−1 of `signatures` in `currentList`'s adapter, so the list must
     * match that adapter's rows. The view is refreshed once, after the loop.
     */
    public final void selectAll(ArrayList<Signature> signatures)
    {
        for (int i = 0; i < signatures.size(); i++) {
            ((SelectableSignatureAdapter)currentList.getAdapter()).setChecked(i, true);
        }
        ((SelectableSignatureAdapter)currentList.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Works like `selectAll` but clears the checks: one pass over the indexes, then a single
     * refresh.
     */
    public final void deselectAll(ArrayList<Signature> signatures)
    {
        for (int i = 0; i < signatures.size(); i++) {
            ((SelectableSignatureAdapter)currentList.getAdapter()).setChecked(i, false);
        }
        ((SelectableSignatureAdapter)currentList.getAdapter()).notifyDataSetChanged();
    }

    public void showMessageDialog(String message){

        // Clearing `loading` lets the next `onResume` fetch again after the dialog.
        loading = false;

        AlertDialogs.showOk(context, getResources().getString(R.string.dialog_notice), message, getResources().getString(R.string.accept), null);

    }
}
