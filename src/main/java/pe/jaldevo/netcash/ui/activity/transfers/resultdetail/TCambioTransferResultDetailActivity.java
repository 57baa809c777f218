/*
 * Fills a transfer result detail screen from a transfer read as an OwnTransfer, writing its values
 * into bound TextViews and showing or hiding four optional rows based on its branch value. The
 * base class's initScreen calls fillDetails with the transfer. onStart calls trackScreen, which
 * resets the shared TrackingData keys, fills in page and user data, and calls sendPageData.
 * sendPageData records how much of the scroll content is visible, and then FunnelTracker logs the
 * page load.
 */
package pe.jaldevo.netcash.ui.activity.transfers.resultdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.analytics.FunnelTracker;
import app.analytics.TrackingData;
import app.util.FormatUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.mail.DataMail;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TransferFormActivity;

public class TCambioTransferResultDetailActivity extends TransferResultDetailActivity {
    @BindView(R.id.tc_fecha_hora_op)
    public TextView mFechayhora;
    @BindView(R.id.transaction_number)
    public TextView mTransactionNumber;
    @BindView(R.id.transaction)
    public TextView mTransaction;
    @BindView(R.id.charge_account)
    public TextView mChargeAccount;
    @BindView(R.id.credit_account_holder_charge)
    public TextView mCreditAccountHolderCharge;
    @BindView(R.id.credit_account)
    public TextView mCreditAccount;
    @BindView(R.id.credit_account_holder)
    public TextView mCreditAccountHolder;
    @BindView(R.id.transfer_reference)
    public TextView mTransferReference;
    @BindView(R.id.commissions)
    public TextView mCommissions;
    @BindView(R.id.credit_amount)
    public TextView mCreditAmount;
    @BindView(R.id.content_tc_contract)
    public LinearLayout mContentTcContract;
    @BindView(R.id.content_num_contract)
    public LinearLayout mContentNumContract;
    @BindView(R.id.content_import_save)
    public LinearLayout mContentImportSave;
    @BindView(R.id.content_tc_windows)
    public LinearLayout mContentTcWindows;
    @BindView(R.id.signature_detail_tc_contratado)
    public TextView mTcContract;
    @BindView(R.id.signature_detail_num_contract)
    public TextView mNumContract;
    @BindView(R.id.transfer_tc_windows)
    public TextView mWindowsTransfer;
    @BindView(R.id.import_save)
    public TextView mImportSave;

    @BindView(R.id.parentScrollTcambio)
    public ScrollView scrollViewParent;
    @BindView(R.id.parentLinearLayoutTcambio)
    public LinearLayout linearLayoutParent;
    /**
     * Shared singletons fetched in trackScreen; sendPageData reads both, so it must run after
     * trackScreen has set them.
     */
    public TrackingData tracker;
    public FunnelTracker funnelTracker;

