/*
 * Runs a two-step currency-exchange form between a client's own USD and PEN accounts. In step one,
 * the user picks a direction with the two radio buttons, a currency from the spinner and an
 * amount; the quote button then sends quotationParams through the lazily created
 * OwnTransferPresenter. The presenter answers in showOwnTransferResult, which opens step two,
 * fills in the quoted figures and starts a countdown parsed from the "mm:ss" validity. For clients
 * with both currencies it also submits a simulation, whose answer in showOwnTransfer arms the sign
 * button. Signing leads to showOwnTransferDetail, which saves the remaining time and opens the
 * confirmation screen; onActivityResult later resumes the timer or re-quotes. The shared state is
 * ownTransfer (the request being built), quotedTransfer (the answer), the two accounts with
 * baseCurrency (set by updateAccountLabels), and remainingMillis, where 0 means the quote has
 * expired.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.base.BasePresenter;
import app.analytics.FunnelTracker;
import app.analytics.TrackingData;
import app.analytics.TrackingEvent;
import app.signature.ServiceFilterResultView;
import app.presenter.BaseLeaveHandler;
import app.presenter.ExternalTransferPresenter2;
import app.presenter.OwnTransferPresenter;
import app.presenter.TokenSyncPresenter;
import app.netcash.flows.AccountRemote;
import app.netcash.flows.TransferService;
import app.session.token.CashContextPresenter;
import app.storage.TimerPreferences;
import app.presenter2.ActionView;
import app.presenter2.BeneficiaryTransferView;
import app.presenter2.TransferActionsView;
import app.ui.popup.ToolTipPopup;
import app.util.AlertDialogs;
import app.util.DecimalInputFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.SelectTChangeTransferAccountChargeActivity;
import pe.jaldevo.netcash.ui.activity.transfers.TransferConfirmActivity;

public class TChangeTransferFormActivity extends BaseActivity
    implements TransferActionsView, BeneficiaryTransferView, ActionView {

  /**
   * Sent as "idOperacion" in the quote request. It is 721 when check_have is chosen and 722 for
   * check_want, and every form reset puts it back to 721.
   */
  public int operationId = 721;
  public OwnTransferPresenter presenter;
  /**
   * The request object. onClickQuotationButton creates a new one for each quote, and
   * submitSimulation and performAction write into it afterwards, so it is null until the first
   * quote is requested.
   */
  public OwnTransfer ownTransfer;
  /**
   * The answer to the last successful quote, set in showOwnTransferResult and enriched in
   * showOwnTransfer. The tracking and confirmation code reads its rates and amounts, so those
   * paths need a quote to have arrived first.
   */
  public OwnTransfer quotedTransfer;
  /**
   * initScreen sets this to the first PEN account, and a result from the account selector can
   * reassign it. Which side it is charged on depends on baseCurrency.
   */
  public TransferAccount beneficiaryAccount;
  /**
   * initScreen sets this to the first USD account, and the account selector result can replace it.
   * updateAccountLabels shows it as the charge account only when baseCurrency is "USD".
   */
  public TransferAccount sourceAccount;
  public Exchange exchange;
  /**
   * The minutes part of the quote's validity. It feeds the tooltip text and is saved as the global
   * timer before confirmation; it stays 0 until the first quote.
   */
  public long validityMinutes;
  public HashMap<String, String> quotationParams;
  public HashMap<String, String> simulationParams;
  /**
   * Either "USD" or "PEN", and quoteCurrency always holds the other one. It decides which account
   * is charged in the quote, the simulation, performAction and the selector result.
   */
  public String baseCurrency;
  public String quoteCurrency;
  public String operationType;
  public String clientType;
  /**
   * Only one countdown should run at a time, so every place that starts a new one cancels the
   * previous timer first.
   */
  public CountDownTimer countDownTimer;
  /**
   * Holds the last tick's remaining time. It is 0 both before any countdown has run and after
   * onFinish, and onSignChange treats 0 as an expired quote.
   */
  public long remainingMillis = 0;
  public TrackingData tracker;
  public FunnelTracker trackerHelper;
  public TransferAccount productAccount;
  public String exchangeRateText;
  /**
   * Makes trackClick send its app-started event only once. initScreen resets it.
   */
  public boolean trackingStarted = false;
  public Context context;
  public TokenSyncPresenter signPresenter;
  public boolean moneySelectionPending;
  /**
   * Together with productAccount, this is reported in tracking and in the confirmation extras.
   * updateAccountLabels swaps the two to match the direction.
   */
  public TransferAccount currencyAccount;
  /**
   * Set by initScreen so that only the first onStart afterwards sends the page-visit event.
   */
  public boolean refreshOnStart = false;
  /**
   * Stays false while a simulation answer is pending and becomes true in showOwnTransfer. The sign
   * button can be enabled only while this is true and the reference field has text.
   */
  public boolean signArmed;

  @BindView(R.id.parentLinearLayoutTcambio) public LinearLayout linearLayoutParent;
  @BindView(R.id.parentScrollTcambio) public ScrollView scrollViewParent;
  @BindView(R.id.transmitter_option) public LinearLayout mTransmitterOption;
  @BindView(R.id.transmitter_text) public TextView mTransmitterText;
  @BindView(R.id.transmitter_form) public LinearLayout mTransmitterForm;
  @BindView(R.id.ico_emisor) public ImageView mIcoEmisor;
  @BindView(R.id.transfer_text_emisor) public TextView mTextEmisor;
  @BindView(R.id.ico_data_transfer) public ImageView mIcoDataTransfer;
  @BindView(R.id.transfer_text_data) public TextView mTextData;
  @BindView(R.id.transfer_detail_option) public LinearLayout mTransferDetailOption;
  @BindView(R.id.transfer_detail_form) public LinearLayout mTransferDetailForm;
  @BindView(R.id.quotation_button) public LinearLayout quotationButton;
  @BindView(R.id.btnSign) public Button btnSign;
  @BindView(R.id.exchange_spinner) public Spinner mExchangeSpinner;
  @BindView(R.id.check_have) public RadioButton checkHave;
  @BindView(R.id.check_want) public RadioButton checkWant;
  @BindView(R.id.edit_account_data_section) public LinearLayout ivEditAccountData;
  @BindView(R.id.disclaimer_sencond_view) public TextView mDisclaimerText;
  @BindView(R.id.initial_transmitter) public TextView mInitialTransmitter;
  @BindView(R.id.initial_beneficiary) public TextView mInitialBeneficiary;
  @BindView(R.id.tvAmountToTransfer) public TextView tvAmountToTransfer;
  @BindView(R.id.account_tc_quote) public TextView account_tc_quote;
  @BindView(R.id.result_change) public TextView result_change;
  @BindView(R.id.commissions) public TextView commissions;
  @BindView(R.id.account_valid_until) public TextView accountValidUntil;
  @BindView(R.id.tv_tc_windows) public TextView tv_tc_windows;
  @BindView(R.id.tv_amount_save) public TextView tv_amount_save;
  @BindView(R.id.txt_charge_beneficiary) public TextView txtChargeBeneficiary;
  @BindView(R.id.account_charge_data_text) public TextView accountChargeDataText;
  @BindView(R.id.account_beneficiary_data_text) public TextView accountBeneficiaryDataText;
  @BindView(R.id.account_charge_text) public TextView accountChargeText;
  @BindView(R.id.account_beneficiary_text) public TextView accountBeneficiaryText;
  @BindView(R.id.text_quotation_button) public TextView textQuotationButton;
  @BindView(R.id.info_dialog) public LinearLayout info_dialog;
  @BindView(R.id.img_information) public Button imgInformation;
  @BindView(R.id.success_message) public LinearLayout success_message;
  @BindView(R.id.etReference) public EditText etReference;
  @BindView(R.id.list_accounts_section) public LinearLayout list_accounts_section;
  @BindView(R.id.icon_accounts_section) public LinearLayout icon_accounts_section;
  @BindView(R.id.pair_accounts_section) public LinearLayout pair_accounts_section;
  @BindView(R.id.comission_other_place_section) public LinearLayout comission_other_place_section;
  @BindView(R.id.amount_edit_text) public EditText amountEditText;

  /**
   * The reference text is trimmed, so a field holding only spaces still counts as empty. Text
   * typed before the simulation answers leaves the button disabled; showOwnTransfer re-checks the
   * field once signArmed turns on.
   */
  @OnTextChanged(value = R.id.etReference, callback =  OnTextChanged.Callback.TEXT_CHANGED)
  public void onReferenceTextChanged(CharSequence s)
  {
    if (s.toString().trim().length() > 0 && signArmed)
    {
      s.toString();
      btnSign.setBackgroundColor(Color.parseColor("#00559d"));
      btnSign.setEnabled(true);
    }
    else
    {
      btnSign.setBackgroundColor(Color.parseColor("#AECFEB"));
      btnSign.setEnabled(false);
    }
  }

  /**
   * Chooses the sign action from the request's state and beneficiary-account flag. A state other
   * than "S" (ignoring case) shows the signature-limit dialog. A beneficiary flag of "N" asks for
   * a simulated quotation and tracks the lead. Otherwise an expired quote offers a reset or a
   * re-quote, and a live quote starts a token sync.
   */
  @OnClick(R.id.btnSign)
  public void onSignChange(View view) {
    if ("S".equalsIgnoreCase(ownTransfer.getState())) {
      if (ownTransfer.getBeneficiaryAccount().equals("N")) {
        requestSimulatedQuotation();
        trackLeadConfirmation();
      } else {
        // remainingMillis is also 0 when no countdown has ever run, so that case takes this branch
        // too.
        if (remainingMillis == 0) {
          AlertDialogs.showConfirm(
              this,
              "Aviso",
              "Estimado cliente, el tiempo de vigencia para esta operación ha terminado. ¿Desea realizar nuevamente la operación?",
              "No",
              "Si",
              new View.OnClickListener() {
                // Puts the whole form back to step one with an empty amount and reference, the
                // check_have direction and operation 721, then relabels the accounts for that
                // direction.
                @Override
                public void onClick(View v) {
                  amountEditText.setText("");
                  etReference.setText("");
                  checkWant.setChecked(false);
                  checkHave.setChecked(true);
                  operationId = 721;
                  operationType = getString(R.string.tagger_vendo);
                  updateAccountLabels();
                  onTransmitterOptionSelected(null);
                }
              },
              new View.OnClickListener() {
                // Re-sends the stored quotationParams with the current request, so a fresh quote
                // reuses the previous amount, currency and operation.
                @Override
                public void onClick(View v) {

                  ((OwnTransferPresenter) getLifecycleHandler())
                      .confirmOwnTransferWithFlag(
                          quotationParams,
                          ownTransfer,
                          false
                          );
                }
              });
        } else {
          // Creates new presenters on each tap and starts the token sync with them.
          CashContextPresenter presenterContext = new CashContextPresenter(this);
          signPresenter = new TokenSyncPresenter(this, presenterContext);
          signPresenter.syncToken();
        }
      }
    } else {
      AlertDialogs.showConfirm(
          this,
          "Aviso",
          "Estimado cliente, su operación excede el Limite de Firma. ¿Desea realizar nuevamente la operación?",
          "No",
          "Si",
          new View.OnClickListener() {
            // This listener only reopens step one and keeps the entered amount and direction. The
            // other listener also clears the inputs and restores the check_have defaults.
            @Override
            public void onClick(View v) {
              onTransmitterOptionSelected(null);
            }
          },
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              amountEditText.setText("");
              etReference.setText("");
              checkWant.setChecked(false);
              checkHave.setChecked(true);
              operationId = 721;
              operationType = getString(R.string.tagger_vendo);
              updateAccountLabels();
              onTransmitterOptionSelected(null);
            }
          });
    }
  }

  /**
   * Reads the list from this activity's intent on every call, so lists that
   * showBeneficiaryTransferOptions stores there are seen by later calls. A missing extra gives an
   * empty list, never null.
   */
  public ArrayList<Exchange> getExchanges() {
    ArrayList<Exchange> exchanges;
    exchanges = getIntent().getParcelableArrayListExtra("transfer_exchanges");
    if (exchanges == null) {
      exchanges = new ArrayList<>();
    }
    return exchanges;
  }

  /**
   * Returns the position of the first exchange whose code is "USD", ignoring case, or 0 when there
   * is none. For example, the codes [PEN, USD] give 1.
   */
  public int findUsdExchangeIndex() {
    ArrayList<Exchange> exchanges = getExchanges();
    if (exchanges != null) {
      for (int i = 0; i < exchanges.size(); i++) {
        Exchange exchange = exchanges.get(i);
        if ("USD".equalsIgnoreCase(exchange.getCode())) {
          return i;
        }
      }
    }
    return 0;
  }

  /**
   * Maps two product names, compared ignoring case, to tracking subtypes and returns "" for
   * anything else. A null argument throws NullPointerException.
   */
  public final String getProductSubtype(String str) {
    if (str.equalsIgnoreCase("CONTIAHORRO")) {
      return "cuentas ahorro";
    } else if (str.equalsIgnoreCase("CUENTA CORRIENTE")) {
      return "cuentas corrientes";
    }
    return "";
  }

  /**
   * Works like getExchanges: the list is re-read from the intent extras each time, and a missing
   * extra gives an empty list.
   */
  public ArrayList<TransferAccount> getTransferAccounts() {
    ArrayList<TransferAccount> transferAccounts;
    transferAccounts = getIntent().getParcelableArrayListExtra("transfer_account_list");
    if (transferAccounts == null) {
      transferAccounts = new ArrayList<>();
    }
    return transferAccounts;
  }

  /**
   * Builds the lead-confirmation page event on the shared tracking singleton. Each section is
   * cleared before it is filled, so values from the previous event don't carry over.
   */
  public final void trackLeadConfirmation() {
    trackerHelper = FunnelTracker.getInstance();
    tracker = TrackingData.getInstance();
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

    tracker.getPageData().setPageHierarchy("app", "privada", "empresas", "t cambio", "confirmacion lead", "", "", "", "", "", "", "", "");
    tracker.getPageData().setSiteEnvironment("online", "app", "de");
    tracker.getUserData().setUserState("logado");
    tracker.getPageData().setPageType("transaccion");
    tracker.getPageData().setLanguage("ES");
    // Records the quote step as the page the user came from.
    tracker.setPreviousPage("t cambio", "app:privada:empresas:t cambio:2 cotizacion", "transaccion");
    tracker.getPageData().setBusinessUnit("BBVA Peru");
    tracker.getPageData().setSiteAppName("App BBVA Net Cash Peru");
    tracker.getUserData().setUserId("");
    tracker.getUserData().setCompanyId("");
    tracker.getUserData().setProfileId("");
    tracker.getUserData().setSegmentGlobal("");
    tracker.getUserData().setEntityCode("001001");

    sendScreenMetrics("app:privada:empresas:t cambio:2 cotizacion", "transaccion");
    trackerHelper.trackPageLoad();
  }

  /**
   * Handles the simulation answer. The first call after submitSimulation arms signing and sets the
   * button from the current reference text. The simulated bank, frequency, schedule date, reviewer
   * and approver are then copied into quotedTransfer, so the confirmation and tracking see the
   * simulated values. quotedTransfer, exchange, currencyAccount and productAccount must already be
   * set.
   */
  @Override
  public void showOwnTransfer(OwnTransfer ownTransfer) {
    if (!signArmed) {
      signArmed = true;
      if (etReference.getText().toString().trim().length() > 0)
      {
        btnSign.setBackgroundColor(Color.parseColor("#00559d"));
        btnSign.setEnabled(true);
      }
      else
      {
        btnSign.setBackgroundColor(Color.parseColor("#AECFEB"));
        btnSign.setEnabled(false);
      }
    }
    quotedTransfer.setDestinationBank(ownTransfer.getDestinationBank());
    quotedTransfer.setFrequency(ownTransfer.getFrequency());
    quotedTransfer.setScheduleDate(ownTransfer.getScheduleDate());
    quotedTransfer.setReviewer(ownTransfer.getReviewer());
    quotedTransfer.setApprover(ownTransfer.getApprover());

    // The sign button is shown again only for the both-currencies case: a state other than "N" and
    // a beneficiary flag other than "N".
    if (!quotedTransfer.getState().equals("N") && !quotedTransfer.getBeneficiaryAccount().equals("N")) {
      btnSign.setText(getString(R.string.btn_ambas_divisas_text));
      btnSign.setVisibility(View.VISIBLE);
    }
    // Fills the commissions row that showOwnTransferResult left blank, using the reviewer and
    // approver values separated by a space.
    commissions.setText(String.format("%s %s", ownTransfer.getReviewer(), ownTransfer.getApprover()));
    // Asks the session manager for a score under the current session token, passing the
    // application context cast to the result view.
    sessionManager.getScore(NetcashApp.getInstance().getSessionToken(), Boolean.FALSE, context, Boolean.FALSE, "BALANCE_TRANSFER", (ServiceFilterResultView) NetcashApp.appContext);
    trackTransferConfirmation(
        quotedTransfer.getAlias(),
        quotedTransfer.getPaymentAmount(),
        this.quotedTransfer.getReviewer(),
        exchange.getCode(),
        operationType,
        currencyAccount.getAccountType(),
        clientType,
        getProductSubtype(productAccount.getProductName()),
        productAccount.getProductName().toLowerCase());
  }

  /**
   * Ticks once per second, and each tick writes mm:ss into the validity label. For example, 125000
   * ms left gives 125 seconds, shown as "02:05". onFinish sets remainingMillis to 0 and stores a 0
   * timer, which onActivityResult later reads as expired.
   */
  public final void startCountdown(long millis) {
    countDownTimer =
        new CountDownTimer(millis, 1000) {
          @Override
          public void onTick(long l) {
            remainingMillis = l;
            int seconds = (int) (remainingMillis / 1000);
            String strMinutes = String.format(getResources().getConfiguration().locale, "%02d", seconds / 60);
            String strSeconds = String.format(getResources().getConfiguration().locale, "%02d", seconds % 60);
            accountValidUntil.setText(String.format("%s:%s", strMinutes, strSeconds));
          }

          @Override
          public void onFinish() {
            remainingMillis = 0;
            TimerPreferences.setTimer(TChangeTransferFormActivity.this, 0L);
          }
        };
    countDownTimer.start();
  }

  /**
   * Sends the visible share of the screen: the scroll view's height as a percentage of its
   * content's height, rounded and capped at 100. For example, 800 px visible of 1600 px gives
   * "50.0". Zero content height gives Infinity, which the cap turns into 100, and 0/0 rounds to 0.
   * Any exception leaves both values at 0.
   */
  public final void sendScreenMetrics(String pageName, String clickType) {
    int lastY = 0;
    double gas2 = 0.0;

    try {
      lastY = scrollViewParent.getHeight();
      int varHeight = linearLayoutParent.getHeight();
      double varScrollPercent = (Double.valueOf(lastY) / Double.valueOf(varHeight)) * 100.0;
      gas2 = Math.round(varScrollPercent);
      if (gas2 > 100) {
        gas2 = 100;
      }
    } catch (Exception ignored) {
    }

    // Fills the shared tracking record with the app version digits, a fixed maximum of "100", the
    // computed initial percent and the scroll view's pixel height.
    tracker.setContentName(NetcashApp.getVersionDigits());
    tracker.doNothing(trackerHelper.getVisitorType());
    tracker.setMaxPercentViewed("100");
    tracker.setInitialPercentViewed(String.valueOf(gas2));
    tracker.setVerticalPixels(String.valueOf(lastY));
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_tcambio_transfers;
  }

  /**
   * Creates the presenter on first use and returns that same instance afterwards; callers cast it
   * to the presenter type they need.
   */
  @Override
  public BasePresenter getLifecycleHandler() {
    if (presenter == null) {
      TransferService transferService1 = new TransferService(this);
      presenter = new OwnTransferPresenter(this, transferService1, this, new AccountRemote(this));
    }
    return presenter;
  }

  @Override
  public boolean isFooterAvailable() {
    return false;
  }

  /**
   * Handles a quote answer. An error shows a dialog that resets the form. On success the answer
   * becomes quotedTransfer, and one of three layouts is chosen. State "N" hides the account
   * sections and the sign button. A beneficiary flag other than "N" means a both-currencies
   * client: signing stays disabled and a simulation is sent. Any other answer is a one-currency
   * client, with signing enabled at once.
   */
  @Override
  public void showOwnTransferResult(OwnTransfer ownTransfer) {
    if (ownTransfer.hasError()) {
      AlertDialogs.showAccept(
          this,
          ownTransfer.getErrorMessage(),
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              amountEditText.setText("");
              etReference.setText("");
              checkWant.setChecked(false);
              checkHave.setChecked(true);
              operationId = 721;
              operationType = getString(R.string.tagger_vendo);
              updateAccountLabels();
              onTransmitterOptionSelected(null);
            }
          });
    } else {
      quotedTransfer = ownTransfer;
      boolean shouldSimulate = false;
      if (quotedTransfer.getState().equals("N")) {
        this.clientType = getString(R.string.tagger_planillero);
        etReference.setVisibility(View.GONE);
        list_accounts_section.setVisibility(View.GONE);
        icon_accounts_section.setVisibility(View.GONE);
        pair_accounts_section.setVisibility(View.GONE);
        comission_other_place_section.setVisibility(View.GONE);
        btnSign.setVisibility(View.GONE);
      } else if (!quotedTransfer.getBeneficiaryAccount().equals("N")) {
        this.clientType = getString(R.string.tagger_ambas_divisas);
        signArmed = false;
        shouldSimulate = true;
        btnSign.setText(getString(R.string.btn_ambas_divisas_text));
        btnSign.setBackgroundColor(Color.parseColor("#AECFEB"));
        btnSign.setEnabled(false);
        btnSign.setVisibility(View.VISIBLE);
      } else {
        this.clientType = getString(R.string.tagger_una_divisa);
        etReference.setVisibility(View.GONE);
        list_accounts_section.setVisibility(View.GONE);
        icon_accounts_section.setVisibility(View.GONE);
        pair_accounts_section.setVisibility(View.GONE);
        comission_other_place_section.setVisibility(View.GONE);
        btnSign.setText(getString(R.string.btn_una_divisa_text));
        btnSign.setVisibility(View.VISIBLE);
        btnSign.setBackgroundColor(Color.parseColor("#00559d"));
        btnSign.setEnabled(true);
      }
      // Switches the step indicators and panels from step one to step two and enables the detail
      // option.
      mTextData.setTextColor(getResources().getColor(R.color.KM2));
      mTextEmisor.setTextColor(getResources().getColor(R.color.KM3));
      mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_off));
      mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_on));
      mTransmitterOption.setBackgroundResource(R.drawable.back_item_transfer);
      mTransmitterForm.setVisibility(View.GONE);
      mTransmitterText.setVisibility(View.VISIBLE);
      mTransferDetailOption.setEnabled(true);

      mTransferDetailOption.setBackgroundResource(R.color.KMW);
      mTransferDetailForm.setVisibility(View.VISIBLE);
      // Uses the code of the exchange currently selected in the spinner as the currency shown next
      // to the transmitter text.
      mTransmitterText.setText(String.format("%s %s", ownTransfer.getAlias(), ((Exchange)mExchangeSpinner.getSelectedItem()).getCode()));
      mInitialTransmitter.setText(ownTransfer.getChargeHolder());
      mInitialBeneficiary.setText(ownTransfer.getCreditHolder());
      tvAmountToTransfer.setText(String.format("%s %s", ownTransfer.getAlias(), ownTransfer.getAmountCurrency()));
      account_tc_quote.setText(String.format("%s %s", ownTransfer.getQuotedRate(), ownTransfer.getQuotedRateCurrency()));
      result_change.setText(String.format("%s %s", ownTransfer.getPaymentAmount(), ownTransfer.getPaymentCurrency()));
      // Left blank here; showOwnTransfer fills it when a simulation answers.
      commissions.setText(String.format("%s %s", "", ""));
      tv_tc_windows.setText(String.format("%s %s", ownTransfer.getWindowRate(), ownTransfer.getWindowRateCurrency()));
      // Shows the saved amount when the answer has one; an empty string falls back to the default
      // saved amount in the same currency.
      if(ownTransfer.getSavedAmount().length()>0)
      {
        tv_amount_save.setText(String.format("%s %s", ownTransfer.getSavedAmount(), ownTransfer.getSavedCurrency()));
      }
      else
      {
        tv_amount_save.setText(String.format("%s %s", ownTransfer.getDefaultSavedAmount(), ownTransfer.getSavedCurrency()));
      }

      mDisclaimerText.setText(ownTransfer.getAccountNumber());
      ownTransfer.getValidity();
      // validity comes as "mm:ss"
      String[] parts = ownTransfer.getValidity().split(":");
      // For example, "04:30" gives 4 * 60 + 30 = 270 seconds, so 270000 ms, with validityMinutes
      // set to 4. A string without a colon or with non-numeric parts throws.
      long minutes = Integer.parseInt(parts[0]);
      long seconds = Integer.parseInt(parts[1]);

      long totalSeconds = minutes * 60 + seconds;
      long totalMillis = TimeUnit.SECONDS.toMillis(totalSeconds);

      validityMinutes = minutes;
      // Cancels any running countdown before starting the new one, so two timers never write
      // remainingMillis and the label at the same time.
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      startCountdown(totalMillis);

      // In the simulation case, tracking is left to showOwnTransfer, once the reviewer and account
      // details are known.
      if (!shouldSimulate) {
        trackTransferConfirmation(
            quotedTransfer.getAlias(),
            quotedTransfer.getPaymentAmount(),
            "",
            exchange.getCode(),
            operationType,
            "",
            clientType,
            "",
              "");
      } else {
        submitSimulation();
      }
    }
  }

  /**
   * Changes only strings of exactly 22 characters. It keeps the first two dash-separated parts and
   * drops the first two characters of the third part, and any later parts are dropped. For
   * example, "0011-0123-020100012345" becomes "0011-0123-0100012345". A 22-character string with
   * fewer than three parts throws.
   */
  public final String formatAccountNumber(String formatted) {
    if (formatted.length() == 22) {
      String[] parts = formatted.split("-");
      formatted = parts[0] + "-" + parts[1] + "-" + parts[2].substring(2);
    }
    return formatted;
  }

  /**
   * Returns to step one and hides signing. Cancelling the timer doesn't call onFinish, so
   * remainingMillis keeps the value of the last tick.
   */
  @OnClick(R.id.transmitter_option)
  public void onTransmitterOptionSelected(View view) {
    mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_on));
    mIcoDataTransfer.setImageDrawable(getResources().getDrawable(R.drawable.ico_data_transfer_off));
    mTextEmisor.setTextColor(getResources().getColor(R.color.KM2));
    mTextData.setTextColor(getResources().getColor(R.color.KM3));
    btnSign.setVisibility(View.GONE);
    mTransmitterOption.setBackgroundResource(R.color.KMW);
    mTransmitterForm.setVisibility(View.VISIBLE);
    mTransmitterText.setVisibility(View.GONE);
    mTransferDetailOption.setEnabled(false);
    mTransferDetailOption.setBackgroundResource(R.drawable.back_item_transfer);
    mTransferDetailForm.setVisibility(View.GONE);
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  /**
   * Callbacks of the implemented view interfaces that this screen doesn't use are left empty.
   */
  @Override
  public void showCommission(CommissionInterbank commission) {}

  /**
   * Stores the received lists in this activity's own intent, so getTransferAccounts and
   * getExchanges return them from now on, and then opens the account selector. The beneficiaries
   * and the transfer type are not used.
   */
  @Override
  public void showBeneficiaryTransferOptions(
      ArrayList<TransferAccount> transferAccounts,
      ArrayList<Document> documents,
      ArrayList<Exchange> exchanges,
      ArrayList<Beneficiary> beneficiaries,
      int transferType) {
    Intent intent = getIntent();
    intent.putParcelableArrayListExtra("transfer_account_list", transferAccounts);
    intent.putParcelableArrayListExtra("transfer_documents", documents);
    intent.putParcelableArrayListExtra("transfer_exchanges", exchanges);
    openChargeAccountSelector();
  }

  @Override
  public void showInterbankTransfer(InterbankTransfer interbankTransfer) {}

  @Override
  public void showExternalTransfer(ExternalTransfer externalTransfer) {}

  @Override
  public void showBeneficiaryList(ArrayList<Beneficiary> beneficiaries) {}

  @Override
  public void resetForm() {}

  @Override
  public void showBeneficiaryAccountDetail(BeneficiaryAccount account) {}

  @OnClick(R.id.edit_account_data_section)
  public void onDisplayTransmitterAccountsData(View view) {
    ExternalTransferPresenter2 presenter = (ExternalTransferPresenter2) getLifecycleHandler();
    presenter.showAccountDetail(350);
  }

  @OnClick(R.id.ivEditAccount)
  public void onDisplayTransmitterAccounts(View view) {
    openChargeAccountSelector();
  }

  /**
   * Passes a copy of the account list and the current currency pair to the selector. Its answer
   * comes back under request code 152, where onActivityResult reassigns the accounts.
   */
  public final void openChargeAccountSelector() {
    ArrayList<TransferAccount> accounts = new ArrayList<>();
    accounts.addAll(getTransferAccounts());
    Intent intent2 = new Intent(this, SelectTChangeTransferAccountChargeActivity.class);
    intent2.putParcelableArrayListExtra("transfer_account_list", accounts);
    intent2.putExtra("transfer_type", 350);
    intent2.putExtra("t_change_exchange_selected", baseCurrency);
    intent2.putExtra("t_change_exchange_mo_selected", quoteCurrency);
    startActivityWithSessionForResult(intent2, 152);
  }

  /**
   * Sets up step one. The raw account number is copied into each account's currency field before
   * the number is reformatted, so getCurrency later returns the unformatted number that
   * submitSimulation sends. The USD loop and then the PEN loop each take the first match, so when
   * both exist baseCurrency ends as "PEN"; updateAccountLabels, called when the spinner reports a
   * selection, sets it again from the direction and currency.
   */
  @Override
  public void initScreen() {
    refreshOnStart = true;
    trackingStarted = false;
    operationType = getString(R.string.tagger_vendo);
    setupToolbarTitleRes(false, R.string.transfer_own_tCambio);
    context = this;
    ArrayList<TransferAccount> accounts = new ArrayList<>();
    accounts.addAll(getTransferAccounts());

    for (TransferAccount account : accounts) {
      account.setCurrency(account.getAccountNumber());
      account.setAccountNumber(formatAccountNumber(account.getAccountNumber()));
    }
    for (int i = 0; i < accounts.size(); i++) {
      if ("USD".equalsIgnoreCase(accounts.get(i).getAccountType().trim())) {
        String nroCuenta = String.format(
                "%s %s",
                accounts.get(i).getAccountNumber(),
                accounts.get(i).getAccountType());
        accountChargeDataText.setText(nroCuenta);
        accountChargeText.setText(nroCuenta);
        sourceAccount = accounts.get(i);
        baseCurrency = "USD";
        quoteCurrency = "PEN";
        productAccount = accounts.get(i);
        break;
      }
    }
    for (int i = 0; i < accounts.size(); i++) {
      if ("PEN".equalsIgnoreCase(accounts.get(i).getAccountType().trim())) {
        String nroCuenta = String.format(
                "%s %s",
                accounts.get(i).getAccountNumber(),
                accounts.get(i).getAccountType());
        accountBeneficiaryDataText.setText(nroCuenta);
        accountBeneficiaryText.setText(nroCuenta);
        beneficiaryAccount = accounts.get(i);
        baseCurrency = "PEN";
        quoteCurrency = "USD";
        currencyAccount = accounts.get(i);
        break;
      }
    }

    ArrayAdapter<Exchange> adapter =
        new ArrayAdapter<>(this, R.layout.spinner_transfer_item, getExchanges());
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mExchangeSpinner.setAdapter(adapter);

    mExchangeSpinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Re-reads the list and indexes it by the spinner position, which assumes it is the
            // same list the adapter was given.
            ArrayList<Exchange> exchanges = getExchanges();
            exchange = exchanges.get(position);
            updateAccountLabels();
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
    mExchangeSpinner.setSelection(findUsdExchangeIndex());

    mExchangeSpinner.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent event) {
            // Tracks only the finger-up event and returns false, so the spinner still opens
            // normally.
            if (event.getAction() == MotionEvent.ACTION_UP) {
              trackClick(getString(R.string.tagger_moneda));
              moneySelectionPending = false;
            }
            return false;
          }
        });

    amountEditText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The quote button is enabled by any non-empty amount; onClickQuotationButton still
            // rejects values that are zero or negative.
            if (s.length() > 0) {
              quotationButton.setBackgroundColor(Color.parseColor("#59c000"));
              quotationButton.setEnabled(true);
            } else {
              quotationButton.setBackgroundColor(Color.parseColor("#95DE7F"));
              quotationButton.setEnabled(false);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });

    amountEditText.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
              trackClick(getString(R.string.tagger_ingrese_un_importe));
            }
            return false;
          }
        });

    amountEditText.setFilters(new InputFilter[] {new DecimalInputFilter()});
    // Starts on step one. The button is disabled explicitly because the text watcher doesn't fire
    // while the amount is still empty.
    onTransmitterOptionSelected(mTransmitterOption);
    quotationButton.setEnabled(false);

    imgInformation.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            LayoutInflater layoutInflater =
                (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View toolTipView = layoutInflater.inflate(R.layout.layout_tool_tip, null);

            final ToolTipPopup toolTipPopup = new ToolTipPopup(TChangeTransferFormActivity.this);
            toolTipPopup.setContentView(toolTipView);
            toolTipPopup.showAt(v);

            TextView textoVentanila = (TextView) toolTipView.findViewById(R.id.tooltipTextView);
            // Puts validityMinutes into the tooltip text, so it shows 0 until a quote has arrived.
            textoVentanila.setText(getString(R.string.text_tooltip, validityMinutes));
            TextView closeMessage = (TextView) toolTipView.findViewById(R.id.img_close_tooltip);
            closeMessage.setOnClickListener(
                new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    toolTipPopup.dismiss();
                  }
                });
            toolTipPopup.setDismissListener(
                new PopupWindow.OnDismissListener() {
                  @Override
                  public void onDismiss() {}
                });
          }
        });
    // Switches the session context and token to "mTCambio" only when another context is active.
    if (!sessionManager.getContext2().equals("mTCambio")) {
      sessionManager.changeContext("mTCambio");
      sessionManager.setSessionToken("mTCambio");
    }
  }

  /**
   * Relabels the accounts and sets the currency pair from the direction and the spinner currency.
   * check_have with USD, or check_want with PEN, charges sourceAccount, with base USD and quote
   * PEN. The other two combinations swap the labels and charge beneficiaryAccount, with base PEN.
   * For example, check_want with USD shows a soles-to-dollars quote with base "PEN". If no radio
   * button is checked or the code is neither currency, nothing changes. exchange must already be
   * set.
   */
  public final void updateAccountLabels() {
    String cuentaCargo = "";
    String cuentaAbono = "";

    if (sourceAccount != null) {
      cuentaCargo = String.format("%s %s", sourceAccount.getAccountNumber(), sourceAccount.getAccountType());
    }
    if (beneficiaryAccount != null) {
      cuentaAbono = String.format("%s %s", beneficiaryAccount.getAccountNumber(), beneficiaryAccount.getAccountType());
    }
    if (this.checkHave.isChecked()) {
      if ("USD".equalsIgnoreCase(exchange.getCode())) {
        String str =
            getResources()
                    .getString(R.string.text_charge_abono);
        textQuotationButton.setText(
            String.format(
                getString(R.string.text_quotation_of) + " %s a %s",
                getString(R.string.text_dollars),
                getString(R.string.text_soles)));
        txtChargeBeneficiary.setText(
            String.format(
                str,
                getResources().getString(R.string.text_dollars),
                getResources().getString(R.string.text_soles)));
        accountChargeDataText.setText(cuentaCargo);
        accountBeneficiaryDataText.setText(cuentaAbono);
        accountChargeText.setText(cuentaCargo);
        accountBeneficiaryText.setText(cuentaAbono);
        baseCurrency = "USD";
        quoteCurrency = "PEN";
        productAccount = sourceAccount;
        currencyAccount = beneficiaryAccount;
      } else if ("PEN".equalsIgnoreCase(exchange.getCode())) {
        String str =
            getResources()
                    .getString(R.string.text_charge_abono);
        textQuotationButton.setText(
            String.format(
                getString(R.string.text_quotation_of) + " %s a %s",
                getString(R.string.text_soles),
                getString(R.string.text_dollars)));
        txtChargeBeneficiary.setText(
            String.format(
                str,
                getResources().getString(R.string.text_soles),
                getResources().getString(R.string.text_dollars)));
        accountChargeDataText.setText(cuentaAbono);
        accountBeneficiaryDataText.setText(cuentaCargo);
        accountChargeText.setText(cuentaAbono);
        accountBeneficiaryText.setText(cuentaCargo);
        baseCurrency = "PEN";
        quoteCurrency = "USD";
        productAccount = beneficiaryAccount;
        currencyAccount = sourceAccount;
      }
    } else if (this.checkWant.isChecked()) {
      if ("USD".equalsIgnoreCase(exchange.getCode())) {
        String str =
            getResources()
                    .getString(R.string.text_charge_abono);
        textQuotationButton.setText(
            String.format(
                getString(R.string.text_quotation_of) + " %s a %s",
                getString(R.string.text_soles),
                getString(R.string.text_dollars)));
        txtChargeBeneficiary.setText(
            String.format(
                str,
                getResources().getString(R.string.text_soles),
                getResources().getString(R.string.text_dollars)));
        accountChargeDataText.setText(cuentaAbono);
        accountBeneficiaryDataText.setText(cuentaCargo);
        accountChargeText.setText(cuentaAbono);
        accountBeneficiaryText.setText(cuentaCargo);
        baseCurrency = "PEN";
        quoteCurrency = "USD";
        productAccount = beneficiaryAccount;
        currencyAccount = sourceAccount;
      } else if ("PEN".equalsIgnoreCase(exchange.getCode())) {
        String str =
            getResources()
                    .getString(R.string.text_charge_abono);
        textQuotationButton.setText(
            String.format(
                getString(R.string.text_quotation_of) + " %s a %s",
                getString(R.string.text_dollars),
                getString(R.string.text_soles)));
        txtChargeBeneficiary.setText(
            String.format(
                str,
                getResources().getString(R.string.text_dollars),
                getResources().getString(R.string.text_soles)));
        accountChargeDataText.setText(cuentaCargo);
        accountBeneficiaryDataText.setText(cuentaAbono);
        accountChargeText.setText(cuentaCargo);
        accountBeneficiaryText.setText(cuentaAbono);
        baseCurrency = "USD";
        quoteCurrency = "PEN";
        productAccount = sourceAccount;
        currencyAccount = beneficiaryAccount;
      }
    }
  }

  @Override
  public void restoreState(Bundle state) {}

  @Override
  public void setTranslucentActive(boolean active) {}

  @Override
  public void showOwnTransferDetail(OwnTransfer transfer) {
    // Saves the remaining millis and validityMinutes before cancelling, so onActivityResult can
    // resume the countdown when the confirmation screen returns.
    TimerPreferences.setTimer(this, remainingMillis);
    TimerPreferences.setGlobalTimer(this, validityMinutes);
    countDownTimer.cancel();
    // Builds the same quoted-versus-window rate text that trackTransferConfirmation builds, from
    // the last quote.
    exchangeRateText =
        String.format(
            "%s %s , %s %s",
            getString(R.string.tagger_tc_cotizado),
            quotedTransfer.getQuotedRate(),
            getString(R.string.tagger_tc_ventanilla),
            quotedTransfer.getWindowRate());
    Intent intent = new Intent(this, TransferConfirmActivity.class);
    intent.putExtra("transfer", transfer);
    intent.putExtra("transfer_type", 350);
    intent.putExtra("tag_tipo_operacion", operationType);
    intent.putExtra("tag_divisa", exchange.getCode());
    intent.putExtra("tag_tipo_ciente", clientType);
    intent.putExtra("tag_tipo_cambio_cotizado", exchangeRateText);
    intent.putExtra("tag_amount", quotedTransfer.getAlias());
    intent.putExtra("tag_payment_amount", quotedTransfer.getPaymentAmount());
    intent.putExtra("tag_service_charge", quotedTransfer.getReviewer());
    intent.putExtra("tag_currency", currencyAccount.getAccountType());
    intent.putExtra("tag_productSubtype", getProductSubtype(productAccount.getProductName()));
    intent.putExtra("tag_productName", productAccount.getProductName().toLowerCase());
    startActivityWithSessionForResult(intent, 5124);
  }

  /**
   * Copies the reference text into the request and stores the account numbers in its
   * destination-bank and frequency fields. Which account goes where follows baseCurrency: with
   * "USD" the source account comes first, with "PEN" the beneficiary account does. Any other value
   * leaves both fields as they were. The request is then marked as sent through the presenter.
   */
  @Override
  public void performAction() {
    ownTransfer.setReference(etReference.getText().toString());

    if ("USD".equalsIgnoreCase(baseCurrency)) {
      ownTransfer.setDestinationBank(sourceAccount.getAccountNumber());
      ownTransfer.setFrequency(beneficiaryAccount.getAccountNumber());
    } else if ("PEN".equalsIgnoreCase(baseCurrency)) {
      ownTransfer.setDestinationBank(beneficiaryAccount.getAccountNumber());
      ownTransfer.setFrequency(sourceAccount.getAccountNumber());
    }

    OwnTransferPresenter ownTransferPresenter = (OwnTransferPresenter) getLifecycleHandler();
    ownTransferPresenter.markOwnTransferSent(ownTransfer);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // finish() doesn't end this method, so the request-code branches below still run after an
    // expiry or close result.
    if (data != null) {
      if (data.hasExtra("session_expire")) {
        setResult(RESULT_OK, data);
        finish();
      }
      if (data.hasExtra("close")) {
        setResult(RESULT_OK, data);
        finish();
      }
    }
    // A selector result maps the chosen charge and beneficiary accounts onto the fields by
    // baseCurrency, then relabels and re-simulates. This relies on a valid amount and an existing
    // request.
    if (requestCode == 152) {
      if (resultCode == RESULT_OK) {
        if (data != null && data.getExtras() != null) {
          TransferAccount cuentaCargo =
              data.getExtras().getParcelable("transfer_account_chargue");
          TransferAccount cuentaAbono =
              data.getExtras().getParcelable("transfer_account_beneficiary");
          if ("USD".equalsIgnoreCase(baseCurrency)) {
            sourceAccount = cuentaCargo;
            beneficiaryAccount = cuentaAbono;
          } else if ("PEN".equalsIgnoreCase(baseCurrency)) {
            beneficiaryAccount = cuentaCargo;
            sourceAccount = cuentaAbono;
          }
          updateAccountLabels();
          submitSimulation();
        }
      }
    }
    if (requestCode == 5124) {
      if (resultCode == RESULT_OK) {
        if (data != null) {
          if (data.hasExtra("opcion_no")) {
            // A value of 1 goes back to step one. Any other value re-quotes only if the saved
            // timer shows the quote expired. Both cases return, so the resume code below is
            // skipped.
            if (data.getExtras().getInt("opcion_no") == 1) {
              onTransmitterOptionSelected(null);
              return;
            }
            if (TimerPreferences.getTimer(this) == 0) {
              accountValidUntil.setText("00:00");
              ((OwnTransferPresenter) getLifecycleHandler())
                  .confirmOwnTransferWithFlag(
                      quotationParams,
                      ownTransfer,
                      false
                      );
            }
            return;
          }
        }
      } else {
        // When the confirmation is not accepted, the quote step is tracked again, and the code
        // below resumes the countdown.
        trackTransferConfirmation(
            quotedTransfer.getAlias(),
            quotedTransfer.getPaymentAmount(),
            quotedTransfer.getReviewer(),
            exchange.getCode(),
            operationType,
            currencyAccount.getAccountType(),
            clientType,
            getProductSubtype(productAccount.getProductName()),
            productAccount.getProductName().toLowerCase());
      }
      // Resumes from the millis persisted in showOwnTransferDetail. A stored value of 0 or
      // less shows "00:00" and marks the quote expired.
      long millis = TimerPreferences.getTimer(this);
      if (millis <= 0) {
        remainingMillis = 0;
        accountValidUntil.setText("00:00");
      } else {
        startCountdown(millis);
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(R.menu.menu_secondary, menu);
    return true;
  }

  /**
   * The close item opens the presenter's leave dialog instead of finishing the screen directly.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.close) {
      ((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialog(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Requests a quote. Double.parseDouble throws on text that isn't a number, and amounts of zero
   * or below show an error. Every non-USD base gives "USD" as the second currency, so "PEN" pairs
   * with "USD". The request records the holders by baseCurrency and the sent and received
   * currencies. Signing is disabled until the next answer.
   */
  @OnClick(R.id.quotation_button)
  public void onClickQuotationButton(View view) {
    trackClick(getString(R.string.tagger_quiero_cambiar));
    double monto = Double.parseDouble(amountEditText.getText().toString());
    if (monto <= 0) {
      showError("El importe debe ser mayor a cero");
      return;
    } else {
      quotationParams = new HashMap<>();
      String secondCurrency = "USD".equalsIgnoreCase(baseCurrency) ? "PEN" : "USD";

      // Builds the quote request from the fixed service number, the current operationId, the typed
      // amount and the selected currency code.
      quotationParams.put("servicio", String.valueOf(3377));
      quotationParams.put("idOperacion", String.valueOf(operationId));
      quotationParams.put("importe", amountEditText.getText().toString());
      quotationParams.put("divisa", exchange.getCode());
      String titularCtaCargo = "";
      String titularCtaAbono = "";
      if (sourceAccount != null) {
        titularCtaCargo = String.format("%s %s", sourceAccount.getAccountNumber(), sourceAccount.getAccountType());
      }
      if (beneficiaryAccount != null) {
        titularCtaAbono = String.format("%s %s", beneficiaryAccount.getAccountNumber(), beneficiaryAccount.getAccountType());
      }

      ownTransfer = new OwnTransfer();
      if ("USD".equalsIgnoreCase(baseCurrency)) {
        if (sourceAccount != null) {
          ownTransfer.setChargeHolder(sourceAccount.getAlias());
        }
        if (beneficiaryAccount != null) {
          ownTransfer.setCreditHolder(beneficiaryAccount.getAlias());
        }
      } else if ("PEN".equalsIgnoreCase(baseCurrency)) {
        if (beneficiaryAccount != null) {
          ownTransfer.setChargeHolder(beneficiaryAccount.getAlias());
        }
        if (sourceAccount != null) {
          ownTransfer.setCreditHolder(sourceAccount.getAlias());
        }
      }

      ownTransfer.setAmount(amountEditText.getText().toString());
      ownTransfer.setCurrency(exchange.getCode());
      ownTransfer.setSentAt(baseCurrency);
      ownTransfer.setReceivedAt(secondCurrency);
      btnSign.setBackgroundColor(Color.parseColor("#AECFEB"));
      btnSign.setEnabled(false);
      ((OwnTransferPresenter) getLifecycleHandler())
          .confirmOwnTransferWithFlag(
              quotationParams,
              ownTransfer,
              false
              );
    }
  }

  /**
   * Requests a simulation using the raw account numbers, taken from the currency field and
   * stripped of dashes. For example, "0011-0123-020100012345" is sent as "00110123020100012345".
   * Both accounts and ownTransfer must be set. signArmed is cleared, so the sign button stays off
   * until showOwnTransfer answers.
   */
  public void submitSimulation()
  {
    double monto = Double.parseDouble(amountEditText.getText().toString());
    if (monto <= 0) {
      showError("El importe debe ser mayor a cero");
      return;
    } else {
      simulationParams = new HashMap<>();
      String secondCurrency = "USD".equalsIgnoreCase(baseCurrency) ? "PEN" : "USD";
      simulationParams.put("simulado", "true");
      if ("USD".equalsIgnoreCase(baseCurrency)) {
        simulationParams.put("cuentaCargo", sourceAccount.getCurrency().replace("-", ""));
        ownTransfer.setChargeHolder(sourceAccount.getAlias());
        simulationParams.put("cuentaAbono", beneficiaryAccount.getCurrency().replace("-", ""));
        ownTransfer.setCreditHolder(beneficiaryAccount.getAlias());
      } else if ("PEN".equalsIgnoreCase(baseCurrency)) {
        simulationParams.put("cuentaCargo", beneficiaryAccount.getCurrency().replace("-", ""));
        ownTransfer.setChargeHolder(beneficiaryAccount.getAlias());
        simulationParams.put("cuentaAbono", sourceAccount.getCurrency().replace("-", ""));
        ownTransfer.setCreditHolder(sourceAccount.getAlias());
      }
      simulationParams.put("titularCuentaAbono", ownTransfer.getCreditHolder());
      simulationParams.put("titularCuentaCargo", ownTransfer.getChargeHolder());
      simulationParams.put("importe", amountEditText.getText().toString());
      // Sends the request's tag as the quote code, tying the simulation to the quote it belongs
      // to.
      simulationParams.put("codigoCotizacion", ownTransfer.getTag());
      simulationParams.put("divisa", exchange.getCode());
      ownTransfer.setAmount(amountEditText.getText().toString());
      ownTransfer.setCurrency(exchange.getCode());
      ownTransfer.setSentAt(baseCurrency);
      ownTransfer.setReceivedAt(secondCurrency);
      signArmed = false;
      btnSign.setBackgroundColor(Color.parseColor("#AECFEB"));
      btnSign.setEnabled(false);
      ((OwnTransferPresenter) getLifecycleHandler()).scheduleOwnTransfer(
              simulationParams,
              ownTransfer
      );
    }
  }

  /**
   * Sends an empty parameter map with the flag set to true, unlike the quote button and the
   * re-quote paths, which pass false.
   */
  public final void requestSimulatedQuotation() {
    HashMap<String, String> params = new HashMap<>();
    ((OwnTransferPresenter) getLifecycleHandler())
        .confirmOwnTransferWithFlag(
            params,
            ownTransfer,
            true
            );
  }

  @OnClick(R.id.close_dialog)
  public void onCloseDialog(View view) {
    info_dialog.setVisibility(View.GONE);
  }

  /**
   * Both buttons are tracked and set operationType even when the click leaves them unchecked. Only
   * a checked button unchecks the other one explicitly, sets operationId and relabels the
   * accounts.
   */
  @OnClick({R.id.check_have, R.id.check_want})
  public void onRadioButtonClicked(RadioButton radioButton) {
    switch (radioButton.getId()) {
      case R.id.check_have:
        trackClick(getString(R.string.tagger_vendo));
        operationType = getString(R.string.tagger_vendo);

        if (radioButton.isChecked()) {
          checkWant.setChecked(false);
          operationId = 721;
          updateAccountLabels();
        }
        break;
      case R.id.check_want:
        trackClick(getString(R.string.tagger_compro));
        operationType = getString(R.string.tagger_compro);

        if (radioButton.isChecked()) {
          checkHave.setChecked(false);
          operationId = 722;
          updateAccountLabels();
        }
        break;
    }
  }

  /**
   * Cancels the countdown so that no further ticks write to the views after the activity is
   * destroyed.
   */
  @Override
  public void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (refreshOnStart) {
      trackPageVisit();
      refreshOnStart = false;
    }
  }

  /**
   * Builds the page-visit event for step one, marking the payments-and-transfers page as the
   * previous page, after clearing the shared tracking sections.
   */
  public final void trackPageVisit() {
    trackerHelper = FunnelTracker.getInstance();
    tracker = TrackingData.getInstance();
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

    TrackingEvent producto = new TrackingEvent( getString(R.string.tagger_constant_cuentas), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    tracker.addProduct(producto);
    tracker.getPageData().setPageHierarchy("app", "privada", "empresas", "t cambio", "1 datos a operar", "", "", "", "", "", "", "", "");

    tracker.getPageData().setSiteEnvironment("online", "app", "de");
    tracker.getUserData().setUserState("logado");
    tracker.getPageData().setPageType("transaccion");
    tracker.getPageData().setLanguage("ES");
    tracker.setPreviousPage(
        "pagos y transferencias",
        "app:privada:empresas:pagos y transferencias",
        "informacion");
    tracker.getPageData().setBusinessUnit("BBVA Peru");
    tracker.getPageData().setSiteAppName("App BBVA Net Cash Peru");
    tracker.getUserData().setUserId("");
    tracker.getUserData().setCompanyId("");
    tracker.getUserData().setProfileId("");
    tracker.getUserData().setSegmentGlobal("");
    tracker.getUserData().setEntityCode("001001");
    tracker.getApplicationFlow().setFlow("operativa", "t cambio");
    tracker.getApplicationFlow().setOffer("foreign currency purchase");
    tracker.getApplicationFlow().setStep("t cambio:app page visit:1 datos a operar");
    tracker.getApplicationFlow().setChannel("online");
    tracker.getApplicationFlow().setTrackingEnabled("false");
    tracker.setCta("t cambio:app on click start:bbva t cambio");

    sendScreenMetrics("app:privada:empresas:pagos y transferencias", "informacion");
    trackerHelper.trackPageVisits();
  }

  /**
   * Sends the app-started event only on the first tracked interaction after initScreen.
   * counterString is appended to the step, as in "t cambio:app started:" followed by the tapped
   * control's tag.
   */
  public final void trackClick(String counterString) {
    if (!trackingStarted) {
      trackerHelper = FunnelTracker.getInstance();
      tracker = TrackingData.getInstance();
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

      TrackingEvent producto = new TrackingEvent( getString(R.string.tagger_constant_cuentas), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
      tracker.addProduct(producto);

      tracker.getPageData().setPageHierarchy("app", "privada", "empresas", "t cambio", "1 datos a operar", "", "", "", "", "", "", "", "");
      tracker.getPageData().setSiteEnvironment("online", "app", "de");
      tracker.getUserData().setUserState("logado");
      tracker.getPageData().setPageType("transaccion");
      tracker.getPageData().setLanguage("ES");

      tracker.getPageData().setBusinessUnit("BBVA Peru");
      tracker.getPageData().setSiteAppName("App BBVA Net Cash Peru");
      tracker.getUserData().setUserId("");
      tracker.getUserData().setCompanyId("");
      tracker.getUserData().setProfileId("");
      tracker.getUserData().setSegmentGlobal("");
      tracker.getUserData().setEntityCode("001001");
      tracker.getApplicationFlow().setFlow("operativa", "t cambio");
      tracker.getApplicationFlow().setOffer("foreign currency purchase");
      tracker.getApplicationFlow().setStep("t cambio:app started:" + counterString);
      tracker.getApplicationFlow().setChannel("online");
      tracker.getApplicationFlow().setTrackingEnabled("false");

      tracker.setCta("t cambio:app on click start:bbva t cambio");

      sendScreenMetrics("", "");
      trackerHelper.trackAppStarted();
      trackingStarted = true;
    }
  }

  /**
   * The arguments go to fixed positions in the tracked product event. Callers pass the quoted
   * alias, the payment amount, the reviewer, the currency code, the operation type, the account
   * type, the client type, the product subtype and the lower-cased product name, in that order.
   * The rate text is rebuilt from quotedTransfer rather than taken from a parameter, so
   * quotedTransfer must be set.
   */
  public final void trackTransferConfirmation(
      String charge,
      String beneficiary,
      String internalReference,
      String currency,
      String operation,
      String exchangeRate,
      String dataSet,
      String subtype,
      String productCode) {

    exchangeRateText =
        String.format(
            "%s %s , %s %s",
            getString(R.string.tagger_tc_cotizado),
            quotedTransfer.getQuotedRate(),
            getString(R.string.tagger_tc_ventanilla),
            quotedTransfer.getWindowRate());
    trackerHelper = FunnelTracker.getInstance();
    tracker = TrackingData.getInstance();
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

    // Only the product constant, subtype, product code, the two amounts, the reference and the
    // rate slot are filled; every other position is empty.
    TrackingEvent producto = new TrackingEvent(
        getString(R.string.tagger_constant_cuentas),
        subtype,
        productCode,
        "",
        "",
        charge,
        beneficiary,
        "",
        "",
        "",
        internalReference,
        exchangeRate,
        "",
        "",
        "",
        "",
        "",
        "",
        "");
    tracker.addProduct(producto);
    tracker.getPageData().setPageHierarchy("app", "privada", "empresas", "t cambio", "2 cotizacion", "", "", "", "", "", "", "", "");
    tracker.getPageData().setSiteEnvironment("online", "app", "de");
    tracker.getUserData().setUserState("logado");
    tracker.getPageData().setPageType("transaccion");
    tracker.getPageData().setLanguage("ES");
    tracker.setPreviousPage(
        "t cambio", "app:privada:empresas:t cambio:1 datos a operar", "transaccion");
    tracker.getPageData().setBusinessUnit("BBVA Peru");
    tracker.getPageData().setSiteAppName("App BBVA Net Cash Peru");
    tracker.getUserData().setUserId("");
    tracker.getUserData().setCompanyId("");
    tracker.getUserData().setProfileId("");
    tracker.getUserData().setSegmentGlobal("");
    tracker.getUserData().setEntityCode("001001");

    tracker.getApplicationFlow().setFlow("operativa", "t cambio");
    tracker.getApplicationFlow().setOffer("foreign currency purchase");
    tracker.getApplicationFlow().setStep("t cambio:app step 2:2 cotizacion");
    tracker.getApplicationFlow().setOperationType(operation);
    tracker.getApplicationFlow().setCurrency(currency);
    tracker.getApplicationFlow().setClientType(dataSet);
    tracker.getApplicationFlow().setExchangeRate(exchangeRateText);
    tracker.getApplicationFlow().setChannel("online");
    tracker.getApplicationFlow().setTrackingEnabled("false");
    tracker.setCta("t cambio:app on click start:bbva t cambio");

    sendScreenMetrics("app:privada:empresas:t cambio:1 datos a operar", "transaccion");
    trackerHelper.trackStep(2);
  }
}
