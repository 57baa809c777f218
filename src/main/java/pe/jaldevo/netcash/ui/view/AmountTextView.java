/*
 * Renders a money amount as spanned text in which the integer part keeps the normal size, while
 * the decimals and the trailing currency word are scaled down. Callers pass a symbol and a value.
 * These are joined and handed to setFormattedText, either with a fixed two-thirds scale or with a
 * scale the caller chooses. The font helpers only swap the typeface and leave the text as it is.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.FormatUtils;
import app.util.ViewUtils;

public class AmountTextView extends AppCompatTextView {

    public AmountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setTextWithAmountFormat(String parameter) {
        // Two thirds of the base size, so the fraction and currency come out at about 67 percent
        // of the integer digits.
        setFormattedText(parameter, 0.6666667f);
    }

    public void setAmount(String symbol, String parameter) {
        setTextWithAmountFormat(FormatUtils.joinWords(symbol, parameter));
    }

    public void setAmountWithScale(String symbol, String parameter, float scaleValue) {
        setFormattedText(FormatUtils.joinWords(symbol, parameter), scaleValue);
    }

    // Expects "integer.decimals currency"; decimals and currency are drawn at the given relative size.
    public final void setFormattedText(String parameter, float scale) {
        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Only the first two space-separated tokens are used, and a null argument throws
        // NullPointerException here.
        final String[] parametersSplit = parameter.split(" ");

        // Worked example: "12.5 USD" gives the tokens "12.5" and "USD", then "12" and "5", and is
        // shown as "12.5 USD" with "5" and "USD" scaled. "100" on its own becomes "100.00 ".
        final String[] subParams = parametersSplit[0].split("\\.");
        final String sbIntegerPart = subParams[0];
        // A missing or empty fraction, as in "7" or "7." (split drops the trailing empty piece),
        // is shown as "00". A fraction that is present is kept as written, not padded.
        final String sbDecimalPart = subParams.length > 1 && subParams[1].length() != 0 ? subParams[1] : "00";
        final SpannableString ssbIntegerPart = new SpannableString(sbIntegerPart);
        final SpannableString ssbDecimalPart = new SpannableString(sbDecimalPart);
        ssbIntegerPart.setSpan(new RelativeSizeSpan(1f), 0, sbIntegerPart.length(), 0);
        ssbDecimalPart.setSpan(new RelativeSizeSpan(scale), 0, sbDecimalPart.length(), 0);
        stringBuilder.append(ssbIntegerPart);
        stringBuilder.append(new SpannableString("."));
        stringBuilder.append(ssbDecimalPart);

        // The separating space is appended even when no currency token follows.
        stringBuilder.append(" ");

        if (parametersSplit.length > 1) {
            final String cadMoneda = parametersSplit[1];
            final SpannableString ssbMoneda = new SpannableString(cadMoneda);
            ssbMoneda.setSpan(new RelativeSizeSpan(scale), 0, cadMoneda.length(), 0);
            stringBuilder.append(ssbMoneda);
        }
        // The SPANNABLE buffer type keeps the size spans attached to the displayed text.
        super.setText(stringBuilder, BufferType.SPANNABLE);
    }

    public void applyMediumFont() {
        setTypeface(ViewUtils.loadHelveticaNeueMedium());
    }

    public void applyRegularFont() {
        setTypeface(ViewUtils.loadHelveticaNeueRegular());
    }
}
