/*
 * Shows the payments and transfers menu and opens the matching transfer form. Each transfer button
 * disables the other three and asks the lazily built presenter to load details for an operation
 * code. showTransferOptions maps that code to a form activity, and startTransferForm launches it
 * with request code 5124. An account number passed in through newInstanceWithAccount can preselect
 * an account in that form. When a form returns OK with a "transfer" extra, onActivityResult shows
 * a note naming the destination and hides it after a delay.
 */
package pe.jaldevo.netcash.ui.fragment.operate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.analytics.FunnelTracker;
import app.analytics.TrackingData;
import app.analytics.TrackingEvent;
import app.netcash.flows.OperationsRequests;
import app.presenter.ServicePaymentPresenter;
import app.storage.PreferencesStore;
import app.presenter2.BaseView;
import app.presenter2.ServiceTransferView;
import app.util.FormatUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.forms.ExternalTransferFormActivity;
import pe.jaldevo.netcash.ui.activity.transfers.forms.InterbankTransferFormActivity;
import pe.jaldevo.netcash.ui.activity.transfers.forms.OwnTransferFormActivity;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TChangeTransferFormActivity;
import pe.jaldevo.netcash.ui.fragment.frequents.FrequentPaymentsFragment;
import pe.jaldevo.netcash.ui.fragment.payments.CompaniesInstitutionsFragment;
import pe.jaldevo.netcash.ui.fragment.payments.PaymentsServicePublicFragment;

public class OperateFragment extends BaseFragment implements ServiceTransferView {

    @BindView(R.id.account_from_global_list)
    public TextView mAccountFromGlobalList;

    @BindView(R.id.close_dialog)
    public ImageButton mCloseDialog;

    @BindView(R.id.message)
    public LinearLayout mMessage;

    @BindView(R.id.message_transfer_from_global_list)
    public LinearLayout mMessageTransferFromGlobalList;

    @BindView(R.id.text_pending_result)
    public TextView mTextPendingResult;


    @BindView(R.id.other_account)
    public LinearLayout otherAccounts;

    @BindView(R.id.owner_account)
    public LinearLayout ownerAccounts;

    @BindView(R.id.payment_to_companies_institutions)
    public LinearLayout paymentToCompaniesInstitutions;

    @BindView(R.id.payment_to_public_services)
    public LinearLayout paymentToPublicServices;

    @BindView(R.id.tCambio_account)
    public LinearLayout tCambioAccounts;

    @BindView(R.id.third_account)
    public LinearLayout thirdAccounts;

    @BindView(R.id.parentLinearLayoutTcambio)
    public LinearLayout linearLayoutParent;

    @BindView(R.id.parentScrollTcambio)
    public ScrollView scrollViewParent;

    public ServicePaymentPresenter presenter;
    /**
     * Handler() is tied to the looper of the thread that creates the fragment; it runs the delayed
     * hide of the result note.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the last scheduled hide task so a newer result can cancel it before scheduling its
     * own.
     */
    public Runnable hideMessageTask;

    public FunnelTracker funnelTracker;
    public TrackingData tracker;

    public static OperateFragment newInstance() {

        return new OperateFragment();
    }

