/*
 * An AppCompatEditText fixed to one line, with a translated hint, a FontManager typeface and an
 * error state. The error flag drives two things: it swaps the background between two drawables and
 * adds the custom state_error to the drawable state. After setup, any text change clears the
 * error, so it lasts only until the user edits the field.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.shared.helpers.FontManager;
import app.shared.helpers.LanguageLoader;

import pe.jaldevo.netcash.R;

public class CustomEditText extends AppCompatEditText {

    /**
     * Read by onCreateDrawableState() and the text watcher; setStateError() keeps the background
     * in step with it.
     */
    public boolean error = false;
    public final static int[] errorStateSet = {
            R.attr.state_error
    };

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Runs in the layout editor too and sets the background for the current error state.
     */
    public final void initListeners() {
        // Runs after initAttributes() has read the error attribute, so the first background
        // matches it. In the editor it always shows the normal background, since error keeps its
        // default false there.
        this.setBackgroundResource(error ? R.drawable.txtf01_bkg_er : R.drawable.bg_txtf01);
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the text clears the error state
                if (error) {
                    // Fires on any change, including setText(), so clearing the field from code
                    // also clears the error.
                    setStateError(false);
                }
            }
        });
    }

    /**
     * The editor check skips the single-line setup, translation, font and error attribute.
     * initListeners() still runs afterwards in all cases.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (!isInEditMode()) {
            this.setSingleLine(true);
            this.setMaxLines(1);
            this.setLines(1);

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Language, 0, 0);
            String translationKey = a.getString(R.styleable.Language_textKey);
            a.recycle();

            a = getContext().obtainStyledAttributes(attrs, R.styleable.Fonts, 0, 0);
            // The translation key, if any, becomes the hint, not the text.
            applyFont(translationKey, a.getInt(R.styleable.Fonts_fontType, 0));
            a.recycle();

            a = getContext().obtainStyledAttributes(attrs, new int[] {R.attr.state_error});
            // Applied before initListeners() adds its watcher, so setting this state is not undone
            // by a watcher call.
            setStateError(a.getBoolean(0, false));
            a.recycle();
        }

        initListeners();
    }

    /**
     * A null key keeps the current hint. Font values outside 0 to 4 keep the current typeface.
     */
    public void applyFont(String translationKey, int fontWeight) {
        if (translationKey != null) {
            this.setHint(LanguageLoader.translate(translationKey));
        }

        FontManager fontManager = FontManager.getInstance(getContext());

        switch (fontWeight) {
            case 0:
                this.setTypeface(fontManager.getRomanTypeface());
                break;
            case 1:
                this.setTypeface(fontManager.getLightTypeface());
                break;
            case 2:
                this.setTypeface(fontManager.getMediumTypeface());
                break;
            case 3:
                this.setTypeface(fontManager.getStagBookTypeface());
                break;
            case 4:
                this.setTypeface(fontManager.getStagLightTypeface());
                break;
            default:
                break;
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the error state
        final int position[] = super.onCreateDrawableState(extraSpace + 1);
        if (error) {
            // Adds state_error so selectors using that custom state take their error variant.
            mergeDrawableStates(position, errorStateSet);
        }
        return position;
    }

    /**
     * Swaps the background for each value, so calling it with an unchanged value still reloads the
     * drawable.
     */
    public void setStateError(boolean error) {
        this.error = error;
        if (error) {
            this.setBackgroundResource(R.drawable.txtf01_bkg_er);
            this.invalidate();
        } else {
            this.setBackgroundResource(R.drawable.bg_txtf01);
            this.invalidate();
        }
    }
}
