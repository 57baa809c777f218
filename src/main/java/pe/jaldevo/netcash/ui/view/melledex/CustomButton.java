/*
 * An AppCompatButton that adds a checked drawable state, a translated label and a font choice. The
 * label comes from the Language textKey attribute and the typeface from the Fonts fontType
 * attribute through FontManager. Both are skipped in the layout editor. The checked flag is read
 * from state_checked even in the editor, and it is merged into the drawable state so that
 * state_checked selectors can match it.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.shared.helpers.FontManager;
import app.shared.helpers.LanguageLoader;

import pe.jaldevo.netcash.R;

public class CustomButton extends AppCompatButton {

    /**
     * Change this only through setStateChecked(); on its own the field does not refresh the
     * drawable state.
     */
    public boolean checked = false;
    /**
     * Translation key from XML, or null when the label is the plain text attribute.
     */
    public String textKey = null;

    public final static int[] checkedStateSet = {
            android.R.attr.state_checked
    };

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Language, 0, 0);
            textKey = a.getString(R.styleable.Language_textKey);
            if (textKey != null) {
                this.setText(LanguageLoader.translate(textKey));
            }
            a.recycle();

            a = getContext().obtainStyledAttributes(attrs, R.styleable.Fonts, 0, 0);
            // A missing fontType yields 0, so buttons default to the roman typeface.
            setFont(a.getInt(R.styleable.Fonts_fontType, 0));
            a.recycle();
        }

        TypedArray checkedArray = getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.state_checked});
        setStateChecked(checkedArray.getBoolean(0, false));
        checkedArray.recycle();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state
        final int position[] = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            // Adds state_checked so that backgrounds and text colors using state_checked selectors
            // take their checked variant.
            mergeDrawableStates(position, checkedStateSet);
        }
        return position;
    }

    /**
     * Values 0 to 4 pick a FontManager typeface; any other value keeps the current one.
     */
    public void setFont(int fontWeight){
        FontManager fontManager=FontManager.getInstance(getContext());

        switch (fontWeight){
            case 0:
                setTypeface(fontManager.getRomanTypeface());
                break;
            case 1:
                setTypeface(fontManager.getLightTypeface());
                break;
            case 2:
                setTypeface(fontManager.getMediumTypeface());
                break;
            case 3:
                setTypeface(fontManager.getStagBookTypeface());
                break;
            case 4:
                setTypeface(fontManager.getStagLightTypeface());
                break;
            default:
                break;
        }
    }

    public void setStateChecked(boolean checked) {
        // Toggling the enabled state makes the view refresh its drawable state
        boolean wasEnabled = isEnabled();
        setEnabled(!wasEnabled);
        // The flag is set between the two enabled changes, so the refresh caused by restoring the
        // enabled state sees the new value.
        this.checked = checked;
        invalidate();
        setEnabled(wasEnabled);
    }
}
