/*
 * Binds the empty panel, its text and the accounts list of GlobalAccountsFragment by id, and
 * clears those fields in unbind. Each lookup throws IllegalStateException if the id is missing or
 * the view has another class.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class GlobalAccountsFragment_ViewBinding implements Unbinder {
    public GlobalAccountsFragment target;

    public GlobalAccountsFragment_ViewBinding(GlobalAccountsFragment target, View source) {
        this.target = target;

        target.mEmptyAccounts = Utils.findRequiredViewAsType(source, R.id.empty_accounts, "field 'mEmptyAccounts'", LinearLayout.class);
        target.mEmptyAccountsText = Utils.findRequiredViewAsType(source, R.id.empty_accounts_text, "field 'mEmptyAccountsText'", TextView.class);
        target.mAccountsList = Utils.findRequiredViewAsType(source, R.id.accounts_list, "field 'mAccountsList'", ListView.class);
    }

    @Override
    public void unbind() {
        GlobalAccountsFragment target = this.target;
        // unbind runs once; the next call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyAccounts = null;
        target.mEmptyAccountsText = null;
        target.mAccountsList = null;

    }
}
