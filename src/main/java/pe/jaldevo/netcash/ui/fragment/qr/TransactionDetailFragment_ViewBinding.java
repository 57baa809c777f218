/*
 * Connects TransactionDetailFragment's annotated fields and handlers to the inflated layout. The
 * constructor looks up each required view by id, assigns it to the fragment's public field and
 * attaches listeners. Cancel clicks go to SignCancelQr, confirm clicks go to cancelClicked, and
 * text changes in the reason field go to onCancelMtv. The three views that receive listeners are
 * kept, together with the text watcher, so unbind can detach exactly what was attached and then
 * clear every field.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

/**
 * Holds the fragment between bind and unbind. unbind clears target, and that null is how a second
 * unbind is detected.
 */
public class TransactionDetailFragment_ViewBinding implements Unbinder {
    public TransactionDetailFragment target;
    public View viewCancel;
    public View viewCancelConfirm;
    public View viewCancelText;

    public TransactionDetailFragment_ViewBinding(final TransactionDetailFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view has another
        // type, so a layout change fails here rather than later.
        target.detail_l1_trx = Utils.findRequiredViewAsType(source, R.id.detail_l1_trx, "field 'detail_l1_trx'", LinearLayout.class);
        target.detail_l2_trx = Utils.findRequiredViewAsType(source, R.id.detail_l2_trx, "field 'detail_l2_trx'", LinearLayout.class);
        target.detail_no_trx = Utils.findRequiredViewAsType(source, R.id.detail_no_trx, "field 'detail_no_trx'", LinearLayout.class);
        target.detail_null_trx = Utils.findRequiredViewAsType(source, R.id.detail_null_trx, "field 'detail_null_trx'", LinearLayout.class);
        // Click views are looked up as plain views first so that the same reference can get the
        // listener and be kept for unbind. The description names both the field and the handler
        // for the error message.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'SignCancelQr'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
        viewCancel = view;
        // The debouncing listener drops a click that follows another too quickly, so rapid taps
        // cannot enter the reason step twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SignCancelQr(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_confirm, "field 'cancel_confirm' and method 'cancelClicked'");
        target.cancel_confirm = Utils.castView(view, R.id.cancel_confirm, "field 'cancel_confirm'", Button.class);
        viewCancelConfirm = view;
        // Debounced in the same way, which keeps a double tap from starting two token syncs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClicked(v);
            }
        });
        target.mtv = Utils.findRequiredViewAsType(source, R.id.cancel_mtv, "field 'mtv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_text, "field 'mtv_text' and method 'onCancelMtv'");
        target.mtv_text = Utils.castView(view, R.id.cancel_text, "field 'mtv_text'", EditText.class);
        viewCancelText = view;
        // Only onTextChanged forwards to the fragment. The before and after callbacks are left
        // empty, so onCancelMtv sees each new text once per change.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCancelMtv(s);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.amount = Utils.findRequiredViewAsType(source, R.id.detail_amount, "field 'amount'", AmountTextView.class);
        target.trx_qr_number = Utils.findRequiredViewAsType(source, R.id.trx_qr_number, "field 'trx_qr_number'", TextView.class);
        target.detail_purchase_code = Utils.findRequiredViewAsType(source, R.id.detail_purchase_code, "field 'detail_purchase_code'", TextView.class);
        target.detail_user = Utils.findRequiredViewAsType(source, R.id.detail_user, "field 'detail_user'", TextView.class);
        target.opcode = Utils.findRequiredViewAsType(source, R.id.detail_op_code, "field 'opcode'", TextView.class);
        target.commerce_code = Utils.findRequiredViewAsType(source, R.id.detail_commerce_code, "field 'commerce_code'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.detail_status, "field 'status'", TextView.class);
        target.detail_user_null = Utils.findRequiredViewAsType(source, R.id.detail_user_null, "field 'detail_user_null'", LinearLayout.class);
        target.detail_motive_null = Utils.findRequiredViewAsType(source, R.id.detail_motive_null, "field 'detail_motive_null'", LinearLayout.class);
        target.detail_usernull = Utils.findRequiredViewAsType(source, R.id.detail_usernull, "field 'detail_usernull'", TextView.class);
        target.detail_mtvnull = Utils.findRequiredViewAsType(source, R.id.detail_mtvnull, "field 'detail_mtvnull'", TextView.class);
        target.detail_reference = Utils.findRequiredViewAsType(source, R.id.detail_reference, "field 'detail_reference'", TextView.class);
        target.detail_date_trx = Utils.findRequiredViewAsType(source, R.id.detail_date_trx, "field 'detail_date_trx'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.detail_time_trx, "field 'time'", TextView.class);
    }

    /**
     * Throws on a second call because target is already null.
     */
    @Override
    public void unbind() {
        TransactionDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.detail_l1_trx = null;
        target.detail_l2_trx = null;
        target.detail_no_trx = null;
        target.detail_null_trx = null;
        target.cancel = null;
        target.cancel_confirm = null;
        target.mtv = null;
        target.mtv_text = null;
        target.amount = null;
        target.trx_qr_number = null;
        target.detail_purchase_code = null;
        target.detail_user = null;
        target.opcode = null;
        target.commerce_code = null;
        target.status = null;
        target.detail_user_null = null;
        target.detail_motive_null = null;
        target.detail_usernull = null;
        target.detail_mtvnull = null;
        target.detail_reference = null;
        target.detail_date_trx = null;
        target.time = null;

        // Listeners are detached after the fields are cleared, using the references kept at bind
        // time.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewCancelConfirm.setOnClickListener(null);
        viewCancelConfirm = null;
        ((TextView) viewCancelText).removeTextChangedListener(textWatcher);
        textWatcher = null;
        viewCancelText = null;
    }

    /**
     * Kept so unbind can remove the same watcher instance that was added;
     * removeTextChangedListener matches by instance.
     */
    public TextWatcher textWatcher;
}
