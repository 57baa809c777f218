/*
 * Connects the accept view of PaymentFrequentPartialFormActivity to onClickAccept through a
 * debouncing listener, on top of the bindings made by the parent binding class; unbind detaches it
 * again.
 */
package pe.jaldevo.netcash.ui.activity.payments.forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class PaymentFrequentPartialFormActivity_ViewBinding
        extends PaymentPartialFormActivity_ViewBinding {
    public PaymentFrequentPartialFormActivity target;

    public View viewAccept;

    public PaymentFrequentPartialFormActivity_ViewBinding(final PaymentFrequentPartialFormActivity target,
                                                          View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.accept, "method 'onClickAccept'");
        viewAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAccept();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentFrequentPartialFormActivity target = this.target;
        if (target == null) {
            // target is cleared on the first unbind, so a second call reaches this check and
            // throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The listener is removed and the view reference dropped before super.unbind, so the
        // parent's cleanup runs last.
        viewAccept.setOnClickListener(null);
        viewAccept = null;

        super.unbind();
    }
}
