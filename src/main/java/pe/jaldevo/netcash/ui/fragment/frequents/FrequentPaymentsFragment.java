/*
 * Lists the user's frequent operations, narrows them by group or by text search, and lets the user
 * select one and act on it. onResume shows the footer and calls clearSelection, which asks the
 * presenter for the list. The answer arrives in showOperations, which keeps the full list, while
 * showOperations2 only redraws. A chosen operation leads to a type-specific callback that stores
 * its detail and asks the presenter for more data. showReceipt or showOperationTargets then opens
 * the matching form activity, and a transfer result shows its operation number for 15 seconds.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import app.base.BaseFragment;
import app.netcash.common.BankCodes;
import app.netcash.flows.FrequentPaymentPresenter;
import app.netcash.flows.PaymentInteractor;
import app.notification.adapter.FrequentOperationAdapter;
import app.presenter.FrequentPresenter;
import app.presenter2.FrequentOperationsView;
import app.presenter2.ProgressView;
import app.util.AlertDialogs;

import java.util.ArrayList;

import pe.jaldevo.netcash.NetcashApp;
import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentExternal;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentInterbank;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentOwner;
import pe.jaldevo.netcash.domain.frequent.OperationFrequentService;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.domain.payments.Payment;
import pe.jaldevo.netcash.domain.payments.ReceiptsPending;
import pe.jaldevo.netcash.domain.payments.ServicePublic;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.transfer.Document;
import pe.jaldevo.netcash.domain.transfer.Exchange;
import pe.jaldevo.netcash.domain.transfer.Transfer;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.frequents.EditFrequentPaymentActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentFrequentInstitutionsFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentFrequentInstitutionsWithoutFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentFrequentPartialFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentFrequentServicePublicFormActivity;
import pe.jaldevo.netcash.ui.activity.transfers.forms.ExternalTransferFormActivity;
import pe.jaldevo.netcash.ui.activity.transfers.forms.InterbankTransferFormActivity;
import pe.jaldevo.netcash.ui.activity.transfers.forms.OwnTransferFormActivity;

public class FrequentPaymentsFragment extends BaseFragment implements FrequentOperationsView, ProgressView {

    @BindView(R.id.listFrequentPayments)
    public ListView mOperationFrequentList;

    @BindView(R.id.message)
    public LinearLayout mMessage;

    @BindView(R.id.text_pending_result)
    public TextView mTextPendingResult;

    @BindView(R.id.message_transfer_from_global_list)
    public LinearLayout mMessageTransferFromGlobalList;

    @BindView(R.id.searchFrequent)
    public EditText searchFrequent;

    @BindView(R.id.spinnerByGroup)
    public Spinner spinnerByGroup;

    @BindView(R.id.buttonSearch)
    public LinearLayout buttonSearch;

    /**
     * Rebuilt on every showOperations2 call, so item positions refer to the list currently shown,
     * filtered or not.
     */
    public FrequentOperationAdapter adapter;

    /**
     * Created lazily by getPresenter; use that method rather than this field, which stays null
     * until the first call.
     */
    public FrequentPresenter presenter;

    /**
     * At most one operation is current. Every path that replaces it first clears the old item's
     * selected flag, so the adapter marks a single row.
     */
    public OperationFrequent selectedFrequent;
    /**
     * These four fields hold the detail from the last type-specific callback; showReceipt and
     * showOperationTargets read them when the presenter answers.
     */
    public OperationFrequentService selectedService;
    public Institution selectedInstitution;
    public OperationFrequentOwner selectedOwner;
    public OperationFrequentExternal selectedExternal;
    public OperationFrequentInterbank selectedInterbank;

    /**
     * The full list from the last showOperations call. The spinner and the search filter read from
     * it and never replace it.
     */
    public ArrayList<OperationFrequent> allFrequents;

    /**
     * True while a request is pending. onResume adds the footer and reloads only when it is false,
     * and showOperations2 clears it again.
     */
    public boolean waitingResponse;
    /**
     * Shared by the search button and by list clicks. Any click less than 1000 ms after the
     * previous one of either kind is ignored: a list click at 5.0 s blocks a search at 5.6 s.
     */
    public long lastClickTime = 0;
    /**
     * Delay in milliseconds before the transfer result message hides itself: 15000 ms is 15
     * seconds.
     */
    private static final int TIME_SHOW = 15000;
    /**
     * Bound to the looper of the thread that creates the fragment, so the hide task runs on that
     * thread.
     */
    public final Handler handler = new Handler();
    /**
     * Kept so that a new result can cancel the pending hide before it posts a fresh one.
     */
    public Runnable hideMessageTask;

    public static FrequentPaymentsFragment newInstance() {
        FrequentPaymentsFragment fragment = new FrequentPaymentsFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_frequent_payments;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void initViews(View view) {
        showSnackbar(false, R.string.toolbar_frequent_payments);

        searchFrequent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // An empty insertion, as on deletion, passes unchanged. Any other input is kept only if
        // every character is in the allowed set from reference_characters. Otherwise the whole
        // chunk is dropped, so a paste with one bad character adds nothing.
        final InputFilter filter1 = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals("")) {
                    return source;
                }
                // Each "-" becomes "[-]" so it stays a literal dash and can't form a range between
                // its neighbours inside the character class.
                if (source.toString().matches("[" + getString(R.string.reference_characters).replace("-", "[-]") + "]*")) {
                    return source;
                }
                return "";
            }
        };
        // The character filter runs first, then LengthFilter caps the text at 10 characters.
        searchFrequent.setFilters(new InputFilter[] {filter1, new InputFilter.LengthFilter(10) } );

        searchFrequent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Strips only leading whitespace, so "  ab" becomes "ab". setText fires this
                // watcher again, but the second pass finds nothing to strip and stops.
                String str = text.replaceAll("^\\s+", "");
                if (text.compareTo(str) != 0) {
                    searchFrequent.setText(str);
                }
            }
        });


        // Position 0 shows everything, and positions 1 and 2 are the indexes the spinner handler
        // maps to branch codes. Keep this order in step with that handler.
        ArrayList<Detail> details = new ArrayList<Detail>();
        details.add(new Detail("", "Todos"));
        details.add(new Detail("01", "Servicios"));
        details.add(new Detail("02", "Instituciones"));

        ArrayAdapter<Detail> adapter2 = new ArrayAdapter<Detail>(getActivity(), R.layout.spinner_transfer_item, details);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerByGroup.setAdapter(adapter2);

    }

    @Override
    public void showOperations(ArrayList<OperationFrequent> operations) {
        this.allFrequents = operations;
        showOperations2(operations);
    }

    /**
     * Redraws the given list without touching allFrequents. It also clears waitingResponse, so the
     * next onResume reloads.
     */
    public void showOperations2(ArrayList<OperationFrequent> operations) {
        waitingResponse = false;

        adapter = new FrequentOperationAdapter(context, operations, this);
        mOperationFrequentList.setAdapter(adapter);
    }


    @OnItemSelected(R.id.spinnerByGroup)
    public void onItemSelectDayOfEachMonth(AdapterView<?> parent, View view, int i, long id) {

        ArrayList<OperationFrequent> operations = new ArrayList<OperationFrequent>();

        // Index 2 selects code 614 and index 1 selects code 613. Operations of any other type,
        // such as transfers, never show under either group.
        if (i != 0) {
            String sep = "";
            if (i == 2)
                sep = BankCodes.getBranchCode(614); //pagos a instituciones
            else if (i == 1)
                sep = BankCodes.getBranchCode(613); //pagos a servicios

            this.selectedFrequent = null;
            // Matching items have their selected flag cleared, because the selection reference is
            // dropped above.
            for (OperationFrequent x: this.allFrequents) {
                if (x.getOperationType().compareTo(sep) == 0) {
                    x.setSelected(false);
                    operations.add(x);
                }
            }

            showOperations2(operations);
        }
        else {
            // Index 0 restores the whole list kept from the last load.
            showOperations2(this.allFrequents);
        }
    }

    @OnClick(R.id.buttonSearch)
    public void onClickButtonSearch() {

        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        ((BaseActivity) getActivity()).hideErrorMessage();

        filterOperations();
    }

    /**
     * Matches the keyword as a lowercase substring of each name. Aliases are searched only when no
     * name matches: for example, "luz" matches no name but does match the alias "Luz casa". An
     * empty keyword matches every name, so it shows the whole list.
     */
    public final void filterOperations() {
        String keyword = searchFrequent.getText().toString().toLowerCase();

        ArrayList<OperationFrequent> filtered = new ArrayList<OperationFrequent>();
        if (this.selectedFrequent != null)
            this.selectedFrequent.setSelected(false);
        this.selectedFrequent = null;
        for (OperationFrequent x: this.allFrequents) {
            if (x.getName().toLowerCase().contains(keyword)) {
                x.setSelected(false);
                filtered.add(x);
            }
        }

        if (filtered.size() == 0) {
            for (OperationFrequent x: this.allFrequents) {
                if (x.getAlias().toLowerCase().contains(keyword)) {
                    x.setSelected(false);
                    filtered.add(x);
                }
            }
           
        }

        showOperations2(filtered);

        // The error appears only when neither names nor aliases matched.
        if (filtered.size() == 0)
            ((BaseActivity) context).showError(context.getResources().getString(R.string.no_pf_to_list));

        NetcashApp.hideKeyboard(getView(), getActivity());

    }

    @OnItemClick(R.id.listFrequentPayments)
    public void onPendingSignatureSelected(int position) {
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000){
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.hiddenKeyBoard(baseActivity.getCurrentFocus());
        // The position comes from the current adapter, so it indexes the filtered list rather than
        // allFrequents.
        OperationFrequent operationFrequent = (OperationFrequent) adapter.getItem(position);
        // Only an operation whose enabled value is "S" opens its detail screen; any other value
        // gets the notice dialog.
        if (operationFrequent.getEnabled().compareTo("S") == 0 ) {
            OperationFrequentDetailFragment fragment = OperationFrequentDetailFragment.newInstance(operationFrequent);
            ((BaseActivity) context).replaceContentFragment(fragment, true, false);
        }
        else {
            showDialog(getString(R.string.no_cannot_frequent_payment));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With an empty back stack the activity handles back itself; otherwise one
                // fragment is popped.
                if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0)
                    ((BaseActivity) context).onBackPressed();
                else
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public FrequentPresenter getPresenter() {
        if (presenter == null) {
            // Built once per fragment from this view and two context-bound helpers, then reused by
            // every later call.
            presenter = new FrequentPresenter(this, new FrequentPaymentPresenter(context), new PaymentInteractor(context));
        }
        return presenter;
    }

    @Override
    public void showOperation(final OperationFrequent operation) {
        // A selected operation replaces the current one, unless its enabled value isn't "S". In
        // that case the dialog shows and it is deselected again. A deselected operation clears the
        // current selection.
        if (operation.isSelected()) {

            if (this.selectedFrequent != null) {
                this.selectedFrequent.setSelected(false);
            }

            this.selectedFrequent = operation;
            if (operation.getEnabled().compareTo("S") != 0 ) {
                showDialog(getString(R.string.no_cannot_frequent_payment));
                this.selectedFrequent.setSelected(false);
                this.selectedFrequent = null;
            }

            adapter.notifyDataSetChanged();

        }
        else {
            this.selectedFrequent = null;
        }
    }

    @Override
    public void showServiceOperation(OperationFrequentService operation) {
        this.selectedService = operation;

        // Sends a ServicePublic built from the stored service to the presenter; showReceipt
        // handles the answer.
        this.getPresenter().loadServiceDetail(toServicePublic(this.selectedService));

    }

    public ServicePublic toServicePublic(OperationFrequentService service) {
        ServicePublic servicePublic = new ServicePublic();
        servicePublic.setStatus(service.getStatus());
        // The service code is read from the current selection, so selectedFrequent must be
        // non-null here.
        servicePublic.setServiceCode(getSelectedFrequent().getServiceCode());
        servicePublic.setDescription(service.getDescription());
        servicePublic.setAmountDue(service.getAmountDue());
        servicePublic.setAccountNumber(service.getAmountDue());
        servicePublic.setCurrency2(service.getCurrency());
        servicePublic.setInvoiceNumber(service.getStatus());
        servicePublic.setLabel(service.getStatus());
        servicePublic.setDueDate(service.getDueDate());
        servicePublic.setPaymentDate(service.getDueDate());
        servicePublic.setCustomerName("S");
        servicePublic.setParams(service.getParams());
        servicePublic.setReference2(service.getReference());
        servicePublic.setDateLimit(service.getDateLimit());
        servicePublic.setPeriod(service.getPeriod());

        // Every service payment built here uses this fixed request path.
        servicePublic.setServicePath("Pagos/Varios/Servicios/V1/simulacionPagoServicio");
        servicePublic.setAmountDue(service.getAmountDue());
        return servicePublic;
    }

    @Override
    public void showReceipt(ReceiptsPending response) {
        waitingResponse = false;

        // Branches on the selected operation's type. Code 613 gets the service form, with a
        // rebuilt ServicePublic carrying the receipt alias. Code 614 gets the stored institution,
        // sent to the partial form when getWebsite is "S" and to the institutions form otherwise.
        // Any other type, or no selection, opens nothing.
        if (getSelectedFrequent() != null) {
            if (getSelectedFrequent().getOperationType().compareTo(BankCodes.getBranchCode(613)) == 0) {
                Payment payment = toServicePublic(this.selectedService);
                payment.setAlias(response.getAlias());

                Intent intent = new Intent(context, PaymentFrequentServicePublicFormActivity.class);
                intent.putExtra("payment", payment);
                intent.putExtra("ReceiptsPending", response);
                startActivityForResult(intent);
            }
            else if (getSelectedFrequent().getOperationType().compareTo(BankCodes.getBranchCode(614)) == 0) {

                // Uses the institution stored by showOperationInstitution, so that callback must
                // have run first.
                Institution payment = this.selectedInstitution;
                payment.setReceiptAlias(response.getAlias());
                payment.setAlias(response.getAlias());

                if(payment.getWebsite().compareTo("S") == 0) {
                    Intent intent = new Intent(context, PaymentFrequentPartialFormActivity.class);

                    intent.putExtra("payment", payment);
                    intent.putExtra("ReceiptsPending", response);
                    startActivityForResult(intent);

                }
                else {
                    Intent intent = new Intent(context, PaymentFrequentInstitutionsFormActivity.class);
                    intent.putExtra("payment", payment);
                    intent.putExtra("ReceiptsPending", response);
                    startActivityForResult(intent);
                }
            }
        }
    }

    @Override
    public void showOperationInstitution(final Institution convenio) {
        this.selectedInstitution = convenio;
        // "S" in any case asks the presenter for the institution's services. Any other value opens
        // the form directly and clears waitingResponse, since no request is left pending.
        if("S".equalsIgnoreCase(convenio.getEmail())) {
            this.getPresenter().loadInstitutionServices(convenio);
        }
        else {
            waitingResponse = false;
            Intent intent = new Intent(context, PaymentFrequentInstitutionsWithoutFormActivity.class);
            intent.putExtra("payment", convenio);
            startActivityForResult(intent);
        }
    }

    @Override
    public void showOperationTargets(ArrayList<TransferAccount> accounts, ArrayList<Document> documents, ArrayList<Exchange> exchanges) {
        waitingResponse = false;

        // With no selection nothing opens. With no accounts only an error shows. Otherwise codes
        // 351, 513 and 612, the numbers passed by the owner, external and interbank callbacks,
        // choose the form and its stored operation.
        if (getSelectedFrequent() != null) {
            if (accounts.size() == 0)
                ((BaseActivity) context).showError(((BaseActivity) context).getResources().getString(R.string.error_account_no_account_from_global_list));
            else {
                if (getSelectedFrequent().getOperationType().compareTo(BankCodes.getBranchCode(351)) == 0) {
                    Intent intent = new Intent(context, OwnTransferFormActivity.class);
                    intent.putExtra("frequentTransfer", this.selectedOwner);
                    intent.putParcelableArrayListExtra("transfer_documents", documents);
                    intent.putParcelableArrayListExtra("transfer_exchanges", exchanges);
                    intent.putParcelableArrayListExtra("transfer_account_list", accounts);
                    // All three transfer forms share request code 5124, which onActivityResult checks
                    // to show the operation number.
                    startActivityForResultCode(intent, 5124);
                } else if (getSelectedFrequent().getOperationType().compareTo(BankCodes.getBranchCode(513)) == 0) {
                    Intent intent = new Intent(context, ExternalTransferFormActivity.class);
                    intent.putExtra("frequentTransfer", this.selectedExternal);
                    intent.putParcelableArrayListExtra("transfer_documents", documents);
                    intent.putParcelableArrayListExtra("transfer_exchanges", exchanges);
                    intent.putParcelableArrayListExtra("transfer_account_list", accounts);
                    startActivityForResultCode(intent, 5124);
                } else if (getSelectedFrequent().getOperationType().compareTo(BankCodes.getBranchCode(612)) == 0) {
                    Intent intent = new Intent(context, InterbankTransferFormActivity.class);
                    intent.putExtra("frequentTransfer", this.selectedInterbank);
                    intent.putParcelableArrayListExtra("transfer_documents", documents);
                    intent.putParcelableArrayListExtra("transfer_exchanges", exchanges);
                    intent.putParcelableArrayListExtra("transfer_account_list", accounts);
                    startActivityForResultCode(intent, 5124);
                }
            }
        }

    }




    @Override
    public void showInterbankOperation(OperationFrequentInterbank operation) {
        this.selectedInterbank = operation;
        // 612 is the code showOperationTargets compares against to open the interbank form.
        this.getPresenter().loadFrequentDetail(612);

    }

    @Override
    public void showOwnerOperation(OperationFrequentOwner operation) {
        this.selectedOwner = operation;
        this.getPresenter().loadFrequentDetail(351);
    }

    @Override
    public void showExternalOperation(OperationFrequentExternal operation) {
        this.selectedExternal = operation;
        this.getPresenter().loadFrequentDetail(513);
    }

    @Override
    public void showError(String error) {
        // Cleared so that a failed request doesn't block the reload on the next resume.
        waitingResponse = false;
        super.showError(error);
    }
    
    @Override
    public boolean isLoading() {
        // Returns true only while an operation is selected; otherwise it shows an error and
        // returns false.
        if(getSelectedFrequent() != null){
            return true;
        }
        showError("Primero debe seleccionar un pago frecuente");
        return false;
    }
    
    
    public final void deleteFrequent() {
        // Set before the call, so onResume skips its reset and reload while the delete is pending.
        waitingResponse = true;
        // Sends the current selection to the presenter; it is called from the delete confirmation
        // in setProgress.
        getPresenter().confirmFrequent(getSelectedFrequent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any progress indicator left from before the pause is hidden.
        showProgress(false, null);
        // With no request pending, the flag is set before the load starts, so a second resume
        // before the answer doesn't load again. The footer is shown and clearSelection reloads the
        // list.
        if (!waitingResponse) {
            waitingResponse = true;
            showFooterFragment(FrequentsFooterFragment.newInstance(this));
            clearSelection();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The earlier result message is hidden on every return, whatever the request code.
        mMessage.setVisibility(View.GONE);
        if (requestCode == 5124){
            // data is read only when the result is RESULT_OK, so a cancelled form with null data
            // never reaches hasExtra.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("transfer")) {
                Transfer transfer = data.getParcelableExtra("transfer");

                String strDetails = String.format(getString(R.string.transfer_note_operation), transfer.getOperationNumber());
                mTextPendingResult.setText(Html.fromHtml(strDetails));
                mMessage.setVisibility(View.VISIBLE);

                // Cancels any hide still pending, so the new message gets its full 15 seconds.
                if (hideMessageTask != null)
                    handler.removeCallbacks(hideMessageTask);

                hideMessageTask = new HideMessageRunnable();
                handler.postDelayed(hideMessageTask, TIME_SHOW);
            }
        }
        mMessageTransferFromGlobalList.setVisibility(View.GONE);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a notice with a single accept button and no action.
     */
    public void showDialog(String desc) {
        AlertDialogs.showOk(context, getResources().getString(R.string.dialog_notice),
                desc,
                getResources().getString(R.string.accept),
                null);
    }

    public OperationFrequent getSelectedFrequent() {
        return selectedFrequent;
    }

    public final void clearSelection() {
        // With a selection, its flag is cleared and the list redrawn while the old list stays.
        // Without one, allFrequents becomes an empty list, so filtering before the reload sees an
        // empty list, not null. Both cases then reload.
        if (this.selectedFrequent != null) {
            this.selectedFrequent.setSelected(false);
            adapter.notifyDataSetChanged();
        }
        else
            this.allFrequents =  new ArrayList<OperationFrequent>();

        this.selectedFrequent = null;

        this.getPresenter().loadFrequents();

    }

    @Override
    public void clearOperations() {
        clearSelection();
    }

    @Override
    public void setProgress(int position) {

        // Index 0 asks the presenter to edit an enabled operation and sets waitingResponse so the
        // return doesn't reload. Index 1 opens the edit activity with request code 401. Any other
        // index asks for confirmation and deletes on yes. Index 0 needs a non-null selection.
        if(position == 0){
            OperationFrequent operation = getSelectedFrequent();
            if (operation.getEnabled().compareTo("S") == 0) {
                waitingResponse = true;
                getPresenter().editFrequent(operation);
            }
            else {
                showDialog(getString(R.string.no_cannot_frequent_payment));
            }
        }else if(position == 1) {
            Intent intent = new Intent(getActivity(), EditFrequentPaymentActivity.class);
            intent.putExtra("frequentOperation", getSelectedFrequent());
            startActivityForResult(intent, 401);
        }else {
            AlertDialogs.showConfirm(
                    getActivity(), getResources().getString(R.string.dialog_notice),
                    getResources().getString(R.string.dialog_operation_frequent),
                    getResources().getString(R.string.no),
                    getResources().getString(R.string.yes),
                    null, view -> deleteFrequent());
        }
    }

    /**
     * Hides the result message if it is still visible. It skips the work when mMessage is null,
     * and logs any exception thrown while hiding.
     */
    class HideMessageRunnable implements Runnable {

        @Override
        public void run() {
            if (mMessage != null) {
                try {
                    if (mMessage.getVisibility() == View.VISIBLE)
                        mMessage.setVisibility(View.GONE);
                }catch (Exception e){
                    Log.e("ERROR", e.getMessage(), e);
                }
            }
        }
    }

}
