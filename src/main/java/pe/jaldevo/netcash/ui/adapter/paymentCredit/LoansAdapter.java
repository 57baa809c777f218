/*
 * Lists loans with one checkbox per row and allows at most one loan to be approved at a time. A
 * tap clears the approval on every loan in the shared list, then sets the tapped loan from its
 * checkbox's new state. The result goes to the LoansView: the selected loan, or null when nothing
 * is selected. The adapter works on the caller's list directly.
 */
package pe.jaldevo.netcash.ui.adapter.paymentCredit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.presenter2.LoansView;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.loan.Loan;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LoansAdapter extends RecyclerView.Adapter<LoansAdapter.VHLoans> {

    public LoansView selectionListener;
    public ArrayList<Loan> loans;

    public LoansAdapter(ArrayList<Loan> loans, LoansView selectionListener){
        this.loans = loans;
        this.selectionListener = selectionListener;
    }

    public static class VHLoans extends RecyclerView.ViewHolder{
        @BindView(R.id.txtNumberLoan)
        public TextView txtNumberLoan;
        @BindView(R.id.selected)
        public CheckBox selected;
        @BindView(R.id.txtDate)
        public TextView txtDate;
        @BindView(R.id.txtAmountLoan)
        public AmountTextView txtAmountLoan;

        public VHLoans(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    @Override
    public int getItemCount() {
        return loans.size();
    }

    @Override
    public void onBindViewHolder(VHLoans holder, final int  position) {
        Loan loan = loans.get(position);
        holder.txtNumberLoan.setText(loan.getEndDate());
        // The fixed label "Vence " is placed before the value.
        holder.txtDate.setText("Vence "+loan.getAccountNumber());
        holder.txtAmountLoan.setAmount(loan.getCurrency(), loan.getBranch());
        // The checkbox shows isApproved, so rows show the result of a tap only once they are bound
        // again.
        holder.selected.setChecked(loan.isApproved());

        // A click listener is used instead of a checked-change listener, so the setChecked call
        // during binding never runs the selection logic.
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one loan can be selected at a time
                for (Loan loan : loans) {
                    // Every loan is cleared first, including the tapped one, which ensures that
                    // only one loan can be approved afterwards.
                    loan.setApproved(false);
                }
                // The checkbox has already toggled by the time onClick runs, so isChecked gives
                // the new state. For example, tapping a box that was checked leaves every loan
                // unapproved and reports null.
                loans.get(position).setApproved(holder.selected.isChecked());
                if (loans.get(position).isApproved()) {
                    selectionListener.showLoanOverview(loans.get(position));
                } else {
                    selectionListener.showLoanOverview(null);
                }
            }
        });
    }

    @Override
    public VHLoans onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes attachToRoot as false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loan_credit,parent,false);
        VHLoans vhItem = new VHLoans(itemView);

        return  vhItem;
    }
}
