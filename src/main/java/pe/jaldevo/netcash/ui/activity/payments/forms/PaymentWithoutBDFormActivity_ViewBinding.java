/*
 * Connects the activity's annotated fields to views in the inflated layout. It also routes clicks
 * on the account section to onClickSecctionAccount() through a debouncing listener. The
 * constructor performs every lookup, and any missing id or wrong type makes the lookup throw.
 * unbind() reverses this: it nulls each field and detaches the listener, and a second call throws.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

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

public class PaymentWithoutBDFormActivity_ViewBinding implements Unbinder {
    public PaymentWithoutBDFormActivity target;

    /**
     * Kept so unbind() can detach the click listener after the target's own field has been
     * cleared.
     */
    public View sectionAccountView;

    public PaymentWithoutBDFormActivity_ViewBinding(final PaymentWithoutBDFormActivity target, View source) {
        this.target = target;

        target.datesOption = Utils.findRequiredViewAsType(source, R.id.datesOption, "field 'datesOption'", LinearLayout.class);
        target.icoDates = Utils.findRequiredViewAsType(source, R.id.icoDates, "field 'icoDates'", ImageView.class);
        target.datesText = Utils.findRequiredViewAsType(source, R.id.datesText, "field 'datesText'", TextView.class);

        target.listParams = Utils.findRequiredViewAsType(source, R.id.listParams, "field 'listParams'", ListView.class);
        // Looked up as a plain View first, because the same view serves as both the field and the
        // click source.
        View sectionAccount = Utils.findRequiredView(source, R.id.sectionAccount, "field 'sectionAccount' and method 'onClickSecctionAccount'");
        target.sectionAccount = Utils.castView(sectionAccount, R.id.sectionAccount, "field 'sectionAccount'", LinearLayout.class);
        sectionAccountView = sectionAccount;
        // The debouncing listener drops rapid repeat taps before they reach the activity.
        sectionAccount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSecctionAccount(v);
            }
        });
        target.textAccount = Utils.findRequiredViewAsType(source, R.id.textAccount, "field 'textAccount'", TextView.class);
        target.accept = Utils.findRequiredViewAsType(source, R.id.accept, "field 'accept'", Button.class);
    }

    @Override
    public void unbind() {
        PaymentWithoutBDFormActivity target = this.target;
        // Guards against unbinding twice; the target reference is cleared immediately after.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datesOption = null;
        target.icoDates = null;
        target.datesText = null;

        target.listParams = null;

        target.sectionAccount = null;
        target.textAccount = null;

        target.accept = null;

        // The listener is removed through the stored view, so the view no longer calls back into
        // the activity.
        sectionAccountView.setOnClickListener(null);
        sectionAccountView = null;
    }
}
