/*
 * Connects TransactionQrFragment's list and commerce label to the inflated layout by id, and nulls
 * both again on unbind. There are no listeners to detach.
 */
package pe.jaldevo.netcash.ui.fragment.qr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class TransactionQrFragment_ViewBinding implements Unbinder {
    public TransactionQrFragment target;

    public TransactionQrFragment_ViewBinding(TransactionQrFragment target, View source) {
        this.target = target;

        target.Transactions = Utils.findRequiredViewAsType(source, R.id.transaction_list, "field 'Transactions'", ListView.class);
        target.commerce = Utils.findRequiredViewAsType(source, R.id.commerce_trx, "field 'commerce'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionQrFragment target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Transactions = null;
        target.commerce = null;
    }
}
