/*
 * Connects PaymentsServiceSumaryActivity's view fields to views found under a source view and
 * sends clicks on the sign and pending buttons to the activity's handlers. The constructor looks
 * up each view by id and expected type, failing with a message that names the field if one is
 * missing. The two button views are kept in fields so unbind can detach their listeners. unbind
 * nulls every bound field on the activity and drops the target, so calling it a second time
 * throws.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class PaymentsServiceSumaryActivity_ViewBinding implements Unbinder {
    /**
     * Held so the click listeners can reach the activity. unbind sets it to null to mark the
     * bindings as cleared.
     */
    public PaymentsServiceSumaryActivity target;
    /**
     * Kept only so unbind can remove the listener set below.
     */
    public View btnSignView;
    public View btnPendingView;

    public PaymentsServiceSumaryActivity_ViewBinding(PaymentsServiceSumaryActivity target, View source) {
        this.target = target;

        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
        target.titleTypePayment = Utils.findRequiredViewAsType(source, R.id.titleTypePayment, "field 'titleTypePayment'", TextView.class);
        target.receiptCode = Utils.findRequiredViewAsType(source, R.id.receiptCode, "field 'receiptCode'", TextView.class);
        target.amountTop = Utils.findRequiredViewAsType(source, R.id.amountTop, "field 'amountTop'", AmountTextView.class);
        target.nameOwner = Utils.findRequiredViewAsType(source, R.id.nameOwner, "field 'nameOwner'", TextView.class);
        target.nameCompany = Utils.findRequiredViewAsType(source, R.id.nameCompany, "field 'nameCompany'", TextView.class);
        target.listParamsDetails = Utils.findRequiredViewAsType(source, R.id.listParamsDetails, "field 'listParamsDetails'", ListView.class);

        // One lookup serves both the btnSign field and the click handler. The description names
        // both, so a missing view reports both uses.
        View signView = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onClickBtnSign'");
        target.btnSign = Utils.castView(signView, R.id.btnSign, "field 'btnSign'", Button.class);
        btnSignView = signView;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap starts the
        // token sync only once.
        signView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtnSign(clickedView);
            }
        });

        // Bound the same way as the sign button: field cast first, then a debounced listener that
        // calls onClickBtnPending.
        View pendingView = Utils.findRequiredView(source, R.id.btnPending, "field 'btnPending' and method 'onClickBtnPending'");
        target.btnPending = Utils.castView(pendingView, R.id.btnPending, "field 'btnPending'", Button.class);
        btnPendingView = pendingView;
        pendingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtnPending(clickedView);
            }
        });

        target.imgTransmitter = Utils.findRequiredViewAsType(source, R.id.imgTransmitter, "field 'imgTransmitter'", ImageView.class);
        target.imgTri = Utils.findRequiredViewAsType(source, R.id.imgTri, "field 'imgTri'", ImageView.class);
        target.llSectionTwo = Utils.findRequiredViewAsType(source, R.id.llSectionTwo, "field 'llSectionTwo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PaymentsServiceSumaryActivity currentTarget = target;
        // Guard that turns a second unbind into an IllegalStateException instead of a silent
        // no-op.
        if (currentTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        currentTarget.day = null;
        currentTarget.month = null;
        currentTarget.year = null;
        currentTarget.titleTypePayment = null;
        currentTarget.receiptCode = null;
        currentTarget.amountTop = null;
        currentTarget.nameOwner = null;
        currentTarget.nameCompany = null;
        currentTarget.listParamsDetails = null;
        currentTarget.btnSign = null;
        currentTarget.btnPending = null;
        currentTarget.imgTransmitter = null;
        currentTarget.imgTri = null;
        currentTarget.llSectionTwo = null;
        // Removing the listeners stops the buttons' callbacks from referring to the activity once
        // bindings are cleared.
        btnSignView.setOnClickListener(null);
        btnSignView = null;
        btnPendingView.setOnClickListener(null);
        btnPendingView = null;
    }
}
