/*
 * Connects LiquidCreditDetailFragment to its layout. The constructor finds the two AmountTextViews
 * and the three TextViews by id and checks their types. It then finds btnOperation once, casts it
 * to Button for the field, and attaches a debouncing click listener that calls
 * onClickBtnOperation. unbind clears the fields, the listener and the stored target, and throws if
 * it is called a second time.
 */
package pe.jaldevo.netcash.ui.fragment.liquidCredit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;
import pe.jaldevo.netcash.ui.view.AmountTextView;

public class LiquidCreditDetailFragment_ViewBinding implements Unbinder {

    public LiquidCreditDetailFragment target;

    /**
     * Kept so that unbind can detach the listener from the same button.
     */
    public View buttonView;

    public LiquidCreditDetailFragment_ViewBinding(LiquidCreditDetailFragment target,
                                                  View source) {
        this.target = target;

        target.amountBlue = Utils.findRequiredViewAsType(source, R.id.amountBlue, "field 'amountBlue'",
                AmountTextView.class);
        target.amountBlue2 = Utils.findRequiredViewAsType(source, R.id.amountBlue2, "field 'amountBlue2'",
                AmountTextView.class);
        target.TextFastCash = Utils.findRequiredViewAsType(source, R.id.TextFastCash,
                "field 'TextFastCash'", TextView.class);
        target.TextDateExpiration = Utils.findRequiredViewAsType(source, R.id.TextDateExpiration,
                "field 'TextDateExpiration'", TextView.class);
        target.TextDateFormalization = Utils.findRequiredViewAsType(source, R.id.TextDateFormalization,
                "field 'TextDateFormalization'", TextView.class);
        View view;
        // Looked up once as a plain View so that the same instance serves both the field cast and
        // the click listener. castView throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btnOperation,
                "field 'btnOperation' and method 'onClickBtnOperation'");
        target.btnOperation = Utils.castView(view, R.id.btnOperation, "field 'btnOperation'",
                Button.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBtnOperation();
            }
        });
    }

    @Override public void unbind() {
        LiquidCreditDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amountBlue = null;
        target.amountBlue2 = null;
        target.TextFastCash = null;
        target.TextDateExpiration = null;
        target.TextDateFormalization = null;
        target.btnOperation = null;

        // Detaching the listener drops the anonymous class's captured reference to the fragment.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
