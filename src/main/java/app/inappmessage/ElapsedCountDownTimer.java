package app.inappmessage;

import android.os.CountDownTimer;

/**
 * A count down timer where you can track elapsed time instead of remaining time. Ticks will occur in
 * roughly .5s intervals.
 */
public abstract class ElapsedCountDownTimer extends CountDownTimer {
  public long remainingMillis;
  public long totalMillis;

  /**
   * Create a new instance of the timer
   *
   * @param totalMillis    hard limit on the timer countdown
   * @param elapsedMillis  amount of time that already has elapsed on a timer
   */
  public ElapsedCountDownTimer(long totalMillis, long elapsedMillis) {
    // Counts down only what is left, ticking every 500 ms. For example, a total of 10000 with 4000
    // elapsed runs a 6000 ms countdown.
    super(totalMillis - elapsedMillis, 500L);
    this.totalMillis = totalMillis;
    this.remainingMillis = totalMillis - elapsedMillis;
  }

  /**
   *
   * @return elapsed milliseconds of the total.
   */
  public long getElapsedMillis() {
    return totalMillis - remainingMillis;
  }

  /**
   * Final, so subclasses can't skip the update that elapsed time is derived from.
   */
  @Override public final void onTick(long millisLeft) {
    remainingMillis = millisLeft;
  }
}
