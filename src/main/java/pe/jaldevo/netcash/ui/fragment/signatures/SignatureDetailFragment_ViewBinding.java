/*
 * Binds the views of SignatureDetailFragment's layout to its fields and routes taps on sectionShow
 * to onClickDetailFee; unbind undoes both. The constructor looks up each id under the given root
 * view, and each one must exist with the expected type. The sectionShow view is kept in a field so
 * that unbind can remove its listener. Only the first unbind call succeeds; a later call throws.
 */
package pe.jaldevo.netcash.ui.fragment.signatures;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class SignatureDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the bindings were already released.
     */
    public SignatureDetailFragment target;

    /**
     * Holds the clickable view so its listener can be detached in unbind.
     */
    public View viewSectionShow;

    public SignatureDetailFragment_ViewBinding(final SignatureDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted description is used in that error message.
        target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
        target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
        target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
        target.mSequenceNumber = Utils.findRequiredViewAsType(source, R.id.sequence_number, "field 'mSequenceNumber'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", AmountTextView.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
        target.interbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.interbank_summary_text_own, "field 'interbankSummaryTextOwn'", TextView.class);
        target.sectionInterbankSummaryTextOwn = Utils.findRequiredViewAsType(source, R.id.section_interbank_summary_text_own, "field 'sectionInterbankSummaryTextOwn'", LinearLayout.class);

        // One view serves both the rlySection field and the click method, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.sectionShow, "field 'rlySection' and method 'onClickDetailFee'");
        target.rlySection = Utils.castView(view, R.id.sectionShow, "field 'rlySection'", RelativeLayout.class);

        viewSectionShow = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been handled, so onClickDetailFee is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickDetailFee(clicked);
            }
        });

        target.txtAction = Utils.findRequiredViewAsType(source, R.id.txtAction, "field 'txtAction'", TextView.class);
    }

    @Override
    public void unbind() {
        SignatureDetailFragment target = this.target;
        // Guards against a second unbind, which would otherwise fail later on the already-null
        // viewSectionShow.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailRecyclerView = null;
        target.mDay = null;
        target.mMonth = null;
        target.mServiceName = null;
        target.mSequenceNumber = null;
        target.mAmount = null;
        target.mYear = null;
        target.interbankSummaryTextOwn = null;
        target.sectionInterbankSummaryTextOwn = null;
        target.rlySection= null;
        target.txtAction= null;

        // Removing the listener drops the anonymous listener's reference to the fragment, which
        // the held view would otherwise keep alive.
        viewSectionShow.setOnClickListener(null);
        viewSectionShow = null;
    }
}
