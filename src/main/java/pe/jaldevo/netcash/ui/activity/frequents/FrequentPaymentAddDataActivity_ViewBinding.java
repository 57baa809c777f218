/*
 * Binds FrequentPaymentAddDataActivity's four input fields and accept button from the root view,
 * and routes button clicks to onClickSave through a debouncing listener. acceptView keeps the
 * button so unbind can detach that listener. unbind clears every bound field and can run only
 * once.
 */
package pe.jaldevo.netcash.ui.activity.frequents;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class FrequentPaymentAddDataActivity_ViewBinding implements Unbinder {
    public FrequentPaymentAddDataActivity target;

    public View acceptView;

    public FrequentPaymentAddDataActivity_ViewBinding(FrequentPaymentAddDataActivity target, View source) {
        this.target = target;

        target.numberItem = Utils.findRequiredViewAsType(source, R.id.numberItem, "field 'numberItem'", EditText.class);
        target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", Spinner.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", EditText.class);
        View view;
        // One lookup serves both the field and the click method. The description names both so the
        // error is clear if the view is missing.
        view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'onClickSave'");
        target.accept = Utils.castView(view, R.id.accept, "field 'accept'", Button.class);
        acceptView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap does not run onClickSave twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave();
            }
        });
    }

    @Override
    public void unbind() {
        FrequentPaymentAddDataActivity target = this.target;
        // target is set to null right after this check, which makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numberItem = null;
        target.operator = null;
        target.phone = null;
        target.mail = null;
        target.accept = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // into the released activity.
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
