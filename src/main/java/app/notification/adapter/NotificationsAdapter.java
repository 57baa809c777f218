/*
 * Backs a list of signatures with a boolean array that runs parallel to it, index for index, and
 * records which rows are checked. getView binds each row and wires its check box so that a tap
 * writes into that array and passes it to the ToggleCallback. getSelected and getRemaining split
 * the list by the array for the footer actions. The array's length is fixed from the list's size
 * once, in the constructor.
 */
package app.notification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.BaseInflaterAdapter;
import app.presenter2.ToggleCallback;
import app.util.DateUtils;

import java.util.ArrayList;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.domain.signature.Signature;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Lists the signature notifications with a check box each. Every check change hands the whole
 * selection to the callback; the selected and the remaining (unselected) rows are read back for
 * the footer actions.
 */
public class NotificationsAdapter extends BaseInflaterAdapter {

    public ArrayList<Signature> signatures;
    public boolean[] selected;
    public ToggleCallback callback;

    public NotificationsAdapter(Context context, ArrayList<Signature> signatures, ToggleCallback callback) {
        super(context);
        this.signatures = signatures;
        // All flags start false, so a new adapter begins with nothing selected.
        this.selected = new boolean[signatures.size()];
        this.callback = callback;
    }

    /**
     * With flags {true, false, true} over signatures A, B, C, this returns [A, C].
     */
    public ArrayList<Signature> getSelected() {
        ArrayList<Signature> result = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) result.add(signatures.get(i));
        }
        return result;
    }

    /**
     * This is the complement of getSelected, so each index lands in exactly one of the two lists:
     * for the same example it returns [B].
     */
    public ArrayList<Signature> getRemaining() {
        ArrayList<Signature> result = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (!selected[i]) result.add(signatures.get(i));
        }
        return result;
    }

    /**
     * Builds the whole selected list just to count it, so each call walks the full array.
     */
    public long getSelectedCount() {
        return getSelected().size();
    }

    @Override
    public int getCount() {
        return signatures.size();
    }

    @Override
    public Object getItem(int position) {
        return signatures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Signature signature = signatures.get(position);
        View view = convertView != null ? convertView : inflateLayout(R.layout.item_signature);

        ((TextView) view.findViewById(R.id.year)).setText(DateUtils.year(signature.getContractNumber()));
        ((TextView) view.findViewById(R.id.month)).setText(DateUtils.monthName(signature.getContractNumber()));
        ((TextView) view.findViewById(R.id.day)).setText(DateUtils.dayOfMonth(signature.getContractNumber()));
        ((TextView) view.findViewById(R.id.sequence_number)).setText(signature.getOwnerName());
        ((TextView) view.findViewById(R.id.service_name)).setText(signature.getReceiptNumber());
        ((TextView) view.findViewById(R.id.situation)).setText(context.getString(R.string.transfer_situation));
        ((TextView) view.findViewById(R.id.percentage)).setText(signature.getPercentage());
        ((AmountTextView) view.findViewById(R.id.amount)).setAmount(signature.getDescription(), signature.getTerms());

        final CheckBox checkBox = view.findViewById(R.id.selected);
        // The stored state is restored on every bind, since a recycled check box keeps the old row's.
        checkBox.setOnClickListener(null);
        checkBox.setChecked(selected[position]);
        // A new listener replaces the previous one on every bind, so a recycled check box writes
        // to the index of the row it now shows, not the row it was first built for.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected[position] = checkBox.isChecked();
                // The callback receives the adapter's own array rather than a copy, so a holder of
                // that reference sees every later change as well.
                callback.setToggleStates(position, selected);
            }
        });

        return view;
    }
}
