/*
 * Draws a horizontal bar split at a percentage of its width: the left part in the progress paint
 * and the rest in the track paint. The constructors prepare both paints, and setProgress stores a
 * new percentage and requests a redraw.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import pe.jaldevo.netcash.R;

public class TokenProgressView extends View {


    public TokenProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public TokenProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public Paint progressPaint;
    public Paint trackPaint;

    // Percentage (0-100) of the width drawn with the progress paint
    public float progress = 50.0F;

    public final void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(getContext().getResources().getColor(R.color.OM0_50));
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        trackPaint = new Paint();
        trackPaint.setColor(getContext().getResources().getColor(R.color.B1_50));
        trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // The split point is progress times width over 100, so with width 200 and progress 50 both
        // rectangles meet at x = 100.
        canvas.drawRect(0, 0, progress * viewWidth / 100.0F, viewHeight, progressPaint);
        canvas.drawRect(progress * viewWidth / 100.0F, 0, viewWidth, viewHeight, trackPaint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate can be called from off the UI thread; the bar changes on the next onDraw.
        postInvalidate();
    }
}
