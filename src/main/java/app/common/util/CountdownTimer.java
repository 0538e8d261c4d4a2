/*
 * Counts a number down on a Handler, posting one runnable every interval. Each tick decrements the
 * count, splits it into days, hours, minutes and seconds for onTick, and re-posts itself until the
 * count reaches zero, then calls onFinish. The no-argument Handler binds to the creating thread's
 * Looper, so construct this on a thread that has one.
 */
package app.common.util;

import android.os.Handler;

public class CountdownTimer {

    public long remainingSeconds = 0;
    public long intervalMillis = 1000;
    public TimerListener listener;
    public Handler handler;
    public Runnable tickRunnable;

    /**
     * Removes any pending tick and drops the listener. A tick that is already running still
     * finishes.
     */
    public void cancel() {
        if (null != handler) {
            handler.removeCallbacks(tickRunnable);
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * The first tick runs after intervalMillis, not immediately. The count drops by one per tick
     * whatever the interval, so the "seconds" passed to onTick are really ticks.
     */
    public void start(long remainingSeconds, TimerListener listener, long intervalMillis) {
        this.remainingSeconds = remainingSeconds;
        this.listener = listener;
        this.intervalMillis = intervalMillis;
        handler.postDelayed(tickRunnable, intervalMillis);
    }

    public CountdownTimer() {
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The count is decremented before it is reported, so start(3, ...) reports 2,
                    // then 1, then 0.
                    remainingSeconds--;
                    int seconds = Long.valueOf(remainingSeconds).intValue();
                    int minutes = 0;
                    int hours = 0;
                    int days = 0;
                    // Each unit is split out only once the one below overflows. For example, a
                    // remaining value of 90061 reports 1 day, 1 hour, 1 minute and 1 second.
                    if (seconds >= 60) {
                        minutes = seconds / 60;
                        seconds = seconds % 60;
                    }
                    if (minutes >= 60) {
                        hours = minutes / 60;
                        minutes = minutes % 60;
                    }
                    if (hours >= 24) {
                        days = hours / 24;
                        hours = hours % 24;
                    }

                    if (listener != null)
                        listener.onTick(days, hours, minutes, seconds);
                    if (remainingSeconds > 0) {
                        handler.postDelayed(tickRunnable, intervalMillis);
                    } else {
                        handler.removeCallbacks(tickRunnable);
                        listener.onFinish();
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    public interface TimerListener {
        void onTick(int days, int hours, int minutes, int seconds);

        void onFinish();

    }
}
