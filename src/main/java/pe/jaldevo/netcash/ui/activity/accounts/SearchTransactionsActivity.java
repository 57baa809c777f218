/*
 * Lets the user pick a begin and an end date and returns them to the caller as "begin" and "end"
 * extras with RESULT_OK. The chosen dates are stored as dd/MM/yyyy strings in the tags of the two
 * date views. canSearch requires both tags, and picking a new begin date clears the end tag, so
 * the end must be picked again. initScreen prefills both dates from the launching intent only when
 * both extras are non-empty, and the end picker stays disabled until a begin date exists.
 * onSaveInstanceState stores the tags, and restoreState puts them back into the intent extras
 * before calling initScreen again.
 */
package pe.jaldevo.netcash.ui.activity.accounts;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.presenter.ResultOkPresenter;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;

import java.util.Calendar;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;

public class SearchTransactionsActivity extends BaseActivity {

    @BindView(R.id.begin_date)
    public LinearLayout mBeginDate;
    @BindView(R.id.end_date)
    public LinearLayout mEndDate;
    @BindView(R.id.begin_text)
    public TextView mBeginText;
    @BindView(R.id.end_text)
    public TextView mEndText;
    @BindView(R.id.search)
    public Button mSearch;

    /**
     * Created lazily on first show and then reused, so the listener passed when a dialog is first
     * built stays in effect for later shows.
     */
    public DatePickerDialog beginDatePicker;
    public DatePickerDialog endDatePicker;

    /**
     * Creates the ResultOkPresenter on first call; onOptionsItemSelected casts the returned value
     * back to ResultOkPresenter.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        if (this.presenter == null) {
            this.presenter = new ResultOkPresenter(this);
        }
        return this.presenter;
    }

    public ResultOkPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_search_move;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean active) {
    }

    @Override
    public void restoreState(Bundle state) {
        Intent bundledIntent;
        if (getIntent() == null) {
            bundledIntent = new Intent();
        } else {
            bundledIntent = getIntent();
        }
        // Writes the saved dates into the extras so that initScreen, called next, reads them
        // through getBeginFromIntent and getEndFromIntent.
        bundledIntent.putExtra("begin", state.getString("begin"));
        bundledIntent.putExtra("end", state.getString("end"));
        initScreen();
    }

    /**
     * Returns "" when there is no intent, no "begin" extra or a null value, so callers check the
     * length rather than null.
     */
    public final String getBeginFromIntent() {
        Intent intent = getIntent();
        String begin = "";
        if (intent != null) {
            if (intent.hasExtra("begin")) {
                String tmp = intent.getStringExtra("begin");
                if (tmp != null) {
                    begin = tmp;
                }
            }
        }
        return begin;
    }

