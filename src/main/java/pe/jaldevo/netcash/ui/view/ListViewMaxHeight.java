/*
 * A list that caps its measured height at a size read from layout attributes, passing smaller
 * offers through unchanged.
 */
package pe.jaldevo.netcash.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import pe.jaldevo.netcash.R;

public class ListViewMaxHeight extends ListView {

    public final int maxHeight;

    public ListViewMaxHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewMaxHeight(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ListViewMaxHeight);
            // An absent attribute yields Integer.MAX_VALUE, which never undercuts the offered
            // size, so no cap applies.
            maxHeight = ta.getDimensionPixelSize(R.styleable.ListViewMaxHeight_maxListHeight, Integer.MAX_VALUE);
            ta.recycle();
        } else {
            // Zero also disables the cap, because onMeasure requires a positive value.
            maxHeight = 0;
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Set maximum height
        int heightSpec = heightMeasureSpec;
        int MeasureSpecHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: an offer of AT_MOST 800 px with maxHeight 300 becomes AT_MOST 300 with the mode
        // kept. An offered size of 0 is never replaced.
        if (maxHeight > 0 && maxHeight < MeasureSpecHeight) {
            final int MeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpecMode);
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
