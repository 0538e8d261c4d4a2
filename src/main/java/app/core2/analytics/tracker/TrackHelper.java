/*
 * Counts start calls per activity class name in pageViews and sums foreground time into
 * foregroundMillis, with foregroundSince 0 meaning no interval is open. Both methods synchronize
 * on the class, so the counter update and the interval bookkeeping do not interleave.
 */
package app.core2.analytics.tracker;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面访问统计：每个页面打开的次数，以及 App 在前台的总时长（进程内保存，不往外发）。
 */
public class TrackHelper {

    public static final Map<String, Integer> pageViews = new HashMap<>();
    public static long foregroundSince;
    public static long foregroundMillis;

    public static synchronized void start(Activity activity) {
        String page = activity.getClass().getName();
        Integer count = pageViews.get(page);
        pageViews.put(page, count == null ? 1 : count + 1);
        if (foregroundSince == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
    }

    public static synchronized void stop(Activity activity) {
        if (foregroundSince != 0) {
            // Example: a start at elapsed 1000 ms and a stop at 4000 ms add 3000 to
            // foregroundMillis. A start of another page in between does not move foregroundSince,
            // because only the first start after a stop sets it.
            foregroundMillis += SystemClock.elapsedRealtime() - foregroundSince;
            foregroundSince = 0;
        }
    }
}