    /**
     * Same fallback as getBeginFromIntent, for the "end" extra.
     */
    public final String getEndFromIntent() {
        Intent intent = getIntent();
        String end = "";
        if (intent != null) {
            if (intent.hasExtra("end")) {
                String tmp = intent.getStringExtra("end");
                if (tmp != null) {
                    end = tmp;
                }
            }
        }
        return end;
    }

    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.search_transactions);

        // The end date starts disabled and is enabled here only when both extras are present, or
        // later once a begin date is picked.
        this.mEndDate.setEnabled(false);
        this.mBeginText.setTypeface(ViewUtils.loadHelveticaNeueMedium());
        this.mEndText.setTypeface(ViewUtils.loadHelveticaNeueMedium());

        String begin = getBeginFromIntent();
        String end = getEndFromIntent();

        // Both strings must be non-empty; an intent carrying only a begin date prefills nothing.
        if (begin.length() > 0 && end.length() > 0) {
            this.mBeginText.setText(begin);
            this.mBeginDate.setTag(begin);

            this.mEndText.setText(end);
            this.mEndDate.setTag(end);
            this.mEndDate.setEnabled(true);
        }

        if (canSearch()) {
            this.mSearch.setEnabled(true);
        } else {
            this.mSearch.setEnabled(false);
        }
    }

    /**
     * A date counts as chosen when its view's tag is non-null; the tags are set by the prefill and
     * by the pickers, and the begin picker clears the end tag.
     */
    public final boolean canSearch() {
        String begin = (String) this.mBeginDate.getTag();
        String end = (String) this.mEndDate.getTag();

        boolean searchReady;

        searchReady = (begin != null && end != null);

        return searchReady;
    }

    @OnClick(R.id.begin_date)
    public void onBeginDateButtonClicked(View view) {
        showBeginDatePicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String formatedYear = String.valueOf(year);

                // DatePicker months are zero-based, so month index 2 becomes 3 and is written
                // "03"; day 7 is written "07", giving dd/MM followed by the four-digit year.
                month += 1;
                String formatedMonth = String.valueOf(month >= 10 ? month : "0"+month);
                String formatedDay = String.valueOf(day >= 10 ? day : "0"+day);

                String date = formatedDay + "/" + formatedMonth + "/" + formatedYear;
                mBeginText.setText(date);
                mBeginDate.setTag(date);
                // A new begin date invalidates the end date: the end text goes back to the
                // placeholder string and its tag is cleared, so canSearch is false until an end
                // date is picked.
                mEndDate.setEnabled(true);
                mEndText.setText(R.string.to);
                mEndDate.setTag(null);
                if (isSearchReady(SearchTransactionsActivity.this)) {
                    mSearch.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.end_date)
    public void onEndDateButtonClicked(View view) {
        // Clicks are ignored while no begin date has been chosen, because showEndDatePicker parses
        // the begin tag to set its minimum.
        if (this.mEndDate == null) {
            return;
        }
        if (this.mEndDate.isEnabled() == false) {
            return;
        }
        showEndDatePicker(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String formatedYear = String.valueOf(year);

                month += 1;
                String formatedMonth = String.valueOf(month >= 10 ? month : "0"+month);
                String formatedDay = String.valueOf(day >= 10 ? day : "0"+day);

                String date = formatedDay + "/" + formatedMonth + "/" + formatedYear;
                mEndText.setText(date);
                mEndDate.setTag(date);

                // The begin tag is already set when this picker opens, so writing the end tag
                // makes this true and enables search.
                if (isSearchReady(SearchTransactionsActivity.this)) {
                    mSearch.setEnabled(true);
                }
            }
        });
    }

    public final void showBeginDatePicker(DatePickerDialog.OnDateSetListener listener) {

        if (this.beginDatePicker == null) {
            this.beginDatePicker = new DatePickerDialog(this, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        // Hides the picker's calendar view on tablets.
        if (DeviceUtils.isTablet(this)) {
            beginDatePicker.getDatePicker().setCalendarViewShown(false);
        }
        // The allowed range runs from 90 days before now up to now; both bounds are recomputed on
        // every show, so they follow the current time.
        beginDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        // The begin date may lie at most 90 days in the past
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -90);
        beginDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
        beginDatePicker.show();
    }

    public final void showEndDatePicker(DatePickerDialog.OnDateSetListener listener) {

        if (this.endDatePicker == null) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            this.endDatePicker = new DatePickerDialog(this, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }
        if (DeviceUtils.isTablet(this)) {
            endDatePicker.getDatePicker().setCalendarViewShown(false);
        }
        // The end date cannot come before the begin date parsed from the begin tag, nor after now.
        endDatePicker.getDatePicker().setMinDate(DateUtils.parseDate((String) this.mBeginDate.getTag()).getTime());
        endDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        endDatePicker.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Close opens the presenter's leave dialog instead of finishing directly.
        if (id == R.id.close) {
            ((ResultOkPresenter)getLifecycleHandler()).showLeaveDialog(SearchTransactionsActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save the chosen dates
        savedInstanceState.putString("begin", (String) this.mBeginDate.getTag());
        savedInstanceState.putString("end", (String) this.mEndDate.getTag());

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);
    }

    @OnClick(R.id.search)
    public void onSearchButtonClicked(View view) {
        String begin = (String) this.mBeginDate.getTag();
        String end = (String) this.mEndDate.getTag();

        // Checks both tags again, so a click with a missing date does nothing; otherwise both
        // strings go back as RESULT_OK extras and the screen closes.
        if (canSearch()) {
            Intent backIntent = new Intent();
            backIntent.putExtra("begin", begin);
            backIntent.putExtra("end", end);
            setResult(RESULT_OK, backIntent);
            finish();
        }
    }

    /**
     * Static wrapper around canSearch, used from the picker listeners.
     */
    public static boolean isSearchReady(SearchTransactionsActivity controller) {
        return controller.canSearch();
    }
}
