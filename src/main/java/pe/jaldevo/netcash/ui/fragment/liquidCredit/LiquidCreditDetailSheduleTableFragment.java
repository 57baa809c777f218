/*
 * Shows the liquid-credit loan's payment schedule as a table. newInstance stores the loan in the
 * arguments, and initViews feeds it to a LoanScheduleAdapter on the RecyclerView and fills the
 * summary cells from the schedule. The insurance title and value are hidden when the schedule
 * detail is the literal word "null".
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.loan.schedule.LoanScheduleAdapter;
import app.ui.popup.calendar.BaseCalendarFragment;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;

public class LiquidCreditDetailSheduleTableFragment extends BaseCalendarFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.txt_tit_seguros)
    public TextView txtTitSeguros;

    @BindView(R.id.txtValue4)
    public TextView txtValue4;

    @BindView(R.id.txtValue5)
    public TextView txtValue5;

    @BindView(R.id.txtValue6)
    public TextView txtValue6;

    @BindView(R.id.txtValue7)
    public TextView txtValue7;

    @BindView(R.id.txtValue8)
    public TextView txtValue8;

    @BindView(R.id.txtValue9)
    public TextView txtValue9;

    /**
     * Set true in initViews when the detail text is "null"; nothing here sets it back to false.
     */
    public boolean insuranceHidden = false;

    public LoanScheduleAdapter adapter;

    public static LiquidCreditDetailSheduleTableFragment newInstance(LiquidCreditLoan loan) {
        Bundle b = new Bundle();
        b.putParcelable("liquid_credit_loan", loan);
        LiquidCreditDetailSheduleTableFragment fragment = new LiquidCreditDetailSheduleTableFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        // The loan must be present: with no arguments getLoan returns null and the schedule calls
        // below throw NullPointerException.
        LiquidCreditLoan loan = getLoan();
        adapter = new LoanScheduleAdapter(getActivity(), loan);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The comparison is against the four-letter text, ignoring case, so "NULL" also hides
        // insurance while an empty detail leaves it visible.
        if (loan.getSchedule().getDetail().equalsIgnoreCase("null")) {
            insuranceHidden = true;
        }


        txtValue4.setText(loan.getSchedule().getValue4());
        txtValue5.setText(loan.getSchedule().getValue5());
        txtValue6.setText(loan.getSchedule().getValue6());
        txtValue7.setText(loan.getSchedule().getValue7());

        // Hidden cells use GONE so they take no space; otherwise txtValue8 shows the insurance
        // string.
        if (insuranceHidden) {
            txtTitSeguros.setVisibility(View.GONE);
            txtValue8.setVisibility(View.GONE);
        } else {
            txtValue8.setText(loan.getSchedule().getInsurance());
        }

        txtValue9.setText(loan.getSchedule().getValue9());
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
        return R.layout.fragment_lc_shedule_table;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public boolean shouldRetainInstance() {
        return false;
    }
}
