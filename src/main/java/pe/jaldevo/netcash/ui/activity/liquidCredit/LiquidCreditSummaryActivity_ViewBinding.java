/*
 * Binds the summary screen's views to LiquidCreditSummaryActivity fields and connects its three
 * clickable views, the sign button, the pending button and the schedule section, to their handlers
 * through debouncing listeners. References to the three clickable views are also kept here, so
 * unbind can null every target field and still detach the listeners afterwards. The constructor
 * runs before unbind, and a second unbind throws.
 */
package pe.jaldevo.netcash.ui.activity.liquidCredit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditSummaryActivity_ViewBinding implements Unbinder {
    public LiquidCreditSummaryActivity target;

    /**
     * These are kept apart from the target's fields, so the listener removal in unbind does not
     * depend on those fields.
     */
    public View viewBtnSign;
    public View viewBtnPending;
    public View viewSectionShow;

    public LiquidCreditSummaryActivity_ViewBinding(final LiquidCreditSummaryActivity target, View source) {
        this.target = target;
        // Every lookup throws, naming the field, when the layout lacks the id or the view has
        // another type.
        target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);

        // The button is found and cast separately because it backs both a field and a click
        // method, and both are named in the error description.
        target.btnSign = Utils.castView(
                Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClickBtnSign'"),
                R.id.btnSign, "field 'btnSign'", Button.class);

        viewBtnSign = target.btnSign;
        // The debouncing listener guards only against back-to-back clicks; for sign and pending,
        // the activity adds its own one-second guard on top.
        viewBtnSign.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickBtnSign(view);
            }
        });

        target.btnPending = Utils.castView(
                Utils.findRequiredView(source, R.id.btnPending, "field 'btnPending' and method 'onClickBtnPending'"),
                R.id.btnPending, "field 'btnPending'", Button.class);

        viewBtnPending = target.btnPending;
        viewBtnPending.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickBtnPending(view);
            }
        });


        // The section's id is sectionShow but its field is lnlSectionSchedule; its handler takes
        // no argument, so the clicked view is not passed on.
        target.lnlSectionSchedule = Utils.castView(
                Utils.findRequiredView(source, R.id.sectionShow, "field 'lnlSectionSchedule' and method 'onClickBtnCronograma'"),
                R.id.sectionShow, "field 'lnlSectionSchedule'", RelativeLayout.class);

        viewSectionShow = target.lnlSectionSchedule;
        viewSectionShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBtnCronograma();
            }
        });


        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.accountLineCredit = Utils.findRequiredViewAsType(source, R.id.account_line_credit, "field 'accountLineCredit'", TextView.class);
        target.subscriptionAccount = Utils.findRequiredViewAsType(source, R.id.subscription_account, "field 'subscriptionAccount'", TextView.class);
        target.listParamsDetails = Utils.findRequiredViewAsType(source, R.id.listParamsDetails, "field 'listParamsDetails'", ListView.class);
        target.lnlDiaPago = Utils.findRequiredViewAsType(source, R.id.lnl_msg_diapago, "field 'lnlDiaPago'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        // Taking target into a local before nulling it lets a second call see null and throw,
        // while the fields can still be cleared through the local.
        LiquidCreditSummaryActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        t.amountTop = null;
        t.btnSign = null;
        t.btnPending = null;
        t.lnlSectionSchedule = null;
        t.day = null;
        t.month = null;
        t.year = null;
        t.accountLineCredit = null;
        t.subscriptionAccount = null;
        t.listParamsDetails = null;
        t.lnlDiaPago = null;



        // Removing the listeners drops the anonymous classes' hold on the activity.
        viewBtnSign.setOnClickListener(null);
        viewBtnSign = null;

        viewBtnPending.setOnClickListener(null);
        viewBtnPending = null;

        viewSectionShow.setOnClickListener(null);
        viewSectionShow = null;
    }
}
