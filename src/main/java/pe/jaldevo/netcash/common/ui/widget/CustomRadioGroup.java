/*
 * RadioGroup subclass that only forwards the XML inflation constructor and adds no behavior.
 */
package pe.jaldevo.netcash.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class CustomRadioGroup extends RadioGroup {
    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
