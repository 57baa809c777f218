/*
 * Connects PaymentPartialFormActivity's annotated fields and handlers to the views under a given
 * root. The constructor looks up each required view by id, casts it into the target's field, and
 * attaches listeners that call the target's handlers. Views that carry a listener are also kept in
 * this object's fields so unbind can detach them. unbind may run only once; afterwards the
 * target's view fields are null.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentPartialFormActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    public PaymentPartialFormActivity target;

    /**
     * These references exist only so unbind can remove the listeners from these views.
     */
    public View datesOptionView;
    public View cancellationPendingsView;
    public View amountView;
    public TextWatcher amountWatcher;

    /**
     * Each findRequiredView or findRequiredViewAsType call throws, naming the field, if the id is
     * missing or has the wrong type, so the layout must contain every id used here.
     */
    public PaymentPartialFormActivity_ViewBinding(final PaymentPartialFormActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.datesOption, "field 'datesOption' and method 'onClickDatesOption'");
        target.datesOption = Utils.castView(view, R.id.datesOption, "field 'datesOption'", LinearLayout.class);
        datesOptionView = view;
        // Debounced listener that forwards the clicked view to onClickDatesOption.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDatesOption(p0);
            }
        });
        target.icoDates = Utils.findRequiredViewAsType(source, R.id.icoDates, "field 'icoDates'", ImageView.class);
        target.datesText = Utils.findRequiredViewAsType(source, R.id.datesText, "field 'datesText'", TextView.class);
        target.datesTextGreen = Utils.findRequiredViewAsType(source, R.id.datesTextGreen, "field 'datesTextGreen'", TextView.class);
        target.datesForm = Utils.findRequiredViewAsType(source, R.id.datesForm, "field 'datesForm'", LinearLayout.class);
        target.listParams = Utils.findRequiredViewAsType(source, R.id.listParams, "field 'listParams'", ListView.class);
        target.secctionSearch = Utils.findRequiredViewAsType(source, R.id.secctionSearch, "field 'secctionSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancellationPendingsOption, "field 'cancellationPendingsOption' and method 'onClickPendingsCancelOption'");
        target.cancellationPendingsOption = Utils.castView(view, R.id.cancellationPendingsOption, "field 'cancellationPendingsOption'", LinearLayout.class);
        cancellationPendingsView = view;
        // Same debounced forwarding, to onClickPendingsCancelOption.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPendingsCancelOption(p0);
            }
        });
        target.icoCancellationPendings = Utils.findRequiredViewAsType(source, R.id.icoCancellationPendings, "field 'icoCancellationPendings'", ImageView.class);
        target.cancellationPendingsText = Utils.findRequiredViewAsType(source, R.id.cancellationPendingsText, "field 'cancellationPendingsText'", TextView.class);
        target.receiptsPending = Utils.findRequiredViewAsType(source, R.id.receiptsPending, "field 'receiptsPending'", LinearLayout.class);
        target.listReceiptsPending = Utils.findRequiredViewAsType(source, R.id.listReceiptsPending, "field 'listReceiptsPending'", ListView.class);
        target.sectionAccount = Utils.findRequiredViewAsType(source, R.id.sectionAccount, "field 'sectionAccount'", LinearLayout.class);
        target.textAccount = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'textAccount'", TextView.class);
        target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
        // The amount view is both assigned to mAmount and watched. Only afterTextChanged forwards,
        // passing the Editable as a CharSequence to onAmounTextChanged.
        view = Utils.findRequiredView(source, R.id.amount, "field 'mAmount' and method 'onAmounTextChanged'");
        target.mAmount = Utils.castView(view, R.id.amount, "field 'mAmount'", EditText.class);
        amountView = view;
        amountWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onAmounTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAmounTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(amountWatcher);
        // The llAccount view is not stored on the activity; only its click listener is used, and
        // it calls onClickSecctionAccount.
        target.mExchangeSelected = Utils.findRequiredViewAsType(source, R.id.exchange_selected, "field \'mExchangeSelected\'", TextView.class);        llAccountView = Utils.findRequiredView(source, R.id.llAccount, "method \'onClickSecctionAccount\'");
        llAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSecctionAccount(p0);
            }
        });
    }

    /**
     * Holds the llAccount view so unbind can clear its listener.
     */
    public View llAccountView;

    /**
     * Nulls the target's view fields and detaches every listener added in the constructor, so the
     * activity stops referencing the views and receiving their events.
     */
    @Override
    public void unbind() {
        PaymentPartialFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datesOption = null;
        target.icoDates = null;
        target.datesText = null;
        target.datesTextGreen = null;
        target.datesForm = null;
        target.listParams = null;
        target.secctionSearch = null;
        target.cancellationPendingsOption = null;
        target.icoCancellationPendings = null;
        target.cancellationPendingsText = null;
        target.receiptsPending = null;
        target.listReceiptsPending = null;
        target.sectionAccount = null;
        target.textAccount = null;
        target.accept = null;
        target.mAmount = null;
        target.mExchangeSelected = null;

        datesOptionView.setOnClickListener(null);
        datesOptionView = null;
        cancellationPendingsView.setOnClickListener(null);
        cancellationPendingsView = null;
        ((TextView) amountView).removeTextChangedListener(amountWatcher);
        amountWatcher = null;
        amountView = null;
        llAccountView.setOnClickListener(null);
        llAccountView = null;
    }
}
