/*
 * Shows a credit line's amounts and dates and lets the user act on it. newInstance parcels the
 * CreditLines under "liquid_credit", and initViews reads it back into the lines field and fills
 * the views. Pressing btnOperation asks a lazily built CreditLinesPresenter to run simulateLines.
 * Of the CreditLineView callbacks, only showCreditLine does anything here: it opens
 * LiquidCreditProvideFormActivity for a result. A result with a "close" extra closes this screen,
 * and toolbar home either leaves the screen or pops one fragment.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.netcash.flows.LoanService;
import app.presenter.CreditLinesPresenter;
import app.presenter2.CreditLineView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoanFee;
import pe.jaldevo.netcash.ui.activity.MainActivity;
import pe.jaldevo.netcash.ui.activity.liquidCredit.LiquidCreditProvideFormActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailFragment extends BaseFragment implements CreditLineView {

    /**
     * Set in initViews, and also the value that a btnOperation click sends to simulateLines.
     */
    public CreditLines lines;

    @BindView(R.id.TextFastCash) public TextView TextFastCash;
    @BindView(R.id.TextDateExpiration) public TextView TextDateExpiration;
    @BindView(R.id.TextDateFormalization) public TextView TextDateFormalization;
    @BindView(R.id.amountBlue) public AmountTextView amountBlue;
    @BindView(R.id.amountBlue2) public AmountTextView amountBlue2;
    @BindView(R.id.btnOperation) public Button btnOperation;

    /**
     * Built by getPresenter2, not by getPresenter, which returns null.
     */
    public CreditLinesPresenter presenter;

    /**
     * Parcels the line into the arguments so that it is restored when the framework recreates the
     * fragment.
     */
    public static LiquidCreditDetailFragment newInstance(CreditLines lines) {
        Bundle args = new Bundle();
        args.putParcelable("liquid_credit", lines);
        LiquidCreditDetailFragment fragment = new LiquidCreditDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_lc_detail;
    }

    @Override
    public void initViews(View view) {
        lines = getLines();
        if (lines!=null) {
            showTextMessage(usesToolbar(), "Detalle de Línea de Crédito");
            // Shows the fast cash amount followed by the line type; for example, 1500 and PEN give
            // "1500 PEN".
            TextFastCash.setText(lines.getFastCashAmount()+ " " +lines.getType());
            TextDateExpiration.setText(lines.getExpirationDate());
            TextDateFormalization.setText(lines.getFormalizationDate());
            // Both amount views use the line type as their label.
            amountBlue2.setAmount(lines.getSecondaryAmount(), lines.getType());
            amountBlue.setAmount(lines.getAmount(), lines.getType());
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override public boolean hasContent() {
        return false;
    }

    /**
     * Returns null when the fragment has no arguments Bundle.
     */
    public CreditLines getLines() {

        Bundle args = getArguments();
        return args!=null? args.getParcelable("liquid_credit") : null;
    }

    /**
     * A result Intent with a "close" extra closes this screen through the host's back press,
     * whatever the request or result code. A null Intent, or one without that extra, leaves the
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data!=null) {
            if (data.hasExtra("close")) {
                ((BaseActivity) context).onBackPressed();
            }
        }
    }

    /**
     * These callbacks are empty, so when they are called on this screen nothing changes.
     */
    @Override public void showCreditLineSummary(CreditLines lines) {

    }

    @Override public void showCreditLineList(ArrayList<CreditLines> list) {

    }

    @Override public void showCreditLineDetail(CreditLines lines) {

    }

    @Override public void showLoanFeeDetail(LiquidCreditLoanFee fees) {

    }

    @Override public void showCreditLineError(String e) {

    }

    // Created on first use
    public CreditLinesPresenter getPresenter2() {
        // The presenter receives this fragment as its view and a LoanService built on the current
        // context.
        if (this.presenter==null) {
            this.presenter = new CreditLinesPresenter(this, new LoanService(context));
        }
        return presenter;
    }

    /**
     * Opens the provide form with the line under the same "liquid_credit" key that newInstance
     * uses, started so that its result can reach onActivityResult.
     */
    @Override public void showCreditLine(CreditLines line) {
        Intent intent = new Intent(context, LiquidCreditProvideFormActivity.class);
        intent.putExtra("liquid_credit", line);
        startActivityForResult(intent);
    }

    @Override public void showCreditLineOptions(CreditLines lines) {

    }

    /**
     * Sends the lines field cached by initViews rather than reading the arguments again.
     */
    @OnClick(R.id.btnOperation) public void onClickBtnOperation() {
        getPresenter2().simulateLines(lines);
    }

    /**
     * The base class gets no presenter from this method; the working one is reached only through
     * getPresenter2.
     */
    @Override public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Leave the screen when nothing is stacked, otherwise go back one fragment
                if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((BaseActivity) context).onBackPressed();
                } else {
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                }
                return true;
            }
            default:
                // Every item other than home goes to the host, which must be a MainActivity for
                // the cast to succeed.
                return ((MainActivity) context).onOptionsItemSelected(item);
        }

    }

    /**
     * initViews passes this value to showTextMessage together with the screen title.
     */
    @Override public boolean usesToolbar() {
        return true;
    }

}
