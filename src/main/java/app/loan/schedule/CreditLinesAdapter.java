/*
 * Feeds a list of credit lines into a list view, one checkbox row per line, and reports each
 * checkbox tap to the CreditLineView presenter. Rows are inflated from item_liquid_credit once and
 * then reused through the holder kept in the view tag. Every bind rewrites the label, amount, font
 * and checked state, so a recycled row never shows the previous line's data. The promoted flag on
 * each CreditLines object is the shared state: the adapter reads it to check the box and writes it
 * when the box is tapped.
 */
package app.loan.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.presenter2.CreditLineView;
import app.util.ViewUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.liquidCredit.CreditLines;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class CreditLinesAdapter extends BaseInflaterAdapter {

    public ArrayList<CreditLines> creditLines;
    public CreditLineView presenter;

    public CreditLinesAdapter(final Context context, ArrayList<CreditLines> creditLines,
                              CreditLineView presenter) {
        super(context);
        this.creditLines = creditLines;
        this.presenter = presenter;
    }

    public ArrayList<CreditLines> getCreditLines() {
        return creditLines;
        }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return creditLines != null ? creditLines.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return creditLines != null ? creditLines.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CreditLinesHolder holder;
        final CreditLines credit = creditLines.get(position);

        if (view == null) {
            view = inflateLayout(R.layout.item_liquid_credit);
            holder = new CreditLinesHolder();

            holder.selected = (CheckBox) view.findViewById(R.id.selected);
            holder.name = (TextView) view.findViewById(R.id.txtName);
            holder.amount = view.findViewById(R.id.txtAmount);
            view.setTag(holder);
        } else {
            holder = (CreditLinesHolder) view.getTag();
        }
        // A final copy of the holder lets the anonymous listener below read the checkbox of the
        // row it was bound with.
        final CreditLinesHolder clickedHolder = holder;
        holder.name.setText(credit.getLineLabel());
        holder.amount.setAmount(credit.getOffice(), credit.getType());
        holder.amount.setTypeface(ViewUtils.loadHelveticaNeueLight());
        holder.selected.setChecked(credit.isPromoted());

        // A new listener is set on every bind, so the tap acts on the position the row shows now,
        // not the one a recycled row first held. When onClick runs the checkbox has already
        // toggled, so isChecked gives the new state, which is copied into the line before the
        // presenter is told.
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditLines line = creditLines.get(position);
                line.setPromoted(clickedHolder.selected.isChecked());
                presenter.showCreditLineSummary(line);
            }
        });

        return view;

    }

    public static class CreditLinesHolder {
        public CheckBox selected;
        public TextView name;
        public AmountTextView amount;
    }
}
