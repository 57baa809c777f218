/*
 * Counts down to a deadline, showing the whole seconds left and a bar that fills as time runs out.
 * startCountdown stores the deadline, total duration and optional warning settings, then schedules
 * tickRunnable on a Handler. Each tick recomputes the remaining time, updates both child views and
 * reposts itself every progressInterval milliseconds until no time is left. The listener gets
 * onConfirm once, when the remaining time first drops below the warning threshold, and onDecline
 * when the countdown ends. Detaching from the window stops the ticks, and reattaching resumes them
 * if the countdown had not finished.
 */
package pe.jaldevo.netcash.ui.view.melledex;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.melledex.callback.ConfirmListener;

import java.util.Date;

import pe.jaldevo.netcash.R;

public class TokenTimerView extends RelativeLayout {

    public Date deadline;
    public long durationSeconds;

    public Boolean warningPending;
    public long warningThreshold;

    public TokenProgressView progressView;
    public FontTextView timeText;

    public Handler tickHandler;
    public int progressInterval = 50;

    private boolean ticking;

    public ConfirmListener finishListener;

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long deadlineMillis = deadline.getTime();
            long currentMillis = new Date().getTime();
            long differenceMillis = deadlineMillis - currentMillis;

            if (differenceMillis < 0) {
                differenceMillis = 0;
            }

            // Share of the duration already elapsed: with a 30 second duration and 15000 ms left,
            // the bar is at 100 - 1500000/30000 = 50.
            progressView.setProgress(100.0F - differenceMillis * 100.0F / (durationSeconds * 1000L));

            // The cast binds before the division, so the seconds are truncated: 4999 ms shows 4.
            String seconds = (int) differenceMillis / 1000 + "";

            timeText.setText(" " + seconds + "\"");

            // Notify once when the remaining time drops below the threshold
            if (warningPending && differenceMillis < warningThreshold) {
                // Clearing the flag limits onConfirm to a single call. warningThreshold is
                // compared with milliseconds, so a value of 5000 fires below five seconds left.
                warningPending = false;

                if (finishListener != null) {
                    finishListener.onConfirm();
                }
            }

            if (differenceMillis > 0) {
                tickHandler.postDelayed(tickRunnable, progressInterval);
            } else {
                // Clearing ticking keeps onAttachedToWindow from restarting a countdown that has
                // finished.
                ticking = false;
                if (finishListener != null) {
                    finishListener.onDecline();
                }
            }
        }
    };

    public TokenTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public TokenTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {
        View.inflate(getContext(), R.layout.view_token_timer, this);

        progressView = (TokenProgressView) findViewById(R.id.tokenProgressView);
        timeText = (FontTextView) findViewById(R.id.time);

        if (!isInEditMode()) {
            progressInterval = getContext().getResources().getInteger(R.integer.token_progress_interval);
        }
    }

    public void start(Date deadline, long durationSeconds) {
        startCountdown(deadline, durationSeconds, false, 0);
    }

    public void startCountdown(Date deadline, long durationSeconds, boolean warningPending, long warningThreshold) {
        this.deadline = deadline;
        this.durationSeconds = durationSeconds;

        this.warningPending = warningPending;
        this.warningThreshold = warningThreshold;

        // Removing the pending tick first keeps a restart from leaving two tick chains running.
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
        }

        tickHandler = new Handler();
        ticking = true;
        tickHandler.postDelayed(tickRunnable, 50L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending tick, so posting it again right away restarts the ticks
        // and refreshes the display.
        if (ticking) {
            tickHandler.removeCallbacks(tickRunnable);
            tickHandler.post(tickRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tickHandler != null) {
            tickHandler.removeCallbacks(tickRunnable);
        }
        super.onDetachedFromWindow();
    }

    public void setTokenFinishListener(ConfirmListener finishListener) {
        this.finishListener = finishListener;
    }
}
