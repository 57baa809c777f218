/*
 * Shows the confirmation screen for a transfer carried in the launching Intent, lets the user
 * choose a token method, and passes the entered code to TransferHandler for submission. initScreen
 * fills the header, amount and date from the Transfer subtype. For type 350 or cross-border
 * transfers it also starts a countdown. The time left is kept in remainingMillis and written to
 * TimerPreferences whenever the screen is left or saved, so it can be restarted later. The handler
 * calls back through the TransferConfirmView methods to swap token fragments, show token errors or
 * deliver the result, which either opens TransferResultActivity or returns a result Intent to the
 * caller.
 */
package pe.jaldevo.netcash.ui.activity.transfers;

import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.analytics.FunnelTracker;
import app.analytics.TrackingData;
import app.analytics.TrackingEvent;
import app.netcash.flows.TransferServiceRemote;
import app.session.token.CashContextPresenter;
import app.presenter.BaseLeaveHandler;
import app.presenter.TransferHandler;
import app.storage.TimerPreferences;
import app.presenter2.InputCallback;
import app.presenter2.TransferConfirmView;
import app.util.AlertDialogs;
import app.util.DateUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.common.ui.widget.CustomRadioGroup;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.forms.TransferFormActivity;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmHardtokenFragment;
import pe.jaldevo.netcash.ui.activity.transfers.fragments.TransferConfirmMelvavoFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Implements TransferConfirmView so the handler can drive the UI, and InputCallback so the entered
 * PIN, amount and date arrive through onInput.
 */
public class TransferConfirmActivity extends BaseActivity implements TransferConfirmView, InputCallback {


    /**
     * Created lazily by getLifecycleHandler; other methods reach it through that getter and cast
     * it to TransferHandler or BaseLeaveHandler.
     */
    public TransferHandler presenter;
    /**
     * Stays null until startCountdown runs, which is why callers check it before cancelling.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Set only in initScreen for type 350; together with trackingSent it decides whether showing a
     * token fragment sends confirmation-page analytics.
     */
    public boolean ownTransfer = false;
    /**
     * Makes trackConfirmationPage run at most once per instance, even when the token fragment is
     * swapped several times.
     */
    public boolean trackingSent = false;
    /**
     * Updated on every countdown tick and zeroed when the countdown finishes; this is the value
     * written to TimerPreferences and the one onInput checks to decide whether a type 350
     * operation has expired.
     */
    public long remainingMillis;
    /**
     * Taken from a string resource rather than the Intent, and used only as the first field of the
     * tracked product.
     */
    public String accountsTag;
    /**
     * These tags are filled from the launching Intent's extras by trackConfirmationPage and
     * forwarded as extras to TransferResultActivity in onTransferResult; they remain null when
     * tracking never ran.
     */
    public String operationTag;
    public String quoteTypeTag;
    public String clientTypeTag;
    public String divisaTag;
    public String amountTag;
    public String paymentAmountTag;
    public String serviceChargeTag;
    public String currencyTag;
    public String productSubtypeTag;
    public String productNameTag;
    /**
     * Both are singletons fetched in trackConfirmationPage, and trackScrollPercentage depends on
     * them already being set.
     */
    public TrackingData analytics;
    public FunnelTracker flowTracker;


