/*
 * Binds SelectPaymentAccountActivity's account list and sends the position of each tapped row to
 * onAccountItemClick. unbind detaches the listener and clears the field and target.
 */
package pe.jaldevo.netcash.ui.activity.payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SelectPaymentAccountActivity_ViewBinding implements Unbinder {
    public SelectPaymentAccountActivity target;
    public View accountListView;

    public SelectPaymentAccountActivity_ViewBinding(SelectPaymentAccountActivity target, View source) {
        this.target = target;

        // One lookup serves both the mAccountList field and the item-click handler.
        View view = Utils.findRequiredView(source, R.id.transfer_accounts_list, "field 'mAccountList' and method 'onAccountItemClick'");
        target.mAccountList = Utils.castView(view, R.id.transfer_accounts_list, "field 'mAccountList'", ListView.class);
        accountListView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is passed on. The parent, view and id arguments are ignored.
                target.onAccountItemClick(position);
            }
        });
    }

    @Override
    public void unbind() {
        SelectPaymentAccountActivity currentTarget = target;
        // A second unbind throws, because target is already null.
        if (currentTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        currentTarget.mAccountList = null;
        ((AdapterView<?>) accountListView).setOnItemClickListener(null);
        accountListView = null;
    }
}
