/*
 * Shows the liquid-credit loan's schedule as a vertical list: newInstance puts the loan in the
 * arguments, and initViews hands it to a ScheduleAdapter2 on the bound RecyclerView.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.loan.schedule.ScheduleAdapter2;
import app.ui.popup.calendar.BaseCalendarFragment;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditDetailSheduleListFragment extends BaseCalendarFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ScheduleAdapter2 adapter;

    /**
     * Stores the loan under "liquid_credit_loan", the key getLoan reads back.
     */
    public static LiquidCreditDetailSheduleListFragment newInstance(LiquidCreditLoan loan) {
        Bundle b = new Bundle();
        b.putParcelable("liquid_credit_loan", loan);
        LiquidCreditDetailSheduleListFragment fragment = new LiquidCreditDetailSheduleListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initViews(View view) {


        // getLoan returns null when the fragment has no arguments, and that null goes straight to
        // the adapter.
        adapter = new ScheduleAdapter2(getActivity(), getLoan());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public LiquidCreditLoan getLoan() {
        Bundle b = getArguments();
        if (b != null) {
            return b.getParcelable("liquid_credit_loan");
        }
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lc_shedule_list;
    }

    /**
     * Nothing is restored; the list is rebuilt from the arguments.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Answers false when the base class asks whether the instance should be retained.
     */
    @Override
    public boolean shouldRetainInstance() {
        return false;
    }
}