    @Override
    public BasePresenter getLifecycleHandler() {
        // The handler is built on first use with a remote transfer service and a session-context
        // presenter, and the same instance is reused for every later call.
        if (presenter == null) {
            presenter = new TransferHandler(this, new TransferServiceRemote(this), new CashContextPresenter(this));
        }
        return presenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_confirm_vass;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    /**
     * Views bound by ButterKnife from the layout returned by getLayoutResId.
     */
    @BindView(R.id.day)
    public TextView mDay;

    @BindView(R.id.month)
    public TextView mMonth;

    @BindView(R.id.year)
    public TextView mYear;

    @BindView(R.id.item_transfer)
    public LinearLayout mItemTransfer;

    @BindView(R.id.credit_account)
    public TextView mCreditAccount;

    @BindView(R.id.show_transfer)
    public ImageButton mShowTransfers;

    @BindView(R.id.amount)
    public AmountTextView mAmount;

    @BindView(R.id.amount_top)
    public TextView mAmountTop;

    @BindView(R.id.percentage)
    public TextView mPercentage;

    /**
     * Shown with one of three messages when no usable token exists; the methods that show it also
     * hide the show-transfer button.
     */
    @BindView(R.id.empty_tokens)
    public LinearLayout emptyTokens;

    /**
     * Inline token error, shown for blocked or inactive tokens and hidden again whenever a token
     * fragment is swapped in.
     */
    @BindView(R.id.error_token_layout)
    public ViewGroup errortokenLayout;

    @BindView(R.id.empty_tokens_text)
    public TextView emptyTokensText;

    @BindView(R.id.error_token_text)
    public TextView errortokenText;

    @BindView(R.id.orderTypeRadioGroupTransfer)
    public CustomRadioGroup mOrderTypeRadioGroup;

    @BindView(R.id.tvTransfers)
    public TextView tvTransfers;

    /**
     * Made invisible for type 350 in initScreen.
     */
    @BindView(R.id.imageView27)
    public ImageView inconoSoles;

    /**
     * The heights of this layout and the scroll view below are compared in trackScrollPercentage.
     */
    @BindView(R.id.parentLinearLayoutTcambio)
    public CoordinatorLayout linearLayoutParent;

    @BindView(R.id.parentScrollTcambio)
    public ScrollView scrollViewParent;

    /**
     * Empty body, so calls to it have no effect on this screen.
     */
    @Override
    public void setTranslucentActive(boolean remove) {

    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.confirm);
        // Reads the time left from a previous visit; this same value seeds any countdown started
        // below, and a stored 0 makes that countdown finish at once.
        long timer = TimerPreferences.getTimer(TransferConfirmActivity.this);
        // The header label depends on the transfer type; any type not checked here keeps the
        // layout's own text.
        if (getTransferType() == 612) {
            tvTransfers.setText("TRANSF A CTAS OTRO BANCO");
        }
        // Type 350 is only valid for a limited time, so a countdown is started
        if (getTransferType() == 350) {
            tvTransfers.setText(R.string.transfer_own_tCambio);
            inconoSoles.setVisibility(View.INVISIBLE);
            ownTransfer = true;
            TransferConfirmActivity.this.startCountdown(timer);
        }
        // The cross-border flag starts the countdown whatever the type, but unlike type 350 it
        // does not set ownTransfer, so it triggers no confirmation tracking.
        if (isCrossBorderTransfer()) {
            TransferConfirmActivity.this.startCountdown(timer);
        }

        if (getTransferType() == 351) {
            tvTransfers.setText("TRANSF A CTAS PROPIAS");
        }
        if (getTransferType() == 513) {
            tvTransfers.setText("TRANSF A CTAS DE TERCEROS");
        }

        // When the extra is missing this is null and the amount, colour and date block is skipped
        // entirely.
        Transfer transfer = getTransfer();

        if (transfer != null) {
            // Each subtype supplies the two arguments for setAmount and buildAmountSpan from
            // different getters, and the same pair feeds both the large amount and the scaled top
            // span; the credit-account label comes from a third getter.
            if (transfer instanceof OwnTransfer) {
                OwnTransfer own = (OwnTransfer) transfer;
                mAmount.setAmount(own.getAlias(), own.getAmountCurrency());
                mAmountTop.setText(FormatUtils.buildAmountSpan(own.getAlias(), own.getAmountCurrency(), 0.62068963f), TextView.BufferType.SPANNABLE);
                mCreditAccount.setText(own.getDestinationBank());
            } else if (transfer instanceof ExternalTransfer) {
                ExternalTransfer external = (ExternalTransfer) transfer;
                mAmount.setAmount(external.getDebitAccount(), external.getAmountCurrency2());
                mAmountTop.setText(FormatUtils.buildAmountSpan(external.getDebitAccount(), external.getAmountCurrency2(), 0.62068963f), TextView.BufferType.SPANNABLE);
                mCreditAccount.setText(external.getOriginBank());
            } else if (transfer instanceof InterbankTransfer) {
                InterbankTransfer interbank = (InterbankTransfer) transfer;
                mAmount.setAmount(interbank.getBeneficiaryAccount(), interbank.getDestinationCode());
                mAmountTop.setText(FormatUtils.buildAmountSpan(interbank.getBeneficiaryAccount(), interbank.getDestinationCode(), 0.62068963f), TextView.BufferType.SPANNABLE);
                mCreditAccount.setText(interbank.getDestinationAccount2());
            }
            // The colour follows the sign of the formatted text. For example, "-150.00" gets RM2,
            // and anything else gets KM2. The length check keeps charAt from throwing on empty
            // text.
            if (mAmountTop.getText().toString().length() > 0 && mAmountTop.getText().toString().charAt(0) == '-') {
                mAmountTop.setTextColor((getResources().getColor(R.color.RM2)));
            } else {
                mAmountTop.setTextColor(getResources().getColor(R.color.KM2));
            }

            mPercentage.setText("0 %");

            mDay.setText(DateUtils.dayOfMonth(transfer.getOperationDate()));
            mMonth.setText(DateUtils.monthName(transfer.getOperationDate()));
            mYear.setText(DateUtils.year(transfer.getOperationDate()));
        }
        // The session context is changed only when it differs, so a repeated initScreen after
        // restoreState does not issue the change again.
        if (!sessionManager.getContext2().equals("mFirmar_Operacion")) {
            sessionManager.changeContext("mFirmar_Operacion");
        }
    }

