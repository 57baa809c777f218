/*
 * Radio button that can show an error look. setError toggles a flag, and onCreateDrawableState
 * merges R.attr.state_error into the drawable state, so state-list drawables can style the error
 * case. In the layout editor the extra state and font handling are skipped.
 */
package pe.jaldevo.netcash.common.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import pe.jaldevo.netcash.R;

public class CustomRadioButton extends AppCompatRadioButton {
    public static final int[] ERROR_STATE = new int[]{R.attr.state_error};
    public boolean hasError;


    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isInEditMode())
            return;

        applyCustomFont();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (isInEditMode())
            return super.onCreateDrawableState(extraSpace);

        // Asks for one extra slot so that mergeDrawableStates has room for the single error state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (hasError) {
            mergeDrawableStates(drawableState, ERROR_STATE);
        }

        return drawableState;
    }

    public void setError(boolean hasError) {
        // Refreshes only when the flag actually changes, so repeated calls with the same value do
        // not rebuild the drawable state.
        if (this.hasError != hasError) {
            this.hasError = hasError;
            refreshDrawableState();
        }
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Outside the layout editor, the passed typeface and style are not applied; applyCustomFont
     * runs instead.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        if (isInEditMode())
            super.setTypeface(tf, style);
        else
            applyCustomFont();
    }

    public final void applyCustomFont() {
    }
}
