/*
 * Shows the detail of a loan payment operation, driven by two intent extras: "typeDetail" and
 * "loan". initScreen sets the toolbar and notice for the type, shows the signing section only for
 * type 412, and fills an amount, a date and a four-row label/value list from the loan. Tapping the
 * signing section asks the LoanPresenter to sign that loan, and the presenter reports back through
 * the LoanFeesView callbacks. Of those callbacks, only showLoanSummary acts: it merges fields from
 * the stored loan into the returned one and opens the fee detail screen. The close menu item
 * finishes the screen, and the home item toggles an info panel.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.LoanPaymentFetcher;
import app.presenter.LoanPresenter;
import app.loan.schedule.DetailAdapter;
import app.presenter2.LoanFeesView;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.domain.signature.Detail;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentLoanDetailActivity extends BaseActivity implements LoanFeesView {

    @BindView(R.id.info_dialog)
    public LinearLayout mInfoDialog;
    @BindView(R.id.message_dialog)
    public TextView mMessageDialog;
    @BindView(R.id.amount)
    public AmountTextView amount;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.detailList)
    public ListView detailList;
    /**
     * Created lazily by getLifecycleHandler, so the base class and the click handler share one
     * instance.
     */
    public LoanPresenter presenter;
    /**
     * Set from the intent in initScreen. showLoanSummary and the amount, loan and account rows
     * read it, so initScreen must run before them.
     */
    public Loan loan;
    @BindView(R.id.sectionShow)
    public RelativeLayout sectionShow;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_loan_payment;
    }

    /**
     * Returns the same presenter on every call once it exists. The fetcher and the view callbacks
     * are both this activity.
     */
    @Override
    public BasePresenter getLifecycleHandler() {
        if (presenter == null) {
            presenter = new LoanPresenter(new LoanPaymentFetcher(this), this);
        }

        return presenter;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean translucentActive) {

    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public void showLoanDetail(Loan loan) {

    }

    @Override
    public void showFee(Fee fee) {

    }

    @Override
    public void showFeeAccounts(ArrayList<TransferAccount> transferAccounts) {

    }

    /**
     * Copies the first fee's period of the stored loan onto every fee of the incoming loan, along
     * with end date, branch, term and rate text, then sets the incoming fees as its extra fees.
     * The stored loan must have at least one fee or get(0) throws. Simulation 0 is handed by the
     * fee detail screen to both of its fragments.
     */
    @Override
    public void showLoanSummary(Loan loan) {
        String periodFee = this.loan.getFees().get(0).getPeriod();
        for (Fee fee : loan.getFees()) {
            fee.setPeriod(periodFee);
        }
        loan.setEndDate(this.loan.getEndDate());
        loan.setBranch(this.loan.getBranch());
        loan.setTerm(this.loan.getTerm());
        loan.setRateText(this.loan.getRateText());
        loan.setExtraFees(loan.getFees());

        Intent intent = new Intent(this, PaymentLoanFeeDetailActivity.class);
        intent.putExtra("simulation", 0);
        intent.putExtra("loan", loan);
        startActivity(intent);
    }

    @Override
    public void initScreen() {
        // Starts with the info panel hidden; only the home menu item shows it.
        mInfoDialog.setVisibility(View.GONE);

        // Any type other than these three sets no toolbar or notice here. Only 412 makes the
        // signing section visible.
        switch (getTypeDetail()) {
            case 412: // pending signature
                setupToolbarIconRes(false, R.string.signature_pending, R.drawable.ic_info_white);
                mMessageDialog.setText(R.string.payment_pending_notice);
                sectionShow.setVisibility(View.VISIBLE);
                break;
            case 512: // signed
                setupToolbarIconRes(false, R.string.signature_detail, R.drawable.ic_info_white);
                mMessageDialog.setText(R.string.payment_success_notice);
                break;
            case 514:
                setupToolbarTitleRes(false, R.string.operation_detail);
                break;
        }

        loan = getLoan();

        // The amount is formatted money shown with the loan branch. Date and hour are joined with
        // one space.
        amount.setAmount(FormatUtils.formatMoney(loan.getDetail().getAmount()), this.loan.getBranch());
        date.setText(loan.getDetail().getDate() + " " + loan.getDetail().getHour());
        // Each Detail is a label and value row shown through DetailAdapter.
        // setListViewHeightToContent then sets the list's height from its rows.
        ArrayList<Detail> info = new ArrayList<>();
        info.add(new Detail("Número de Solicitud", loan.getDetail().getRequestNumber()));
        info.add(new Detail("Operación", "PAGO DE PRESTAMOS COMERCIALES"));
        info.add(new Detail("Nro de Préstamo", loan.getEndDate() + " " + this.loan.getBranch()));
        info.add(new Detail("Cuenta de Cargo", loan.getTerm() + " " + this.loan.getRateText()));
        detailList.setAdapter(new DetailAdapter(PaymentLoanDetailActivity.this, info));

        ViewUtils.setListViewHeightToContent(detailList);
    }

    /**
     * Bundle.getInt gives 0 if the key is missing. The call throws NullPointerException if the
     * intent has no extras at all.
     */
    public final int getTypeDetail() {
        return getIntent().getExtras().getInt("typeDetail");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only a 412 screen returns a result with "close" true; other types finish without setting
        // one. This branch does not return, so the item then reaches super.
        if (item.getItemId() == R.id.close) {
            Intent intent = new Intent();
            if (getTypeDetail() == 412) {
                intent.putExtra("close", true);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        if (item.getItemId() == android.R.id.home) {
            // Flips the info panel between shown and hidden and consumes the event.
            mInfoDialog.setVisibility((mInfoDialog.getVisibility() == View.GONE ? View.VISIBLE : View.GONE));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the loan parcelable from the intent extras; Bundle.getParcelable gives null if the key
     * is absent.
     */
    public Loan getLoan() {
        Bundle extras = getIntent().getExtras();
        return extras.getParcelable("loan");
    }

    @OnClick(R.id.sectionShow)
    public void onClickDetailFee(View view) {
        // Goes through getLifecycleHandler so the presenter exists even if nothing created it yet.
        // The loan passed is read from the intent, not from the field.
        LoanPresenter loanPresenter = (LoanPresenter) getLifecycleHandler();
        loanPresenter.signLoan(this.getLoan(), "D");

    }


    @OnClick(R.id.close_dialog)
    public void onCloseDialog(View view) {
        // Hides the info panel; the home menu item can show it again.
        mInfoDialog.setVisibility(View.GONE);
    }
}
