/*
 * Wraps a PopupWindow with the WindowManager of the given context: a subclass hands its view to
 * setContentView, then calls buildPopup before showing. buildPopup runs the onPrepare hook, then
 * sets the background, wrap-content size, touch and focus flags, and attaches the stored view.
 * Calling it before any content view was given throws.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {

    public View contentView;
    /**
     * Optional; when left null, buildPopup puts in an empty BitmapDrawable, so the window always
     * gets a non-null background.
     */
    public Drawable background = null;
    public PopupWindow popupWindow;
    public WindowManager windowManager;


    public BasePopup(Context context) {
        this.popupWindow = new PopupWindow(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }

    public void buildPopup() {
        if (this.contentView != null) {
            // Runs before any setting below, so a subclass may still change background or
            // contentView here and have the change applied.
            onPrepare();


            if (background == null) {
                this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            } else {
                this.popupWindow.setBackgroundDrawable(background);
            }


            this.popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);

            // Attaches whatever the field holds now, which may differ from the view first passed
            // to setContentView if onPrepare replaced it.
            this.popupWindow.setContentView(this.contentView);

        } else {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
    }

    public void setContentView(View v) {
        this.contentView = v;
        this.popupWindow.setContentView(v);
    }

    public void setDismissListener(PopupWindow.OnDismissListener dl) {
        this.popupWindow.setOnDismissListener(dl);
    }

    public void onPrepare() {
    }
}
