/*
 * Binds the result screen's views to fields of a LiquidCreditResultActivity and wires its
 * clickable views, then undoes both in unbind. The constructor looks up each view by id in source,
 * casts it to the field's type and assigns it on the target. Four clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after the target's fields are
 * cleared. The constructor must run before unbind, and unbind may run only once per binding.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditResultActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here is how unbind detects
     * a second call.
     */
    public LiquidCreditResultActivity target;

    /**
     * These hold the clickable views apart from the target, so their listeners can still be
     * removed after the target's fields are nulled.
     */
    public View viewExpandSuccessList;
    public View viewExpandPendingList ;
    public View viewExpandServerErrorList;
    public View viewItemLiquidCredit;

    public LiquidCreditResultActivity_ViewBinding(final LiquidCreditResultActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent from source or
        // the view has another type, so the layout must contain every id bound here.
        target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
        target.mCountTransaction = Utils.findRequiredViewAsType(source, R.id.count_transaction, "field 'mCountTransaction'", TextView.class);
        target.success_parent = Utils.findRequiredViewAsType(source, R.id.success_parent, "field 'success_parent'", LinearLayout.class);
        // The view is found and then cast in two steps because it backs both a field and a click
        // method; the description string names both for the error message.
        target.expandSuccessList = Utils.castView(
                Utils.findRequiredView(source, R.id.expand_success_list, "field 'expandSuccessList' and method 'onExpandSuccessListButtonClicked'"),
                R.id.expand_success_list, "field 'expandSuccessList'", ImageView.class);
        viewExpandSuccessList = target.expandSuccessList;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still being handled, then forwards the clicked view to the activity.
        viewExpandSuccessList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExpandSuccessListButtonClicked(view);
            }
        });

        target.pending_parent = Utils.findRequiredViewAsType(source, R.id.pending_parent, "field 'pending_parent'", LinearLayout.class);

        // The pending and server-error expand buttons call the same activity method as the success
        // button; each passes its own view, so the handler receives the one that was tapped.
        target.expand_pending_list = Utils.castView(
                Utils.findRequiredView(source, R.id.expand_pending_list, "field 'expand_pending_list' and method 'onExpandSuccessListButtonClicked'"),
                R.id.expand_pending_list, "field 'expand_pending_list'", ImageView.class);
        viewExpandPendingList  = target.expand_pending_list;
        viewExpandPendingList .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExpandSuccessListButtonClicked(view);
            }
        });

        target.server_error_parent = Utils.findRequiredViewAsType(source, R.id.server_error_parent, "field 'server_error_parent'", LinearLayout.class);

        target.expand_server_error_list = Utils.castView(
                Utils.findRequiredView(source, R.id.expand_server_error_list, "field 'expand_server_error_list' and method 'onExpandSuccessListButtonClicked'"),
                R.id.expand_server_error_list, "field 'expand_server_error_list'", ImageView.class);
        viewExpandServerErrorList = target.expand_server_error_list;
        viewExpandServerErrorList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onExpandSuccessListButtonClicked(view);
            }
        });

        // Tapping the item row goes to onClickItemPayment rather than to the expand handler.
        target.itemLiquidCredit = Utils.castView(
                Utils.findRequiredView(source, R.id.itemLiquidCredit, "field 'itemLiquidCredit' and method 'onClickItemPayment'"),
                R.id.itemLiquidCredit, "field 'itemLiquidCredit'", LinearLayout.class);
        viewItemLiquidCredit = target.itemLiquidCredit;
        viewItemLiquidCredit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickItemPayment(view);
            }
        });


        // These are plain bindings with no listener, so their order among themselves does not
        // matter.
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AmountTextView.class);
        target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", ImageView.class);
        target.situation = Utils.findRequiredViewAsType(source, R.id.situation, "field 'situation'", TextView.class);
        target.mPercentage = Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", TextView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        // Copying target into a local before clearing it lets the method null the activity's
        // fields while this binding already reports itself as cleared.
        LiquidCreditResultActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        t.amountTop = null;
        t.mCountTransaction = null;
        t.success_parent = null;
        t.expandSuccessList = null;
        t.pending_parent = null;
        t.expand_pending_list = null;
        t.server_error_parent = null;
        t.expand_server_error_list = null;
        t.itemLiquidCredit = null;
        t.day = null;
        t.month = null;
        t.year = null;
        t.amount = null;
        t.mCircleIndicator = null;
        t.situation = null;
        t.mPercentage = null;
        t.llDate = null;

        // These fields belong to this object, so they still point to the views even though the
        // target's fields are now null; removing each listener drops the anonymous class's
        // reference to the activity.
        viewExpandSuccessList.setOnClickListener(null);
        viewExpandSuccessList = null;

        viewExpandPendingList.setOnClickListener(null);
        viewExpandPendingList = null;

        viewExpandServerErrorList.setOnClickListener(null);
        viewExpandServerErrorList = null;

        viewItemLiquidCredit.setOnClickListener(null);
        viewItemLiquidCredit = null;
    }
}
