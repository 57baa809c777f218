/*
 * Shows the payment totals and instalment list of one loan-fee record. The record comes first from
 * the fragment arguments, and later from whatever the presenter delivers through showLoanFee. Both
 * paths parse two amount strings with a dot decimal separator and then choose a two-currency,
 * one-currency or hidden header. They fill the list, or an empty-state panel when there are no
 * items. Two tappable date fields share one inline calendar panel; choosing a start date clears
 * the end date, and only choosing an end date sends the range to the presenter.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.netcash.flows.InstallmentsFetcher;
import app.presenter.LoanFeeHandler;
import app.loan.schedule.LoanFeeAdapter;
import app.presenter2.LoanFeeView;
import app.util.FormatUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import me.grantland.widget.AutofitTextView;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFeeItem;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.view.calendar.CalendarFragment;

/**
 * Fee Fragment
 */
public class LiquidCreditLoanFeeFragment extends BaseFragment implements LoanFeeView {

    /**
     * The bound view fields are set by the binding class when the layout is bound and set back to
     * null on unbind, so they may only be touched between those two points.
     */
    @BindView(R.id.txtTitle1)
    public TextView txtTitle1;

    @BindView(R.id.txtTitle2)
    public TextView txtTitle2;

    @BindView(R.id.txtAmount1)
    public AutofitTextView txtAmount1;

    @BindView(R.id.txtAmount2)
    public AutofitTextView txtAmount2;

    @BindView(R.id.empty_transactions)
    public LinearLayout mEmptyTransactions;

    @BindView(R.id.empty_transactions_text)
    public TextView mEmptyTransactionsText;

    @BindView(R.id.loan_fee_list)
    public ListView mLoanFeeList;

    @BindView(R.id.txtDateFrom)
    public TextView txtDateFrom;

    @BindView(R.id.txtDateEnd)
    public TextView txtDateEnd;

    @BindView(R.id.sectionDatePicker)
    public View sectionDatePicker;

    /**
     * Start and end of the chosen range as dd/MM/yyyy strings; an empty string means that date has
     * not been chosen yet.
     */
    public String fromDate = "";
    public String endDate = "";
    /**
     * Shared by both date fields: while the panel is open, a tap on either field only closes it,
     * so switching from the start picker to the end picker takes two taps.
     */
    public boolean datePickerOpen;

    public LoanFeeHandler presenter;

    /**
     * Created on first use and then reused, so every request from this fragment goes through one
     * presenter bound to this view.
     */
    @Override
    public LoanFeeHandler getPresenter() {

        if (presenter == null) {
            presenter = new LoanFeeHandler(this, new InstallmentsFetcher(getContext()));
        }

        return presenter;
    }

