/*
 * Lists the user's loans, lets one be selected and, on pay, asks the presenter for the fees before
 * opening the payment form. initViews creates the list and its adapter over the shared loans
 * ArrayList and then triggers loadLoans. The presenter answers through showLoans and showFees,
 * while showLoanOverview records the selected loan. Within this class the loans list is never
 * reassigned after initViews, only cleared and refilled, because the adapter holds that same
 * reference. Returning from the form reloads the loans and clears the selection.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.netcash.flows.LoanFetcher;
import app.presenter.LoanPresenter2;
import app.presenter2.ProgressView;
import app.presenter2.LoansView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.ui.activity.paymentCredit.PaymentCreditProvideFormActivity;
import pe.jaldevo.netcash.ui.adapter.paymentCredit.LoansAdapter;

public class LoansFragment extends BaseFragment implements ProgressView, LoansView {

    @BindView(R.id.listLoans)
    public RecyclerView lstLoans;

    @BindView(R.id.message_loans_list)
    public LinearLayout messageLoansList;

    @BindView(R.id.lnl_pay)
    public LinearLayout lnlPay;

    public LoanPresenter2 presenter;
    public ArrayList<Loan> loans;
    /**
     * Null until showLoanOverview sets it; onPay refuses to continue while it is null, and
     * showFees dereferences it without a check.
     */
    public Loan selectedLoan = null;

    public LoansAdapter loansAdapter;

    public static LoansFragment newInstance() {

        Bundle args = new Bundle();

        LoansFragment fragment = new LoansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {

        showTextMessageWithCode(true, "PAGOS", R.drawable.ic_info_blue);
        showProgress(false, null);

        loans = new ArrayList<>();

        // Vertical and not reversed, so loans appear top to bottom in list order.
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        lstLoans.setLayoutManager(layoutManager1);

        // The adapter receives the same ArrayList that showLoans refills, so notifyDataSetChanged
        // is enough to refresh it.
        loansAdapter = new LoansAdapter(loans, this);

        lstLoans.setAdapter(loansAdapter);

        // Loading starts only after the adapter is attached, so even a fast response has a list to
        // fill.
        getPresenter().loadLoans();
    }

    @Override
    public LoanPresenter2 getPresenter() {

        // Created lazily on first use and then reused, so initViews, onActivityResult and onPay
        // share one presenter and its LoanFetcher.
        if (presenter == null) {
            presenter = new LoanPresenter2(this, new LoanFetcher(context));
        }
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reload Loans
        getPresenter().loadLoans();
        // Cleared after any result, including a cancelled one because resultCode is not checked,
        // so the user must select a loan again before paying.
        selectedLoan = null;
    }


    @Override
    public void showLoans(ArrayList<Loan> loans) {

        // Cleared and refilled in place rather than reassigned, which keeps the adapter's
        // reference valid. An empty result leaves the pay button's visibility unchanged and shows
        // an error instead.
        this.loans.clear();
        this.loans.addAll(loans);
        loansAdapter.notifyDataSetChanged();

        if (this.loans.size() > 0) {
            lnlPay.setVisibility(View.VISIBLE);
        } else {
            showError("No existe informaci\u00F3n.");
        }
    }

    @Override
    public void showFees(ArrayList<Fee> fees) {

        // Every fee gets the selected loan's branch as its base before the loan is sent to the
        // form; this depends on selectedLoan still being set, as onPay requires before it requests
        // fees.
        for (Fee fee : fees) {
            fee.setBase(selectedLoan.getBranch());
        }

        selectedLoan.setFees(fees);

        Intent intent = new Intent(context, PaymentCreditProvideFormActivity.class);
        // The loan is put as an extra under the key loan, and by this point it carries the fees
        // set just above.
        intent.putExtra("loan", selectedLoan);
        startActivityForResult(intent);
    }

    @Override
    public void showLoanOverview(Loan loan) {

        selectedLoan = loan;
        // Refreshes the list after the selection changes.
        loansAdapter.notifyDataSetChanged();
    }

    @Override
    public void setProgress(int resourceId) {

    }

    /// region Pay Operation
    @OnClick(R.id.lnl_pay)
    public void onPay() {

        // Without a selection, the flow stops here with an error message and no fees are
        // requested.
        if (selectedLoan != null) {
            getPresenter().selectLoan(selectedLoan);
        } else {
            showError("Primero deber\u00E1 elegir un pr\u00E9stamo para continuar con el proceso");
        }
    }
    /// endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loans;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button toggles the message panel: GONE becomes VISIBLE, and any other
                // visibility, INVISIBLE included, is treated as shown and becomes GONE.
                if (messageLoansList.getVisibility() == View.GONE) {
                    messageLoansList.setVisibility(View.VISIBLE);
                } else {
                    messageLoansList.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }
}
