/*
 * Shows a tooltip bubble above an anchor view, with an arrow pointing at the anchor's center. The
 * constructor inflates the tooltip layout, loads the show animation with a custom curve and
 * registers itself as the window's dismiss listener. showAt builds the popup, measures it and
 * keeps its left edge on screen. It places the popup just above the anchor, lines up the down
 * arrow, picks an animation style and shows it. Dismissals reach dismissListener only while
 * suppressDismiss is false, and showAt clears that flag on each showing.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import pe.jaldevo.netcash.R;

public class ToolTipPopup extends BasePopup implements PopupWindow.OnDismissListener {

    public TextView tooltipText;
    public ImageView arrowDown;
    public ImageView arrowUp;
    public LayoutInflater inflater;
    public int arrowPosition;
    public boolean animated;
    public Animation showAnimation;
    public boolean suppressDismiss;
    /**
     * Stays null until a caller assigns it; while null, dismissals are not forwarded.
     */
    public ToolTipDismissListener dismissListener;

    public ToolTipPopup(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.rail);
        showAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float interpolatedTime) {
                // The curve rises past 1 and settles back: t=0 gives p=-1.1 and a result of -0.01,
                // p=0 at t≈0.71 gives the peak 1.2, and t=1 gives p=0.45 and about 0.998.
                float p = interpolatedTime * 1.55f - 1.1f;
                return 1.2f - p * p;
            }
        });
        inflateContent(R.layout.layout_tool_tip);
        // Sends the PopupWindow's dismiss event to onDismiss below, where the suppressDismiss
        // check applies.
        setDismissListener(this);
        // 4: animation style chosen from the anchor's horizontal position
        arrowPosition = 4;
        animated = true;
    }

    public void inflateContent(int layout) {

        // Inflated without a parent, so wrap-content LayoutParams are set explicitly just below.
        contentView = inflater.inflate(layout, null);
        tooltipText = contentView.findViewById(R.id.tooltipTextView);
        arrowDown = contentView.findViewById(R.id.arrow_down);
        arrowUp = contentView.findViewById(R.id.arrow_up);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setContentView(contentView);
    }

    /**
     * Shows the arrow for the given orientation and hides the other; any orientation other than
     * R.id.arrow_up selects the down arrow.
     */
    public final void positionArrow(int orientation, int anchorCenterX, int yPos) {
        View showArrow = orientation == R.id.arrow_up ? arrowUp : arrowDown;
        View hideArrow = orientation == R.id.arrow_up ? arrowDown : arrowUp;

        final int arrowWidth = arrowUp.getMeasuredWidth();


        showArrow.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();

        // Puts the arrow's middle under anchorCenterX, measured from the x passed as the third
        // argument (the popup's left edge in showAt): center 500, x 300 and arrow width 40 give
        // 180. arrowUp's width is used for either arrow.
        param.leftMargin = anchorCenterX - yPos - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps arrowPosition to a style, with onTop picking PopUp over PopDown variants: 1 left, 2
     * right, 3 center, 4 automatic. Any other value leaves the current style.
     */
    public final void applyAnimationStyle(int screenWidth, int anchorCenterX, boolean onTop) {
        int arrowWidth = arrowUp.getMeasuredWidth();
        int arrowPos = anchorCenterX - arrowWidth;
        switch (this.arrowPosition) {
            case 4:
                // Automatic: pick the style from the third of the screen the arrow falls in
                if (arrowPos <= screenWidth / 4) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                } else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                } else {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                }
                break;
            case 1:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                break;
            case 3:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                break;
            case 2:
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                break;
        }
    }

    public void showAt(View anchor) {

        buildPopup();

        final int xyPos[] = new int[2];
        int yPos;
        int xPos;
        suppressDismiss = false;
        anchor.getLocationOnScreen(xyPos);

        Rect anchorRect = new Rect(xyPos[0], xyPos[1], xyPos[0] + anchor.getWidth(), xyPos[1] + anchor.getHeight());

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootWidth = contentView.getMeasuredWidth();
        int rootHeight = contentView.getMeasuredHeight();

        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Centers the popup on the anchor when it fits. Otherwise it is pinned to the right edge
        // if it overflows right, or else to x 0. Screen 1080 and width 400: center 1000 gives 680,
        // center 100 gives 0, center 540 gives 340.
        xPos = anchorRect.centerX() - rootWidth / 2 >= 0
                && anchorRect.centerX() + (rootWidth / 2) <= screenWidth ?
                anchorRect.centerX() - rootWidth / 2 : anchorRect.centerX() + (rootWidth / 2) > screenWidth ?
                (screenWidth - rootWidth) : 0;

        //Calculate y coordinate of top left corner of popup
        yPos =
                anchorRect.top - rootHeight;


        // Must come after measure so the arrow widths are known; true selects PopUp styles because
        // the popup sits above the anchor.
        positionArrow(R.id.arrow_down, anchorRect.centerX(), xPos);
        applyAnimationStyle(screenWidth, anchorRect.centerX(), true);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

        if (animated) {
            tooltipText.startAnimation(showAnimation);
        }

    }

    public interface ToolTipDismissListener {
        void onDismiss();
    }

    @Override
    public void onDismiss() {
        if (!suppressDismiss && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
