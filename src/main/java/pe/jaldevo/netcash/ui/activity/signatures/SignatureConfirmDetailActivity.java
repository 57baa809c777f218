/*
 * Shows the details of one pending signature and lets the user open a fee or schedule detail for
 * it. initScreen reads the signature from the Intent's "signature" extra into the signature field,
 * fills the bound views, and uses the product code to choose which action section to show. Tapping
 * that section either opens a schedule screen directly or builds a Loan from the signature and
 * hands it to the lazily created LoanPresenter's signLoan. showLoanSummary is the only view
 * callback with a body: it copies signature data onto the loan it receives and opens the payment
 * fee detail screen. On recreation, the saved signature is put back into the Intent before
 * initScreen runs again.
 */
package pe.jaldevo.netcash.ui.activity.signatures;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.netcash.flows.LoanPaymentFetcher;
import app.presenter.LoanPresenter;
import app.ui.signature.adapter.DetailAdapter;
import app.presenter2.LoanFeesView;
import app.util.FormatUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.domain.transfer.TransferAccount;
import pe.jaldevo.netcash.ui.activity.liquidCredit.LiquidCreditSheduleDetailActivity;
import pe.jaldevo.netcash.ui.activity.paymentCredit.PaymentLoanFeeDetailActivity;

public class SignatureConfirmDetailActivity extends BaseActivity implements LoanFeesView {

    /**
     * Passed as the mode argument of signLoan. It is public, static and not final, so a change
     * made anywhere affects every instance.
     */
    public static String paymentMode = "P";
    @BindView(R.id.detailRecyclerView)
    public RecyclerView detailRecyclerView;
    @BindView(R.id.info_dialog)
    public LinearLayout mInfoDialog;
    @BindView(R.id.close_dialog)
    public ImageButton mCloseDialog;
    @BindView(R.id.amount)
    public TextView mAmount;
    @BindView(R.id.date)
    public TextView mDate;
    @BindView(R.id.time)
    public TextView mTime;
    @BindView(R.id.interbank_summary_text_own)
    public TextView interbankSummaryTextOwn;
    @BindView(R.id.section_interbank_summary_text_own)
    public LinearLayout sectionInterbankSummaryTextOwn;
    @BindView(R.id.sectionDisclaimerFixedRates)
    public LinearLayout sectionDisclaimerFixedRates;
    @BindView(R.id.textDisclaimerFixedRates)
    public TextView textDisclaimerFixedRates;
    @BindView(R.id.txtAction)
    public TextView txtAction;
    @BindView(R.id.sectionShow)
    public RelativeLayout rlySection;
    /**
     * Null until initScreen runs. onClickDetailFee and showLoanSummary dereference it without a
     * check, so they need initScreen to have found a signature extra.
     */
    public Signature signature;

    public LoanPresenter presenter;

    @Override
    public BasePresenter getLifecycleHandler() {
        // The presenter is created on first request and reused afterwards. onClickDetailFee goes
        // through this getter, so a presenter exists even if nothing else asked for one first.
        if (presenter == null) {
            presenter = new LoanPresenter(new LoanPaymentFetcher(this), this);
        }
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        Intent intent;

        // Falls back to an empty Intent so the restored extra always has somewhere to go.
        if (getIntent() == null) {
            intent = new Intent();
        } else {
            intent = getIntent();
        }

        // savedInstanceState must be non-null here. The cast selects the Parcelable overload of
        // putExtra for the generic result of getParcelable.
        intent.putExtra("signature", (Parcelable) savedInstanceState.getParcelable("signature"));
        setIntent(intent);
        // Rebuilds the screen from the Intent that now carries the restored signature.
        initScreen();
    }

    @Override
    public void showLoanDetail(Loan loan) {

    }

    @Override
    public void showLoanSummary(Loan loan) {
        // Needs getDetails() to hold at least three entries, because indices 1 and 2 are read.
        // Signature values are copied onto loan setters exactly as mapped here, the same mapping
        // onClickDetailFee uses.
        loan.setEndDate(signature.getDetails().get(1).getValue());
        loan.setBranch(signature.getTerms());
        loan.setTerm(signature.getDetails().get(2).getValue());
        loan.setMonthlyPayment(signature.getRequestNumber());
        loan.setBalance(signature.getSignerName());
        // Uses the loan's own fee list as its extra fees.
        loan.setExtraFees(loan.getFees());

        Intent intent = new Intent(this, PaymentLoanFeeDetailActivity.class);
        intent.putExtra("simulation", 0);
        intent.putExtra("loan", (Parcelable) loan);
        startActivity(intent);
    }

    @Override
    public void showFeeAccounts(ArrayList<TransferAccount> accounts) {

    }

    @Override
    public void showFee(Fee fee) {

    }

