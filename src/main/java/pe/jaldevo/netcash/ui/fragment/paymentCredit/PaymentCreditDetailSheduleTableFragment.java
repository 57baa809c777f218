/*
 * Shows a loan's fee schedule as a scrolling table plus a row of formatted totals, and hides those
 * totals when the loan carries at least one non-refundable extra fee. newInstance stores the loan
 * and the simulation value in the arguments bundle. initViews later reads them back through
 * getLoan and getSimulation, builds the table adapter from them and fills each total view from the
 * loan detail. The view fields are assigned by the companion binding class from the layout named
 * in getLayoutId.
 */
package pe.jaldevo.netcash.ui.fragment.paymentCredit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.loan.fees.FeeTableAdapter;
import app.ui.popup.calendar.BaseCalendarFragment;
import app.util.FormatUtils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.loan.Fee;
import pe.jaldevo.netcash.domain.loan.Loan;

public class PaymentCreditDetailSheduleTableFragment extends BaseCalendarFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.txtValue3)
    public TextView txtValue3;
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
    @BindView(R.id.txtValue10)
    public TextView txtValue10;
    @BindView(R.id.txtValue11)
    public TextView txtValue11;
    @BindView(R.id.txtTitleTotal)
    public TextView txtTotal;


    /**
     * Replaced on every initViews call with a new adapter built from the loan and simulation value
     * read from the arguments.
     */
    public FeeTableAdapter adapter;

    /**
     * Instancia por defecto.
     *
     * @return Nueva instancia.
     */
    public static PaymentCreditDetailSheduleTableFragment newInstance(Loan loan, int simulation) {

        // Both values go into the arguments bundle under the keys "loan" and "simulation", so
        // getLoan and getSimulation read them back from getArguments instead of from fields.
        Bundle bundle = new Bundle();
        bundle.putParcelable("loan", loan);
        bundle.putInt("simulation", simulation);

        PaymentCreditDetailSheduleTableFragment fragment = new PaymentCreditDetailSheduleTableFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean shouldRetainInstance() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lc_fee_table;
    }

    @Override
    public void initViews(View view) {

        // Relies on the fragment having been created through newInstance, because getLoan returns
        // null without arguments and every line below dereferences the loan.
        Loan loan = getLoan();

        adapter = new FeeTableAdapter(getActivity(), loan, getSimulation());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Each view txtValueN shows the detail's getTotalValueN for N from 3 to 11, passed through
        // FormatUtils.formatMoney.
        txtValue3.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue3()));
        txtValue4.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue4()));
        txtValue5.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue5()));
        txtValue6.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue6()));
        txtValue7.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue7()));
        txtValue8.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue8()));
        txtValue9.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue9()));
        txtValue10.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue10()));
        txtValue11.setText(FormatUtils.formatMoney(loan.getDetail().getTotalValue11()));

        // Hiding is considered only when the detail has extra fee info; without it, every total
        // stays visible.
        if (loan.getDetail().getExtraFeeInfo() != null) {
            boolean hideContent = false;
            // The loop does not stop at the first match. The flag ends true if any fee is
            // non-refundable: for fees refundable, non-refundable, refundable it is true. An empty
            // fee list leaves it false.
            for (Fee fee : loan.getExtraFees()) {
                if (!fee.isRefundable()) {
                    hideContent = true;
                }
            }

            if (hideContent) {
                // GONE removes the nine total values and the total title from the layout rather
                // than leaving blank space, while the fee table itself stays visible.
                txtValue3.setVisibility(View.GONE);
                txtValue4.setVisibility(View.GONE);
                txtValue5.setVisibility(View.GONE);
                txtValue6.setVisibility(View.GONE);
                txtValue7.setVisibility(View.GONE);
                txtValue8.setVisibility(View.GONE);
                txtValue9.setVisibility(View.GONE);
                txtValue10.setVisibility(View.GONE);
                txtValue11.setVisibility(View.GONE);
                txtTotal.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void restoreState(Bundle state) {
    }

    public Loan getLoan() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getParcelable("loan");
        }

        return null;
    }

    public int getSimulation() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getInt("simulation");
        }

        // Same default that getInt gives for a missing key, so an absent bundle and an absent
        // "simulation" entry both yield 0.
        return 0;
    }
}
