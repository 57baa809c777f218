/*
 * Lists liquid credit loans in a list view, one checkbox row per loan, and forwards each checkbox
 * tap to the LiquidLoanView presenter. Each row is inflated once from item_lc_loan, and its child
 * views are cached in a LoanHolder kept in the view tag. Every bind rewrites all of those views.
 * The insured flag on each loan is shared between the checkbox and the presenter: bind reads it to
 * set the box, and a tap writes the new box state into it before the presenter is called.
 */
package app.loan.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.presenter2.LiquidLoanView;
import app.util.DateUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.LiquidCreditLoan;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Adapter for liquid credit loans
 */
public class LiquidCreditLoanAdapter extends BaseInflaterAdapter {

    public LiquidLoanView presenter;
    public ArrayList<LiquidCreditLoan> loans;

    public LiquidCreditLoanAdapter(Context context, ArrayList<LiquidCreditLoan> loans,
                                   LiquidLoanView presenter) {
        super(context);
        this.loans = loans;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return loans != null ? loans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return loans != null ? loans.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LoanHolder holder;
        final LiquidCreditLoan loan = loans.get(position);

        if (view == null) {
            view = inflateLayout(R.layout.item_lc_loan);
            holder = new LoanHolder();

            holder.selected = (CheckBox) view.findViewById(R.id.selected);
            holder.day = (TextView) view.findViewById(R.id.day);
            holder.month = (TextView) view.findViewById(R.id.month);
            holder.year = (TextView) view.findViewById(R.id.year);
            holder.concept = (TextView) view.findViewById(R.id.concept);
            holder.channel = (TextView) view.findViewById(R.id.chanel);
            holder.dateLoan = (TextView) view.findViewById(R.id.date_loan);
            holder.amount = view.findViewById(R.id.amount);
            view.setTag(holder);
        } else {
            holder = (LoanHolder) view.getTag();
        }
        // A final copy of the holder lets the anonymous click listener read the checkbox of the
        // row it was bound with.
        final LoanHolder clickedHolder = holder;

        holder.amount.setAmount(loan.getCurrency(), loan.getOffice());
        holder.amount.setTypeface(ViewUtils.loadHelveticaNeueLight());
        holder.channel.setText(loan.getBranch());
        holder.concept.setText(loan.getMaskedAccount());
        // DateUtils splits the value from getHolder into three separate views (day of month, month
        // name and year), which the layout shows apart.
        holder.day.setText(DateUtils.dayOfMonth(loan.getHolder()));
        holder.month.setText(DateUtils.monthName(loan.getHolder()));
        holder.year.setText(DateUtils.year(loan.getHolder()));
        holder.dateLoan.setText(loan.getBank());
        holder.selected.setChecked(loan.isInsured());

        // The listener is replaced on every bind, so a recycled row acts on its current position.
        // isChecked already reflects the toggle made by the tap, and that value is written to the
        // loan before the presenter receives it.
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiquidCreditLoan li = loans.get(position);
                li.setInsured(clickedHolder.selected.isChecked());
                presenter.showLiquidLoanPayment(li);
            }
        });

        return view;

    }

    public static class LoanHolder {
        public CheckBox selected;
        public TextView day;
        public TextView month;
        public TextView year;
        public TextView concept;
        public TextView channel;
        public TextView dateLoan;
        public AmountTextView amount;
    }
}
