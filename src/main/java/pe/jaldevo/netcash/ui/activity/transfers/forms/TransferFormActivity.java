/*
 * Base activity for the transfer forms. It holds the shared bound views, reads the account,
 * document and exchange lists and the global account from the launch Intent's extras, and builds
 * the common screen in initScreen before handing off to the subclass through setupFormFields.
 * Account selection goes out through openAccountSelector with request code 152, and
 * onActivityResult writes the chosen account into the transmitter field's text and tag and into
 * selectedAccount. onSaveInstanceState saves the same extras to the bundle; restoreState copies
 * them back into the Intent and then reruns initScreen, because every getter reads the Intent.
 */
package pe.jaldevo.netcash.ui.activity.transfers.forms;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.presenter.BaseLeaveHandler;
import app.presenter2.BaseView;
import app.presenter2.BeneficiaryTransferView;
import app.presenter2.TransferActionsView;
import app.util.DecimalInputFilter;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.CommissionInterbank;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.ExternalTransfer;
import pe.jaldevo.netcash.domain.transfer.InterbankTransfer;
import pe.jaldevo.netcash.domain.transfer.OwnTransfer;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.transfers.SelectTransferAccountActivity;

/**
 * Encapsula los campos, comportamiento y funcionalidad comunes a todos los tipos de transferencias:
 * Propias, Interbank y Externas
 */
public abstract class TransferFormActivity extends BaseActivity implements TransferActionsView, BaseView, BeneficiaryTransferView {

	/**
	 * Set to an empty string on each initScreen; otherwise it changes only through
	 * setExchangeCode.
	 */
	public String exchangeCode;
	/**
	 * Static, so one value is shared by every instance of every subclass; initScreen sets it back
	 * to true on each run.
	 */
	public static boolean formReady = true;
	/**
	 * Holds the chosen transmitter account. It is set from the global account in initScreen or
	 * from the selector result, and mirrors the tag on mTransmitterAccount.
	 */
	public TransferAccount selectedAccount;

	@BindView(R.id.exchange_spinner)
	public Spinner mExchangeSpinner;
	@BindView(R.id.transmitter_option)
	public LinearLayout mTransmitterOption;
	@BindView(R.id.transmitter_form)
	public LinearLayout mTransmitterForm;
	/**
	 * Its text doubles as the "has an account" flag in onDisplayTransmitterAccounts, and its tag
	 * holds the matching TransferAccount.
	 */
	@BindView(R.id.transmitter_account)
	public EditText mTransmitterAccount;
	@BindView(R.id.amount)
	public EditText mAmount;
	@BindView(R.id.accept)
	public Button mAccept;
	@BindView(R.id.beneficiary_account)
	public EditText mBeneficiaryAccount;
	@BindView(R.id.ico_emisor)
	public ImageView mIcoEmisor;
	@BindView(R.id.transfer_text_emisor)
	public TextView mTextEmisor;
	@BindView(R.id.transmitter_show_accounts)
	public LinearLayout mTransmitterShowAccounts;

	/**
	 * Subclass hook. It is called at the end of initScreen, after the spinner, amount filter and
	 * global account are already in place.
	 */
	public abstract void setupFormFields();

	/**
	 * The value goes to the account selector and into the saved state.
	 */
	public abstract int getTransferType();

