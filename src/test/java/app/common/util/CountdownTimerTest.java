/*
 * Robolectric tests advance the main looper's clock to check two timing helpers. One is
 * CountdownTimer's breakdown of the count into day, hour, minute and second ticks, ending in a
 * finish call. The other is ClickThrottle's refusal of a second click inside its window.
 */
package app.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void ticksBreakTheCountIntoDaysHoursMinutesSecondsThenFinish() {
        List<String> ticks = new ArrayList<>();
        // A one-element array lets the anonymous listeners set a flag, since captured locals must
        // be effectively final.
        boolean[] finished = {false};
        CountdownTimer first = new CountdownTimer();
        // 90061 = 86400 + 3600 + 60 + 1, and the count starts one above that. The first tick is
        // therefore expected to read 1 day, 1 hour, 1 minute and 1 second.
        first.start(90062, new CountdownTimer.TimerListener() {
            @Override public void onTick(int d, int h, int m, int s) { ticks.add(d + ":" + h + ":" + m + ":" + s); }
            @Override public void onFinish() { finished[0] = true; }
        }, 1000);
        // 2000 ms at a 1000 ms interval allows two ticks, bringing the count down to 90060 with no
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(List.of("1:1:1:1", "1:1:1:0"), ticks);
        assertFalse(finished[0]);
        // The first timer is cancelled so its later ticks can't leak into the cleared list.
        first.cancel();

        ticks.clear();
        new CountdownTimer().start(2, new CountdownTimer.TimerListener() {
            @Override public void onTick(int d, int h, int m, int s) { ticks.add(d + ":" + h + ":" + m + ":" + s); }
            @Override public void onFinish() { finished[0] = true; }
        }, 500);
        // Starting from 2 at 500 ms, the ticks show 1 then 0 and the finish follows. Five seconds
        // of idling leaves room for any extra tick, which the exact list rules out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("0:0:0:1", "0:0:0:0"), ticks);
        assertTrue(finished[0]);
    }

    @Test
    public void clickThrottleRefusesASecondClickInsideTheWindow() {
        // Resetting the static time makes the first call independent of earlier tests.
        ClickThrottle.lastClickTime = 0;
        assertFalse(ClickThrottle.isFastClick());
        assertTrue(ClickThrottle.isFastClick());
        // With the last click moved 501 ms into the past, the third call is expected to fall
        // outside the window and be allowed.
        ClickThrottle.lastClickTime -= 501;
        assertFalse(ClickThrottle.isFastClick());
    }
}
