/*
 * Draws a row or column of page dots for a bound ViewPager and lets the user change pages by
 * tapping or dragging on the view. setViewPager() registers the indicator as the pager's
 * page-change listener. The pager callbacks update currentPage, snapPage, positionOffset and
 * scrollState and then invalidate, so onDraw() renders from those fields. Each callback is then
 * forwarded to pageChangeListener. Touch handling writes back to the pager through
 * setCurrentItem() or a fake drag. A pager must be bound before setCurrentItem() is called, or it
 * throws.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;


import pe.jaldevo.netcash.R;

/**
 * Draws one circle per page of the bound ViewPager and marks the current page
 * with a circle drawn on top in the selected color.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Circle radius in pixels; three times this value is also the centre-to-centre spacing used by
     * onDraw().
     */
    public float radius;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewPager viewPager;
    /**
     * Receives every pager callback after the indicator has updated its own state, so callers that
     * need page events register here rather than on the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Last pager scroll state; 0 is the idle state.
     */
    public int scrollState;
    /**
     * 0 lays the dots out along the width, any other value along the height.
     */
    public int orientation;
    public boolean centered;
    /**
     * When true, the selected dot jumps to the selected page instead of sliding with the scroll
     * offset.
     */
    public boolean snap;

    /**
     * currentPage is updated by scrolling, selection, restore and setCurrentItem(); snapPage only
     * by selection and restore, and is read only when snap is set.
     */
    public int currentPage;
    public int snapPage;
    public float positionOffset;
    /**
     * Touch tracking: the pointer being followed, whether the slop has been passed, and the last x
     * used for fake-drag deltas.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public boolean dragging;
    public float lastMotionX = -1;
    public int touchSlop;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(attrs);
    }

    /**
     * Lays out count dots spaced three radii apart along the long axis, offset by padding and
     * optionally centred, then overdraws the selected dot.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count;
        // Nothing is drawn when no pager is bound or its adapter has no pages.
        if (viewPager == null || (count = viewPager.getAdapter().getCount()) == 0) {
            return;
        }

        // A current page past the end is clamped by moving the pager; setCurrentItem()
        // invalidates, so the dots are drawn on the next pass instead of this one.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }
        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;

        if (orientation == 0) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Each dot takes its diameter of 2r plus a gap of r.
        final float threeRadius = radius * 3;

        float shortOffset = shortPaddingBefore + radius;
        float longOffset = longPaddingBefore + radius;
        // Example: longSize 200, no padding, 3 pages, radius 10 gives longOffset 10 + 100 - 45 =
        // 65, so the centres are at 65, 95 and 125.
        if (centered) {
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
        }

        float dX;
        float dY;

        // The fill shrinks by half the stroke width so the stroke sits inside the radius; for
        // radius 10 and stroke 2 the fill radius is 9. Without a stroke the radii stay equal,
        // which also skips the stroke pass below.
        float pageFillRadius = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
        }

        //Draw the circle of every page
        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * threeRadius);
            if (orientation == 0) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (fillPaint.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, fillPaint);
            }

            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != radius) {
                canvas.drawCircle(dX, dY, radius, strokePaint);
            }
        }

        //Draw the filled circle according to the current scroll
        float cx = (snap ? snapPage : currentPage) * threeRadius;
        // Example: currentPage 1 with offset 0.5 gives cx = 30 + 15 = 45, halfway between the
        // second and third dots. With snap set, only snapPage is used.
        if (!snap) {
            cx += positionOffset * threeRadius;
        }
        if (orientation == 0) {
            dX = longOffset + cx;
            dY = shortOffset;
        } else {
            dX = shortOffset;
            dY = longOffset + cx;
        }
        // Drawn after the page dots so it covers the dot beneath it.
        canvas.drawCircle(dX, dY, radius, selectedPaint);
    }

    /**
     * Runs on every scroll frame; the dot position follows position plus offset.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        this.currentPage = position;
        this.positionOffset = offset;

        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kept so that onPageSelected() can tell whether the pager is idle.
        this.scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Follow the selection directly when snapping or when the pager is idle
        if (snap || scrollState == 0) {
            // When not snapping and mid-scroll, currentPage is left to the updates from
            // onPageScrolled().
            this.currentPage = position;
            this.snapPage = position;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Reads the XML attributes into the paints and layout flags. In the layout editor it returns
     * before anything is read, so the paints have no colors and radius stays 0.
     */
    public void initAttributes(AttributeSet attrs) {
        if (isInEditMode()) return;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        Resources resources = getResources();
        int defaultFillColor = resources.getColor(R.color.PageIndicatorSelected);
        int defaultSelectedColor = resources.getColor(R.color.PageIndicator);
        int defaultStrokeColor = resources.getColor(R.color.PageIndicatorSelected);

        // 4.5 dp converted to pixels with the display density.
        float defaultRadius = 4.5f * metrics.density;
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, 0, 0);
        this.centered = a.getBoolean(R.styleable.CirclePageIndicator_cpi_centered, true);
        this.orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, 0);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_cpi_pageColor, defaultFillColor));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_cpi_strokeColor, defaultStrokeColor));
        // A missing stroke width yields 0, which turns off the stroke pass in onDraw().
        this.strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_cpi_strokeWidth, 0));
        this.selectedPaint.setStyle(Paint.Style.FILL);
        this.selectedPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_cpi_fillColor, defaultSelectedColor));
        this.radius = a.getDimension(R.styleable.CirclePageIndicator_cpi_radius, defaultRadius);
        this.snap = a.getBoolean(R.styleable.CirclePageIndicator_cpi_snap, false);

        Drawable background = a.getDrawable(R.styleable.CirclePageIndicator_android_background);
        if (background != null) {
            this.setBackgroundDrawable(background);
        }

        a.recycle();

        // Movement must exceed this paging slop before a touch turns into a fake drag.
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this.getContext()));
    }

    /**
     * Long-axis size. With EXACTLY the spec size is used as given; otherwise the dots' size is
     * requested. Example: 3 pages, radius 10, no padding gives 60 + 20 + 1 = 81, capped by the
     * spec size under AT_MOST. Without a pager the spec size is returned.
     */
    public final int measureWidth(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int result = View.MeasureSpec.getSize(measureSpec);
        if (specMode != View.MeasureSpec.EXACTLY && this.viewPager != null) {
            int count = this.viewPager.getAdapter().getCount();
            float desired = ((float) (this.getPaddingLeft() + this.getPaddingRight()))
                    + count * 2 * this.radius + (count - 1) * this.radius + 1.0F;
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min((int) desired, result);
            } else {
                result = (int) desired;
            }
        }

        return result;
    }

    /**
     * Short-axis size: one diameter plus vertical padding plus 1, with the same EXACTLY and
     * AT_MOST handling as measureWidth().
     */
    public final int measureHeight(int measureSpec) {
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int result = View.MeasureSpec.getSize(measureSpec);
        if (specMode != View.MeasureSpec.EXACTLY) {
            int desired = (int) (this.radius * 2.0F + this.getPaddingTop() + this.getPaddingBottom() + 1.0F);
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(desired, result);
            } else {
                result = desired;
            }
        }

        return result;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public float getRadius() {
        return this.radius;
    }

    /**
     * When vertical, the specs are swapped so that the long axis still gets the count-based size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.orientation == 0) {
            this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
        } else {
            this.setMeasuredDimension(this.measureHeight(widthMeasureSpec), this.measureWidth(heightMeasureSpec));
        }
    }

    /**
     * The saved page also seeds snapPage so the snapping dot comes back at the same place.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPage = savedState.currentPage;
        this.snapPage = savedState.currentPage;
        this.requestLayout();
    }

    /**
     * Only currentPage is persisted; snapPage is rebuilt from it on restore.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = this.currentPage;
        return savedState;
    }

    /**
     * Handles touches only when the base view did not consume them and a pager with pages is
     * bound; in that case every action returns true. It returns false when the pager is missing or
     * empty.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!super.onTouchEvent(ev)) {
            if (this.viewPager != null && this.viewPager.getAdapter().getCount() != 0) {
                // Masks off the pointer-index bits so that multi-touch actions match the cases
                // below.
                int action = ev.getAction() & 0xFF;
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
                        this.lastMotionX = ev.getX();
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                        float x = MotionEventCompat.getX(ev, pointerIndex);
                        float deltaX = x - lastMotionX;

                        // Until the slop is passed lastMotionX stays at the down position, so
                        // deltaX is the total distance moved since the touch began.
                        if (!dragging && Math.abs(deltaX) > touchSlop) {
                            dragging = true;
                        }

                        if (dragging) {
                            lastMotionX = x;

                            // Starts a fake drag on first use and then feeds it each horizontal
                            // delta, even when the view is vertical.
                            if (viewPager.isFakeDragging() || viewPager.beginFakeDrag()) {
                                viewPager.fakeDragBy(deltaX);
                            }
                        }

                        return true;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        // Example: width 300 gives half 150 and sixth 50, so taps left of 100 go
                        // back and taps right of 200 go forward. The middle third, the first
                        // page's left zone and the last page's right zone change nothing.
                        if (!dragging) {
                            // A tap on the left or right part of the view moves one page back or forward
                            int count = this.viewPager.getAdapter().getCount();
                            float width = ((float) this.getWidth());
                            float halfWidth = width / 2.0F;
                            float sixthWidth = width / 6.0F;
                            if (this.currentPage > 0 && ev.getX() < halfWidth - sixthWidth) {
                                // A cancelled tap still consumes the event but does not change the
                                // page.
                                if (action != MotionEvent.ACTION_CANCEL) {
                                    this.viewPager.setCurrentItem(this.currentPage - 1);
                                }

                                return true;
                            } else if (this.currentPage < count - 1 && ev.getX() > halfWidth + sixthWidth) {
                                if (action != MotionEvent.ACTION_CANCEL) {
                                    this.viewPager.setCurrentItem(this.currentPage + 1);
                                }

                                return true;
                            }
                        }

                        // Ends any fake drag so the pager settles on a page.
                        dragging = false;
                        activePointerId = MotionEvent.INVALID_POINTER_ID;
                        if (this.viewPager.isFakeDragging()) {
                            this.viewPager.endFakeDrag();
                        }
                        break;
                    }
                    // A new finger becomes the tracked pointer and resets the reference x, so the
                    // next move does not jump.
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        int index = MotionEventCompat.getActionIndex(ev);
                        float x = MotionEventCompat.getX(ev, index);
                        lastMotionX = x;
                        activePointerId = MotionEventCompat.getPointerId(ev, index);
                        break;
                    }
                    // If the tracked finger lifts, tracking switches to the other of the first two
                    // pointers. lastMotionX is then reread from whichever pointer is tracked.
                    case MotionEvent.ACTION_POINTER_UP: {
                        int pointerIndex = MotionEventCompat.getActionIndex(ev);
                        int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                        if (pointerId == activePointerId) {
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                        }
                        lastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
                        break;
                    }
                }
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Moves the pager and sets currentPage at once so the dot redraws without waiting for pager
     * callbacks.
     */
    public void setCurrentItem(int item) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            this.viewPager.setCurrentItem(item);
            this.currentPage = item;
            this.invalidate();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Accepts only 0 and 1 and re-measures, since the long axis changes.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case 0:
            case 1: {
                this.orientation = orientation;
                this.requestLayout();
                return;
            }
            default: {
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
            }
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.invalidate();
    }

    /**
     * Binding the same pager again does nothing. The previous pager's listener is cleared before
     * the adapter check, so it is already detached if this throws.
     */
    public void setViewPager(ViewPager view) {
        if (this.viewPager != view) {
            if (this.viewPager != null) {
                this.viewPager.setOnPageChangeListener(null);
            }

            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = view;
                this.viewPager.setOnPageChangeListener(this);
                this.invalidate();
            }
        }
    }

    /**
     * Parcel form of the indicator state: the base view state plus the current page.
     */
    public static class SavedState extends View.BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        public int currentPage;

        /**
         * Reads in the same order writeToParcel() writes: base state first, then the page int.
         */
        public SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