    public void startCountdown(long millis) {
        // Ticks once per 1000 ms. For example, 90000 ms gives roughly ninety ticks and then
        // onFinish; the new timer replaces the reference held in countDownTimer.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long l) {
                remainingMillis = l;
            }

            @Override
            public void onFinish() {
                // Both the in-memory and the stored time are zeroed, so a later restart from
                // TimerPreferences finishes immediately.
                remainingMillis = 0;
                TimerPreferences.setTimer(TransferConfirmActivity.this, 0);
                // The expiry prompt appears only when the static form flag is set or the type is
                // 350; otherwise expiry is silent, and for other types onInput still submits.
                if (TransferFormActivity.formReady || getTransferType() == 350) {
                    String msg = "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?";

                    AlertDialogs.showConfirm(TransferConfirmActivity.this, "Aviso",
                            msg,
                            "No", "Si", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Both answers return RESULT_OK; the caller tells them apart
                                    // by "opcion_no", which is 1 for "No" and 0 for "Si".
                                    Intent data = new Intent();
                                    data.putExtra("opcion_no", 1);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent data = new Intent();
                                    data.putExtra("opcion_no", 0);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            });
                }
            }

        }.start();
    }

    public boolean isCrossBorderTransfer() {
        // Defaults to false when the launching Intent lacks the flag.
        return getIntent().getBooleanExtra("TranfsCruzada", false);
    }

    @Override
    public int getTransferType() {
        // Returns -1 when the extra is missing, which matches none of the types checked in this
        // class.
        return getIntent().getIntExtra("transfer_type", -1);
    }

    @Override
    public Transfer getTransfer() {
        // Returns null if the Intent carries no transfer, a case initScreen tolerates.
        return getIntent().getParcelableExtra("transfer");
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

        Intent data;
        if (getIntent() == null) {
            data = new Intent();
        } else {
            data = getIntent();
        }

        data.putExtra("transfer", (Transfer) savedInstanceState.getParcelable("transfer"));
        data.putExtra("transfer_type", savedInstanceState.getInt("transfer_type"));

        setIntent(data);
        initScreen();
    }

    @Override
    public void onTransferResult(Transfer transfer, int transferType) {
        Intent data;
        if (transfer != null) {
            if (transferType == 350 && transfer.getDetails().equals("GPE3365")) {
                data = new Intent();
                data.putExtra("vigencyTrue", true);
                data.putExtra("errorMessage", transfer.getReason());
                setResult(RESULT_OK, data);
                finish();
                return;
            } else {
                // A voided or sent transfer opens the result screen, carrying the transfer, its
                // type and the tracking tags.
                if (transfer.isVoided() || transfer.isSent()) {
                    data = new Intent(this, TransferResultActivity.class);
                    data.putExtra("transfer", transfer);
                    data.putExtra("transfer_type", transferType);
                    data.putExtra("tag_tipo_operacion", operationTag);
                    data.putExtra("tag_divisa", divisaTag);
                    data.putExtra("tag_tipo_ciente", clientTypeTag);
                    data.putExtra("tag_tipo_cambio_cotizado", quoteTypeTag);
                    data.putExtra("tag_amount", amountTag);
                    data.putExtra("tag_payment_amount", paymentAmountTag);
                    data.putExtra("tag_service_charge", serviceChargeTag);
                    data.putExtra("tag_currency", currencyTag);
                    data.putExtra("tag_productSubtype", productSubtypeTag);
                    data.putExtra("tag_productName", productNameTag);
                    startActivityWithSession(data);

                    // This screen does not finish here; the close result is only set, so the
                    // caller receives it whenever this activity later finishes.
                    Intent conf = new Intent();
                    conf.putExtra("close", true);
                    setResult(RESULT_OK, conf);
                } else {
                    // Any other outcome returns the transfer to the caller with "close" set and
                    // ends this screen.
                    data = new Intent();
                    data.putExtra("close", true);
                    data.putExtra("transfer", transfer);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public void showNoTokens() {
        mShowTransfers.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);

        emptyTokensText.setText(R.string.error_no_tokens);
    }

    @Override
    public void showNoActiveTokens() {
        mShowTransfers.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);

        emptyTokensText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void showBlockedTokensState() {
        mShowTransfers.setVisibility(View.GONE);
        emptyTokens.setVisibility(View.VISIBLE);

        emptyTokensText.setText(R.string.error_tokens_blocked);
    }

    @Override
    public void hideOrderTypes() {
        mOrderTypeRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public void showTokensBlockedError() {
        errortokenLayout.setVisibility(View.VISIBLE);
        errortokenText.setText(R.string.error_tokens_blocked);
    }

    @Override
    public void showInactiveTokensError() {
        errortokenLayout.setVisibility(View.VISIBLE);
        errortokenText.setText(R.string.error_tokens_no_active);
    }

    @Override
    public void showHardTokenFragment() {
        // The error layout is hidden before the swap so an earlier token error does not stay
        // visible over the new fragment; tracking is sent only on the first fragment shown for
        // type 350.
        errortokenLayout.setVisibility(View.GONE);
        swapTokenFragment(new TransferConfirmHardtokenFragment());
        if (ownTransfer && !trackingSent) {
            trackConfirmationPage();
        }
    }

    @Override
    public void showMelvaVoFragment() {
        errortokenLayout.setVisibility(View.GONE);
        swapTokenFragment(new TransferConfirmMelvavoFragment());
        if (ownTransfer && !trackingSent) {
            trackConfirmationPage();
        }
    }

    /**
     * Replaces whatever is in the container and tags the new fragment with its simple class name,
     * so only one token fragment is present at a time. commit is asynchronous, so the fragment is
     * not yet attached when this returns.
     */
    public final void swapTokenFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.tokensTransferContainer,
                fragment,
                fragment.getClass().getSimpleName());

        fragmentTransaction.commit();
    }

    @OnClick(R.id.show_transfer)
    public void onShowTransferButtonClicked(View v) {
        ((TransferHandler) getLifecycleHandler()).toggleDetails(mItemTransfer);
    }

    @Override
    public void collapseTransferItems() {
        // The button icon tracks the state, showing plus while collapsed and less while expanded.
        mItemTransfer.setVisibility(View.GONE);
        mShowTransfers.setImageResource(R.drawable.ic_plus_blue);
    }

    @Override
    public void expandTransferItems() {
        mItemTransfer.setVisibility(View.VISIBLE);
        mShowTransfers.setImageResource(R.drawable.ic_less_blue);
    }


    @OnClick(R.id.hardtokenRadio)
    public void onHardRadioPressed() {
        ((TransferHandler) getLifecycleHandler()).showTransferAfterToken();
    }

    @OnClick(R.id.melvavoRadio)
    public void onSoftRadioPressed() {
        ((TransferHandler) getLifecycleHandler()).showTransferAfterTokenList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closing stops the countdown and stores the time left before the leave dialog appears, so
        // the stored value matches the moment of leaving.
        if (item.getItemId() == R.id.close) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            TimerPreferences.setTimer(TransferConfirmActivity.this, remainingMillis);
            ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialogAndCancel(this, sessionManager.getContext2());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onInput(String pin, String amount, String oldFecha) {

        if(this.getTransferType() == 350){

            if(remainingMillis == 0){
                if(TransferFormActivity.formReady){

                    String msg = "Estimado cliente, el tiempo de vigencia para esta operación ha terminado.¿Desea realizar nuevamente la operación?";

                    AlertDialogs.showConfirm(TransferConfirmActivity.this, "Aviso",
                            msg,
                            "No", "Si", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent data = new Intent();
                                    data.putExtra("opcion_no", 1);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Here "Si" returns RESULT_OK with no data, while the dialog
                                    // in startCountdown sends "opcion_no" 0.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }
            }else{
                if(pin == null){
                    countDownTimer.cancel();
                    ((TransferHandler) getLifecycleHandler()).submitTransfer(null, amount, oldFecha);
                }else if(pin.length() > 0 && amount.length() > 0){
                    countDownTimer.cancel();
                    ((TransferHandler) getLifecycleHandler()).submitTransfer(pin, amount, oldFecha);
                }
            }

        }else{
            if(pin == null){
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                ((TransferHandler) getLifecycleHandler()).submitTransfer(null,amount,oldFecha);
            }else if(pin.length() >0 && amount.length() > 0){
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                ((TransferHandler) getLifecycleHandler()).submitTransfer(pin,amount,oldFecha);
            }
        }

    }

    @Override
    public void navigateTo(Intent intent) {
        startActivityWithSession(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5052) {
            if (data != null) {
                if (data.getExtras().getInt("close") != 0) {
                    Intent intent = this.getIntent();
                    intent.putExtra("opcion_no", data.getExtras().getInt("opcion_no"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                if (data.getExtras().getInt("close") == 0) {
                    if (data.getExtras().getBoolean("close") == true) {
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // Resume the countdown from the time that was left
                        long timer = TimerPreferences.getTimer(TransferConfirmActivity.this);
                        TransferConfirmActivity.this.startCountdown(timer);
                    }
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from trying to show its expiry dialog after this activity is
        // gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void trackConfirmationPage() {
        // The flag is set first, so no later fragment swap can send the page twice.
        trackingSent = true;

        operationTag = getIntent().getStringExtra("tag_tipo_operacion");
        clientTypeTag = getIntent().getStringExtra("tag_tipo_ciente");
        quoteTypeTag = getIntent().getStringExtra("tag_tipo_cambio_cotizado");
        currencyTag = getIntent().getStringExtra("tag_currency");
        serviceChargeTag = getIntent().getStringExtra("tag_service_charge");
        paymentAmountTag = getIntent().getStringExtra("tag_payment_amount");
        amountTag = getIntent().getStringExtra("tag_amount");
        divisaTag = getIntent().getStringExtra("tag_divisa");
        accountsTag = getString(R.string.tagger_constant_cuentas);
        productSubtypeTag = getIntent().getStringExtra("tag_productSubtype");
        productNameTag = getIntent().getStringExtra("tag_productName");

        flowTracker = FunnelTracker.getInstance();

        analytics = TrackingData.getInstance();
        // TrackingData is a shared singleton, so these keys are cleared before filling to keep
        // values from earlier pages out of this report.
        analytics.clearByKey("previousValues");
        analytics.clearByKey("cta");
        analytics.clearByKey("page");
        analytics.clearByKey("user");
        analytics.clearByKey("application");
        analytics.clearByKey("optimizationList");
        analytics.clearByKey("internalCampaignList");
        analytics.clearByKey("productList");
        analytics.clearByKey("portfolioList");
        analytics.clearByKey("events");
        analytics.clearByKey("visitsPageNumber");
        analytics.clearByKey("internalSearches");

        // The TrackingEvent arguments are positional; empty strings fill the fields this page does
        // not report.
        TrackingEvent productData = new TrackingEvent(accountsTag, productSubtypeTag, productNameTag,
                "", "", amountTag, paymentAmountTag,
                "", "", "", serviceChargeTag,
                currencyTag, "", "", "",
                "", "", "", "");
        analytics.addProduct(productData);

        analytics.getPageData().setPageHierarchy("app", "privada", "empresas", "t cambio", "3 confirmacion", "", "", "", "", "", "", "", "");
        analytics.getPageData().setSiteEnvironment("online", "app", "de");
        analytics.getUserData().setUserState("logado");
        analytics.getPageData().setPageType("transaccion");

        analytics.getPageData().setLanguage("ES");
        analytics.setPreviousPage("t cambio", "app:privada:empresas:t cambio:2 cotizacion", "transaccion");
        analytics.getPageData().setBusinessUnit("Example Bank");
        analytics.getPageData().setSiteAppName("App Example Bank Business");

        analytics.getUserData().setProfileId("");
        analytics.getUserData().setSegmentGlobal("");
        analytics.getUserData().setUserId("");
        analytics.getUserData().setCompanyId("");
        analytics.getUserData().setEntityCode("001001");


        analytics.getApplicationFlow().setFlow("operativa", "t cambio");
        analytics.getApplicationFlow().setOffer("foreign currency purchase");
        analytics.getApplicationFlow().setStep("t cambio:app step 3:3 confirmacion");
        analytics.getApplicationFlow().setOperationType(operationTag);
        analytics.getApplicationFlow().setCurrency(divisaTag);
        analytics.getApplicationFlow().setClientType(clientTypeTag);
        analytics.getApplicationFlow().setExchangeRate(quoteTypeTag);
        analytics.getApplicationFlow().setChannel("online");

        // The flag is passed as the text "false", not as a boolean.
        analytics.getApplicationFlow().setTrackingEnabled("false");
        analytics.setCta("t cambio:app on click start:bbva t cambio");

        // This comes last because trackScrollPercentage reads analytics and flowTracker, which are
        // only assigned above.
        trackScrollPercentage("app:privada:empresas:t cambio:2 cotizacion", "transaccion");
        // Reports this page as step 3 to the funnel tracker.
        flowTracker.trackStep(3);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the transfer and its type are saved here. The countdown's remaining time is
        // written to TimerPreferences so a recreated screen resumes from it.
        if (countDownTimer != null && remainingMillis > 0) {
            TimerPreferences.setTimer(TransferConfirmActivity.this, remainingMillis);
        }
        outState.putParcelable("transfer", getTransfer());
        outState.putInt("transfer_type", getTransferType());
    }

    @OnClick(R.id.item_transfer)
    public void onItemTransferSelected(View view) {
        // Stops the countdown and stores the time left before opening the pending detail, so a
        // later return through onActivityResult can restart it from the stored value.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TimerPreferences.setTimer(TransferConfirmActivity.this, remainingMillis);
        ((TransferHandler) getLifecycleHandler()).openPendingDetail(this);
    }

    // Reports the visible share of the screen; defaults are sent when the heights can't be read
    public final void trackScrollPercentage(String screenName, String flowName) {
        // Both values start at zero, so a null view that throws inside the try still reports a
        // height of 0 and 0.0 percent.
        int height = 0;
        double percentViewed = 0.0;
        try {
            height = scrollViewParent.getHeight();
            int parentHeight = linearLayoutParent.getHeight();
            // For example, a 1200 px scroll view in a 1600 px parent gives 75.0. A zero parent
            // height throws nothing: a non-zero height becomes infinite and is capped at 100,
            // while 0/0 is NaN and rounds to 0.
            percentViewed = (Double.valueOf(height) / Double.valueOf(parentHeight)) * 100;
            percentViewed = Math.round(percentViewed);
            if (percentViewed > 100) {
                percentViewed = 100;
            }
        } catch (Exception e) {
            // keep the values gathered so far
        }
        String version = NetcashApp.getVersionDigits();

        analytics.setContentName(version);
        analytics.doNothing(flowTracker.getVisitorType());
        // The maximum is always reported as "100", while the initial value is the computed
        // percentage as text, such as "75.0".
        analytics.setMaxPercentViewed("100");
        analytics.setInitialPercentViewed(String.valueOf(percentViewed));
        analytics.setVerticalPixels(String.valueOf(height));

    }

}
