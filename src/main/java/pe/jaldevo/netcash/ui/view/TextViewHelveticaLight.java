/*
 * A text view that starts with the light face supplied by the shared font helper.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ViewUtils;

public class TextViewHelveticaLight extends AppCompatTextView {

    public TextViewHelveticaLight(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public TextViewHelveticaLight(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Calling it again restores the light face after another typeface was set.
     */
    public void applyTypeface() {
        setTypeface(ViewUtils.loadHelveticaNeueLight());
    }
}
