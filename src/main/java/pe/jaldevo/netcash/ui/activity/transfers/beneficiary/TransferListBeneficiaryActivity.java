/*
 * Lets the user browse, search, multi-select, mark as deleted or restore, and edit a list of
 * beneficiaries received through the launching intent. It returns either a single chosen
 * beneficiary or the whole list as the activity result. The list comes from the
 * "transfer_list_beneficiary" extra until the adapter exists; after that the adapter's own list is
 * the source. The checkbox, delete and restore handlers change the selected and deleted flags of
 * items in place, notify the adapter, and decide whether the delete or restore button is visible.
 * Editing opens the add-beneficiary screen for a result, and onActivityResult merges the edited
 * entry back into the list.
 */
package pe.jaldevo.netcash.ui.activity.transfers.beneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import app.base.BasePresenter;
import app.netcash.flows.BeneficiaryRemote;
import app.presenter.BeneficiaryListPresenter;
import app.transfer.adapter.BeneficiaryAdapter;
import app.presenter2.BeneficiariesView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.account.BeneficiaryAccount;
import pe.jaldevo.netcash.domain.transfer.Beneficiary;
import pe.jaldevo.netcash.domain.transfer.Document;

public class TransferListBeneficiaryActivity extends BaseActivity implements BeneficiariesView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.txtSearchBenficiary)
    public EditText txtSearchBeneficiary;
    @BindView(R.id.selectedAll)
    public CheckBox selectedAll;
    @BindView(R.id.btnDelete)
    public Button btnDelete;
    @BindView(R.id.btnRestore)
    public Button btnRestore;

    /**
     * Created in initScreen; while it is null, getBeneficiaries reads the intent extra instead of
     * the adapter.
     */
    public BeneficiaryAdapter beneficiaryAdapter;
    /**
     * Created on the first call to getLifecycleHandler and reused afterwards, so every caller gets
     * the same presenter.
     */
    public BeneficiaryListPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfers_external_list_beneficiary;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    public boolean showsBackButton() {
        return false;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        if (presenter == null) {
            presenter = new BeneficiaryListPresenter(this, new BeneficiaryRemote(this));
        }
        return presenter;
    }

    @Override
    public void showBeneficiaryAccount(BeneficiaryAccount beneficiary) {

    }

    @Override
    public void showBeneficiaryGroups(ArrayList<Beneficiary> beneficiaries) {

    }

    @Override
    public void showBeneficiaries(ArrayList<Beneficiary> beneficiaries) {
        // Returns the list under the same extra key that getBeneficiaries reads on entry, sets
        // RESULT_OK and closes the screen.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiaries);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setTranslucentActive(boolean saved) {
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.transference_list_beneficiary);
        // getBeneficiaries still sees a null adapter here, so the adapter starts from the intent's
        // list, or from an empty list if the extra is absent.
        beneficiaryAdapter = new BeneficiaryAdapter(getBeneficiaries(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(beneficiaryAdapter);
        // Both action buttons stay hidden until a selection makes one of them applicable.
        btnDelete.setVisibility(View.GONE);
        btnRestore.setVisibility(View.GONE);
    }

    @OnTextChanged(value = R.id.txtSearchBenficiary, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChangedSearchBeneficiary(CharSequence text) {
        // The text argument is not used; the query is read from the search field, and filtering is
        // skipped when no adapter is set yet.
        String query = txtSearchBeneficiary.getText().toString();
        BeneficiaryAdapter adapter = (BeneficiaryAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    @OnCheckedChanged(R.id.selectedAll)
    public void onCheckedChangedSelectedAll(CompoundButton buttonView, boolean isChecked) {
        BeneficiaryAdapter adapter = (BeneficiaryAdapter) recyclerView.getAdapter();
        ArrayList<Beneficiary> itemBeneficiary = adapter.getBeneficiaries();

        // Select-all is refused once ten or more items are selected or listed
        if (isChecked == true && (adapter.countSelected() >= 10 || itemBeneficiary.size() >= 10)) {
            adapter.showMaxRecordsMessage();
            // Unchecking here fires this listener again with false, which deselects every listed
            // item and hides both buttons before this call returns.
            selectedAll.setChecked(false);
            return;
        }

        boolean isChecked2 = false;
        boolean isChecked3 = false;
        // Applies the new checkbox state to every listed item and records whether the list holds
        // deleted items, non-deleted items, or both.
        for (Beneficiary item : itemBeneficiary) {
            item.setSelected(isChecked);
            if (item.isDeleted()) {
                isChecked2 = true;
            } else {
                isChecked3 = true;
            }
        }
        adapter.notifyDataSetChanged();

        // A button appears only when checking and all listed items share one deleted state: all
        // deleted shows restore, none deleted shows delete. For example, 2 deleted items plus 1
        // other set both flags, so both buttons are hidden; an empty list sets neither flag and
        // also hides both.
        if (isChecked == true && isChecked2 != isChecked3) {
            if (isChecked2 == true) {
                btnDelete.setVisibility(View.GONE);
                btnRestore.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.VISIBLE);
                btnRestore.setVisibility(View.GONE);
            }
        } else {
            btnDelete.setVisibility(View.GONE);
            btnRestore.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnDelete)
    public void onClickBtnDelete(View view) {
        BeneficiaryAdapter adapter = (BeneficiaryAdapter) recyclerView.getAdapter();
        ArrayList<Beneficiary> itemBeneficiary = adapter.getBeneficiaries();
        // Marks selected items as deleted in place without removing them, so they stay listed, can
        // later be restored, and make hasChanges report true.
        for (Beneficiary item : itemBeneficiary) {
            if (item.isSelected()) {
                item.setDeleted(true);
            }
        }

        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    @OnClick(R.id.btnRestore)
    public void onClickBtnRestore(View view) {
        BeneficiaryAdapter adapter = (BeneficiaryAdapter) recyclerView.getAdapter();
        ArrayList<Beneficiary> itemBeneficiary = adapter.getBeneficiaries();
        // Clears only the deleted flag of selected items; modified flags are left alone, so
        // hasChanges can still report true.
        for (Beneficiary item : itemBeneficiary) {
            if (item.isSelected()) {
                item.setDeleted(false);
            }
        }

        adapter.notifyDataSetChanged();
        updateSelectionState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.close) {
            ((BeneficiaryListPresenter) getLifecycleHandler()).showLeaveDialog(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without the "transfer_beneficiary" extra leave the list unchanged.
        if (data != null && data.hasExtra("transfer_beneficiary")) {
            Beneficiary edited = data.getParcelableExtra("transfer_beneficiary");
            BeneficiaryAdapter adapter = (BeneficiaryAdapter) recyclerView.getAdapter();
            // Replace the matching entry, keeping its selection and deletion state
            for (int i = 0; i < adapter.getAllBeneficiaries().size(); i++) {
                Beneficiary item = adapter.getAllBeneficiaries().get(i);
                // Matching compares original account numbers ignoring case, so an edited entry
                // with "abc1" replaces an item stored as "ABC1". The loop does not stop at the
                // first match, so every match is replaced.
                if (edited.getOriginalAccountNumber().equalsIgnoreCase(item.getOriginalAccountNumber())) {
                    edited.setSelected(item.isSelected());
                    edited.setDeleted(item.isDeleted());
                    // Flagging the replacement as modified makes hasChanges report true from here
                    // on.
                    edited.setModified(true);
                    adapter.getAllBeneficiaries().set(i, edited);
                }
            }
            adapter.notifyDataSetChanged();
            updateSelectionState();
        }
    }

    /**
     * Returns the intent's list, or a new empty list when the extra is missing, before initScreen
     * builds the adapter; after that it returns the adapter's full list.
     */
    public ArrayList<Beneficiary> getBeneficiaries() {
        if (beneficiaryAdapter == null) {
            ArrayList<Beneficiary> itemBeneficiary = getIntent().getParcelableArrayListExtra("transfer_list_beneficiary");
            return (itemBeneficiary == null) ? new ArrayList() : itemBeneficiary;
        }
        return beneficiaryAdapter.getAllBeneficiaries();
    }

    /**
     * True as soon as any item is modified or deleted; an empty list yields false.
     */
    public boolean hasChanges() {
        ArrayList<Beneficiary> listBeneficiary = new ArrayList<Beneficiary>();
        for (Beneficiary item : getBeneficiaries()) {
            if (item.isModified() || item.isDeleted()) {
                return true;
            }
        }

        return false;
    }

    public void selectBeneficiary(Beneficiary beneficiary) {
        Intent intent = new Intent();
        // When the list has changes, the chosen beneficiary's original account number, name, alias
        // and email are overwritten with its current values before it is returned.
        if (hasChanges()) {
            beneficiary.setOriginalAccountNumber(beneficiary.getAccountNumber());
            beneficiary.setOriginalName(beneficiary.getName());
            beneficiary.setOriginalAlias(beneficiary.getAlias());
            beneficiary.setOriginalEmail(beneficiary.getEmail());
        }

        intent.putExtra("transfer_beneficiary", beneficiary);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void editBeneficiary(ArrayList<Beneficiary> beneficiaryList, Beneficiary beneficiary) {
        Intent intent = new Intent(this, TransferAddBeneficiaryActivity.class);
        intent.putParcelableArrayListExtra("transfer_list_beneficiary", beneficiaryList);
        intent.putExtra("transfer_beneficiary", beneficiary);
        // The value 515 is sent both as the form type extra and as the request code.
        intent.putExtra("transfer_beneficiary_type_form", 515);
        // Passes on, under the same key, the count this screen received in "transfer_type".
        intent.putExtra("transfer_type", getBeneficiaryCount());
        intent.putExtra("transfer_documents", getDocuments());

        startActivityWithSessionForResult(intent, 515);
    }

    @Override
    public int getBeneficiaryCount() {
        // Returns 0 when the launching intent carries no "transfer_type" value.
        return getIntent().getIntExtra("transfer_type", 0);
    }

    public ArrayList<Document> getDocuments() {
        ArrayList<Document> documents = getIntent().getParcelableArrayListExtra("transfer_documents");
        // A missing documents extra yields an empty list instead of null.
        return (documents == null) ? new ArrayList<>() : documents;
    }

    public void updateSelectionState() {
        BeneficiaryAdapter adapter = (BeneficiaryAdapter) recyclerView.getAdapter();
        ArrayList<Beneficiary> itemBeneficiary = adapter.getBeneficiaries();
        // Records each item's selection before any checkbox change below can alter it.
        ArrayList<Boolean> listStates = new ArrayList<>();
        int areaSelected = 0;
        boolean isChecked2 = false;
        boolean isChecked3 = false;
        boolean isChecked4 = false;
        for (Beneficiary item : itemBeneficiary) {
            if (item.isSelected()) {
                isChecked4 = true;
                areaSelected++;
                if (item.isDeleted()) {
                    isChecked2 = true;
                } else {
                    isChecked3 = true;
                }
            }
            listStates.add(item.isSelected());
        }

        // If select-all is checked but fewer items are selected than listed, it is unchecked. For
        // example, with 5 items and 3 selected, the box is unchecked and the 3 selections are then
        // put back. If the box is unchecked and every listed item is selected, it is checked,
        // which runs onCheckedChangedSelectedAll with true.
        if (selectedAll.isChecked() && itemBeneficiary.size() > areaSelected) {
            // Unchecking select-all clears every item, so the previous states are put back
            selectedAll.setChecked(false);
            for (int i = 0; i < itemBeneficiary.size(); i++) {
                itemBeneficiary.get(i).setSelected(listStates.get(i));
            }
        } else if (!selectedAll.isChecked() && itemBeneficiary.size() == areaSelected) {
            selectedAll.setChecked(true);
        }

        // Uses the same visibility rule as the select-all handler, but counts only selected items.
        // With 4 selected and all of them deleted, restore shows. With 1 deleted and 1 non-deleted
        // selected, both buttons are hidden, and they are also hidden when nothing is selected.
        if (isChecked4 == true && (isChecked2 == false || isChecked3 == false)) {
            if (isChecked2 == true) {
                btnDelete.setVisibility(View.GONE);
                btnRestore.setVisibility(View.VISIBLE);
            } else {
                btnDelete.setVisibility(View.VISIBLE);
                btnRestore.setVisibility(View.GONE);
            }
        } else {
            btnDelete.setVisibility(View.GONE);
            btnRestore.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }
}
