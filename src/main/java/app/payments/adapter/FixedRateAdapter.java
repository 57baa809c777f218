/*
 * Lists FixedRate rows in a RecyclerView with a checkbox, code, concept, tribute and amount, and
 * lets a text query narrow them. rates keeps the full list and filteredRates the shown subset.
 * Both start as the same list, getFilter rebuilds filteredRates from rates, and every binding and
 * click reads filteredRates. Checkbox clicks store the selection on the FixedRate and report it to
 * the hosting PaymentInstitutionsFixedRatesFormActivity, as do filter results, so the context must
 * be that activity. institution supplies the currency for every amount shown.
 */
package app.payments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.payments.FixedRate;
import pe.jaldevo.netcash.domain.payments.Institution;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsFixedRatesFormActivity;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class FixedRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Context context;
    public ArrayList<FixedRate> rates;
    public ArrayList<FixedRate> filteredRates;
    public Institution institution;

    public FixedRateAdapter(ArrayList<FixedRate> rates, Institution institution, Context context) {
        this.rates = rates;
        // Same list object as rates until the first filter result replaces it.
        this.filteredRates = rates;
        this.context = context;
        this.institution = institution;
    }

    public ArrayList<FixedRate> getRates() {
        return rates;
    }

    /**
     * Changes only the list that filtering reads; filteredRates, which drives getItemCount and
     * binding, is not touched here.
     */
    public void setRates(final ArrayList<FixedRate> fixedRates) {
        rates = fixedRates;
    }

    @Override
    public int getItemCount() {
        return filteredRates.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter; Android's Filter runs performFiltering off the main
        // thread and publishResults on it.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<FixedRate> filteredList = new ArrayList<>();
                String charString = charSequence.toString();
                // An empty query copies every rate into a new list; otherwise a row stays when its
                // code, tribute or concept contains the query ignoring case, so "ab" keeps a rate
                // coded "XAB1". Those three getters must return non-null strings.
                if (charString.length() == 0) {
                    filteredList.addAll(rates);
                } else {
                    for (FixedRate row : rates) {
                        if (row.getCode().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getTribute().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getConcept().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The new subset is swapped in before notifying, so the redrawn rows and
                // getItemCount read it; an empty result shows the empty-list error, and a
                // non-empty one hides it.
                filteredRates = (ArrayList<FixedRate>) filterResults.values;
                notifyDataSetChanged();
                if (filteredRates.size() == 0) {
                    PaymentInstitutionsFixedRatesFormActivity rateFormActivity = (PaymentInstitutionsFixedRatesFormActivity) context;
                    rateFormActivity.showError(context.getString(R.string.fixed_rate_empty_list));
                } else {
                    PaymentInstitutionsFixedRatesFormActivity rateFormActivity = (PaymentInstitutionsFixedRatesFormActivity) context;
                    rateFormActivity.hideErrorMessage();
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        FixedRateViewHolder viewHolder = (FixedRateViewHolder)holder;
        final int position = i;
        // position is fixed at bind time; the click handler looks the item up again in
        // filteredRates, so it reads whichever subset is current when clicked.
        final FixedRate item = filteredRates.get(position);
        viewHolder.selectedBox.setChecked(item.isSelected());
        viewHolder.selectedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final FixedRate item = filteredRates.get(position);
                // The checkbox has already toggled when onClick runs, so its checked state is the
                // new selection.
                item.setSelected(viewHolder.selectedBox.isChecked());
                if(item.isSelected()) { //is selected
                    // Selecting a rate whose zero-amount indicator is "S" shows the disclaimer for
                    // its code; selecting any other rate, or unselecting, hides that section.
                    // selectFixedRate is called in every case afterwards.
                    if ("S".equalsIgnoreCase(item.getZeroAmountIndicator())) {
                        PaymentInstitutionsFixedRatesFormActivity rateFormActivity = (PaymentInstitutionsFixedRatesFormActivity) context;
                        rateFormActivity.showImportZeroDisclaimer(item.getCode());
                    } else {
                        PaymentInstitutionsFixedRatesFormActivity rateFormActivity = (PaymentInstitutionsFixedRatesFormActivity) context;
                        rateFormActivity.hideImportZeroSection();
                    }
                } else {
                    PaymentInstitutionsFixedRatesFormActivity rateFormActivity = (PaymentInstitutionsFixedRatesFormActivity) context;
                    rateFormActivity.hideImportZeroSection();
                }

                PaymentInstitutionsFixedRatesFormActivity rateFormActivity = (PaymentInstitutionsFixedRatesFormActivity) context;
                rateFormActivity.selectFixedRate(item);
            }
        });
        viewHolder.codeText.setText(item.getCode());

        viewHolder.amountView.setAmount(item.getAmount(), institution.getCurrency());
        viewHolder.conceptText.setText(item.getConcept());
        viewHolder.tributeText.setText(item.getTribute());

        // Commas are stripped before parsing and a null amount counts as "0"; for example
        // "1,250.00" becomes 1250.00. Other non-numeric text makes BigDecimal throw
        // NumberFormatException.
        String sAmount = item.getAmount() != null? item.getAmount().replace(",","") : "0";
        BigDecimal amount = new BigDecimal(sAmount);

        // compareTo ignores scale, so "0.00" also counts as zero and shows the asterisk; any other
        // amount sets it GONE, which resets recycled rows.
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            viewHolder.asteriskView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.asteriskView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater llt = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = llt.inflate(R.layout.item_fixed_rate, parent, false);
        return new FixedRateViewHolder(view);
    }

    public class FixedRateViewHolder extends BaseViewHolder {

        public CheckBox selectedBox;
        public TextView codeText;
        public TextView conceptText;
        public TextView tributeText;
        public AmountTextView amountView;
        public TextView asteriskView;

        public FixedRateViewHolder(View v){
            super(v);
            selectedBox = v.findViewById(R.id.selected);
            codeText = v.findViewById(R.id.taskCode);
            amountView = v.findViewById(R.id.amount);
            conceptText = v.findViewById(R.id.taskConcept);
            tributeText = v.findViewById(R.id.taskTribute);
            asteriskView = v.findViewById(R.id.asterisk);
        }

    }

}
