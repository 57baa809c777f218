/*
 * Stand-in for the Marketing Cloud push SDK (not served by any registry here): the in-app
 * message's layout, which tells its listener when it is swiped sideways past a third of its width.
 */
package com.salesforce.marketingcloud.messages.iam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SwipeDismissConstraintLayout extends ConstraintLayout {

    public interface SwipeDismissListener {
        void onViewSwipeDismissed(SwipeDismissConstraintLayout view);
    }

    private SwipeDismissListener listener;
    private float downX;

    public SwipeDismissConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SwipeDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null
                && Math.abs(event.getX() - downX) > getWidth() / 3f) {
            listener.onViewSwipeDismissed(this);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
