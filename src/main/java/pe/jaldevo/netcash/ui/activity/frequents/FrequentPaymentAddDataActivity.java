/*
 * Form that collects one new phone (type 701) or e-mail address (type 702) for a frequent
 * operation. The caller supplies the type, the 1-based item number and the existing entries as
 * intent extras. initScreen hides the fields that do not apply. onClickSave runs validateFields
 * and, on success, returns a NoticeFrequent under "frequentOperation" with RESULT_OK. Closing from
 * the menu finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package pe.jaldevo.netcash.ui.activity.frequents;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.frequent.NoticeFrequent;
import pe.jaldevo.netcash.domain.payments.Params;

public class FrequentPaymentAddDataActivity extends BaseActivity {

        @BindView(R.id.numberItem)
        public EditText numberItem;
        @BindView(R.id.operator)
        public Spinner operator;
        @BindView(R.id.phone)
        public EditText phone;
        @BindView(R.id.mail)
        public EditText mail;
        @BindView(R.id.accept)
        public Button accept;

        @Override
        public int getLayoutResId() {
                return R.layout.activity_frequent_payment_add_data;
        }

        @Override
        public BasePresenter getLifecycleHandler() {
                // This screen has no presenter.
                return null;
        }

        @Override
        public void setTranslucentActive(boolean active) {
        }

        @Override
        public void restoreState(Bundle savedInstanceState) {
                Intent intent = getIntent() == null ? new Intent() : getIntent();
                setIntent(intent);
                initScreen();
        }

        @Override
        public boolean isFooterAvailable() {
                return false;
        }

        @Override
        public void initScreen() {
                setupToolbarTitleRes(false, R.string.add_data);
                // For example, numberItem 3 shows "N° 3". The same text, trimmed, later becomes
                // the notice's item number.
                this.numberItem.setText("N\u00b0 " + getNumberItem());

                Resources res = getResources();
                // The spinner lists the operator names from the array resource. validateFields
                // treats the entry equal to the select_an_operator string as no choice.
                String[] operators = res.getStringArray(R.array.array_operators);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                        R.layout.spinner_transfer_item, operators);

                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.operator.setAdapter(dataAdapter);

                // 701 adds a phone, 702 adds an e-mail address
                switch (getOperationType()) {
                        // A phone entry keeps the operator spinner and phone field. A type other
                        // than 701 or 702 hides nothing.
                        case 701: {
                                this.mail.setVisibility(View.GONE);
                                break;
                        }
                        case 702: {
                                this.operator.setVisibility(View.GONE);
                                this.phone.setVisibility(View.GONE);
                                break;
                        }
                }
        }

        /**
         * Bundle.getInt gives 0 when the key is missing.
         */
        public final int getNumberItem() {
                Bundle extras = getIntent().getExtras();
                int result = extras.getInt("numberItem");
                return result;
        }

        /**
         * The caller's current entries, used only for the duplicate checks in validateFields.
         */
        public final ArrayList<Params> getNoticeList() {
                Bundle extras = getIntent().getExtras();
                ArrayList<Params> result = extras.getParcelableArrayList("arrayNoticeFrequent");
                return result;
        }

        public int getOperationType() {
                Bundle extras = getIntent().getExtras();
                int result = extras.getInt("typeOperationFrequent");
                return result;
        }


        @OnClick(R.id.accept)
        public void onClickSave() {
                if (validateFields()) {
                        NoticeFrequent newNotice = new NoticeFrequent();
                        // Stores the displayed text, such as "N° 3", not the plain number.
                        newNotice.setItemNumber(this.numberItem.getText().toString().trim());
                        switch (getOperationType()) {
                                case 701: {
                                        newNotice.setOperationType(701);
                                        // The caller stores this operator name as the entry's
                                        // code, and onSaveFrequent later uses its first letter.
                                        newNotice.setOperator(this.operator.getSelectedItem().toString());
                                        newNotice.setPhone(phone.getText().toString().trim());
                                        break;
                                }
                                case 702: {
                                        newNotice.setOperationType(702);
                                        newNotice.setEmail(mail.getText().toString().trim());
                                        break;
                                }
                        }
                        // EditFrequentPaymentActivity reads this extra when handling request 100.
                        Intent intent = new Intent();
                        intent.putExtra("frequentOperation", newNotice);
                        setResult(RESULT_OK, intent);
                        finish();
                }
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
                getMenuInflater().inflate(R.menu.menu_secondary, menu);
                return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
                if (item.getItemId() == R.id.close) {
                        finish();
                }
                return super.onOptionsItemSelected(item);
        }

        /**
         * Runs the checks in order and stops at the first failure, so only one error is shown.
         * Phone example: "912345678" passes; "91234" fails on length; "812345678" fails with
         * phone_invalid_9; a number already in the list fails with phone_exits. Types other than
         * 701 or 702 return true.
         */
        public final boolean validateFields() {
                boolean result = true;

                switch (getOperationType()) {
                        case 701: {
                                if (this.operator.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.select_an_operator))) {
                                        result = false;
                                        showError(getString(R.string.select_an_operator));
                                }
                                else if (this.phone.getText().toString().trim().equals("")) {
                                        result = false;
                                        showError(getString(R.string.phone_invalid));
                                }
                                else if (this.phone.getText().toString().trim().length() < 9) {
                                        result = false;
                                        showError(getString(R.string.phone_invalid));
                                }
                                else if (this.phone.getText().toString().trim().substring(0, 1).compareTo("9") != 0) {
                                        result = false;
                                        showError(getString(R.string.phone_invalid_9));
                                }
                                else {
                                        // The duplicate check is exact, case-sensitive string
                                        // equality against each existing value.
                                        for (Params param:getNoticeList()) {
                                                if (param.getValue().compareTo(this.phone.getText().toString().trim()) == 0) {
                                                        result = false;
                                                        showError(getString(R.string.phone_exits));
                                                        break;
                                                }
                                        }
                                }
                                break;
                        }
                        case 702: {
                                if (this.mail.getText().toString().trim().equals("")) {
                                        result = false;
                                        showError(getString(R.string.enter_an_email_address));
                                }
                                else {
                                        String regex = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
                                        if (!this.mail.getText().toString().trim().matches(regex)) {
                                                result = false;
                                                showError(getString(R.string.email_invalid));
                                        }
                                        else {
                                                for (Params param:getNoticeList()) {
                                                        if (param.getValue().compareTo(this.mail.getText().toString().trim()) == 0) {
                                                                result = false;
                                                                showError(getString(R.string.email_exits));
                                                                break;
                                                        }
                                                }
                                        }
                                }
                                break;
                        }
                }

                return result;
        }

}
