/*
 * A text view that starts with the medium face supplied by the shared font helper.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ViewUtils;

public class TextViewHelveticaMedium extends AppCompatTextView {

    public TextViewHelveticaMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextViewHelveticaMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Calling it again restores the medium face after another typeface was set.
     */
    public void applyTypeface() {
        setTypeface(ViewUtils.loadHelveticaNeueMedium());
    }
}