    /**
     * The record is stored as a Parcelable under the same key that getFee reads back, so the two
     * keys must stay identical.
     */
    public static LiquidCreditLoanFeeFragment newInstance(LiquidCreditLoanFee mLoanFee) {

        Bundle args = new Bundle();
        args.putParcelable("liquid_credit_loan_fee", mLoanFee);

        LiquidCreditLoanFeeFragment fragment = new LiquidCreditLoanFeeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Renders from the arguments only; the parent view is not used, and nothing is filled in when
     * no record was passed.
     */
    @Override
    public void initViews(View parent) {
        setAppBarVisible(usesToolbar());


        LiquidCreditLoanFee mLoanFee = getFee();

        if (mLoanFee != null) {


            // Parsing uses '.' as the decimal separator whatever the device locale, so "150.50"
            // parses to 150.5 even where the default separator is a comma.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');

            DecimalFormat frmt = new DecimalFormat("0.#");
            frmt.setDecimalFormatSymbols(symbols);


            // All four header views are made visible first because the branches below only hide
            // what they do not need.
            txtTitle1.setVisibility(View.VISIBLE);
            txtTitle2.setVisibility(View.VISIBLE);
            txtAmount1.setVisibility(View.VISIBLE);
            txtAmount2.setVisibility(View.VISIBLE);

            showTextMessage(usesToolbar(), "Mis deudas");

            try {

                // The code amount is tried first; a null, empty or non-positive value falls
                // through to the label amount. For example, code "150.50" with label "0" takes
                // this branch, the inner test then fails on 0, and only one total is shown while
                // the second title keeps its space as INVISIBLE rather than GONE.
                if (mLoanFee.getCode() != null && mLoanFee.getCode().length() > 0 && frmt.parse(mLoanFee.getCode()).floatValue() > 0) {
                    txtAmount1.setText(FormatUtils.buildAmountSpan(mLoanFee.getCode(), mLoanFee.getReference(), 0.6923077f), TextView.BufferType.SPANNABLE);
                    txtTitle1.setText("Total a pagar");

                    // With both amounts positive the header splits into two rows, the code amount
                    // titled in soles and the label amount titled in dollars.
                    if (mLoanFee.getLabel() != null && mLoanFee.getLabel().length() > 0 && frmt.parse(mLoanFee.getLabel()).floatValue() > 0) {
                        txtTitle1.setText("Total a Pagar en Soles:");
                        txtAmount2.setText(FormatUtils.buildAmountSpan(mLoanFee.getLabel(), mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                        txtTitle2.setText("Total a Pagar en Dólares:");
                    } else {
                        txtAmount2.setVisibility(View.GONE);
                        txtTitle2.setVisibility(View.INVISIBLE);
                    }

                } else if (mLoanFee.getLabel() != null && mLoanFee.getLabel().length() > 0 && frmt.parse(mLoanFee.getLabel()).floatValue() > 0) {
                    // Reached when the code amount is missing or not positive but the label amount
                    // is positive; it alone fills the first slot.
                    txtAmount1.setText(FormatUtils.buildAmountSpan(mLoanFee.getLabel(), mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                    txtTitle1.setText("Total a pagar");
                    txtAmount2.setVisibility(View.GONE);

                    txtTitle2.setVisibility(View.INVISIBLE);

                } else {
                    // Neither amount is positive: a zero amount is set, but the whole header is
                    // then hidden.
                    txtTitle1.setText("Total a pagar");
                    txtAmount1.setText(FormatUtils.buildAmountSpan("00.00", mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                    txtAmount2.setVisibility(View.GONE);

                    txtTitle2.setVisibility(View.INVISIBLE);
                    txtTitle2.setVisibility(View.INVISIBLE);
                    txtTitle1.setVisibility(View.INVISIBLE);
                    txtAmount1.setVisibility(View.INVISIBLE);

                }

            } catch (ParseException ex) {

                // A string that does not start with a number, such as "abc", throws from parse;
                // unlike the all-zero case above, this fallback keeps the first title and a zero
                // amount visible.
                Log.e("ERROR", ex.getMessage(), ex);

                txtTitle1.setText("Total a pagar");
                txtAmount1.setText(FormatUtils.buildAmountSpan("00.00", mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                txtAmount2.setVisibility(View.GONE);

                txtTitle2.setVisibility(View.INVISIBLE);
            }

            // A null or empty item list shows the empty-state text in place of the list.
            ArrayList<LiquidCreditLoanFeeItem> feeItems = mLoanFee.getItems();

            if (feeItems != null && feeItems.size() > 0) {
                mLoanFeeList.setAdapter(new LoanFeeAdapter(context, feeItems));

                mEmptyTransactions.setVisibility(View.GONE);
                mLoanFeeList.setVisibility(View.VISIBLE);

            } else {
                mEmptyTransactionsText.setText(R.string.transactions_empty);
                mEmptyTransactions.setVisibility(View.VISIBLE);
                mLoanFeeList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lc_loan_fee;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle data) {
        // Re-renders from the arguments; the saved bundle is not read, so the chosen dates are not
        // redrawn from it.
        initViews(null);
    }




    @OnClick(R.id.llFrom)
    public void onFrom() {

        if (datePickerOpen) {
            sectionDatePicker.setVisibility(View.GONE);
            datePickerOpen = false;

        } else {
            datePickerOpen = true;

            // The start picker allows any day from the first to the last day of the current month.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            GregorianCalendar c = new GregorianCalendar();
            c.setTime(new Date());
            c.set(Calendar.DAY_OF_MONTH, 1);

            String minDate = sdf.format(c.getTime());

            // Moving to day 1 of the next month and stepping back one day gives the last day of
            // this month whatever its length, e.g. day 30 in a 30-day month.
            c.add(Calendar.MONTH, 1);

            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.DAY_OF_MONTH, -1);

            String maxDate = sdf.format(c.getTime());

            // The current start date, if one is set, is passed as the preselected day, and null
            // otherwise.
            CalendarFragment mCal = CalendarFragment.newInstance(minDate, maxDate, fromDate.length() > 0 ? fromDate : null);

            FragmentTransaction mTx = getChildFragmentManager().beginTransaction();
            mTx.replace(R.id.viewCalendar, mCal);
            // The calendar is a child fragment replaced into the same container on each opening;
            // commitAllowingStateLoss lets it be shown even after the fragment's state has been
            // saved.
            mTx.commitAllowingStateLoss();

            // The listener adds one to the month before formatting, so a listener value of 0
            // becomes month 01.
            mCal.setOnDateSelectedListener(new CalendarFragment.DateSelectedListener() {
                @Override
                public void onDateSelected(int year, int month, int date) {
                    setFromDate(year,month+1, date);
                    datePickerOpen = false;
                }
            });

            sectionDatePicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same panel and month bounds as onFrom, but preselects the current end date instead
     * of the start date.
     */
    @OnClick(R.id.llEnd)
    public void onEnd() {

        if (datePickerOpen) {
            sectionDatePicker.setVisibility(View.GONE);
            datePickerOpen = false;
        } else {
            datePickerOpen = true;

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            GregorianCalendar c = new GregorianCalendar();
            c.setTime(new Date());
            c.set(Calendar.DAY_OF_MONTH, 1);

            String minDate = sdf.format(c.getTime());
            c.add(Calendar.MONTH, 1);

            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.DAY_OF_MONTH, -1);

            String maxDate = sdf.format(c.getTime());

            // The end date cannot be earlier than the chosen start date
            CalendarFragment mCal = CalendarFragment.newInstance(fromDate.length() > 0 ? fromDate : minDate, maxDate, endDate.length() > 0 ? endDate : null);

            FragmentTransaction mTx = getChildFragmentManager().beginTransaction();
            mTx.replace(R.id.viewCalendar, mCal);
            mTx.commitAllowingStateLoss();

            mCal.setOnDateSelectedListener(new CalendarFragment.DateSelectedListener() {
                @Override
                public void onDateSelected(int year, int month, int date) {
                    setEndDate(year,month + 1, date);
                    datePickerOpen = false;
                }
            });

            sectionDatePicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero-pads day and month to two digits, e.g. day 5, month 3 gives "05/03/" followed by the
     * year as given. Clearing endDate and resetting its label forces a new end date after every
     * change of start, which keeps the end picker's lower bound in step with the start.
     */
    public final void setFromDate(int year, int month, int dayOfMonth) {
        if (dayOfMonth < 10 && month < 10) {
            fromDate = "0" + dayOfMonth + "/0" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        } else if (dayOfMonth < 10) {
            fromDate = "0" + dayOfMonth + "/" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        } else if (month < 10) {
            fromDate = dayOfMonth + "/0" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        } else {
            fromDate = dayOfMonth + "/" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        }
        txtDateFrom.setText(fromDate);
        txtDateEnd.setText("Hasta");
        endDate = "";
    }

    /**
     * Formats the date as setFromDate does, then at once asks the presenter for the fee data of
     * the range. The start goes first and the end second, and the start is an empty string when
     * none was chosen.
     */
    public final void setEndDate(int year, int month, int dayOfMonth) {
        if (dayOfMonth < 10 && month < 10) {
            endDate = "0" + dayOfMonth + "/0" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        } else if (dayOfMonth < 10) {
            endDate = "0" + dayOfMonth + "/" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        } else if (month < 10) {
            endDate = dayOfMonth + "/0" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        } else {
            endDate = dayOfMonth + "/" + month + "/" + year;
            sectionDatePicker.setVisibility(View.GONE);
        }
        txtDateEnd.setText(endDate);

        String startDate = endDate;
        String finalDate = fromDate.length() > 0 ? fromDate : "";

        getPresenter().requestLoanFee(finalDate,startDate);
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }


    /**
     * Home pops the activity's back stack, or acts as Back when the stack is empty. Any other item
     * goes to the host, which must be a MainActivity for the cast to succeed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((BaseActivity) context).onBackPressed();
                } else {
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                }

                return true;
        }

        return ((MainActivity) context).onOptionsItemSelected(item);
    }

    /**
     * Returns null when the fragment has no arguments, which makes initViews leave the screen
     * unfilled.
     */
    public LiquidCreditLoanFee getFee() {
        Bundle args = getArguments();

        if (args != null) {
            return  args.getParcelable("liquid_credit_loan_fee");
        }

        return null;
    }

    /**
     * Presenter callback carrying freshly requested data. It repeats the header and list logic of
     * initViews but does not change app bar visibility, so a change to one rendering must be
     * mirrored in the other. A null record leaves the screen as it was.
     */
    @Override
    public void showLoanFee(LiquidCreditLoanFee mLoanFee) {
        if (mLoanFee != null) {

            showTextMessage(usesToolbar(), "Mis deudas");


            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');

            DecimalFormat frmt = new DecimalFormat("0.#");
            frmt.setDecimalFormatSymbols(symbols);



            txtTitle1.setVisibility(View.VISIBLE);
            txtTitle2.setVisibility(View.VISIBLE);
            txtAmount1.setVisibility(View.VISIBLE);
            txtAmount2.setVisibility(View.VISIBLE);

            try {


                if (mLoanFee.getCode() != null && mLoanFee.getCode().length() > 0 && frmt.parse(mLoanFee.getCode()).floatValue() > 0) {
                    txtAmount1.setText(FormatUtils.buildAmountSpan(mLoanFee.getCode(), mLoanFee.getReference(), 0.6923077f), TextView.BufferType.SPANNABLE);
                    txtTitle1.setText("Total a pagar");

                    if (mLoanFee.getLabel() != null && mLoanFee.getLabel().length() > 0 && frmt.parse(mLoanFee.getLabel()).floatValue() > 0) {
                        txtTitle1.setText("Total a Pagar en Soles:");
                        txtAmount2.setText(FormatUtils.buildAmountSpan(mLoanFee.getLabel(), mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                        txtTitle2.setText("Total a Pagar en Dólares:");
                    } else {
                        txtAmount2.setVisibility(View.GONE);
                        txtTitle2.setVisibility(View.INVISIBLE);
                    }

                } else if (mLoanFee.getLabel() != null && mLoanFee.getLabel().length() > 0 && frmt.parse(mLoanFee.getLabel()).floatValue() > 0) {
                    txtAmount1.setText(FormatUtils.buildAmountSpan(mLoanFee.getLabel(), mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                    txtTitle1.setText("Total a pagar");
                    txtAmount2.setVisibility(View.GONE);

                    txtTitle2.setVisibility(View.INVISIBLE);

                } else {
                    txtTitle1.setText("Total a pagar");
                    txtAmount1.setText(FormatUtils.buildAmountSpan("00.00", mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                    txtAmount2.setVisibility(View.GONE);

                    txtTitle2.setVisibility(View.INVISIBLE);
                    txtTitle1.setVisibility(View.INVISIBLE);
                    txtAmount1.setVisibility(View.INVISIBLE);

                }

            } catch (ParseException ex) {

                Log.e("ERROR", ex.getMessage(), ex);

                txtTitle1.setText("Total a pagar");
                txtAmount1.setText(FormatUtils.buildAmountSpan("00.00", mLoanFee.getName(), 0.6923077f), TextView.BufferType.SPANNABLE);
                txtAmount2.setVisibility(View.GONE);

                txtTitle2.setVisibility(View.INVISIBLE);
            }


            ArrayList<LiquidCreditLoanFeeItem> feeItems = mLoanFee.getItems();

            if (feeItems != null && feeItems.size() > 0) {
                mLoanFeeList.setAdapter(new LoanFeeAdapter(context, feeItems));

                mEmptyTransactions.setVisibility(View.GONE);
                mLoanFeeList.setVisibility(View.VISIBLE);

            } else {
                mEmptyTransactionsText.setText(R.string.transactions_empty);
                mEmptyTransactions.setVisibility(View.VISIBLE);
                mLoanFeeList.setVisibility(View.GONE);
            }
        }
    }
}
