/*
 * Binds views from the fragment's inflated layout into its fields and routes list item clicks and
 * four tab clicks to its handlers. The constructor does all of the wiring in one pass and keeps
 * the clickable views, so that unbind can detach their listeners and clear every reference. Unbind
 * may run only once per binding.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class LiquidCreditFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    public LiquidCreditFragment target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    public View listView;
    public View tab1View;
    public View tab2View;
    public View tab3View;
    public View tab4View;

    public LiquidCreditFragment_ViewBinding(LiquidCreditFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no such view, and the quoted text names the field and method in
        // that error. The other required lookups below work the same way.
        view = Utils.findRequiredView(source, R.id.listLiquidCredit, "field 'mLiquidCreditList' and method 'onLiquidCreditSelected'");
        target.mLiquidCreditList = Utils.castView(view, R.id.listLiquidCredit, "field 'mLiquidCreditList'", ListView.class);
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the clicked position is passed on; the parent view, item view and row id
                // are dropped.
                target.onLiquidCreditSelected(p2);
            }
        });
        target.mTextPendingResult = Utils.findRequiredViewAsType(source, R.id.text_pending_result, "field 'mTextPendingResult'", TextView.class);
        target.messageLiquidCreditList = Utils.findRequiredViewAsType(source, R.id.message_liquid_credit_list, "field 'messageLiquidCreditList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.frTab1, "method 'onTab1'");
        tab1View = view;
        // A debouncing listener ignores a click that comes right after one it has just handled, so
        // one tap cannot run the handler twice. Each tab below is wired the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab1();
            }
        });
        view = Utils.findRequiredView(source, R.id.frTab2, "method 'onTab2'");
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab2();
            }
        });
        view = Utils.findRequiredView(source, R.id.frTab3, "method 'onTab3'");
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab3();
            }
        });
        view = Utils.findRequiredView(source, R.id.frTab4, "method 'onTab4'");
        tab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab4();
            }
        });
    }

    @Override
    public void unbind() {
        LiquidCreditFragment target = this.target;
        // A second unbind fails instead of silently clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields lets the view hierarchy be released while the fragment
        // itself lives on.
        target.mLiquidCreditList = null;
        target.mTextPendingResult = null;
        target.messageLiquidCreditList = null;

        ((AdapterView<?>) listView).setOnItemClickListener(null);
        listView = null;

        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        tab4View.setOnClickListener(null);
        tab4View = null;
    }
}
