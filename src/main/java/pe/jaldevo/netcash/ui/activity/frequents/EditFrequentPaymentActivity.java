/*
 * Lets the user edit a frequent operation read from the intent extra "frequentOperation" and shown
 * in a list through NotificationAdapter. Adding a phone (type 701) or a limit entry (type 702)
 * opens FrequentPaymentAddDataActivity with request code 100, and the returned NoticeFrequent is
 * appended to the matching list in onActivityResult. Saving checks the alias, builds the recipient
 * and favorite-account strings, and passes the operation to FrequentPresenter.useFrequent.
 * reloadData opens ResultFrequentPaymentActivity with request 101, and an OK result from it
 * finishes this screen. frequentOperation is the shared state: initScreen must set it before any
 * of the callbacks run.
 */
package pe.jaldevo.netcash.ui.activity.frequents;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.base.BasePresenter;
import app.netcash.flows.FrequentPaymentPresenter;
import app.netcash.flows.TransferFlowActions;
import app.presenter.FrequentPresenter;
import app.notification.adapter.NotificationAdapter;
import app.presenter2.ReloadView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.frequent.NoticeFrequent;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.payments.Params;

/**
 * Acts as the presenter's view: it receives save and add callbacks through TransferFlowActions and
 * the reload callback through ReloadView.
 */
public class EditFrequentPaymentActivity extends BaseActivity implements TransferFlowActions, ReloadView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public FrequentPresenter presenter;
    public NotificationAdapter adapter;
    /**
     * The operation being edited, set in initScreen. The adapter, the add callbacks and
     * onActivityResult all change this same object in place.
     */
    public OperationFrequent frequentOperation;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_frequent_payment;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        // Created lazily so that onSaveFrequent, which reaches the presenter through this method,
        // uses the same instance handed to the base class.
        if (presenter == null) {
            presenter = new FrequentPresenter(this, new FrequentPaymentPresenter(this));
        }
        return presenter;
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Replaces a missing intent with an empty one so that getIntent() in initScreen does not
        // return null.
        Intent intent = getIntent() == null ? new Intent() : getIntent();
        setIntent(intent);
        initScreen();
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void onSaveFrequent() {
        ArrayList<String> favoriteAccounts = new ArrayList<>();
        ArrayList<String> recipients = new ArrayList<>();

        // An empty alias shows an error and stops the save, so nothing reaches the presenter.
        if (this.frequentOperation.getAlias().length() == 0) {
            showError("Ingrese el alias asociado");
        } else {
            if (this.frequentOperation.isScheduled()) {
                // A scheduled operation with no phone and no limit entries is switched to
                // unscheduled. Its lists stay empty, but its email is not changed to "00".
                if (this.frequentOperation.getPhoneParams().size() == 0
                        && this.frequentOperation.getLimitParams().size() == 0) {
                    this.frequentOperation.setScheduled(false);
                }
                for (int index = 0; index < this.frequentOperation.getPhoneParams().size(); index++) {
                    Params params = this.frequentOperation.getPhoneParams().get(index);
                    // Phone entries are sent as the first letter of the code, "L" and the number
                    String prefix1 = params.getCode().substring(0, 1);
                    // For example, code "Xyz" with value "987654321" gives "XL987654321".
                    recipients.add(prefix1 + "L" + params.getValue());
                }
                for (int index = 0; index < this.frequentOperation.getLimitParams().size(); index++) {
                    Params params = this.frequentOperation.getLimitParams().get(index);
                    favoriteAccounts.add(params.getValue());
                }
            } else this.frequentOperation.setEmail("00");

            // Both lists are replaced even when they are empty, so an unscheduled operation is
            // saved with no recipients and no favorite accounts.
            this.frequentOperation.setRecipients(recipients);
            this.frequentOperation.setFavoriteAccounts(favoriteAccounts);

            // Goes through getLifecycleHandler so the lazily created presenter is the same
            // instance the base class holds.
            FrequentPresenter presenter = (FrequentPresenter) getLifecycleHandler();
            presenter.useFrequent(this.frequentOperation);
        }
    }

    @Override
    public void onAddLimitEntry() {
        // Caps each list at 8 entries. numberItem runs from 1 to 8, and the current list goes
        // along so the add screen can reject duplicates.
        if (this.frequentOperation.getLimitParams().size() < 8) {
            Intent intent = new Intent(this, FrequentPaymentAddDataActivity.class);
            intent.putExtra("typeOperationFrequent", 702);
            intent.putExtra("numberItem", this.frequentOperation.getLimitParams().size() + 1);
            intent.putParcelableArrayListExtra("arrayNoticeFrequent", this.frequentOperation.getLimitParams());
            // Both add flows share request code 100; onActivityResult picks the target list from
            // the number in the returned notice.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onAddPhoneEntry() {
        if (this.frequentOperation.getPhoneParams().size() < 8) {
            Intent intent = new Intent(this, FrequentPaymentAddDataActivity.class);
            intent.putExtra("typeOperationFrequent", 701);
            intent.putExtra("numberItem", this.frequentOperation.getPhoneParams().size() + 1);
            intent.putParcelableArrayListExtra("arrayNoticeFrequent", this.frequentOperation.getPhoneParams());
            startActivityForResult(intent, 100);
        }
    }


    /**
     * Opens the result screen in edit mode with request 101. An OK result from it makes
     * onActivityResult finish this activity.
     */
    @Override
    public void reloadData() {
        Intent intent = new Intent(this, ResultFrequentPaymentActivity.class);
        intent.putExtra("frequentOperation", this.frequentOperation);
        intent.putExtra("frequentOperationEdit", true);
        startActivityForResult(intent, 101);
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.toolbar_your_payment_frequent_edit_form);

        // The adapter gets this same object, so entries added to its lists later show up after
        // notifyDataSetChanged.
        this.frequentOperation = getFrequentOperation();

        this.adapter = new NotificationAdapter(this, this.frequentOperation);
        this.adapter.setPresenter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Falls back to an empty OperationFrequent when the extra is absent.
     */
    public OperationFrequent getFrequentOperation() {
        Bundle extras = getIntent().getExtras();
        OperationFrequent result = extras.getParcelable("frequentOperation");
        return result == null ? new OperationFrequent() : result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a screen closed from its menu, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                NoticeFrequent noticeData = data.getParcelableExtra("frequentOperation");
                Params param = new Params();
                // 701 appends a phone whose code is the operator name, and 702 appends an address
                // with no code. Any other number adds nothing and does not refresh the list.
                switch (noticeData.getNumber()) {
                    case 701: {
                        param.setCode(noticeData.getOperator());
                        param.setValue(noticeData.getPhone());
                        frequentOperation.getPhoneParams().add(param);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    case 702: {
                        param.setValue(noticeData.getEmail());
                        this.frequentOperation.getLimitParams().add(param);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (requestCode == 101) {
                data.getStringExtra("frequentOperationrResult");
                // Closing here after the result screen returns OK ends the whole edit flow.
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item finishes the screen; super still handles the item afterwards.
        if (item.getItemId() == R.id.close) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
