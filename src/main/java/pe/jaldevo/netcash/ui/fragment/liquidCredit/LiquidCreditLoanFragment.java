/*
 * Lists the loans of one credit line passed in the arguments and lets the user pick one before
 * using either action tab. The adapter gets this fragment as its callback, and
 * showLiquidLoanPayment keeps the single selected loan. The two tabs refuse to proceed without a
 * selection and otherwise hand it to the presenter. showLiquidLoanSummary and showLiquidLoanDetail
 * each open a detail screen for a given loan.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.netcash.flows.LiquidCreditFetcher;
import app.presenter.LiquidCreditPresenter;
import app.loan.schedule.LiquidCreditLoanAdapter;
import app.presenter2.LiquidLoanView;
import app.presenter2.ProgressView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditLoanFragment extends BaseFragment implements ProgressView, LiquidLoanView {

    @BindView(R.id.listLoan)
    public ListView mLoanList;

    /**
     * The loan the tabs act on; it is null until one is picked, and null again after a pick whose
     * isInsured flag is false.
     */
    public LiquidCreditLoan selectedLoan;

    public LiquidCreditPresenter presenter;

    public LiquidCreditLoanAdapter adapter;

    /**
     * Created on first use and then reused for every tab action.
     */
    @Override
    public LiquidCreditPresenter getPresenter() {

        if (presenter == null) {
            presenter = new LiquidCreditPresenter(this, new LiquidCreditFetcher(getContext()));
        }

        return presenter;
    }

    public static LiquidCreditLoanFragment newInstance(CreditLines mCreditLines) {

        Bundle args = new Bundle();
        args.putParcelable("liquid_credit", mCreditLines);

        LiquidCreditLoanFragment fragment = new LiquidCreditLoanFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The masked account becomes the toolbar text. With no loans, the list gets no adapter and
     * adapter stays null.
     */
    @Override
    public void initViews(View parent) {

        CreditLines mCreditLines = getLines();
        if (mCreditLines != null ) {

            showTextMessage(usesToolbar(), mCreditLines.getMaskedAccount());
            ArrayList<LiquidCreditLoan> loans = mCreditLines.getLoans();

            if (loans != null && loans.size() > 0) {
                adapter = new LiquidCreditLoanAdapter(context, loans,this);
                mLoanList.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lc_loan;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle data) {

    }

    @Override
    public boolean usesToolbar() {
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both tabs show the same error and stop when no loan is selected.
     */
    @OnClick(R.id.frTab1)
    public void onTab1() {

        if (getSelectedLoan() == null) {
            showError("Primero debe seleccionar un préstamo asociado");
            return;
        }

        getPresenter().submitLoan(getSelectedLoan());
    }

    @OnClick(R.id.frTab2)
    public void onTab2() {

        if (getSelectedLoan() == null) {
            showError("Primero debe seleccionar un préstamo asociado");
            return;
        }

        getPresenter().requestLoan(getSelectedLoan());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                // Home pops the activity's back stack, or acts as Back when the stack is empty;
                // other items go to the superclass.
                if (((BaseActivity) context).getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    ((BaseActivity) context).onBackPressed();
                } else {
                    ((BaseActivity) context).getSupportFragmentManager().popBackStack();
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLiquidLoanSummary(LiquidCreditLoan loan) {
        LiquidCreditDetailFeeFragment mInstalmentsDet = LiquidCreditDetailFeeFragment.newInstance(loan);
        ((BaseActivity) context).replaceContentFragment(mInstalmentsDet, true, false);
    }

    /**
     * A loan reporting isInsured true becomes the selection. The flag on the previous selection is
     * cleared so only the newest pick keeps it, the due date is set from the credit line's type,
     * and the list is redrawn. Any other loan clears the selection. This relies on adapter and
     * getLines being non-null, which initViews ensures only when loans exist.
     */
    @Override
    public void showLiquidLoanPayment(LiquidCreditLoan loan) {
        if (loan.isInsured()) {
            if (selectedLoan != null) selectedLoan.setInsured(false);
            selectedLoan = loan;
            selectedLoan.setDueDate(getLines().getType());
            adapter.notifyDataSetChanged();
        } else {
            selectedLoan = null;
        }
    }
    @Override
    public void showError(String errorStr) {
        super.showError(errorStr);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides any progress indicator whenever this screen returns to the foreground.
        showProgress(false, null);
    }

    public LiquidCreditLoan getSelectedLoan() {
        return selectedLoan;
    }

    public CreditLines getLines() {
        Bundle args = getArguments();

        if (args != null) {
            return  args.getParcelable("liquid_credit");
        }

        return null;
    }

    /**
     * Reports whether a loan is selected, showing the error and returning false when none is, and
     * true otherwise.
     */
    @Override
    public boolean isLoading() {

        if (getSelectedLoan() == null) {
            showError("Primero debe seleccionar un préstamo asociado");
            return false;
        }

        return true;
    }

    @Override
    public void showLiquidLoanDetail(LiquidCreditLoan loan) {
        LiquidCreditDetailSheduleFragment liquidDetail = LiquidCreditDetailSheduleFragment.newInstance(loan);
        ((BaseActivity) context).replaceContentFragment(liquidDetail, true, false);
    }

    /**
     * Progress values are ignored.
     */
    @Override
    public void setProgress(int progress) {}
}