    /**
     * The account number goes into the arguments under the key that getGlobalListAccountNumber
     * reads. onCloseAccountFromGlobalList and startTransferForm remove that key.
     */
    public static OperateFragment newInstanceWithAccount(String accountNumberFromGlobalList) {

        Bundle bundle = new Bundle();
        bundle.putString("account_number_from_global_list", accountNumberFromGlobalList);
        OperateFragment fragment = new OperateFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initViews(View view) {
        showSnackbar(false, R.string.operate);

        // When an account was passed in, a banner shows it in the form FormatUtils.maskMiddle
        // gives. The banner stays until it is closed, a form returns, or the preselection is used
        // up.
        if (getGlobalListAccountNumber() != null) {
            mAccountFromGlobalList.setText(FormatUtils.maskMiddle(getGlobalListAccountNumber(), 11, 12));
            mMessageTransferFromGlobalList.setVisibility(View.VISIBLE);
        }

        // A paused session is resumed each time this screen builds its views.
        if (this.sessionManager.getPaused()) {
            this.sessionManager.resume();
        }
        // The context is set only when it differs. Unlike other screens, no monitor query is sent
        // from here.
        if (!this.sessionManager.getContext2().equals("mPagos_Transferencias")) {
            this.sessionManager.changeContext("mPagos_Transferencias");
        }
    }

    /**
     * Resets the shared TrackingData instance and fills it for the exchange flow, then reports an
     * on-click start through FunnelTracker. Only the exchange button calls it.
     */
    public final void trackPageView() {
        funnelTracker = FunnelTracker.getInstance();

        tracker = TrackingData.getInstance();

        // These keys are cleared before new values are set, so entries from an earlier page are
        // not reported with this one.
        tracker.clearByKey("previousValues");
        tracker.clearByKey("cta");
        tracker.clearByKey("page");
        tracker.clearByKey("user");
        tracker.clearByKey("application");
        tracker.clearByKey("optimizationList");
        tracker.clearByKey("internalCampaignList");
        tracker.clearByKey("productList");
        tracker.clearByKey("portfolioList");
        tracker.clearByKey("events");
        tracker.clearByKey("visitsPageNumber");
        tracker.clearByKey("internalSearches");

        // A single product entry is added: only its first field is set, from a string resource,
        // and the rest are empty.
        TrackingEvent trackingProduct = new TrackingEvent(
                getString(R.string.tagger_constant_cuentas), "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        tracker.addProduct(trackingProduct);

        tracker.getPageData().setPageHierarchy(
                "app",
                "privada",
                "empresas",
                "pagos y transferencias",
                "", "", "", "", "", "",
                "", "", "");

        tracker.getUserData().setUserState("logado");

        tracker.getPageData().setBusinessUnit("Example Bank Site");

        tracker.getPageData().setSiteAppName("Example Bank Mobile");

        tracker.getPageData().setPageType("informacion");

        tracker.getPageData().setSiteEnvironment("online", "app", "de");

        tracker.getPageData().setLanguage("ES");

        tracker.getUserData().setUserId("");

        tracker.getUserData().setCompanyId("");

        tracker.getUserData().setSegmentGlobal("");

        tracker.getUserData().setProfileId("");

        tracker.getUserData().setEntityCode("001001");

        /*application*/
        tracker.getApplicationFlow().setFlow("operativa", "t cambio");
        tracker.getApplicationFlow().setOffer("foreign currency purchase");
        tracker.getApplicationFlow().setStep("t cambio:app on click start:example t cambio");
        tracker.getApplicationFlow().setChannel("online");
        tracker.getApplicationFlow().setTrackingEnabled("false");
        /*end application*/

        tracker.setCta("t cambio:app on click start:example t cambio");

        // sendTrackingData uses tracker and funnelTracker. Both are assigned only at the top of
        // this method, so it must run after them.
        this.sendTrackingData("", "");

        funnelTracker.trackOnClickStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The previous note is hidden on every return, so a cancelled or failed form leaves no
        // stale message.
        mMessage.setVisibility(View.GONE);

        // 5124 is the request code startTransferForm uses, so only results from the transfer forms
        // reach the note below.
        if (requestCode == 5124 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("transfer")) {

                Transfer transfer = data.getParcelableExtra("transfer");

                String beneficiaryShortName = transfer.getDestination();

                // The destination is put into an HTML string resource, which is why the text goes
                // through Html.fromHtml.
                String msgContent = String.format(getString(R.string.transfer_note_operation), beneficiaryShortName);

                mTextPendingResult.setText(Html.fromHtml(msgContent));
                mMessage.setVisibility(View.VISIBLE);

                // reset timer
                if (hideMessageTask != null) {
                    handler.removeCallbacks(hideMessageTask);
                }

                // hide message in 15 seconds
                hideMessageTask = new Runnable() {
                    public void run() {

                        // The task runs 15 seconds later, so the view is checked for null, and any
                        // error while hiding it is logged rather than thrown.
                        if (mMessage != null) {
                            try {
                                if (mMessage.getVisibility() == View.VISIBLE) {
                                    mMessage.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                Log.e("ERROR", e.getMessage(), e);
                            }
                        }
                    }
                };
                handler.postDelayed(hideMessageTask, 15000);
            }
        }

        // Any return from a form hides the global-list banner; the argument itself is not removed
        // here.
        mMessageTransferFromGlobalList.setVisibility(View.GONE);

        // Unlike initViews, this sets the context on every return, without comparing it first.
        this.sessionManager.changeContext("mPagos_Transferencias");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operate;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void restoreState(Bundle state) {
        // no-op
    }

    /**
     * Built on first use, so the click handlers and the callbacks share one presenter created with
     * the current context.
     */
    @Override
    public ServicePaymentPresenter getPresenter() {
        if (presenter == null) {
            this.presenter = new ServicePaymentPresenter(this, new OperationsRequests(context));
        }
        return this.presenter;
    }

    @Override
    public void showServices(ArrayList<ServicePublic> servicePublics) {
        PaymentsServicePublicFragment fragment = PaymentsServicePublicFragment.newInstance(servicePublics);
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    /**
     * Returns null when there are no arguments or the key is absent. Because the key is removed
     * after the close button or a handled preselection, later calls then return null too.
     */
    public String getGlobalListAccountNumber() {
        String accountNumber = null;

        Bundle args = getArguments();
        if (args != null) {

            if (args.containsKey("account_number_from_global_list")) {
                accountNumber = args.getString("account_number_from_global_list");
            }
        }

        return accountNumber;
    }

    /**
     * Works out how much of the content the scroll view shows, as a rounded percentage capped at
     * 100. For example, an 800px scroll view over a 1600px layout gives 50. Over a 600px layout it
     * gives 133, which is capped to 100. Zero heights for both give NaN, which rounds to 0.
     */
    public final void sendTrackingData(String contentGroup, String valueVirtualPage) {

        final int MAX_PERCENT_VALUE = 100;
        double maxPercentViewed = 0.0;
        int verticalPixels = 0;

        // Reading the views inside try means a missing view leaves the defaults of 0 pixels and 0
        // percent.
        try {

            verticalPixels = scrollViewParent.getHeight();
            Double percentViewed = (Double.valueOf(verticalPixels) / Double.valueOf(linearLayoutParent.getHeight())) * MAX_PERCENT_VALUE;
            maxPercentViewed = Math.round(percentViewed);
            if (maxPercentViewed > 100) {
                maxPercentViewed = MAX_PERCENT_VALUE;
            }
        } catch (Exception e) {
            // views not available yet: keep the default values
        }

        tracker.setContentName(NetcashApp.getVersionDigits());
        tracker.doNothing(funnelTracker.getVisitorType());

        // The maximum is always reported as "100"; the computed value is sent as the initial
        // percent.
        tracker.setMaxPercentViewed("100");
        tracker.setInitialPercentViewed(String.valueOf(maxPercentViewed));
        tracker.setVerticalPixels(String.valueOf(verticalPixels));
    }

    /**
     * Re-enables all four transfer buttons. The null check on one binding skips the work while the
     * views are not bound.
     */
    @Override
    public void resetForm() {
        if (tCambioAccounts != null) {
            tCambioAccounts.setEnabled(true);
            thirdAccounts.setEnabled(true);
            otherAccounts.setEnabled(true);
            ownerAccounts.setEnabled(true);
        }
    }

    @OnClick(R.id.other_account)
    public void onOtherAccountsClicked(View view) {

        // The other three options are disabled so no second choice can start while details load;
        // the clicked option stays enabled. Code 612 leads showTransferOptions to the interbank
        // form.
        tCambioAccounts.setEnabled(false);
        ownerAccounts.setEnabled(false);
        thirdAccounts.setEnabled(false);

        mMessage.setVisibility(View.GONE);
        getPresenter().loadDetails(612);
    }

    @OnClick(R.id.owner_account)
    public void onOwnerAccountsClicked(View view) {

        tCambioAccounts.setEnabled(false);
        thirdAccounts.setEnabled(false);
        otherAccounts.setEnabled(false);

        mMessage.setVisibility(View.GONE);
        // Code 351 leads showTransferOptions to the own-accounts form.
        getPresenter().loadDetails(351);
    }

    @OnClick(R.id.tCambio_account)
    public void onTCambioAccountsClicked(View view) {

        ownerAccounts.setEnabled(false);
        thirdAccounts.setEnabled(false);
        otherAccounts.setEnabled(false);

        mMessage.setVisibility(View.GONE);

        // Only this option records tracking, before it loads code 350, which maps to the exchange
        // form.
        trackPageView();
        getPresenter().loadDetails(350);
    }

    @OnClick(R.id.third_account)
    public void onThirdAccountsClicked(View view) {

        tCambioAccounts.setEnabled(false);
        ownerAccounts.setEnabled(false);
        otherAccounts.setEnabled(false);

        mMessage.setVisibility(View.GONE);
        // Code 513 leads showTransferOptions to the external transfer form.
        getPresenter().loadDetails(513);
    }

    @OnClick(R.id.payment_to_companies_institutions)
    public void onPaymentToCompaniesInstitutions() {

        openCompaniesInstitutions();
    }

    @OnClick(R.id.payment_to_public_services)
    public void onPaymentToPublicServices() {

        // Public services go through the presenter, whose result arrives in showServices;
        // companies and institutions open directly instead.
        getPresenter().loadInstitutions();
    }

    @OnClick(R.id.close_dialog)
    public void onCloseAccountFromGlobalList(View view) {

        // Removing the argument keeps later forms from preselecting this account.
        Bundle args = getArguments();
        if (args != null) {

            if (args.containsKey("account_number_from_global_list")) {
                args.remove("account_number_from_global_list");
            }
        }

        mMessageTransferFromGlobalList.setVisibility(View.GONE);
    }

    public void openCompaniesInstitutions() {
        CompaniesInstitutionsFragment fragment = CompaniesInstitutionsFragment.newInstance();
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Buttons are re-enabled on every resume, so coming back to this screen finds all four
        // options usable.
        resetForm();
    }

    @OnClick(R.id.operation_frequent)
    public void onOperationFrequent() {
        this.openFrequentPayments();
    }

    public void openFrequentPayments() {
        FrequentPaymentsFragment fragment = FrequentPaymentsFragment.newInstance();
        ((BaseActivity) context).replaceContentFragment(fragment, true, false);
    }

    @Override
    public void showTransferOptions(ArrayList<TransferAccount> accounts, ArrayList<Document> documents, ArrayList<Exchange> exchanges, ArrayList<Beneficiary> beneficiary, int typeOperation) {

        // With no accounts, an error is shown and no form opens. The buttons disabled by the click
        // stay that way until resetForm runs again.
        if (accounts == null || accounts.size() == 0) {
            showError("No existen cuentas asociadas a este servicio");
        } else {
            // Codes other than these four do nothing.
            switch (typeOperation) {
                case 350:
                    startTransferForm(typeOperation, TChangeTransferFormActivity.class, accounts, documents, exchanges, beneficiary);
                    break;

                case 351:

                    startTransferForm(typeOperation, OwnTransferFormActivity.class, accounts, documents, exchanges, beneficiary);
                    break;

                case 513:

                    startTransferForm(typeOperation, ExternalTransferFormActivity.class, accounts, documents, exchanges, beneficiary);
                    break;

                case 612:

                    startTransferForm(typeOperation, InterbankTransferFormActivity.class, accounts, documents, exchanges, beneficiary);
                    break;
            }
        }
    }

    /**
     * Puts all four lists into the intent. It then starts the form directly, starts it with a
     * preselected account, or reports that the passed-in account is not offered.
     */
    public final void startTransferForm(int operationType, Class activityClass,
                                   ArrayList<TransferAccount> accounts, ArrayList<Document> documents, ArrayList<Exchange> exchanges, ArrayList<Beneficiary> beneficiary) {

        boolean startWithAccount = false;

        // check if activity starts with an account preselected
        String accountNumberFromGlobalList = getGlobalListAccountNumber();

        Intent intent = new Intent(context, activityClass);
        intent.putParcelableArrayListExtra("transfer_account_list", accounts);
        intent.putParcelableArrayListExtra("transfer_documents", documents);
        intent.putParcelableArrayListExtra("transfer_exchanges", exchanges);
        intent.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiary);

        if (accountNumberFromGlobalList != null) {

            NetcashApp.logDebug("GLOBAL LIST ACCOUNT -> ", accountNumberFromGlobalList);

            TransferAccount globalAccount = null;
            if (accounts != null) {

                // The loop has no break, so if several accounts match, the last one is
                // preselected.
                for (TransferAccount account : accounts) {

                    NetcashApp.logDebug("COMPARE ACCOUNT -> ", account.getAccountNumber());

                    if (FormatUtils.matchesMaskedNumber(account.getAccountNumber(), accountNumberFromGlobalList)) {
                        startWithAccount = true;
                        globalAccount = account;
                    }

                }
            }

            if (startWithAccount) {
                // The form gets both the raw number and the matching TransferAccount.
                intent.putExtra("account_number_from_global_list", accountNumberFromGlobalList);
                intent.putExtra("account_from_global_list", globalAccount);

                startActivityForResultCode(intent, 5124);
            } else {
                ((BaseView) context).showError(context.getString(R.string.error_account_no_account_from_global_list));
                // enable flag in current transfer type
                switch (operationType) {
                    // The flag is chosen by operation code: 350 and 351 set the own-transfer flag,
                    // 513 the external flag, and 612 the interbank flag.
                    case 350:
                        PreferencesStore.setOwnTransferError(true);
                        break;

                    case 351:
                        PreferencesStore.setOwnTransferError(true);
                        break;

                    case 513:
                        PreferencesStore.setExternalTransferError(true);
                        break;

                    case 612:
                        PreferencesStore.setInterbankTransferError(true);
                        break;
                }

                // check if any error was set
                if (PreferencesStore.hasTransferErrors()) {
                    // No form is started on this branch. The flag only decides whether the
                    // preselection is cleared below.
                    startWithAccount = true;
                }
            }

            // clear the preselected account once it has been handled
            if (startWithAccount) {
                // After a successful start, or after a failed match with a flag stored, the flags
                // and the argument are cleared and the banner hidden, so the next choice has no
                // preselection.
                PreferencesStore.clearTransferErrors();

                Bundle args = getArguments();
                if (args != null) {
                    if (args.containsKey("account_number_from_global_list")) {
                        args.remove("account_number_from_global_list");
                    }
                }

                mMessageTransferFromGlobalList.setVisibility(View.GONE);
            }

        } else {
            // With no preselected account, the form starts with just the lists.
            startActivityForResultCode(intent, 5124);
        }

        // All four buttons are re-enabled on every path through this method, including the error
        // path.
        tCambioAccounts.setEnabled(true);
        ownerAccounts.setEnabled(true);
        thirdAccounts.setEnabled(true);
        otherAccounts.setEnabled(true);

    }
}