    /**
     * Returns null, so this screen supplies no mail payload; the base class shows its mail section
     * only for external and interbank transfers.
     */
    @Override
    public DataMail getMailData() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_tcambio_signature_detail;
    }

    /**
     * The cast requires the transfer to be an OwnTransfer; any other Transfer subtype throws
     * ClassCastException here.
     */
    @Override
    public void fillDetails(Transfer transfer) {
        final OwnTransfer ownTransfer = (OwnTransfer) transfer;
        // BufferType.SPANNABLE keeps the spans that FormatUtils builds around the alias and the
        // currency amount.
        mAmountTop.setText(FormatUtils.buildAmountSpan(ownTransfer.getAlias(),ownTransfer.getAmountCurrency(),0.62068963f), TextView.BufferType.SPANNABLE);
        mTransactionNumber.setText(FormatUtils.fixTransactionNumberShort(ownTransfer.getCurrency()));

        mTransaction.setText(ownTransfer.getOperationNumber());
        mChargeAccount.setText(ownTransfer.getDestinationBank());
        mCreditAccount.setText(ownTransfer.getFrequency());

        mCreditAccountHolderCharge.setText(ownTransfer.getOriginAccount());
        mCreditAccountHolder.setText(ownTransfer.getDestinationAccount());

        mTransferReference.setText(ownTransfer.getReference());

        // Two values are joined with one space; a null getter result shows as the text "null"
        // because of string concatenation.
        String commisionConApr = ownTransfer.getReviewer()+" " +ownTransfer.getApprover();
        mCommissions.setText(commisionConApr);

        String conTotal = ownTransfer.getExpirationDate() +" " + ownTransfer.getClosingDate();
        mCreditAmount.setText(conTotal);

        String fechayhora = ownTransfer.getOperationDate()+" " + ownTransfer.getOperationTime();
        mFechayhora.setText(fechayhora);


        mInfoDialog.setVisibility(View.VISIBLE);
        // Sets a public static flag on TransferFormActivity before the visibility check below, so
        // that check sees it as true.
        TransferFormActivity.formReady = true;
        // getBranch must not return null or equals throws; a branch of "0" leaves the four
        // optional rows empty and hides them.
        if(!ownTransfer.getBranch().equals("0")) {
            // getSourceProduct must not be null; when it is empty, the target product is shown
            // instead, each paired with the product name.
            if (!ownTransfer.getSourceProduct().isEmpty()) {
                mImportSave.setText(FormatUtils.joinWordsSpaced(ownTransfer.getSourceProduct(),ownTransfer.getProductName()));
            }else {
                mImportSave.setText(FormatUtils.joinWordsSpaced(ownTransfer.getTargetProduct(),ownTransfer.getProductName()));
            }

            mTcContract.setText(FormatUtils.joinWordsSpaced(ownTransfer.getFee(), ownTransfer.getOperationDate()));
            mNumContract.setText(ownTransfer.getBranch());
            mWindowsTransfer.setText(FormatUtils.joinWordsSpaced(ownTransfer.getTargetBank(), ownTransfer.getOperationTime()));
        }else{
            mContentImportSave.setVisibility(View.GONE);
            mContentTcContract.setVisibility(View.GONE);
            mContentNumContract.setVisibility(View.GONE);
            mContentTcWindows.setVisibility(View.GONE);
        }
        // Decides the final visibility of the four rows: with formReady just set true, they end up
        // visible exactly when the branch is not "0".
        if (!TransferFormActivity.formReady || ownTransfer.getBranch().equals("0")) {
            mContentImportSave.setVisibility(View.GONE);
            mContentTcContract.setVisibility(View.GONE);
            mContentNumContract.setVisibility(View.GONE);
            mContentTcWindows.setVisibility(View.GONE);
        } else {
            mContentImportSave.setVisibility(View.VISIBLE);
            mContentTcContract.setVisibility(View.VISIBLE);
            mContentNumContract.setVisibility(View.VISIBLE);
            mContentTcWindows.setVisibility(View.VISIBLE);
        }

    }

    /**
     * onStart runs each time the activity becomes visible, so the page view is reported again on
     * every return to this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        trackScreen();

    }

    /**
     * Stored keys are cleared first, then page and user data are filled in, and sendPageData and
     * trackPageLoad run last so they see the values set here.
     */
    public final void trackScreen() {
        funnelTracker = FunnelTracker.getInstance();

        tracker = TrackingData.getInstance();
        tracker.clearByKey("previousValues");
        tracker.clearByKey("page");
        tracker.clearByKey("cta");
        tracker.clearByKey("user");
        tracker.clearByKey("application");
        tracker.clearByKey("optimizationList");
        tracker.clearByKey("internalCampaignList");
        tracker.clearByKey("productList");
        tracker.clearByKey("portfolioList");

        tracker.clearByKey("events");
        tracker.clearByKey("visitsPageNumber");
        tracker.clearByKey("internalSearches");

        // The hierarchy takes thirteen levels; the first five carry values and the remaining eight
        // are passed as empty strings.
        tracker.getPageData().setPageHierarchy("app",
                "privada",
                "empresas", "t cambio", "detalle de firma", "", "", "", "", "", "", "", "");
        tracker.getPageData().setSiteEnvironment(
                "online",
                "app",
                "de");
        tracker.getUserData().setUserState("logado");
        tracker.getPageData().setPageType("transaccion");
        tracker.getPageData().setLanguage("ES");
        tracker.setPreviousPage("t cambio", "app:privada:empresas:t cambio:pagina exitosa", "transaccion");
        tracker.getPageData().setBusinessUnit("Example Bank");
        tracker.getPageData().setSiteAppName("Example Bank Business App");
        tracker.getUserData().setUserId("");
        tracker.getUserData().setProfileId("");
        tracker.getUserData().setSegmentGlobal("");
        tracker.getUserData().setCompanyId("");
        tracker.getUserData().setEntityCode("001001");

        sendPageData("app:privada:empresas:t cambio:pagina exitosa", "transaccion");
        funnelTracker.trackPageLoad();
    }

    /**
     * Computes the share of content visible on load as the scroll view's height over its inner
     * layout's height, in percent, rounded to a whole number and capped at 100. For example, 800
     * over 1600 gives 50.0, while 800 over 400 gives 200, which is stored as 100.
     */
    public final void sendPageData(String pagename, String pagetype) {
        int verticalPixels = 0;
        double initialPercentViewed = 0.0;
        try {
            verticalPixels = scrollViewParent.getHeight();

            int height2 = linearLayoutParent.getHeight();

            // The division uses doubles, so an inner height of 0 gives Infinity or NaN rather than
            // an exception: Infinity rounds above 100 and is capped to 100, while 0 over 0 gives
            // NaN, which Math.round turns into 0.
            initialPercentViewed = Double.valueOf(Double.valueOf(verticalPixels) / Double.valueOf(height2)) * 100.0;
            initialPercentViewed = Math.round(initialPercentViewed);
            if (initialPercentViewed > 100) initialPercentViewed = 100;
        } catch (Exception e) {
            initialPercentViewed = 0.0;
        }
        tracker.setContentName(NetcashApp.getVersionDigits());
        tracker.doNothing(funnelTracker.getVisitorType());
        tracker.setMaxPercentViewed("100");
        // String.valueOf on a double always includes a decimal part, so a result of 50 is sent as
        // "50.0".
        tracker.setInitialPercentViewed(String.valueOf(initialPercentViewed));
        tracker.setVerticalPixels(String.valueOf(verticalPixels));
    }
}