    /**
     * Every view update below depends on a signature extra being present. With none, the views
     * keep their layout defaults.
     */
    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.signature_pending);
        signature = getSignatureExtra();

        if (signature != null) {
            // Needs a non-null product code, since equalsIgnoreCase is called on it.
            if (signature.getProductCode().equalsIgnoreCase("KW6D")) {
                rlySection.setVisibility(LinearLayout.VISIBLE);
                txtAction.setText("Detalle de Cuota(s)");

                // Compares the stored amount text with the linked loan's amount, freshly
                // formatted. The comparison ignores only letter case, so any other difference
                // counts as a change, replaces the description and shows the amount-changed error.
                // This runs before mAmount is built further down, so the new amount is the one
                // displayed.
                String montoPrevio = signature.getDescription();
                String montoActual = FormatUtils.formatMoney(signature.getLoan().getDetail().getDescription());

                if (!montoPrevio.equalsIgnoreCase(montoActual)) {
                    signature.setDescription(montoActual);
                    showError(getString(R.string.title_amount_change));
                }

            } else if(signature.getProductCode().equalsIgnoreCase("KW3F")) {
                // For KW3F the section is shown only when the device id is "N". Any other value
                // leaves its visibility as it already was.
                if(signature.getDeviceId().equalsIgnoreCase("N")) {
                    rlySection.setVisibility(LinearLayout.VISIBLE);
                    txtAction.setText("Ver Detalle de Cronograma");
                }
            } else {
                rlySection.setVisibility(RelativeLayout.GONE);
            }

            // INVISIBLE hides the amount but keeps its space in the layout.
            if (signature.isInProductGroupE()) {
                mAmount.setVisibility(View.INVISIBLE); //No mostrar monto
            } else {
                mAmount.setVisibility(View.VISIBLE);
                // The span is built from the description, the terms and the constant as written.
                mAmount.setText(FormatUtils.buildAmountSpan(
                        signature.getDescription(),
                        signature.getTerms(),
                        0.62068965f),
                        TextView.BufferType.SPANNABLE
                );
                mAmount.setTypeface(ViewUtils.loadHelveticaNeueMedium());
            }
            mDate.setText(signature.getClientId());
            mTime.setText(signature.getAccountCode());

            detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter gets the signature, false and this class, and fills the detail list from
            // them.
            detailRecyclerView.setAdapter(new DetailAdapter(signature, false, SignatureConfirmDetailActivity.class));

            // The section stays at its layout visibility unless the signer id is non-empty.
            if (signature.getSignerId() !=null && signature.getSignerId().length() > 0){
                interbankSummaryTextOwn.setText(signature.getSignerId());
                sectionInterbankSummaryTextOwn.setVisibility(View.VISIBLE);
            }

            //disclaimer de tasas fijas
            if ("1".equalsIgnoreCase(signature.getRequestType())) {
                // The literal goes first in equalsIgnoreCase, so a null request type simply fails
                // to match. Types other than "1" or "2" leave the disclaimer section untouched.
                textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_1);
                sectionDisclaimerFixedRates.setVisibility(View.VISIBLE);
            } else if ("2".equalsIgnoreCase(signature.getRequestType())) {
                textDisclaimerFixedRates.setText(R.string.fixed_rate_disclaimer_case_2);
                sectionDisclaimerFixedRates.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null when the Intent has no "signature" extra.
     */
    public final Signature getSignatureExtra() {
        return getIntent().getParcelableExtra("signature");
    }

    @OnClick(R.id.sectionShow)
    public void onClickDetailFee(View view) {
        // KW3F opens the schedule screen right away with the signature's liquid credit loan. Every
        // other product builds a fresh Loan using the same field mapping as showLoanSummary,
        // without extra fees, and passes it with paymentMode to the presenter's signLoan. That
        // path needs at least three details.
        if (signature.getProductCode().equalsIgnoreCase("KW3F")) {
            Intent intent = new Intent(this, LiquidCreditSheduleDetailActivity.class);
            intent.putExtra("liquid_credit_loan", signature.getLiquidCreditLoan());
            startActivity(intent);
        } else {
            Loan loan = new Loan();

            loan.setEndDate(signature.getDetails().get(1).getValue());
            loan.setBranch(signature.getTerms());
            loan.setTerm(signature.getDetails().get(2).getValue());
            loan.setMonthlyPayment(signature.getRequestNumber());
            loan.setBalance(signature.getSignerName());

            ((LoanPresenter) getLifecycleHandler()).signLoan(loan, paymentMode);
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
            // Finishes without setting a result, then still lets the base class handle the item.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the Intent's extra, not the field, under the key restoreState reads.
        outState.putParcelable("signature", getSignatureExtra());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_signature_selected_detail;
    }

    @Override
    public boolean isFooterAvailable() {
        return false;
    }

    @Override
    public void setTranslucentActive(boolean translucentActive) {

    }
}
