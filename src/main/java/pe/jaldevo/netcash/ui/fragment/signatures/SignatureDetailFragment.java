/*
 * Shows the details of one signature passed in through the fragment arguments: its date split into
 * day, month and year, sequence number, service name, amount, a detail list and an optional
 * interbank summary. initViews reads the Signature into the signature field and applies rules for
 * service codes KW6D and KW3F, which can reveal the rlySection link, replace the amount or show an
 * error message. It then fills the views. A tap on rlySection opens one of two detail screens,
 * chosen by the same service code and fed from the same field. The fragment must be built through
 * newInstance so the "signature" argument exists; without it getSignature returns null and no view
 * is filled.
 */
package pe.jaldevo.netcash.ui.fragment.signatures;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter2.BaseView;
import app.ui.signature.adapter.DetailAdapter;
import app.util.DateUtils;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.activity.liquidCredit.LiquidCreditSheduleDetailActivity;
import pe.jaldevo.netcash.ui.activity.paymentCredit.PaymentLoanFeeDetailActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class SignatureDetailFragment extends BaseFragment implements BaseView {

    /**
     * Puts the signature under the "signature" key that getSignature reads back. Android keeps
     * fragment arguments when it recreates the fragment, so the signature stays available after
     * recreation.
     */
    public static SignatureDetailFragment newInstance(Signature signature) {
        SignatureDetailFragment fragment = new SignatureDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("signature", signature);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.detailRecyclerView)
    public RecyclerView detailRecyclerView;

    @BindView(R.id.day)
    public TextView mDay;

    @BindView(R.id.month)
    public TextView mMonth;

    @BindView(R.id.service_name)
    public TextView mServiceName;

    @BindView(R.id.sequence_number)
    public TextView mSequenceNumber;

    @BindView(R.id.amount)
    public AmountTextView mAmount;

    @BindView(R.id.year)
    public TextView mYear;

    @BindView(R.id.interbank_summary_text_own)
    public TextView interbankSummaryTextOwn;

    @BindView(R.id.section_interbank_summary_text_own)
    public LinearLayout sectionInterbankSummaryTextOwn;


    @BindView(R.id.sectionShow)
    public RelativeLayout rlySection;

    @BindView(R.id.txtAction)
    public TextView txtAction;

    /**
     * Set in initViews and read again by onClickDetailFee. For KW6D its amount may be overwritten
     * in place before it is displayed.
     */
    public Signature signature;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signature_detail;
    }

    @Override
    public void initViews(View v) {


        showSnackbar(usesToolbar(), R.string.operation_detail);
        showContent();

        signature = getSignature();

        if (signature != null) {

            // For KW6D (case ignored), the stored amount string is compared with the formatted
            // installment amount of the signature's loan. If the two strings differ, the
            // installment value replaces the signature amount, and the error message is shown.
            // This runs before mAmount is filled, so the screen shows the replaced value.
            if(signature.getServiceCode().equalsIgnoreCase("KW6D")){
                rlySection.setVisibility(View.VISIBLE);

                String amountSignature = signature.getAmount();
                String amountServices = FormatUtils.formatAmount(signature.getLoan().getInstallment().getAmount());

                // The comparison is on text, so two amounts that differ only in formatting also
                // count as a change.
                if (!amountSignature.equalsIgnoreCase(amountServices)) {
                    signature.setAmount(amountServices);
                    showError(getString(R.string.title_amount_change));
                }
            }

            // For KW3F, an amount indicator of "D" shows an alert. A schedule flag of "N" makes
            // the schedule link visible with its own label. Both checks are independent.
            if(signature.getServiceCode().equalsIgnoreCase("KW3F")){
                if("D".equalsIgnoreCase(signature.getAmountIndicator())){
                    showError(getString(R.string.alert_amount_change));
                }

                if(signature.getScheduleFlag().equalsIgnoreCase("N")){
                    rlySection.setVisibility(View.VISIBLE);
                    txtAction.setText("Ver Detalle de Cronograma");

                }
            }

            // All three date parts come from the same getDate value, each taken out by DateUtils.
            mDay.setText(DateUtils.getDay(signature.getDate()));
            mMonth.setText(DateUtils.getMonth(signature.getDate()));
            mYear.setText(DateUtils.getYear(signature.getDate()));
            mSequenceNumber.setText(signature.getSequenceNumber());
            mServiceName.setText(signature.getServiceName());

            // A hidden amount removes the view from the layout (GONE) instead of leaving an empty
            // space. applyRegularFont runs in both cases.
            if (signature.isAmountHidden()) {
                mAmount.setVisibility(View.GONE);
            } else {
                mAmount.setVisibility(View.VISIBLE);
                mAmount.setAmount(signature.getAmount(), signature.getCurrency());
            }
            mAmount.applyRegularFont();

            detailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            detailRecyclerView.setAdapter(new DetailAdapter(signature, false, SignatureDetailFragment.class));

            // The summary section is made visible only for a non-null, non-empty summary.
            // Otherwise it keeps the visibility set in the layout.
            if (signature.getInterbankSummary() !=null && signature.getInterbankSummary().length() > 0){
                interbankSummaryTextOwn.setText(signature.getInterbankSummary());
                sectionInterbankSummaryTextOwn.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home/up item: with an empty back stack, the activity's back handling runs.
        // Otherwise only the top fragment transaction is popped. Returning true marks the item as
        // handled.
        if (item.getItemId() == android.R.id.home) {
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
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }


    @OnClick(R.id.sectionShow)
    public void onClickDetailFee(View v) {


        // KW3F opens the liquid-credit schedule screen with the liquid credit loan. Any other
        // code, KW6D included, opens the loan fee detail screen with the loan and a "simulation"
        // extra of 0.
        if(signature.getServiceCode().equalsIgnoreCase("KW3F")){
            Intent intent = new Intent(getActivity(), LiquidCreditSheduleDetailActivity.class);
            intent.putExtra("liquid_credit_loan", signature.getLiquidCreditLoan());
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), PaymentLoanFeeDetailActivity.class);
            intent.putExtra("simulation", 0);
            intent.putExtra("loan", signature.getLoan());
            startActivity(intent);
        }


    }

    /**
     * Returns null when no arguments were set. In that case initViews skips all view filling.
     */
    public Signature getSignature() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getParcelable("signature");
        }

        return null;
    }

}
