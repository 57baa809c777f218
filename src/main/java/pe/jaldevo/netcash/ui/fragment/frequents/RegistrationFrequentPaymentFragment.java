/*
 * Runs the form that registers a frequent payment: an alias, an optional monthly reminder day, and
 * SMS and email notice entries collected one at a time from FrequentPaymentAddDataActivity. Each
 * entry comes back through onActivityResult with request code 100. It is appended to the matching
 * list adapter and to smsParams or emailParams, and then updateButtons re-checks isFormValid to
 * enable btnCreate. The text, toggle and spinner callbacks also lead into updateButtons. Tapping
 * create passes buildOperation's result to the presenter's deleteFrequent. reloadData opens
 * ResultFrequentPaymentActivity with request code 101, and its "OK" reply hides the host's
 * frequent sections, so the host must be a BaseResultActivity.
 */
package pe.jaldevo.netcash.ui.fragment.frequents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import app.core.AppDefaults;
import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.FrequentPaymentPresenter;
import app.presenter.FrequentPresenter;
import app.util.ViewUtils;
import app.presenter2.ReloadView;
import app.notification.adapter.NoticeFrequentAdapter;

import java.util.ArrayList;
import java.util.Objects;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseResultActivity;
import pe.jaldevo.netcash.domain.frequent.NoticeFrequent;
import pe.jaldevo.netcash.domain.frequent.OperationFrequent;
import pe.jaldevo.netcash.domain.payments.Params;
import pe.jaldevo.netcash.ui.activity.frequents.FrequentPaymentAddDataActivity;
import pe.jaldevo.netcash.ui.activity.frequents.ResultFrequentPaymentActivity;

public class RegistrationFrequentPaymentFragment extends BaseFragment implements ReloadView {
    public FrequentPresenter presenter;
    /**
     * Uptime in milliseconds of the last accepted create tap; starting at 0 lets the first tap
     * through once the device has been up for more than a second.
     */
    public long lastClickTime = 0;

    @BindView(R.id.aliasPartner) public EditText aliasPartner;
    @BindView(R.id.reminderNotice) public ToggleButton reminderNotice;
    @BindView(R.id.dayOfEachMonth) public Spinner dayOfEachMonth;
    @BindView(R.id.sectionDayOfEachMonth) public LinearLayout sectionDayOfEachMonth;
    @BindView(R.id.sectionNotification) public LinearLayout sectionNotification;

    @BindView(R.id.icoPlusSms) public ImageView icoPlusSms;
    @BindView(R.id.listSms) public ListView listSms;

    @BindView(R.id.icoPlusMail) public ImageView icoPlusMail;
    @BindView(R.id.listEmail) public ListView listEmail;

    @BindView(R.id.btnCreate) public Button btnCreate;

    /**
     * Key/value copies of the entries shown in listSms and listEmail, sent to the add screen as
     * arrayNoticeFrequent; buildOperation reads the adapters, not these lists.
     */
    public ArrayList<Params> smsParams;
    public ArrayList<Params> emailParams;

