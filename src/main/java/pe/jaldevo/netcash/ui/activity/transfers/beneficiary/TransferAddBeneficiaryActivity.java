/*
 * Drives a form for adding or editing a transfer beneficiary, reading all of its inputs from the
 * launching Intent's extras. The extra `transfer_type` (612 or 513) chooses which fields appear,
 * their length limits and the account prefix behaviour, and `transfer_beneficiary_type_form` (515
 * edit, 516 add) chooses prefilling and how Accept finishes. `initScreen` lays out the form and
 * installs listeners. Text-change callbacks keep Accept enabled only while the required fields are
 * non-empty, and `validateForm` then checks lengths, email format and alias uniqueness. Editing
 * returns the beneficiary directly as the result; adding hands it to the lazily created
 * `BeneficiaryListPresenter`, whose `showBeneficiaries` and `showBeneficiaryGroups` callbacks
 * return the list and close the screen.
 */
package pe.jaldevo.netcash.ui.activity.transfers.beneficiary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.netcash.flows.BeneficiaryRemote;
import app.presenter.BeneficiaryListPresenter;
import app.base.BasePresenter;
import app.util.FormatUtils;
import app.presenter2.BeneficiariesView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Document;

/**
 * Expone métodos útiles para construir pantalla de agregar y editar beneficiario.
 */
public class TransferAddBeneficiaryActivity extends BaseActivity implements BeneficiariesView {

    @BindView(R.id.transmitter_text_beneficiary_name)
    public EditText transmitterTextBeneficiaryName;
    @BindView(R.id.transmitterLabelBeneficiaryName)
    public TextView transmitterLabelBeneficiaryName;
    @BindView(R.id.beneficiary_account)
    public EditText beneficiaryAccount;
    @BindView(R.id.alias_account_beneficiary)
    public EditText aliasAccountBeneficiary;
    @BindView(R.id.email_beneficiary)
    public EditText emailBeneficiary;
    @BindView(R.id.document_spinner)
    public Spinner mDocumentSpinner;
    @BindView(R.id.textDocument)
    public EditText textDocument;
    @BindView(R.id.disclaimer)
    public LinearLayout disclaimer;
    @BindView(R.id.accept)
    public Button accept;
    @BindView(R.id.sectionDocument)
    public LinearLayout sectionDocument;
    @BindView(R.id.textViewDocument)
    public TextView textViewDocument;

    /**
     * Created lazily in getLifecycleHandler(); the casts to BeneficiaryListPresenter elsewhere
     * depend on that method returning this instance.
     */
    public BeneficiaryListPresenter presenter;

    /**
     * Set after the spinner's first selection callback, so only later, user-made selections reset
     * the document field.
     */
    public boolean spinnerReady = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_external_add_beneficiary;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter getLifecycleHandler() {
        // Created on first call; `onAccept`, the focus listener and the close menu item all reach
        // the presenter through this method.
        if (presenter == null) {
            presenter = new BeneficiaryListPresenter(this, new BeneficiaryRemote(TransferAddBeneficiaryActivity.this));
        }
        return presenter;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }

    /**
     * Carga los detalles de la cuenta del beneficiario.
     */
    @Override
    public void showBeneficiaryAccount(BeneficiaryAccount beneficiaryAccount) {
        transmitterTextBeneficiaryName.setText(beneficiaryAccount.getHolderName());
        // Filters are cleared before `setText`, because `TextView` applies them to set text and an
        // 18-character limit would cut the appended currency.
        this.beneficiaryAccount.setFilters(new InputFilter[]{});
        this.beneficiaryAccount.setText(String.format("%s %s", beneficiaryAccount.getAccountNumber(), beneficiaryAccount.getCurrency()));
        this.beneficiaryAccount.setEnabled(false);

        hideErrorMessage();

        // The bank account's values go into the beneficiary's fields as the rest of this class
        // reads them: `holderName` is the account text and `phone` the displayed name.
        Beneficiary beneficiary = getBeneficiary();
        beneficiary.setDocumentNumber(beneficiaryAccount.getCurrency());
        beneficiary.setHolderName(beneficiaryAccount.getAccountNumber());
        beneficiary.setPhone(beneficiaryAccount.getHolderName());

        // Writing the beneficiary back into the Intent makes later `getBeneficiary` calls, such as
        // in `onAccept`, see these values.
        getIntent().putExtra("transfer_beneficiary", beneficiary);
    }

