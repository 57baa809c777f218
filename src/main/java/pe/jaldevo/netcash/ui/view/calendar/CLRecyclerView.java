/*
 * Vertical list that leaves mostly-horizontal drags to its children instead of taking them as its
 * own scroll. Both constructors build a vertical LinearLayoutManager and a GestureDetector, and
 * onInterceptTouchEvent feeds each event to that detector before deciding.
 */
package pe.jaldevo.netcash.ui.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/***
 *  Custom RecyclerView that specify that the layout is linear and vertical
 */
public class CLRecyclerView extends RecyclerView {

    public GestureDetector gestureDetector;

    public CLRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    public CLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When the detector reports a scroll that is wider than tall, returning false leaves the
        // gesture to the child under the finger, such as a horizontally paging list inside a row.
        if(gestureDetector.onTouchEvent(event)){
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Initialize the custom layout to vertical list
     */
    public final void initLayout(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        gestureDetector = new GestureDetector(getContext(), new HorizontalScrollListener());
    }

    public class HorizontalScrollListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A step of distanceX 30 and distanceY 10 returns true; a tie returns false, so the
            // vertical list keeps it.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }

}
