/*
 * Summary of a frequent operation passed in the "frequentOperation" extra. The boolean extra
 * "frequentOperationEdit" switches to edit-mode titles, texts and white backgrounds. It shows the
 * alias, whether a reminder is set, and the email value as the day, and lists recipients (SMS) and
 * favorite accounts (MAIL) through ContactNoticeAdapter. The back section and the close menu item
 * both return RESULT_OK with "frequentOperationrResult" set to "OK"; EditFrequentPaymentActivity
 * finishes itself on that result for request 101.
 */
package pe.jaldevo.netcash.ui.activity.frequents;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.notification.adapter.ContactNoticeAdapter;
import app.util.ViewUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;

public class ResultFrequentPaymentActivity extends BaseActivity {


    @BindView(R.id.info_dialog)
    public LinearLayout mInfoDialog;
    @BindView(R.id.message_dialog)
    public TextView mMessageDialog;

    @BindView(R.id.llAliasAsociado)
    public View llAliasAsociado;
    @BindView(R.id.llAvisoRecordatorio)
    public View llAvisoRecordatorio;

    @BindView(R.id.textAliasPartner)
    public TextView textAliasPartner;
    @BindView(R.id.reminderNotice)
    public TextView reminderNotice;
    @BindView(R.id.textDayOfEachMonth)
    public TextView textDayOfEachMonth;
    @BindView(R.id.sectionTypeNotification)
    public LinearLayout sectionTypeNotification;
    @BindView(R.id.secctionDayOfEachMonth)
    public LinearLayout secctionDayOfEachMonth;
    @BindView(R.id.listPhones)
    public ListView listPhones;
    @BindView(R.id.listEmails)
    public ListView listEmails;
    @BindView(R.id.txtBack)
    public TextView txtBack;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_result_frequent_payment;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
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
        // Only edit mode changes the two section backgrounds to white; the other mode keeps the
        // layout's colors.
        if (isEditMode()) {
            setupToolbarIconRes(false, R.string.toolbar_your_payment_frequent_edit, R.drawable.ic_info_white);
            this.mMessageDialog.setText(R.string.frequent_notice_changed);
            this.txtBack.setText(getString(R.string.return_result));
            this.llAliasAsociado.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            this.llAvisoRecordatorio.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else {
            setupToolbarIconRes(false, R.string.toolbar_your_payment_frequent, R.drawable.ic_info_white);
            this.mMessageDialog.setText(R.string.frequent_notice);
            this.txtBack.setText(getString(R.string.return_result_of_operation));
        }

        OperationFrequent operation = getFrequentOperation();

        // An edited operation from the list holds its alias ("aliasAsociacion") as the holder.
        this.textAliasPartner.setText(isEditMode() ? operation.getHolder() : operation.getAlias());
        // "00" means no reminder notice is set
        this.reminderNotice.setText(operation.getEmail().equals("00") ? "NO" : "SI");
        // The value is shown as the day. For "00" the day section is hidden.
        this.textDayOfEachMonth.setText(operation.getEmail());
        // Example: email "15" shows "SI", day "15", and both sections stay visible.
        this.sectionTypeNotification.setVisibility(operation.getEmail().equals("00") ? View.GONE : View.VISIBLE);
        if (operation.getEmail().equals("00")) this.secctionDayOfEachMonth.setVisibility(View.GONE);
        else this.secctionDayOfEachMonth.setVisibility(View.VISIBLE);

        // In the edit flow these are the strings built by onSaveFrequent, such as "XL987654321".
        ContactNoticeAdapter adapterSMS = new ContactNoticeAdapter(this, operation.getRecipients(), "SMS");
        this.listPhones.setAdapter(adapterSMS);
        ContactNoticeAdapter adapterMAIL = new ContactNoticeAdapter(this, operation.getFavoriteAccounts(), "MAIL");
        this.listEmails.setAdapter(adapterMAIL);

        // Heights are set after the adapters are attached, because the rows to measure come from
        // them.
        ViewUtils.setListViewHeightToContent(this.listPhones);
        ViewUtils.setListViewHeightToContent(this.listEmails);
    }

    /**
     * Bundle.getBoolean gives false when the key is missing, which selects the non-edit texts.
     */
    public boolean isEditMode() {
        Bundle extras = getIntent().getExtras();
        return extras.getBoolean("frequentOperationEdit");
    }

    public OperationFrequent getFrequentOperation() {
        Bundle extras = getIntent().getExtras();
        OperationFrequent result = extras.getParcelable("frequentOperation");
        return result == null ? new OperationFrequent() : result;
    }


    /**
     * Sends the same result as the close menu item.
     */
    @OnClick(R.id.secctionBackOperation)
    public void onClickBackOperation(View view) {
        Intent intent = new Intent();
        intent.putExtra("frequentOperationrResult", "OK");
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.close_dialog)
    public void onCloseDialog(View view) {
        this.mInfoDialog.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item toggles the info panel and returns true, so super does not handle it.
        if (item.getItemId() == android.R.id.home) {
            this.mInfoDialog.setVisibility(this.mInfoDialog.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            return true;
        } else if (item.getItemId() == R.id.close) {
            Intent intent = new Intent();
            intent.putExtra("frequentOperationrResult", "OK");
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