    public static RegistrationFrequentPaymentFragment newInstance() {
        return new RegistrationFrequentPaymentFragment();
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on first request and cached, so every call shares one presenter wired to this
        // view and to a FrequentPaymentPresenter built from the fragment's context.
        if (presenter == null) {
            presenter = new FrequentPresenter(this, new FrequentPaymentPresenter(context));
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_frequent;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void initViews(final View view) {
        // Both copy lists are reset each time the view is built.
        smsParams = new ArrayList<>();
        emailParams = new ArrayList<>();

        // requireNonNull fails fast if the fragment is not attached to an activity when the day
        // spinner is filled.
        ArrayAdapter<String> dayOfMonthAdapter = new ArrayAdapter<>(
                Objects.requireNonNull(this.getActivity()),
                R.layout.spinner_transfer_item,
                AppDefaults.getDays()
        );
        dayOfEachMonth.setAdapter(dayOfMonthAdapter);

        // Both reminder sections stay hidden until reminderNotice is switched on.
        sectionDayOfEachMonth.setVisibility(View.GONE);
        sectionNotification.setVisibility(View.GONE);

        // Each list gets its own adapter over a fresh list; onActivityResult appends to these
        // adapters' getNoticeItems(), and their counts drive the eight-entry limit.
        NoticeFrequentAdapter adapter = new NoticeFrequentAdapter(context, new ArrayList<>(), this);
        listSms.setAdapter(adapter);
        NoticeFrequentAdapter adapter2 = new NoticeFrequentAdapter(context, new ArrayList<>(), this);
        listEmail.setAdapter(adapter2);

        //Define filters
        aliasPartner.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Accepts an inserted chunk only if every character is in the reference_characters set;
        // otherwise returning "" drops the whole chunk. An empty source, as on deletion, passes
        // untouched. Each hyphen becomes a nested [-] so it stays a literal character instead of
        // forming a range inside the class. Example: with a set of letters and digits, typing "a"
        // is kept while pasting "ab#" inserts nothing.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (source.equals("")) return source;

            if (source.toString().matches("[" + getString(R.string.reference_characters).replace("-", "[-]") + "]*")) {
                return source;
            }
            return "";
        };
        // The character filter runs first, then the 30-character cap trims whatever is left.
        aliasPartner.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(30)});
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Fills in the operation object held by the host activity and returns that same instance, so
     * the activity sees these changes. The email field gets the chosen day text while the reminder
     * is on and "00" otherwise. With the reminder off, recipients and favorite accounts keep
     * whatever the operation already held.
     */
    public OperationFrequent buildOperation() {
        OperationFrequent operationFrequent = ((BaseResultActivity)getActivity()).getOperationFrequent();

        operationFrequent.setDate("ALTA");
        operationFrequent.setAlias(aliasPartner.getText().toString());
        operationFrequent.setEmail(reminderNotice.isChecked() ? dayOfEachMonth.getSelectedItem().toString() : "00");

        if (reminderNotice.isChecked()) {
            ArrayList<String> sms = new ArrayList<>();
            for (int i = 0; i < listSms.getAdapter().getCount(); i++) {
                // Example: message "Sms" with date "12" gives "SL12"; an empty message makes
                // substring throw.
                NoticeFrequent notice = (NoticeFrequent) listSms.getAdapter().getItem(i);
                // First letter of the message, "L", then the value
                sms.add(notice.getMessage().substring(0,1) + "L" + notice.getDate());
            }
            operationFrequent.setRecipients(sms);

            ArrayList<String> accounts = new ArrayList<>();
            // Email entries contribute only their link.
            for (int i = 0; i < listEmail.getAdapter().getCount(); i++) {
                NoticeFrequent notice = (NoticeFrequent) listEmail.getAdapter().getItem(i);
                accounts.add(notice.getLink());
            }
            operationFrequent.setFavoriteAccounts(accounts);
        }

        return operationFrequent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 comes from either add button and 101 from reloadData; other codes and
        // non-OK results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                NoticeFrequent noticeFrequent = data.getParcelableExtra("frequentOperation");
                Params params = new Params();

                // The number routes the entry: 701 matches the value onClickIcoPlusSms sends and
                // 702 the value onClickIcoPlusMail sends. Any other number adds nothing but still
                // reaches updateButtons.
                switch (noticeFrequent.getNumber()) {
                    case 701:
                        NoticeFrequentAdapter adapter = (NoticeFrequentAdapter) listSms.getAdapter();
                        listSms.setVisibility(View.VISIBLE);
                        adapter.getNoticeItems().add(noticeFrequent);
                        adapter.notifyDataSetChanged();
                        // Resizes the list to fit its rows, so it has to run after
                        // notifyDataSetChanged has counted the new row.
                        ViewUtils.setListViewHeightToContent(listSms);

                        // With 7 rows the plus icon stays; at 8 it turns gray and
                        // onClickIcoPlusSms stops opening the add screen.
                        if (listSms.getAdapter().getCount() < 8) {
                            icoPlusSms.setImageResource(R.drawable.ico_mas);
                        } else {
                            icoPlusSms.setImageResource(R.drawable.ico_more_gray);
                        }

                        // SMS copies keep the message as key and the date as value; the email
                        // branch below sets only the value.
                        params.setKey(noticeFrequent.getMessage());
                        params.setValue(noticeFrequent.getDate());
                        smsParams.add(params);
                        break;
                    case 702:
                        NoticeFrequentAdapter adapter2 = (NoticeFrequentAdapter) listEmail.getAdapter();
                        listEmail.setVisibility(View.VISIBLE);
                        adapter2.getNoticeItems().add(noticeFrequent);
                        adapter2.notifyDataSetChanged();

                        ViewUtils.setListViewHeightToContent(listEmail);
                        if(listEmail.getAdapter().getCount() < 8){
                            icoPlusMail.setImageResource(R.drawable.ico_mas);
                        } else {
                            icoPlusMail.setImageResource(R.drawable.ico_more_gray);
                        }

                        params.setValue(noticeFrequent.getLink());
                        emailParams.add(params);
                        break;
                }
                updateButtons();
            }

