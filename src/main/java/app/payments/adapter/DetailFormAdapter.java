/*
 * Binds a list of InstitutionDetail entries to editable rows, one text field per entry, and writes
 * whatever the user types straight back into the matching entry's value. getView sets up each
 * recycled row from the entry's label, maximum length, data type and format. It then swaps in a
 * fresh TextWatcher tied to that row's position. validateInputs later walks the same list the
 * watchers have been filling and reports the first blank or "0" value through the hosting
 * BaseActivity, so the adapter's context must be a BaseActivity. The details list is the caller's
 * own list and is changed in place.
 */
package app.payments.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.util.DecimalInputFilter;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;

public class DetailFormAdapter extends BaseInflaterAdapter {

    /**
     * The list passed to the constructor; row watchers call setValue on its entries, so a caller
     * holding the same list sees the typed values.
     */
    public ArrayList<InstitutionDetail> details;

    public DetailFormAdapter(Context context, ArrayList<InstitutionDetail> details) {
        super(context);
        this.details = details;
    }

    public ArrayList<InstitutionDetail> getDetails() {
        return details;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return details != null ? details.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return details != null ? details.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns false on the first entry whose trimmed value is empty or exactly "0", after showing
     * an error that ends with that entry's label; later entries are not checked. The list and
     * every value must be non-null because size and trim are called on them.
     */
    public boolean validateInputs(){
        for ( int y = 0; y < details.size();y++){
            // compareTo is zero only for an exact match, so " 0 " trims to "0" and fails, while
            // "00" or "0.0" pass.
            if ( details.get(y).getValue().trim().length() == 0 || details.get(y).getValue().trim().compareTo("0") == 0  ){
                ((BaseActivity) context).showError("Debe de ingresar su " + details.get(y).getLabel() );
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InstitutionDetail item = this.details.get(position);
        View view;
        final DetailFormViewHolder holder;

        // A recycled row keeps its holder in the view tag, so the child views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new DetailFormViewHolder();
            view = inflateLayout(R.layout.item_edit_text);
            holder.inputField = view.findViewById(R.id.inputDetail);
            holder.searchButton = view.findViewById(R.id.btnSearchCancellationPending);
            holder.selectedText = view.findViewById(R.id.exchange_selected);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DetailFormViewHolder) view.getTag();
        }
        holder.inputField.setHint(item.getLabel());


        // getMaxLength must hold a parsable integer, otherwise parseInt throws
        // NumberFormatException while the row is built.
        InputFilter[] inputFilters = {
                new InputFilter.LengthFilter(Integer.parseInt(item.getMaxLength()))
        };
        holder.inputField.setFilters(inputFilters);
        // Numeric entries with no format get plain digit input; a non-empty format switches to
        // decimal input and replaces the filter array so DecimalInputFilter runs ahead of the same
        // length limit.
        if (item.getDataType().equalsIgnoreCase("N")) {
            if (item.getFormat() == null || !(item.getFormat().length() > 0)) {
                holder.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                // Decimal number input
                holder.inputField.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                InputFilter[] decimalInputFilters = {
                        new DecimalInputFilter(),
                        new InputFilter.LengthFilter(Integer.parseInt(item.getMaxLength()))
                };
                holder.inputField.setFilters(decimalInputFilters);
            }
        }
        if (item.getDataType().equalsIgnoreCase("A")) {
            holder.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }

        // This adapter hides the layout's search button on every row.
        holder.searchButton.setVisibility(View.GONE);

        // The old watcher still points at the position this view last showed; removing it before
        // setText stops the new text from being written into another row's entry.
        if (holder.watcher != null) {
            holder.inputField.removeTextChangedListener(holder.watcher);
        }

        holder.watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The entry is read from the list on each keystroke, so the data type and format
                // checked here are those at edit time, not those seen when the row was bound.
                if (((InstitutionDetail) getDetailList(DetailFormAdapter.this).get(position)).getDataType().equalsIgnoreCase("N")) {
                    if (((InstitutionDetail) getDetailList(DetailFormAdapter.this).get(position)).getFormat() == null || !(((InstitutionDetail) getDetailList(DetailFormAdapter.this).get(position)).getFormat().length() > 0)) {
                        ((InstitutionDetail) getDetailList(DetailFormAdapter.this).get(position)).setValue(s.toString());
                    } else {
                        // In a formatted numeric field a lone "." is cleared from both the field
                        // and the entry; the setText call fires this watcher again with an empty
                        // string, which stores "" as well.
                        if (holder.inputField != null && s.toString().trim().equals(".")) {
                            holder.inputField.setText("");
                            ((InstitutionDetail) getDetailList(DetailFormAdapter.this).get(position)).setValue("");
                        } else {
                            ((InstitutionDetail) getDetailList(DetailFormAdapter.this).get(position)).setValue(s.toString());
                        }
                    }
                } else {
                    ((InstitutionDetail) getDetailList(DetailFormAdapter.this).get(position)).setValue(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.inputField.addTextChangedListener(holder.watcher);
        // Runs after the watcher is attached, so it also writes the entry's own value back to it
        // unchanged.
        holder.inputField.setText(details.get(position).getValue());
        // A non-blank format is shown as text beside the field; otherwise that view is hidden so a
        // recycled row does not keep an old format.
        if (item.getFormat() != null && item.getFormat().trim().length() > 0) {
            holder.selectedText.setText(item.getFormat());
            holder.selectedText.setVisibility(View.VISIBLE);
        } else {
            holder.selectedText.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Gives the watchers the raw list; each element is cast to InstitutionDetail where it is used.
     */
    public static ArrayList getDetailList(DetailFormAdapter detailAdapter) {
        return detailAdapter.details;
    }


    public static class DetailFormViewHolder {
        public TextView selectedText;
        public EditText inputField;
        public TextWatcher watcher;
        public LinearLayout searchButton;
    }
}
