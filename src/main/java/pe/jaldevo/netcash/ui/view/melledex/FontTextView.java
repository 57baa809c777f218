/*
 * A TextView that takes its text from a translation key and its typeface from a font index given
 * in XML. Both steps are skipped in the layout editor. A missing key keeps the XML text. Font
 * values 0 to 4 pick a FontManager typeface, and any other value keeps the current one.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.shared.helpers.FontManager;
import app.shared.helpers.LanguageLoader;

import pe.jaldevo.netcash.R;

public class FontTextView extends AppCompatTextView {

    /**
     * Translation key read from XML, or null when none was given.
     */
    public String textKey = null;

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        if(isInEditMode())  return;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Language, 0, 0);
        this.textKey = a.getString(R.styleable.Language_textKey);
        if (textKey != null) {
            // Replaces whatever the text attribute set with the translated string.
            this.setText(LanguageLoader.translate(textKey));
        }
        a.recycle();

        a = getContext().obtainStyledAttributes(attrs, R.styleable.Fonts, 0, 0);
        // A missing fontType yields 0, which selects the roman typeface.
        int fontStyle = a.getInt(R.styleable.Fonts_fontType, 0);

        FontManager fontManager = FontManager.getInstance(getContext());
        switch (fontStyle) {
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
        a.recycle();
    }
}