	//Cuando selecciona la opción de cuenta emisora
	@OnClick(R.id.transmitter_option)
	public void onTransmitterOptionSelected(View view) {
		//Metodo para cambio de color el onclick seleccionarcuenta
		mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_on));
		// Highlights the transmitter icon and label; resetEmisorIcon switches them back to the off
		// drawable and KM3 color.
		mTextEmisor.setTextColor(getResources().getColor(R.color.KM2));
	}

	//Cuando la cuentaOrigen contiene una cuenta
	@OnClick(R.id.ivEditAccount)
	public void onDisplayTransmitterAccounts(View view) {
		// With text in the transmitter field, the subclass decides how to show the accounts; with
		// an empty or unbound field, the selector opens directly.
		if (mTransmitterAccount != null && mTransmitterAccount.getText().toString().length() > 0) {
			showTransmitterAccounts();
		} else {
			openAccountSelector();
		}
	}

	public abstract void showTransmitterAccounts();

	/**
	 * Bound no-op hooks; a subclass can override them to react once editing has finished.
	 */
	@OnTextChanged(value = R.id.transmitter_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onTransmitterAccountTextChanged(CharSequence text) {
	}

	@OnTextChanged(value = R.id.beneficiary_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onBeneficiaryAccountTextChanged(CharSequence text) {
	}

	//Limpia el monto si solo contiene un punto
	@OnTextChanged(value = R.id.amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onAmounTextChanged(CharSequence text) {
		// Trims first, so "." or " . " clears the field while ".5" is kept. setText here fires
		// this callback again, but the empty text then fails the check, so it does not loop.
		if (mAmount != null && mAmount.getText().toString().trim().equals(".")) {
			mAmount.setText("");
		}
	}

	/**
	 * Used after a selector result to return the transmitter icon and text to their unselected
	 * look.
	 */
	public final void resetEmisorIcon() {
		mIcoEmisor.setImageDrawable(getResources().getDrawable(R.drawable.ico_emisor_off));
		mTextEmisor.setTextColor(getResources().getColor(R.color.KM3));
	}

	/*
	REQUIRED IMPLEMENTATIONS
	 */
	@Override
	public boolean isFooterAvailable() {
		return false;
	}

	/**
	 * Initializes the exchange spinner and the form fields.
	 */
	@Override
	public void initScreen() {
		// Resets the exchange code on every initScreen call, including the call from restoreState.
		exchangeCode = "";

		// The adapter lists the exchanges from the Intent extra, or an empty list when the extra
		// is missing.
		ArrayAdapter<Exchange> adapter = new ArrayAdapter<>(this, R.layout.spinner_transfer_item, getExchanges());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mExchangeSpinner.setAdapter(adapter);
		// Starts on PEN when present, otherwise on the first position.
		mExchangeSpinner.setSelection(findPenExchangeIndex());

		// setRawInputType only changes the keyboard the user sees. The DecimalInputFilter on the
		// next line is what limits the characters actually accepted.
		mAmount.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		mAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});

		// Long click is disabled on the amount and both account fields, which shuts off the
		// text-selection menu these fields would otherwise open.
		ViewUtils.disableLongClick(mAmount);
		ViewUtils.disableLongClick(mTransmitterAccount);
		ViewUtils.disableLongClick(mBeneficiaryAccount);

		//Si existe una cuentaGlobal Coloca en el id=transmitter_account el numero de cuenta.
		if (getGlobalAccount() != null) {
			// Runs only when a TransferAccount extra is present, so getGlobalAccountNumber returns
			// that account's number here, never the fallback string.
			mTransmitterAccount.setText(getGlobalAccountNumber());
			mTransmitterAccount.setTag(getGlobalAccount());
			selectedAccount = getGlobalAccount();
		}

		// Set before setupFormFields, so the subclass hook can still change the static flag.
		formReady = true;

		// Must stay last: subclasses may rely on the transmitter account and spinner being filled.
		setupFormFields();
	}

	//Metodo para expandir los campos.
	public void expandSection(View leadIcon, View section, View arrow) {
		// Does nothing if the section is already visible, so repeated calls cannot flip the arrow
		// or background twice.
		if (section.getVisibility() != View.VISIBLE) {
			section.setVisibility(View.VISIBLE);
			arrow.setVisibility(View.GONE);
			leadIcon.setBackgroundResource(R.color.KMW);
		}
	}

	//Metodo para cerrar los campos.
	public void collapseSection(View leadIcon, View section, View arrow) {
		// Mirror of expandSection: it acts only while the section is visible and restores the
		// arrow and the item background drawable.
		if (section.getVisibility() == View.VISIBLE) {
			section.setVisibility(View.GONE);
			arrow.setVisibility(View.VISIBLE);
			//Quita el fondo Blanco
			leadIcon.setBackgroundResource(R.drawable.back_item_transfer);
		}
	}

	/**
	 * Toggle the form section expand and collapse form section.
	 */
	public void toggleSection(View leadIcon, View section, View arrow) {
		// Any state other than VISIBLE (GONE or INVISIBLE) counts as collapsed and is expanded.
		if (section.getVisibility() == View.VISIBLE) {
			collapseSection(leadIcon, section, arrow);
		} else {
			expandSection(leadIcon, section, arrow);
		}
	}

	@Override
	public void restoreState(Bundle savedInstanceState) {
		// Falls back to a fresh Intent if none is attached, then setIntent below makes it the one
		// every getter reads.
		Intent intent = getIntent() == null ? new Intent() : getIntent();
		// The keys match those written in onSaveInstanceState. Missing values come back null, and
		// the getters turn a null list into an empty one.
		intent.putParcelableArrayListExtra("transfer_account_list", savedInstanceState.getParcelableArrayList("transfer_account_list"));
		intent.putParcelableArrayListExtra("transfer_documents", savedInstanceState.getParcelableArrayList("transfer_documents"));
		intent.putParcelableArrayListExtra("transfer_exchanges", savedInstanceState.getParcelableArrayList("transfer_exchanges"));
		intent.putExtra("account_from_global_list", (Parcelable) savedInstanceState.getParcelable("account_from_global_list"));
		intent.putExtra("account_number_from_global_list", savedInstanceState.getString("account_number_from_global_list"));
		intent.putExtra("transfer_type", savedInstanceState.getInt("transfer_type"));
		setIntent(intent);
		// Rebuilds the screen from the restored extras; the Intent has to be replaced first or
		// initScreen would read the old values.
		initScreen();
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	/**
	 * Sets the exchange code value.
	 */
	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	/**
	 * Recibe la cuenta emisora seleccionada o la señal de cierre.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 152 is the request code used by openAccountSelector. A cancelled or data-less result
		// leaves the form unchanged.
		if (requestCode == 152 && resultCode == RESULT_OK && data != null) {
			// A session-expiry signal is passed up unchanged to this activity's caller instead of
			// being treated as an account choice.
			if (data.hasExtra("session_expire")) {
				// set result data and call finish() on this activity
				setResult(RESULT_OK, data);
				finish();
			} else {
				// The selected account drives three things together: the field's tag, its visible
				// text and selectedAccount, all kept in step.
				TransferAccount transferAccount = data.getParcelableExtra("transfer_account");
				mTransmitterAccount.setTag(transferAccount);
				mTransmitterAccount.setText(transferAccount.getAccountNumber());
				selectedAccount = transferAccount;

				resetEmisorIcon();
			}
		}
		// Checked for any request or result code, so a "close" extra from any child activity
		// finishes this form and forwards the same data.
		if (data != null && data.hasExtra("close")) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves what the getters read from the Intent, so restoreState can rebuild the Intent from
		// these keys.
		outState.putParcelableArrayList("transfer_account_list", getTransferAccounts());
		outState.putParcelableArrayList("transfer_documents", getDocuments());
		outState.putParcelableArrayList("transfer_exchanges", getExchanges());
		outState.putParcelable("account_from_global_list", getGlobalAccount());
		outState.putString("account_number_from_global_list", getGlobalAccountNumber());
		outState.putInt("transfer_type", getTransferType());
	}

	//Menú para el control de sesión
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_secondary, menu);
		return true;
	}

	//Menú para el control de sesión
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// For the menu's close item, the leave dialog from the lifecycle handler is shown; the
		// cast assumes that handler is a BaseLeaveHandler.
		if (item.getItemId() == R.id.close) {
			((BaseLeaveHandler) getLifecycleHandler()).showLeaveDialog(this);
		}
		// The superclass result is returned for every item, including close.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void resetForm() {
	}

	@Override
	public void showBeneficiaryTransferOptions(ArrayList<TransferAccount> accounts, ArrayList<Document> documents, ArrayList<Exchange> exchanges, ArrayList<Beneficiary> beneficiaries, int type) {
		// The lists are written into the activity's Intent so that the getters, and
		// openAccountSelector just below, read them.
		Intent intent = getIntent();
		if (intent == null) {
			intent = new Intent();
		}
		// The type parameter is not stored; only the four lists go into the Intent.
		intent.putParcelableArrayListExtra("transfer_account_list", accounts);
		intent.putParcelableArrayListExtra("transfer_documents", documents);
		intent.putParcelableArrayListExtra("transfer_exchanges", exchanges);
		intent.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiaries);

		// Opens the selector right away with the account list just stored.
		openAccountSelector();
	}

	//BEGIN Redirecciones
	@Override
	public void showOwnTransferResult(OwnTransfer ownTransfer) {}

	@Override
	public void showInterbankTransfer(InterbankTransfer interbankTransfer) {}

	@Override
	public void showExternalTransfer(ExternalTransfer externalTransfer) {}
	//END Redirecciones

	//BEGIN Getters
	public ArrayList<Document> getDocuments() {
		// A missing extra yields a new empty list, so callers never receive null.
		ArrayList<Document> documents = getIntent().getParcelableArrayListExtra("transfer_documents");
		return documents == null ? new ArrayList<Document>() : documents;
	}

	public ArrayList<Exchange> getExchanges() {
		ArrayList<Exchange> exchanges = getIntent().getParcelableArrayListExtra("transfer_exchanges");
		return exchanges == null ? new ArrayList<Exchange>() : exchanges;
	}

	/**
	 * Returns the position of the PEN exchange, or 0 if there is none.
	 */
	public int findPenExchangeIndex() {
		// Example: exchanges [USD, PEN] returns 1; [USD] or an empty list returns 0. Only the
		// first PEN match counts.
		ArrayList<Exchange> exchanges = getExchanges();
		if (exchanges != null) {
			for (int i = 0; i < exchanges.size(); i++) {
				Exchange exchange = exchanges.get(i);
				if (exchange.getCurrencyCode().equals("PEN")) {
					return i;
				}
			}
		}
		return 0;
	}

	public TransferAccount getGlobalAccount() {
		TransferAccount globalAccount = getIntent().getParcelableExtra("account_from_global_list");
		return (globalAccount != null) ? globalAccount : null;
	}

	public String getGlobalAccountNumber() {
		TransferAccount globalAccount = getGlobalAccount();
		if (globalAccount != null) {
			return globalAccount.getAccountNumber();
		} else {
			// Without a TransferAccount extra, this falls back to the plain number extra; an empty
			// or missing string gives null.
			String accountNumber = getIntent().getStringExtra("account_number_from_global_list");
			return (accountNumber != null && accountNumber.length() > 0) ? accountNumber : null;
		}
	}

	public ArrayList<TransferAccount> getTransferAccounts() {
		ArrayList<TransferAccount> transferAccounts = getIntent().getParcelableArrayListExtra("transfer_account_list");
		return transferAccounts == null ? new ArrayList<TransferAccount>() : transferAccounts;
	}

	/**
	 * Returned as a raw Parcelable; callers cast it to the type they expect.
	 */
	public Parcelable getFrequentTransfer() {
		return getIntent().getParcelableExtra("frequentTransfer");
	}
	//END Getters

	public final void openAccountSelector() {
		// Copies the list into a new ArrayList, so the selector gets its own list object rather
		// than the one held in this activity's Intent.
		ArrayList<TransferAccount> accounts = new ArrayList<>(getTransferAccounts());
		Intent intent = new Intent(this, SelectTransferAccountActivity.class);
		intent.putParcelableArrayListExtra("transfer_account_list", accounts);
		// Passes 152, the same value as the request code, as the list type.
		intent.putExtra("transfer_type_list", 152);
		intent.putExtra("transfer_type", getTransferType());
		// The result comes back to onActivityResult under request code 152.
		startActivityWithSessionForResult(intent, 152);
	}

	@Override
	public void showCommission(CommissionInterbank commissionInterbank) {
	}

	@Override
	public void setTranslucentActive(boolean active) {
	}
}