            if (requestCode == 101) {
                String typeOperationFrequentQuery = data.getStringExtra("frequentOperationrResult");

                // Only the exact string "OK" hides the host's sections; any other reply leaves the
                // form showing.
                if(typeOperationFrequentQuery.equals("OK")) {
                    ((BaseResultActivity)getActivity()).hideFrequentSections();
                }
            }
        }
    }

    /**
     * Valid when the trimmed alias is non-empty and, if the reminder is on, the selected day text
     * is non-empty and at least one SMS or email entry exists. Example: alias "Rent" with the
     * reminder on passes with 0 SMS and 1 email, but fails with 0 and 0.
     */
    public final boolean isFormValid() {
        if (aliasPartner.getText().toString().trim().length() < 1) return false;
        if (reminderNotice.isChecked()) {
            if (dayOfEachMonth.getSelectedItem().toString().equals("")) {
                return false;
            }
            if (listSms.getAdapter().getCount() < 1 && listEmail.getAdapter().getCount() < 1) {
                return false;
            }
        }
        return true;
    }

    public void updateButtons() {
        // Recomputed from the adapter counts on every call, so the icons and btnCreate reflect the
        // form after any change.
        if (listEmail.getAdapter().getCount() < 8) {
            icoPlusMail.setImageResource(R.drawable.ico_mas);
        } else {
            icoPlusMail.setImageResource(R.drawable.ico_more_gray);
        }
        if (listSms.getAdapter().getCount() < 8) {
            icoPlusSms.setImageResource(R.drawable.ico_mas);
        } else {
            icoPlusSms.setImageResource(R.drawable.ico_more_gray);
        }

        btnCreate.setEnabled(isFormValid());
    }

    @Override
    public void reloadData() {
        // Called through ReloadView; builds the operation from the current form and opens the
        // result screen, whose answer returns with request code 101.
        Intent intent = new Intent(this.getActivity(), ResultFrequentPaymentActivity.class);
        intent.putExtra("frequentOperation", buildOperation());
        startActivityForResult(intent, 101);
    }

    @OnTextChanged(R.id.aliasPartner)
    public void onTextChangedAliasPartner(CharSequence text, int start, int before, int count) {
        // trim removes whitespace at both ends, so " ab " becomes "ab". The setText fires this
        // callback again, but the new text no longer starts with a space, so the second pass only
        // calls updateButtons.
        String input = aliasPartner.getText().toString();
        if (input.startsWith(" ")) {
            aliasPartner.setText(input.trim());
        }
        updateButtons();
    }

    @OnCheckedChanged(R.id.reminderNotice)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Hiding the sections keeps the entries already added; buildOperation reads them only
        // while the toggle is on.
        if (isChecked) {
            sectionDayOfEachMonth.setVisibility(View.VISIBLE);
            sectionNotification.setVisibility(View.VISIBLE);

        } else {
            sectionDayOfEachMonth.setVisibility(View.GONE);
            sectionNotification.setVisibility(View.GONE);
        }
        updateButtons();
    }

    @OnItemSelected(R.id.dayOfEachMonth)
    public void onItemSelectDayOfEachMonth(AdapterView<?> parent, View view, int position, long id) {
        updateButtons();
    }

    @OnClick(R.id.btnCreate)
    public void onClickCreate(View view) {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return;
        }
        // The time is stored only for accepted taps. Example: taps at 5000, 5600 and 6200 ms run
        // the first, skip the second (600 ms later) and run the third (1200 ms after 5000).
        lastClickTime = SystemClock.elapsedRealtime();
        ((FrequentPresenter) getPresenter()).deleteFrequent(buildOperation());
    }

    @OnClick(R.id.icoPlusSms)
    public void onClickIcoPlusSms(View view){
        // Opens the add screen only below eight entries. numberItem is the next 1-based position,
        // for example 3 when two SMS entries exist, and the current smsParams go along.
        if(listSms.getAdapter().getCount() < 8) {
            Intent intent = new Intent(this.getActivity(), FrequentPaymentAddDataActivity.class);
            intent.putExtra("typeOperationFrequent", 701);
            intent.putExtra("numberItem", listSms.getAdapter().getCount() + 1);
            intent.putParcelableArrayListExtra("arrayNoticeFrequent", smsParams);
            startActivityForResult(intent, 100);
        }
    }

    @OnClick(R.id.icoPlusMail)
    public void onClickIcoPlusMail(View view){
        // Same flow as the SMS button, using code 702 and emailParams.
        if (listEmail.getAdapter().getCount() < 8) {
            Intent intent = new Intent(this.getActivity(), FrequentPaymentAddDataActivity.class);
            intent.putExtra("typeOperationFrequent", 702);
            intent.putExtra("numberItem", listEmail.getAdapter().getCount() + 1);
            intent.putParcelableArrayListExtra("arrayNoticeFrequent", emailParams);
            startActivityForResult(intent, 100);
        }
    }
}
