/*
 * ButterKnife binder for BaseResultActivity. It fills secctionOperationFrequent as a
 * RelativeLayout and sectionPaymentFrequent as a FrameLayout, and throws, naming the field, if
 * either is missing or of another type.
 */
package pe.jaldevo.netcash.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.jaldevo.netcash.R;

public class BaseResultActivity_ViewBinding
implements Unbinder {
    public BaseResultActivity target;

    public BaseResultActivity_ViewBinding(BaseResultActivity baseResultActivity, View view) {
        this.target = baseResultActivity;
        baseResultActivity.secctionOperationFrequent = Utils.findRequiredViewAsType(view, R.id.secctionOperationFrequent, "field 'secctionOperationFrequent'", RelativeLayout.class);
        baseResultActivity.sectionPaymentFrequent = Utils.findRequiredViewAsType(view, R.id.sectionPaymentFrequent, "field 'sectionPaymentFrequent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // unbind clears both fields; a second call throws, because target is already null.
        BaseResultActivity baseResultActivity = this.target;
        if (baseResultActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        baseResultActivity.secctionOperationFrequent = null;
        baseResultActivity.sectionPaymentFrequent = null;
    }
}
