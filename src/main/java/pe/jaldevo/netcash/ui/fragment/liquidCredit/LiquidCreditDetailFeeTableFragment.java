/*
 * Shows a liquid credit loan's payment schedule as a list plus six summary values. The loan that
 * newInstance parcelled under "liquid_credit_loan" is read back once in initViews and passed to a
 * ScheduleAdapter for the RecyclerView. The fee's term, period, pay day, maturity date, payment
 * amount and total then fill txtValue4 through txtValue9 in that order.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.loan.schedule.ScheduleAdapter;
import app.ui.popup.calendar.BaseCalendarFragment;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditDetailFeeTableFragment extends BaseCalendarFragment {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    /**
     * Numbered from 4; each field shows one fee value that initViews sets.
     */
    @BindView(R.id.txtValue4) public TextView txtValue4;
    @BindView(R.id.txtValue5) public TextView txtValue5;
    @BindView(R.id.txtValue6) public TextView txtValue6;
    @BindView(R.id.txtValue7) public TextView txtValue7;
    @BindView(R.id.txtValue8) public TextView txtValue8;
    @BindView(R.id.txtValue9) public TextView txtValue9;

    public ScheduleAdapter adapter;

    public static LiquidCreditDetailFeeTableFragment newInstance(LiquidCreditLoan loan) {
        Bundle args = new Bundle();
        args.putParcelable("liquid_credit_loan", loan);
        LiquidCreditDetailFeeTableFragment fragment = new LiquidCreditDetailFeeTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_lc_fee_table;
    }

    @Override
    public void initViews(View view) {
        // Read once here and shared by the adapter and all six summary fields.
        final LiquidCreditLoan loan = getLoan();
        this.adapter = new ScheduleAdapter(getActivity(), loan);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(adapter);

        this.txtValue4.setText(loan.getFee().getTerm());
        this.txtValue5.setText(loan.getFee().getPeriod());
        this.txtValue6.setText(loan.getFee().getPayDay());
        this.txtValue7.setText(loan.getFee().getMaturityDate());
        this.txtValue8.setText(loan.getFee().getPaymentAmount());
        this.txtValue9.setText(loan.getFee().getTotal());

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Returns null when no arguments Bundle was set.
     */
    public LiquidCreditLoan getLoan() {
        Bundle args = getArguments();
        return args!=null? args.getParcelable("liquid_credit_loan") : null;
    }

    /**
     * Answers the base class's retain-instance check with false; the loan is read from the
     * arguments whenever initViews runs.
     */
    @Override public boolean shouldRetainInstance() {
        return false;
    }

}
