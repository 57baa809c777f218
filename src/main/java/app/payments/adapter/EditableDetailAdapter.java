/*
 * Shows each InstitutionDetail as an editable text row and copies every keystroke into that
 * entry's value. Only the last row exposes the search button. Its click handler ignores repeats
 * within a second, validates all entries and then asks the hosting activity to search receipts.
 * The context must be a BaseActivity, and for the search click it must be one of the two payment
 * form activities the handler casts to. The list is the caller's own and is edited in place.
 */
package app.payments.adapter;

import android.content.Context;
import android.os.SystemClock;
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

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.common.BaseActivity;
import pe.jaldevo.netcash.domain.payments.InstitutionDetail;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsFormActivity;
import pe.jaldevo.netcash.ui.activity.payments.forms.PaymentInstitutionsPartialFormActivity;

public class EditableDetailAdapter extends BaseInflaterAdapter {

    public ArrayList<InstitutionDetail> details;
    /**
     * Elapsed-realtime timestamp of the last accepted search click, shared by every row; starting
     * at zero lets the first click through once the device has been up longer than a second.
     */
    public long lastClickTime = 0;

    public EditableDetailAdapter(Context context, ArrayList<InstitutionDetail> details) {
        super(context);
        this.details = details;
    }

    public ArrayList<InstitutionDetail> getDetails() {
        return details;
    }

    /**
     * Stops at the first entry whose trimmed value is empty or exactly "0" and shows an error
     * ending with that entry's label; the list and its values must be non-null.
     */
    public boolean validateInputs(){
        for ( int y = 0; y < details.size();y++) {
            if (details.get(y).getValue().trim().length() == 0 || details.get(y).getValue().trim().compareTo("0") == 0) {
                ((BaseActivity) context).showError("Debe de ingresar su " + details.get(y).getLabel());
                return false;
            }
        }
        return true;
    }



    @Override
    public int getCount() {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final InstitutionDetail item = details.get(position);
        View view;
        EditViewHolder holder;

        if (convertView == null) {
            holder = new EditViewHolder();
            view = inflateLayout(R.layout.item_edit_text);
            holder.inputField = view.findViewById(R.id.inputDetail);
            holder.searchButton = (LinearLayout) view.findViewById(R.id.btnSearchCancellationPending);
            holder.selectedText = view.findViewById(R.id.exchange_selected);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (EditViewHolder) view.getTag();
        }
        holder.inputField.setHint(item.getLabel());


        InputFilter[] inputFilters = {
                new InputFilter.LengthFilter(Integer.parseInt(item.getMaxLength()))
        };
        holder.inputField.setFilters(inputFilters);
        // Numeric entries get plain digit input whatever their format, and the length filter from
        // getMaxLength, which must parse as an integer, is the only filter.
        if (item.getDataType().equalsIgnoreCase("N")) {
            holder.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (item.getDataType().equalsIgnoreCase("A")) {
            holder.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        // Search appears only on the last row; every other row sets it GONE, which also resets a
        // recycled view that last showed the final row.
        if (position != details.size()-1) {
            holder.searchButton.setVisibility(View.GONE);
        } else {
            holder.searchButton.setVisibility(View.VISIBLE);
            holder.searchButton.setOnClickListener(v -> {

                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                // Recorded before validation, so a failed attempt also starts the one-second
                // window; for example, clicks at 5000 ms and 5600 ms run once, and one at 6100 ms
                // runs again.
                lastClickTime = SystemClock.elapsedRealtime();

               // Only a fully valid form clears the error message and triggers the search; a
               // context that is not a PaymentInstitutionsFormActivity is cast to
               // PaymentInstitutionsPartialFormActivity.
               if (validateInputs()) {
                   ((BaseActivity)context).hideErrorMessage();
                   if ( ((BaseActivity) context) instanceof PaymentInstitutionsFormActivity) {
                       ((PaymentInstitutionsFormActivity) context).onClickBtnSearchReceipts();
                   }else{
                       ((PaymentInstitutionsPartialFormActivity) context).onClickBtnSearchReceipts();
                   }
               }
            });
        }

        // Detach the watcher bound for this view's previous position before rebinding, so setText
        // below and later typing update only the current entry.
        if (holder.watcher != null) {
            holder.inputField.removeTextChangedListener(holder.watcher);
        }

        holder.watcher = new TextWatcher() {

            // Every change, including the one fired by setText below, overwrites the entry's value
            // with the full field text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((InstitutionDetail) getDetailList(EditableDetailAdapter.this).get(position)).setValue(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.inputField.addTextChangedListener(holder.watcher);
        // Set after the watcher is attached, so the entry's value is written back to it unchanged.
        holder.inputField.setText(details.get(position).getValue());
        // A non-blank format is shown beside the field; otherwise the view is hidden for recycled
        // rows.
        if (item.getFormat() != null && item.getFormat().trim().length() > 0) {
            holder.selectedText.setText(item.getFormat());
            holder.selectedText.setVisibility(View.VISIBLE);
        } else {
            holder.selectedText.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Hands the watchers the raw list; each element is cast to InstitutionDetail where it is used.
     */
    public static ArrayList getDetailList(EditableDetailAdapter detailAdapter) {
        return detailAdapter.details;
    }


    public static class EditViewHolder {
        public TextView selectedText;
        public EditText inputField;
        public TextWatcher watcher;
        public LinearLayout searchButton;
    }
}
