/*
 * Binds the six views of AccountMoreInformationFragment by id and routes debounced clicks on the
 * copy icon to onCopyInterbankAccountButtonClicked. unbind nulls every bound field, detaches the
 * click listener and drops the target. After that, a second call throws IllegalStateException.
 */
package pe.jaldevo.netcash.ui.fragment.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class AccountMoreInformationFragment_ViewBinding implements Unbinder {
    public AccountMoreInformationFragment target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    public View copyView;

    public AccountMoreInformationFragment_ViewBinding(final AccountMoreInformationFragment target, View source) {
        this.target = target;

        target.mCurrentAccount = Utils.findRequiredViewAsType(source, R.id.current_account, "field 'mCurrentAccount'", TextView.class);
        target.mAccountType = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'mAccountType'", TextView.class);
        target.mInterbankAccount = Utils.findRequiredViewAsType(source, R.id.interbank_account, "field 'mInterbankAccount'", TextView.class);
        target.mRetentionsHeader = Utils.findRequiredViewAsType(source, R.id.retentions_header, "field 'mRetentionsHeader'", LinearLayout.class);
        target.mRetentionsList = Utils.findRequiredViewAsType(source, R.id.retentions_list, "field 'mRetentionsList'", ListView.class);

        View view;
        // The copy view is fetched once and used for both the mCopy field and the listener. The
        // lookup throws IllegalStateException naming both if the id is missing, and castView
        // throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.copy, "field 'mCopy' and method 'onCopyInterbankAccountButtonClicked'");
        target.mCopy = Utils.castView(view, R.id.copy, "field 'mCopy'", ImageView.class);
        copyView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
        // with the previous one, so a quick double tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyInterbankAccountButtonClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AccountMoreInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCurrentAccount = null;
        target.mAccountType = null;
        target.mInterbankAccount = null;
        target.mRetentionsHeader = null;
        target.mRetentionsList = null;
        target.mCopy = null;

        copyView.setOnClickListener(null);
        copyView = null;

    }
}
