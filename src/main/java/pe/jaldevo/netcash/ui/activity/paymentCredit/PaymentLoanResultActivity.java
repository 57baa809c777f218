/*
 * Shows the outcome of a loan payment from the "loan" intent extra. initScreen fills the top
 * amount, the day, month and year of the operation date, and the item amount, then picks one of
 * three states. A signed loan keeps the success section, turning the stripe and indicator orange
 * when it has fewer extra fees than fees. An unsigned loan with flag "N" shows the pending
 * section, and any other unsigned loan shows the server error section and disables the item.
 * Tapping the item opens the fee schedule in simulation mode, the expand buttons toggle the item,
 * and close returns a "close" result.
 */
package pe.jaldevo.netcash.ui.activity.paymentCredit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BasePresenter;
import app.util.DateUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentLoanResultActivity extends BaseActivity {

    @BindView(R.id.amountTop)
    public AmountTextView amountTop;

    @BindView(R.id.count_transaction)
    public TextView mCountTransaction;

    @BindView(R.id.success_parent)
    public LinearLayout success_parent;

    @BindView(R.id.expand_success_list)
    public ImageView expandSuccessList;

    @BindView(R.id.pending_parent)
    public LinearLayout pending_parent;

    @BindView(R.id.expand_pending_list)
    public ImageView expand_pending_list;

    @BindView(R.id.server_error_parent)
    public LinearLayout server_error_parent;

    @BindView(R.id.expand_server_error_list)
    public ImageView expand_server_error_list;

    @BindView(R.id.itemLiquidCredit)
    public LinearLayout itemLiquidCredit;

    @BindView(R.id.day)
    public TextView day;

    @BindView(R.id.month)
    public TextView month;

    @BindView(R.id.year)
    public TextView year;

    @BindView(R.id.amount)
    public AmountTextView amount;

    @BindView(R.id.circle_indicator)
    public ImageView mCircleIndicator;

    @BindView(R.id.situation)
    public TextView  situation;

    @BindView(R.id.percentage)
    public TextView mPercentage;

    @BindView(R.id.llDate)
    public LinearLayout llDate;

    @BindView(R.id.lnl_franja)
    public LinearLayout lnlFranja;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_result_payment_loan;
    }

    @Override
    public BasePresenter getLifecycleHandler() {
        return null;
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

    /**
     * The loan extra must be present, since every branch reads it with no null check.
     */
    @Override
    public void initScreen() {
        setupToolbarTitleRes(false, R.string.confirm);
        Loan loan = getLoan();

        amountTop.setAmount(FormatUtils.formatMoney(loan.getDetail().getAmount()), loan.getBranch());
        day.setText(DateUtils.dayOfMonth(loan.getDetail().getOperationDate()));
        month.setText(DateUtils.monthName(loan.getDetail().getOperationDate()));
        year.setText(DateUtils.year(loan.getDetail().getOperationDate()));

        amount.setAmount(FormatUtils.formatMoney(loan.getDetail().getAmount()), loan.getBranch());
        // The success percentage text is set first and cleared in the partial case below, so the
        // order of these calls matters.
        if (loan.isSigned()) {
            pending_parent.setVisibility(View.GONE); // hide pending parent
            server_error_parent.setVisibility(View.GONE); // hide server error parent
            mPercentage.setText(R.string.signature_percentage_successfull);
              // fewer paid fees than requested: partial payment
            if(loan.getExtraFees().size() < loan.getFees().size()) {
                lnlFranja.setBackgroundColor(getResources().getColor(R.color.indicator_orange));
                mCircleIndicator.setImageResource(R.drawable.circle_orange);
                mPercentage.setText("");
                situation.setText("El pago de algunas cuotas no se pudo efectuar, póngase en contacto con su Ejecutivo Comercial.");
            }
        } else {
            // From here on, getSignatureFlag must not be null. The comparison ignores case, so "n"
            // counts as well.
            success_parent.setVisibility(View.GONE); // hide success parent

            if (loan.getSignatureFlag().equalsIgnoreCase("N")) {
                pending_parent.setVisibility(View.VISIBLE); // show pending parent
                server_error_parent.setVisibility(View.GONE); // hide server error parent
                mCircleIndicator.setImageResource(R.drawable.circle_pink);
                // A rate of exactly "99%" shows the signature_pending_auditore string instead of a
                // percentage. Otherwise the rate string is shown unchanged.
                if (loan.getRate().equals("99%")) {
                    situation.setText(getString(R.string.signature_pending_auditore));

                } else {
                    mPercentage.setText(loan.getRate());
                }
            } else {  // server error

                // In the error state the item cannot be tapped, so onClickItemPayment cannot open
                // the schedule.
                itemLiquidCredit.setClickable(false);
                itemLiquidCredit.setEnabled(false);
                pending_parent.setVisibility(View.GONE); // hide pending parent
                server_error_parent.setVisibility(View.VISIBLE); // show server error parent
                mCircleIndicator.setImageResource(R.drawable.circle_red);

                // The situation text is whatever description the loan carries.
                situation.setText(loan.getDescription());
                mCountTransaction.setText(getString(R.string.transfer_unsigned));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_secondary, menu);
        return true;
    }


    /**
     * Sets every extra fee's period to the first fee's period, then opens the fee schedule with
     * simulation 1. An empty fee list makes get(0) throw.
     */
    @OnClick(R.id.itemLiquidCredit)
    public void onClickItemPayment(View view) {
        Loan loan = getLoan();
        String periodFee = loan.getFees().get(0).getPeriod();
        for (Fee fee : loan.getFees()) {
            for (Fee extraFee : loan.getExtraFees()) {
                extraFee.setPeriod(periodFee);
            }
        }
        Intent intent = new Intent(this, PaymentLoanFeeDetailActivity.class);
        intent.putExtra("typeDetail", 512);
        intent.putExtra("simulation", 1);
        intent.putExtra("loan", loan);
        startActivityWithSession(intent);
    }

    /**
     * All three expand buttons share this handler. The single item toggles between shown and
     * hidden, and the icon of whichever button was tapped flips between plus and minus. Nothing
     * happens if the item field is null.
     */
    @OnClick({R.id.expand_success_list, R.id.expand_pending_list, R.id.expand_server_error_list})
    public void onExpandSuccessListButtonClicked(View view) {

        if(itemLiquidCredit != null)
        {
            if (itemLiquidCredit.getVisibility() == View.VISIBLE) {
                itemLiquidCredit.setVisibility(View.GONE);
                ((ImageView) view).setImageResource(R.drawable.ic_plus_white);
            } else {
                itemLiquidCredit.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageResource(R.drawable.ic_less_white);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the detail screen, close here always returns "close" true. It has no return of
        // its own, so the item also reaches super.
        if (item.getItemId() == R.id.close) {
            Intent intent = new Intent();
            intent.putExtra("close", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bundle.getParcelable gives null if the "loan" key is absent.
     */
    public Loan getLoan() {
        Bundle extras = getIntent().getExtras();
        return extras.getParcelable("loan");
    }


}
