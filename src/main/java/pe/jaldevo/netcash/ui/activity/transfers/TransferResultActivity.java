/*
 * Shows the outcome of a transfer that arrives in the launching Intent as a "transfer" Parcelable
 * plus an int "transfer_type", and lets the user open a detail screen or register the operation as
 * a frequent one. initScreen reads both extras and switches between the success, pending and error
 * sections. It also sets the title, amount and date, and reports to the session manager. The type
 * number also picks the detail activity in onTransferItemSelected and the fields copied in
 * getOperationFrequent. The Intent is the only store of the transfer: onSaveInstanceState writes
 * both values to the bundle, and restoreState puts them back into the Intent before rebuilding the
 * screen.
 */
package pe.jaldevo.netcash.ui.activity.transfers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.analytics.FunnelTracker;
import app.analytics.TrackingData;
import app.analytics.TrackingEvent;
import app.netcash.common.BankCodes;
import app.presenter2.BaseView;
import app.util.CardNumbers;
import app.util.DateUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseResultActivity;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.ui.activity.transfers.resultdetail.ExternalTransferResultDetailActivity;
import pe.jaldevo.netcash.ui.activity.transfers.resultdetail.InterbankTransferResultDetailActivity;
import pe.jaldevo.netcash.ui.activity.transfers.resultdetail.OwnTransferResultDetailActivity;
import pe.jaldevo.netcash.ui.activity.transfers.resultdetail.TCambioTransferResultDetailActivity;
import pe.jaldevo.netcash.ui.fragment.frequents.RegistrationFrequentPaymentFragment;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class TransferResultActivity extends BaseResultActivity implements BaseView {

	/**
	 * Both parent views are read only by trackScroll, which compares their heights to get the
	 * viewed percentage.
	 */
	@BindView(R.id.parentScrollTcambio)	public ScrollView scrollViewParent ;
	@BindView(R.id.parentLinearLayoutTcambio)	public LinearLayout linearLayoutParent ;

	@BindView(R.id.secctionOperationFrequent)
	public RelativeLayout secctionOperationFrequent ;
	@BindView(R.id.circle_indicator)
	public ImageView mCircleIndicator;
	@BindView(R.id.month)
	public TextView mMonth;
	@BindView(R.id.day)
	public TextView mDay;
	@BindView(R.id.year)
	public TextView mYear;
	@BindView(R.id.amount)
	public AmountTextView mAmount;
	@BindView(R.id.amount_top)
	public TextView mAmountTop;
	@BindView(R.id.success_parent)
	public LinearLayout mSuccessParent;
	@BindView(R.id.pending_parent)
	public LinearLayout mPendingParent;
	@BindView(R.id.expand_pending_list)
	public ImageView mExpandPendingList;
	@BindView(R.id.expand_success_list)
	public ImageView mExpandSuccessList;
	@BindView(R.id.transfer_item)
	public LinearLayout mTransferItem;

	@BindView(R.id.percentage)
	public TextView mPercentage;

	/**
	 * Assigned by trackPage and then used by trackScroll; both stay null until trackPage has run.
	 */
	public FunnelTracker funnelTracker;
	public TrackingData analytics;

	/**
	 * These strings are copied from Intent extras by trackPage and stay null when the launching
	 * Intent lacks the matching key.
	 */
	public String operationType;
	public String clientType;
	public String quotedExchangeType;
	public String currency;
	public String serviceCharge;
	public String paymentAmount;
	public String amount;
	public String productSubtype;
	public String productName;
	public String divisa;
	public String accountsLabel;

	@BindView(R.id.tvTransferTittle)	public TextView tvTransferTittle;
	@BindView(R.id.count_transaction)	public TextView mCountTransaction;
	@BindView(R.id.situation)
	public TextView mSituation;
	@BindView(R.id.sectionPaymentFrequent)
	public FrameLayout sectionPaymentFrequent;

	@BindView(R.id.server_error_parent)
	public LinearLayout mErrorParent;
	@BindView(R.id.imageView27)
	public ImageView inconoSoles;
	/**
	 * Reads from the current Intent, so after restoreState has replaced the Intent it returns the
	 * restored transfer; it is null when there is no "transfer" extra.
	 */
	public Transfer getTransfer() {
		return (Transfer) getIntent().getParcelableExtra("transfer");
	}
	@Override
	public void restoreState(Bundle savedInstanceState) {
		// Saved values go back into the Intent rather than into fields because getTransfer and
		// getTransferType read only the Intent. A missing "transfer_type" falls back to -1, the
		// same default getTransferType uses.
		Intent intent = getIntent() == null ? new Intent() : getIntent();
		intent.putExtra("transfer", (Parcelable) savedInstanceState.getParcelable("transfer"));
		intent.putExtra("transfer_type", savedInstanceState.getInt("transfer_type", -1));
		setIntent(intent);
		initScreen();
	}

	@Override
	public void initScreen() {
		setupToolbarTitleRes(false,R.string.confirm);
		Transfer transfer = getTransfer();
		if (transfer != null){
			// Titles for 513 and 612 are set before the status branch. On success, 350 and 351
			// then set their own titles, and for a transfer that was not sent, 612 is set again.
			if ( getTransferType() == 513) {
				tvTransferTittle.setText("TRANSF A CTAS DE TERCEROS");
			}
			if ( getTransferType() == 612) {
				tvTransferTittle.setText("TRANSF A CTAS OTRO BANCO");
			}
			// There are three outcomes. A sent transfer shows the success section. Otherwise a
			// status of "N", compared ignoring case, shows the pending section, and any other
			// status shows the error section with the reason.
			if ( transfer.isSent() ) {
				mSuccessParent.setVisibility(View.VISIBLE);
				mPendingParent.setVisibility(View.GONE);
				mErrorParent.setVisibility(View.GONE);
				mPercentage.setText(getString(R.string.signature_percentage_successfull));
				mCircleIndicator.setImageResource(R.drawable.circle_green);
				if (getTransferType() == 350) {
					tvTransferTittle.setText(R.string.transfer_own_t_cambio_upper);
					trackPage();
					inconoSoles.setVisibility(View.INVISIBLE);
				}
				if ( getTransferType() == 351) {
					tvTransferTittle.setText("TRANSF A CTAS PROPIAS");
				}

				// The frequent-payment registration fragment is added only for a type other than
				// 350 whose signature is not exactly "S"; in every other case the
				// frequent-operation section is hidden.
				if(getTransferType() != 350){
					if( transfer.getSignature() != null && transfer.getSignature().compareTo("S") == 0 )
					{
						secctionOperationFrequent.setVisibility(View.GONE);
					}else {
						showFragment(R.id.sectionPaymentFrequent,RegistrationFrequentPaymentFragment.newInstance(), false, false);
					}
				}else{
					secctionOperationFrequent.setVisibility(View.GONE);
				}
			} else {

				mSuccessParent.setVisibility(View.GONE);
				if (getTransferType() == 350) {
					tvTransferTittle.setText(R.string.transfer_own_t_cambio_upper);
				}
				if ( getTransferType() == 351) {
					tvTransferTittle.setText("TRANSF A CTAS PROPIAS");
				}

				if ( getTransferType() == 612) {
					tvTransferTittle.setText("TRANSF A CTAS OTRO BANCO");
				}
				if(transfer.getStatus().equalsIgnoreCase("N")) {
					mPendingParent.setVisibility(View.VISIBLE);
					mErrorParent.setVisibility(View.GONE);
					mCircleIndicator.setImageResource(R.drawable.circle_pink);
					// When the formatted percentage is exactly "99%", the situation text becomes
					// the pending-auditor message and mPercentage keeps its layout text. Any other
					// value, such as "50%", is written to mPercentage.
					if (transfer.getFormattedPercentage().equals("99%")){
						mSituation.setText(getString(R.string.signature_pending_auditore));
					} else{
						mPercentage.setText(transfer.getFormattedPercentage());
					}
				} else{
					// A transfer with an error status has its item disabled and made
					// non-clickable, so taps on it no longer reach onTransferItemSelected and the
					// detail screen is not opened.
					mTransferItem.setClickable(false);
					mTransferItem.setEnabled(false);
					mErrorParent.setVisibility(View.VISIBLE);
					mCircleIndicator.setImageResource(R.drawable.circle_red);
					mSituation.setText(transfer.getReason());
					mCountTransaction.setText(getString(R.string.transfer_unsigned));
					secctionOperationFrequent.setVisibility(View.GONE);
				}
			}
			// Each subtype fills the two amount views from different getters. A transfer that is
			// none of these three types leaves both views with their layout text.
			if (transfer instanceof OwnTransfer) {
				mAmount.setAmount(((OwnTransfer) transfer).getAlias(), ((OwnTransfer) transfer).getAmountCurrency());
				mAmountTop.setText(FormatUtils.buildAmountSpan(((OwnTransfer) transfer).getAlias(),
						((OwnTransfer) transfer).getAmountCurrency(), 0.62068963f), TextView.BufferType.SPANNABLE);
			}
			else if (transfer instanceof ExternalTransfer) {
				mAmountTop.setText(FormatUtils.buildAmountSpan(((ExternalTransfer) transfer).getDebitAccount(),
						((ExternalTransfer) transfer).getCreditAccount(), 0.62068963f), TextView.BufferType.SPANNABLE);
				mAmount.setAmount(((ExternalTransfer) transfer).getDebitAccount(),
						((ExternalTransfer) transfer).getCreditAccount());
			}
			else if (transfer instanceof InterbankTransfer) {
				mAmountTop.setText(FormatUtils.buildAmountSpan(((InterbankTransfer) transfer).getBeneficiaryAccount(),
						((InterbankTransfer) transfer).getDestinationCode(), 0.62068963f), TextView.BufferType.SPANNABLE);
				mAmount.setAmount(((InterbankTransfer) transfer).getBeneficiaryAccount(),
						((InterbankTransfer) transfer).getDestinationCode());
			}
			// Day, month and year are all derived from the operation's date.
			mDay.setText(DateUtils.dayOfMonth(transfer.getOperationDate()));
			mMonth.setText(DateUtils.monthName(transfer.getOperationDate()));
			mYear.setText(DateUtils.year(transfer.getOperationDate()));
		}
		// Once the views are set, the session manager gets this screen's context name, then "SI"
		// for a sent transfer or "NO" for a voided one. A transfer that is neither makes no
		// monitor call.
		sessionManager.changeContext("mFirmar_Operacion_Ejecutada");

		if (transfer.isSent()) {
			sessionManager.consultMonitor("SI");
		}else if (transfer.isVoided()){
			sessionManager.consultMonitor("NO");
		}
	}

	@Override
	public OperationFrequent getOperationFrequent() {
		// The type number decides which subtype the transfer is cast to, so the Intent's type must
		// match the parcel's class or the cast throws ClassCastException. Every type gets a
		// customer name from BankCodes by type and a customer address from the destination
		// account.
		OperationFrequent operationFrequent = new OperationFrequent();
		Transfer transfer = getTransfer();
		int transferType = getTransferType();

		operationFrequent.setCustomerName(BankCodes.getBranchCode(transferType));
		operationFrequent.setCustomerAddress(transfer.getDestinationAccount());
		// Type 351 is cast to OwnTransfer in the else branch. 513 and 612 are cast to their own
		// subtypes, and any other type leaves only the two common fields set.
		if (transferType != 351) {
			if (transferType == 513) {
				ExternalTransfer externalTransfer = (ExternalTransfer) transfer;
				// Only the first space-separated word of the origin bank is kept.
				operationFrequent.setOwnerName(externalTransfer.getOriginBank().split(" ")[0]);
				operationFrequent.setTitle(externalTransfer.getDocument2());
				operationFrequent.setOperationName(externalTransfer.getReferenceCode());
				// The value date is split on spaces: for "X Y" the document number is "X" and the
				// document type is "Y"; with no space the type is the empty string.
				operationFrequent.setDocumentNumber(externalTransfer.getValueDate().split(" ")[0]);
				operationFrequent.setDocumentType( (externalTransfer.getValueDate().split(" ").length > 1 ? externalTransfer.getValueDate().split(" ")[1] : ""));
			} else if (transferType == 612) {
				InterbankTransfer interbankTransfer = (InterbankTransfer) transfer;
				operationFrequent.setOwnerName( CardNumbers.stripCard(interbankTransfer.getDestinationBank().split(" ")[0]));
				operationFrequent.setTitle(interbankTransfer.getDestinationBank());
				operationFrequent.setOperationName(interbankTransfer.getReferenceCode());
				// Every hyphen is removed from amount3, so "12-34" becomes "1234".
				operationFrequent.setDocumentNumber(interbankTransfer.getAmount3().replace("-",""));
				operationFrequent.setOperationCode(interbankTransfer.getDocument().getCode());
				operationFrequent.setToken(interbankTransfer.getOriginAccount2());
				// The certified flag is stored as the text "SI" or "NO".
				operationFrequent.setReferenceCode(interbankTransfer.isCertified()? "SI" : "NO");
			}
		} else {
			OwnTransfer ownTransfer = (OwnTransfer) transfer;
			operationFrequent.setOwnerName(ownTransfer.getDestinationBank().split(" ")[0]);
			operationFrequent.setTitle(ownTransfer.getDocument2());
			operationFrequent.setOperationName(ownTransfer.getReferenceCode());
			operationFrequent.setDocumentNumber(ownTransfer.getFrequency().split(" ")[0]);
			operationFrequent.setDocumentType(ownTransfer.getReceivedAt());
		}
		return operationFrequent;
	}

	@OnCheckedChanged(R.id.checkbox_registration)
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// The registration fragment's container is shown only while the checkbox is checked and
		// takes no space otherwise.
		sectionPaymentFrequent.setVisibility(checked ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean isFooterAvailable() {
		return false;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_transfers_result;
	}

	@Override
	public void setTranslucentActive(boolean translucent) {
	}

	@Override
	public BasePresenter getLifecycleHandler() {
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_secondary, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The close item finishes with RESULT_OK and a "close" extra of true for the caller. Every
		// item, close included, still goes on to the superclass handler.
		if (item.getItemId() == R.id.close) {
			Intent intent = new Intent();
			intent.putExtra("close", true);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the same two keys that restoreState reads back.
		outState.putParcelable("transfer", getTransfer());
		outState.putInt("transfer_type", getTransferType());
	}

	@OnClick(R.id.transfer_item)
	public void onTransferItemSelected(View view) {
		Transfer transfer = getTransfer();
		Intent intent;

		int transferType = getTransferType();
		NetcashApp.logDebug(" transfer type",""+transferType);
		// Nothing happens without a transfer or when the type is -1. Each of the four known types
		// opens its detail activity with the transfer attached under request code 5052; any other
		// type builds an empty Intent.
		if (transfer != null && transferType != -1) {
			switch (transferType) {
				case 612:
					intent = new Intent(this, InterbankTransferResultDetailActivity.class);
					break;
				case 351:
					intent = new Intent(this, OwnTransferResultDetailActivity.class);
					break;
				case 513:
					intent = new Intent(this, ExternalTransferResultDetailActivity.class);
					break;
				case 350:
					intent = new Intent(this, TCambioTransferResultDetailActivity.class);
					break;
				default:
					intent = new Intent();
					break;
			}
			intent.putExtra("transfer", transfer);
			startActivityForResult(intent, 5052);
		}
	}
	@OnClick(R.id.expand_pending_list)
	public void onExpandErrorListButtonClicked(View view) {
		// Both expand buttons toggle the same mTransferItem; only the indicator image that changes
		// differs.
		toggleLayout(mExpandPendingList, mTransferItem);
	}

	@OnClick(R.id.expand_success_list)
	public void onExpandSuccessListButtonClicked(View view) {
		toggleLayout(mExpandSuccessList, mTransferItem);
	}


	// Reports the completed exchange operation to analytics
	public final void trackPage(){

		// Values come from "tag_" Intent extras. A missing key leaves the field null, and that
		// null is passed on into the tracking event and the application flow.
		operationType = getIntent().getStringExtra("tag_tipo_operacion");
		clientType = getIntent().getStringExtra("tag_tipo_ciente");
		quotedExchangeType = getIntent().getStringExtra("tag_tipo_cambio_cotizado");
		currency = getIntent().getStringExtra("tag_currency");
		serviceCharge = getIntent().getStringExtra("tag_service_charge");
		paymentAmount = getIntent().getStringExtra("tag_payment_amount");
		amount = getIntent().getStringExtra("tag_amount");
		divisa = getIntent().getStringExtra("tag_divisa");
		accountsLabel = getString(R.string.tagger_constant_cuentas);

		productSubtype = getIntent().getStringExtra("tag_productSubtype");
		productName = getIntent().getStringExtra("tag_productName");

		// Both trackers come from getInstance, and the listed keys are cleared before any value is
		// set. This removes what earlier tracking left under those keys before this page's values
		// are added.
		funnelTracker = FunnelTracker.getInstance();
		analytics = TrackingData.getInstance();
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

		// The event takes nineteen strings. Seven are filled from fields: the accounts label,
		// product subtype and name, amount, payment amount, service charge and currency; the rest
		// are empty.
		TrackingEvent trackingEvent = new TrackingEvent( accountsLabel,  productSubtype,  productName,  "",  "",
				amount,  paymentAmount,  "",  "",  "",  serviceCharge,
				currency,  "",  "",  "",  "",  "",  "",  "");

		analytics.addProduct(trackingEvent);
		analytics.getPageData().setPageHierarchy("app", "privada", "empresas", "t cambio",
				"pagina exitosa","","","","","", "", "", "");

		analytics.getPageData().setSiteEnvironment("online", "app","de");
		analytics.getUserData().setUserState("logado");
		analytics.getPageData().setPageType("transaccion");
		analytics.getPageData().setLanguage("ES");
		analytics.setPreviousPage("t cambio", "app:privada:empresas:t cambio:3 confirmacion", "transaccion");
		analytics.getPageData().setBusinessUnit("Example Bank");
		analytics.getPageData().setSiteAppName("App Example Bank Mobile");
		analytics.getUserData().setUserId("");
		analytics.getUserData().setProfileId("");
		analytics.getUserData().setSegmentGlobal("");
		analytics.getUserData().setCompanyId("");
		analytics.getUserData().setEntityCode("001001");

		analytics.getApplicationFlow().setFlow("operativa", "t cambio");
		analytics.getApplicationFlow().setOffer("foreign currency purchase");
		analytics.getApplicationFlow().setState("finalizado");
		analytics.getApplicationFlow().setStep("t cambio:app completed:pagina exitosa");
		analytics.getApplicationFlow().setOperationType(operationType);
		analytics.getApplicationFlow().setCurrency(divisa);
		analytics.getApplicationFlow().setClientType(clientType);
		analytics.getApplicationFlow().setExchangeRate(quotedExchangeType);
		analytics.getApplicationFlow().setChannel("online");
		analytics.getApplicationFlow().setTrackingEnabled("false");

		analytics.setCta("t cambio:app on click start:example bank t cambio");
		// trackScroll uses analytics and funnelTracker, so both must be assigned first, as they are
		// above.
		trackScroll("app:privada:empresas:t cambio:3 confirmacion", "transaccion");


		// The same event that was added to the product list is handed to the funnel tracker as a
		// completion.
		funnelTracker.trackCompletion(trackingEvent);
	}

	/**
	 * Shows the layout and switches its indicator to the "less" icon; a null layout leaves both
	 * unchanged.
	 */
	public final void expandLayout(ImageView indicator, LinearLayout layout) {
		if (layout != null) {
			layout.setVisibility(View.VISIBLE);
			indicator.setImageResource(R.drawable.ic_less_white);
		}
	}

	/**
	 * Hides the layout with GONE so it takes no space, and shows the plus icon.
	 */
	public final void collapseLayout(ImageView indicator, LinearLayout layout) {
		if (layout != null) {
			layout.setVisibility(View.GONE);
			indicator.setImageResource(R.drawable.ic_plus_white);
		}
	}

	/**
	 * The scroll percent is the scroll view's height over the child layout's height. The division
	 * is in double because totalHeight is a double, so 800 over 1000 gives 80.0, while 1200 over
	 * 1000 gives 120 and is capped at 100.
	 */
	public final void trackScroll(String pageName, String siteSection){
		int  contentHeight = 0;
		double  totalHeight   = 0;
		double scrollPercent = 0;
		try {
			contentHeight = scrollViewParent.getHeight();
			totalHeight = linearLayoutParent.getHeight();
			// A zero layout height gives Infinity, which Math.round turns into Long.MAX_VALUE and
			// the cap turns into 100. If both heights are zero the result is NaN, which rounds to
			// 0.
			scrollPercent = (contentHeight / totalHeight) * 100;
			scrollPercent = Math.round(scrollPercent);
			if( scrollPercent > 100 ){
				scrollPercent = 100;
			}
		}catch (Exception e){
			// views not available: the values read so far are reported
		}
		// The maximum percent is always sent as "100". The initial percent is sent as a double
		// string such as "80.0", and the vertical pixels as the scroll view height.
		analytics.setContentName(NetcashApp.getVersionDigits());
		analytics.doNothing(funnelTracker.getVisitorType());
		analytics.setMaxPercentViewed("100");
		analytics.setInitialPercentViewed(String.valueOf(scrollPercent));
		analytics.setVerticalPixels(String.valueOf(contentHeight));
	}

	public final void toggleLayout(ImageView indicator, LinearLayout layout) {
		if (layout != null) {
			// Only the current visibility decides: VISIBLE collapses, while INVISIBLE and GONE
			// both expand.
			if (layout.getVisibility() == View.VISIBLE) {
				collapseLayout(indicator, layout);
			} else {
				expandLayout(indicator, layout);
			}
		}
	}
	public int getTransferType() {
		// -1 is returned when the extra is missing, and onTransferItemSelected and restoreState
		// both treat it as having no type.
		return getIntent().getIntExtra("transfer_type", -1);
	}
}