    /**
     * Devuelve la lista de beneficiarios como resultado y cierra la pantalla.
     */
    @Override
    public void showBeneficiaries(ArrayList<Beneficiary> beneficiaryList) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiaryList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Devuelve la lista de beneficiarios, el tipo de formulario y el beneficiario como resultado y cierra la pantalla.
     */
    @Override
    public void showBeneficiaryGroups(ArrayList<Beneficiary> beneficiaryList) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiaryList);
        intent.putExtra("transfer_beneficiary_type_form", getBeneficiaryTypeForm());
        intent.putExtra("transfer_beneficiary", getBeneficiary());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Inicia la pantalla de agregar y editar beneficiario.
     */
    @Override
    public void initScreen() {
        Beneficiary beneficiary = getBeneficiary();

        // Base prefill: the account field comes from `holderName` and the alias field from
        // `accountNumber`, matching where `onAccept` stores them.
        beneficiaryAccount.setText(beneficiary.getHolderName());
        aliasAccountBeneficiary.setText(beneficiary.getAccountNumber());

        // Only type 612 uses the document spinner. Other types hide the document section and
        // relabel the name field as account holder.
        if (getBeneficiaryCount() == 612) {
            ArrayAdapter<Document> documentsAdapter = new ArrayAdapter<>(this,
                    R.layout.spinner_transfer_item,
                    getDocuments());
            documentsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDocumentSpinner.setAdapter(documentsAdapter);
            // In edit mode the selection comes from the stored `bankName` further down, so "DNI"
            // is preselected only outside editing.
            if (getBeneficiaryTypeForm() != 515)
                mDocumentSpinner.setSelection(indexOfDocument("DNI"));
        } else {
            textViewDocument.setVisibility(View.GONE);
            sectionDocument.setVisibility(View.GONE);
            transmitterLabelBeneficiaryName.setText(R.string.transference_own_account_signature_detail_account_holder);
            transmitterTextBeneficiaryName.setHint(R.string.transference_own_account_signature_detail_account_holder);
        }

        // Editar Beneficiario
        if (getBeneficiaryTypeForm() == 515) {
            setupToolbarTitleRes(false, R.string.transference_edit_beneficiary);

            beneficiaryAccount.setEnabled(false);
            transmitterTextBeneficiaryName.setEnabled(false);
            transmitterTextBeneficiaryName.setText(beneficiary.getPhone());
            aliasAccountBeneficiary.requestFocus();
            emailBeneficiary.setText(beneficiary.getEmail());

            // The stored document type picks the spinner row; `indexOfDocument` falls back to row
            // 0 when it is not found.
            mDocumentSpinner.setSelection(indexOfDocument(beneficiary.getBankName()));
            if (getBeneficiaryCount() == 612) {
                String length = "";
                String issuerType = "";
                // The matching document's `getCountry` value is used as the maximum length and
                // `getIssuer` as the digit-only flag. If several documents match, the last one
                // wins.
                for (Document document : getDocuments()) {
                    if (document.getType().equalsIgnoreCase(beneficiary.getBankName())) {
                        length = document.getCountry();
                        issuerType = document.getIssuer();
                    }
                }
                // An empty length means no document matched, so no length filter is set. A
                // non-numeric value would throw from `parseInt` here, uncaught.
                if (length.length() > 0) {
                    textDocument.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(length))});
                }
                if (issuerType.equals("N")) {
                    textDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                }

                textDocument.setText(beneficiary.getAddress());
            }
            disclaimer.setVisibility(View.GONE);
        }
        // Agregar Beneficiario
        else if (getBeneficiaryTypeForm() == 516) {
            setupToolbarTitleRes(false, R.string.transference_add_beneficiary);

            // A non-empty `holderName` means the account was already supplied, for example by
            // `showBeneficiaryAccount`, so it is locked. Type 513 also shows the currency and
            // holder from `getBeneficiaryAccount`.
            if (beneficiary.getHolderName() != null && beneficiary.getHolderName().length() > 0) {
                beneficiaryAccount.setEnabled(false);
                if (getBeneficiaryCount() == 513) {
                    beneficiaryAccount.setText(beneficiary.getHolderName() + " " + getBeneficiaryAccount().getCurrency());
                    transmitterTextBeneficiaryName.setText(getBeneficiaryAccount().getHolderName());
                    transmitterTextBeneficiaryName.setEnabled(false);
                } else if (getBeneficiaryCount() == 612) {
                    beneficiaryAccount.setText(beneficiary.getHolderName());
                    transmitterTextBeneficiaryName.setEnabled(true);
                }
            }
            if (getBeneficiaryCount() == 513) {
                beneficiaryAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            } else if (getBeneficiaryCount() == 612) {
                beneficiaryAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                transmitterTextBeneficiaryName.setEnabled(true);
                // The name filter accepts only ASCII letters and spaces. Empty source, such as a
                // deletion, passes. Any inserted chunk with another character is dropped whole:
                // pasting "Ana1" inserts nothing.
                transmitterTextBeneficiaryName.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) {
                            return source;
                        }
                        //restricts the input to the specified characters only
                        if (source.toString().matches("["
                                + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz ".replace("-", "[-]") + "]*")) {
                            return source;
                        }
                        //else, restrict Input and return empty string
                        return "";
                    }
                }, new InputFilter.LengthFilter(35)});
            }
            // For type 513, an empty field that gains focus is seeded with "0011" with the cursor
            // at the end; an empty field losing focus shows a prompt. A filled 18-character
            // account losing focus is passed to the presenter's `deleteBeneficiary`.
            beneficiaryAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (beneficiaryAccount.getText().toString().trim().length() == 0) {
                        if (getBeneficiaryCount() == 513) {
                            if (hasFocus && "".equals(beneficiaryAccount.getText().toString().trim())) {
                                beneficiaryAccount.setText("0011");
                                Selection.setSelection(beneficiaryAccount.getText(), beneficiaryAccount.getText().length());
                            } else {
                                showMessage("Ingrese la cuenta de Abono");
                            }
                        }
                    } else {
                        if (!hasFocus && getBeneficiaryCount() == 513 && beneficiaryAccount.getText().toString().trim().length() == 18) {
                            ((BeneficiaryListPresenter) getLifecycleHandler()).deleteBeneficiary(beneficiaryAccount.getText().toString());
                        }
                    }
                }
            });
        }

        hideErrorMessage();
        // Listener is set after the adapter and selection, and guarded by `spinnerReady`.
        mDocumentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner delivers a callback for its initial selection; skipping that one keeps
                // the prefilled document text and filters from above.
                if (spinnerReady) {
                    Document document = getDocuments().get(position);

                    // A changed selection clears the number and resets its filters from the chosen
                    // document. Any exception, such as a non-numeric length, is logged and the
                    // previous filters stay.
                    try {
                        textDocument.setText("");
                        textDocument.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(Integer.parseInt(document.getCountry())),
                                FormatUtils.allowedCharsFilter("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890")});
                        if (document.getIssuer().equals("N")) {
                            textDocument.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            textDocument.setInputType(InputType.TYPE_CLASS_TEXT);
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", e.getMessage(), e);
                    }
                }
                spinnerReady = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Obtiene el objeto beneficiario.
     */
    public Beneficiary getBeneficiary() {
        // Returns null if the extra is absent, and most callers dereference it directly, so
        // launching without `transfer_beneficiary` fails.
        return getIntent().getParcelableExtra("transfer_beneficiary");
    }

    /**
     * Obtiene el tipo beneficiario.
     */
    @Override
    public int getBeneficiaryCount() {
        // Defaults to 0 when the extra is missing, which matches neither 612 nor 513, so only the
        // non-document layout applies.
        return getIntent().getIntExtra("transfer_type", 0);
    }

    /**
     * Obtiene el objeto cuenta del beneficiario. Para cuenta propia.
     */
    public BeneficiaryAccount getBeneficiaryAccount() {
        return getIntent().getParcelableExtra("transfer_beneficiary_account");
    }

    /**
     * Evento del botón Aceptar.
     */
    @OnClick(R.id.accept)
    public void onAccept(View view) {
        // `validateForm` shows its own message on failure, so nothing more is done here when it
        // returns false.
        if (validateForm()) {
            Beneficiary beneficiary = getBeneficiary();
            // The alias is stored upper-cased in `accountNumber`, the field `validateForm`
            // compares case-insensitively for duplicates.
            beneficiary.setAccountNumber(aliasAccountBeneficiary.getText().toString().toUpperCase());
            beneficiary.setEmail(emailBeneficiary.getText().toString());

            if (getBeneficiaryCount() == 612) {
                beneficiary.setHolderName(beneficiaryAccount.getText().toString());
                beneficiary.setBankName(((Document) mDocumentSpinner.getSelectedItem()).getType());
                beneficiary.setAddress(textDocument.getText().toString());
            }

            // Edit form: the beneficiary is marked unverified and returned directly as the result.
            // Add form: it goes to the presenter with the transfer type, and the screen stays open
            // here.
            if (getBeneficiaryTypeForm() == 515) {
                beneficiary.setVerified(false);
                Intent intent = new Intent();
                intent.putExtra("transfer_beneficiary", beneficiary);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (getBeneficiaryTypeForm() == 516) {
                beneficiary.setPhone(transmitterTextBeneficiaryName.getText().toString());
                ((BeneficiaryListPresenter) getLifecycleHandler()).editBeneficiary(beneficiary, getBeneficiaryCount());
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The close item is consumed here after asking the presenter for a leave dialog; other
            // items fall through to the base class.
            case R.id.close:
                ((BeneficiaryListPresenter) getLifecycleHandler()).showLeaveDialog(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnTextChanged(value = R.id.beneficiary_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedBeneficiaryAccount(CharSequence beneficiaryAccount) {
        // Type 513 keeps "0011" as a fixed prefix. Text shorter than 4, such as "001", or exactly
        // 4 but different, such as "0012", is reset to "0011". The reset text then passes this
        // check, so it does not loop.
        if (getBeneficiaryCount() == 513)
            if (beneficiaryAccount.length() < 4 ||
                    beneficiaryAccount.length() == 4 &&
                            !"0011".equals(beneficiaryAccount.toString())) {
                this.beneficiaryAccount.setText("0011");
                Selection.setSelection(this.beneficiaryAccount.getText(), this.beneficiaryAccount.getText().length());
            }
    }

    @OnTextChanged(value = {R.id.beneficiary_account, R.id.alias_account_beneficiary, R.id.email_beneficiary, R.id.textDocument}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedReference(CharSequence reference) {
        // Any edit in the four watched fields recomputes the button state, so Accept follows
        // `isFormValid`'s emptiness checks while `validateForm` does the stricter checks on click.
        accept.setEnabled(isFormValid());
    }

    /**
     * Devuelve el indice del documento.
     */
    public int indexOfDocument(String document) {
        ArrayList<Document> documents = getDocuments();
        if (documents != null) {
            // Exact, case-sensitive match on `getType`. An absent type returns 0, so the first
            // document is chosen; with types [DNI, CE], "CE" gives 1 and "RUC" gives 0.
            for (int index = 0; index < documents.size(); index++) {
                if (documents.get(index).getType().equals(document)) {
                    return index;
                }
            }
        }
        return 0;
    }

    /**
     * Devuelve la lista de documentos.
     */
    public ArrayList<Document> getDocuments() {
        ArrayList<Document> documents = getIntent().

                getParcelableArrayListExtra("transfer_documents");
        // A missing extra gives an empty list, so callers can iterate or size it without a null
        // check.
        if (documents == null) {
            return new ArrayList<>();
        }
        return documents;
    }

    /**
     * Devuelve la lista de beneficiarios.
     */
    public final ArrayList<Beneficiary> getBeneficiaryList() {
        ArrayList<Beneficiary> beneficiaryList = getIntent().

                getParcelableArrayListExtra("transfer_list_beneficiary");
        if (beneficiaryList == null) {
            return new ArrayList<>();
        }
        return beneficiaryList;
    }

    /**
     * Obtiene el tipo de formulario.
     *
     * @return 515 - editar
     * 516 - agregar
     */
    public int getBeneficiaryTypeForm() {
        // Defaults to 0 when absent, which skips both the edit and add branches in `initScreen`
        // and `onAccept`.
        return getIntent().getIntExtra("transfer_beneficiary_type_form", 0);
    }

    /**
     * Valida los campos del formulario.
     */
    public boolean isFormValid() {
        // Only emptiness is tested; the name and document fields count only for type 612. Lengths
        // and formats are left to `validateForm`.
        if (beneficiaryAccount.getText().toString().trim().length() == 0) {
            return false;
        }
        if (getBeneficiaryCount() == 612 && (transmitterTextBeneficiaryName.getText().toString().length() == 0)) {
            return false;
        }
        if (getBeneficiaryCount() == 612 && (textDocument.getText().toString().length() == 0)) {
            return false;
        }
        if (aliasAccountBeneficiary.getText().toString().trim().length() == 0) {
            return false;
        }
        if (emailBeneficiary.getText().toString().trim().length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Valida los campos del formulario.
     */
    public boolean validateForm() {
        // Full account length: at least 20 characters for type 612 and 18 for type 513, after
        // trimming.
        if (getBeneficiaryCount() == 612 && beneficiaryAccount.getText().toString().trim().length() < 20) {
            showMessage("Ingrese correctamente la cuenta de beneficiario.");
            return false;
        }
        if (getBeneficiaryCount() == 513 && beneficiaryAccount.getText().toString().trim().length() < 18) {
            showMessage("Ingrese correctamente la cuenta de beneficiario");
            return false;
        }
        if (aliasAccountBeneficiary.getText().toString().trim().length() < 3) {
            showMessage("Debe ingresar al menos 3 caracteres para el alias");
            return false;
        }
        String emailPattern = "^[a-zA-Z0-9.!#$%&'*+\\/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        if (!emailBeneficiary.getText().toString().matches(emailPattern)) {
            showMessage("E-mail inválido");
            return false;
        }

        // Aliases are compared trimmed and case-insensitively against each listed beneficiary's
        // `accountNumber`. When adding, an existing "CASA" rejects "casa". When editing, a match
        // is accepted only if it equals the beneficiary's own current alias.
        for (Beneficiary beneficiary : getBeneficiaryList()) {
            // si el alias ingresado ya existe sin importar el caso de las letras ingresadas
            if (aliasAccountBeneficiary.getText().toString().trim().equalsIgnoreCase(beneficiary.getAccountNumber())) {
                // en el formulario editar beneficiario si el nuevo alias es igual a algun alias que ya existe
                // y es diferente al que tenia registrado
                if (getBeneficiaryTypeForm() == 515) {
                    if (!aliasAccountBeneficiary.getText().toString().equalsIgnoreCase(getBeneficiary().getAccountNumber())) {
                        // avisamos al usuario que el alias ya esta registrado para editarlo
                        showMessage("El alias ingresado se encuentra registrado");
                        return false;
                    }
                    // en el formulario agregar beneficiario
                } else {
                    showMessage("El alias ingresado se encuentra registrado");
                    return false;
                }
            }
        }
        return true;
    }

}
