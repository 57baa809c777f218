/*
 * Connects SignatureFragment's fields and handlers to an inflated layout, and clears them again on
 * unbind. The constructor looks up each id with ButterKnife's required lookups, which fail when a
 * view is missing or has the wrong type. It assigns the fragment's fields and routes the close
 * button and the two lists' item clicks to the fragment's handlers. It keeps the three views that
 * carry listeners so that `unbind` can detach them; `unbind` may run only once.
 */
package pe.jaldevo.netcash.ui.fragment.signatures;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class SignatureFragment_ViewBinding implements Unbinder
{
    /**
     * Set to null by `unbind`, which marks the bindings as cleared.
     */
    public SignatureFragment target;

    /**
     * Kept only so that `unbind` can remove the listeners it set on these views.
     */
    public View closeDialogView;
    public View pendingListView;
    public View expireListView;

    public SignatureFragment_ViewBinding(final SignatureFragment target, View source)
    {
        this.target = target;

        View view;
        // The description string only serves to name the field and method in the error raised if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.close_dialog, "field 'mCloseDialog' and method 'onCloseDialogClicked'");
        target.mCloseDialog = Utils.castView(view, R.id.close_dialog, "field 'mCloseDialog'", ImageButton.class);
        closeDialogView = view;
        // Uses ButterKnife's debouncing listener, which drops clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onCloseDialogClicked(p0);
            }
        });
        target.mInfoDialog = Utils.findRequiredViewAsType(source, R.id.info_dialog, "field 'mInfoDialog'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pending_signatures_list, "field 'mPendingSignaturesList' and method 'onPendingSignatureSelected'");
        target.mPendingSignaturesList = Utils.castView(view, R.id.pending_signatures_list, "field 'mPendingSignaturesList'", ListView.class);
        pendingListView = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Only the position is forwarded; the handler reads the item itself from the
                // list's adapter.
                target.onPendingSignatureSelected(position);
            }
        });
        view = Utils.findRequiredView(source, R.id.expire_signatures_list, "field 'mExpireSignaturesList' and method 'onExpireSignatureSelected'");
        target.mExpireSignaturesList = Utils.castView(view, R.id.expire_signatures_list, "field 'mExpireSignaturesList'", ListView.class);
        expireListView = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                target.onExpireSignatureSelected(position);
            }
        });
        target.mEmptySignatures = Utils.findRequiredViewAsType(source, R.id.empty_signatures, "field 'mEmptySignatures'", LinearLayout.class);
        target.mEmptySignaturesText = Utils.findRequiredViewAsType(source, R.id.empty_signatures_text, "field 'mEmptySignaturesText'", TextView.class);
        target.orderTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.orderTypeRadioGroup, "field 'orderTypeRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind()
    {
        SignatureFragment target = this.target;
        // A second call throws instead of clearing the bindings again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // With these fields null, the fragment's null checks in `resetViews`, the click handlers
        // and `showSignatureHistory` return early.
        target.mCloseDialog = null;
        target.mInfoDialog = null;
        target.mPendingSignaturesList = null;
        target.mExpireSignaturesList = null;
        target.mEmptySignatures = null;
        target.mEmptySignaturesText = null;
        target.orderTypeRadioGroup = null;

        // Detaching the listeners stops these views from calling back into the fragment after
        // unbinding.
        closeDialogView.setOnClickListener(null);
        closeDialogView = null;

        ((AdapterView<?>) pendingListView).setOnItemClickListener(null);
        pendingListView = null;

        ((AdapterView<?>) expireListView).setOnItemClickListener(null);
        expireListView = null;
    }
}
