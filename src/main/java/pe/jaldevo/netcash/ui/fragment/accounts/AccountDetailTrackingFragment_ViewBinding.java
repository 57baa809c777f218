/*
 * Binds the three views of AccountDetailTrackingFragment by id into its fields and clears them in
 * unbind. There are no click bindings. Each lookup throws IllegalStateException if the id is
 * missing or the view is not of the expected class.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class AccountDetailTrackingFragment_ViewBinding implements Unbinder {
    public AccountDetailTrackingFragment target;

    public AccountDetailTrackingFragment_ViewBinding(AccountDetailTrackingFragment target, View source) {
        this.target = target;

        target.mStatusNumber = Utils.findRequiredViewAsType(source, R.id.status_number, "field 'mStatusNumber'", TextView.class);
        target.mStatusName = Utils.findRequiredViewAsType(source, R.id.status_name, "field 'mStatusName'", TextView.class);
        target.mTrackingsList = Utils.findRequiredViewAsType(source, R.id.trackings_list, "field 'mTrackingsList'", ListView.class);
    }

    @Override
    public void unbind() {
        AccountDetailTrackingFragment target = this.target;
        // unbind works once; the next call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusNumber = null;
        target.mStatusName = null;
        target.mTrackingsList = null;

    }
}
