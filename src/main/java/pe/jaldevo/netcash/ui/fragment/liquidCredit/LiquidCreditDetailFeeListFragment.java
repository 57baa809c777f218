/*
 * Lists a liquid credit loan's fees in a vertical RecyclerView. newInstance parcels the loan into
 * the arguments under "liquid_credit_loan", and initViews hands the loan that getLoan reads back
 * to a FeeAdapter2 backed by a linear layout manager.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.popup.calendar.BaseCalendarFragment;
import app.loan.schedule.FeeAdapter2;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditDetailFeeListFragment extends BaseCalendarFragment {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    public FeeAdapter2 adapter;

    public static LiquidCreditDetailFeeListFragment newInstance(LiquidCreditLoan loan) {
        Bundle args = new Bundle();
        args.putParcelable("liquid_credit_loan", loan);
        LiquidCreditDetailFeeListFragment fragment = new LiquidCreditDetailFeeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_lc_shedule_list;
    }

    @Override
    public void initViews(View view) {
        // getLoan returns null when no arguments were set, and the adapter receives that value
        // unchanged.
        adapter = new FeeAdapter2(getActivity(), getLoan());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Reads the arguments on each call instead of caching the loan in a field.
     */
    public LiquidCreditLoan getLoan() {
        Bundle args = getArguments();
        return args!=null? args.getParcelable("liquid_credit_loan") : null;
    }

    /**
     * Answers the base class's retain-instance check with false.
     */
    @Override public boolean shouldRetainInstance() {
        return false;
    }

}
