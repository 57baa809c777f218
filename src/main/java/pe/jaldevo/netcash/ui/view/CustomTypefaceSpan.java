/*
 * A text span that forces one Typeface onto the paint for both drawing and measuring, so line
 * layout matches what is drawn. It fakes any bold or italic that the new face lacks. The parcel
 * creator ignores the parcel contents and rebuilds the span with an empty family and the regular
 * face.
 */
package pe.jaldevo.netcash.ui.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import app.util.ViewUtils;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public static final Creator<CustomTypefaceSpan> CREATOR = new Creator<CustomTypefaceSpan>() {
        @Override
        public CustomTypefaceSpan createFromParcel(Parcel parcel) {
            return new CustomTypefaceSpan("", ViewUtils.loadHelveticaNeueRegular());
        }

        @Override
        public CustomTypefaceSpan[] newArray(int i) {
            return new CustomTypefaceSpan[i];
        }
    };

    public CustomTypefaceSpan(final String family, final Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }

    /**
     * fake holds styles the paint's current face had but the new one lacks. Example: an old
     * BOLD_ITALIC face replaced by a NORMAL one sets both bits, so fake bold and a -0.25 skew are
     * applied. The typeface argument must be non-null.
     */
    public static void applyTypeface(Paint paint, Typeface typeface) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}
