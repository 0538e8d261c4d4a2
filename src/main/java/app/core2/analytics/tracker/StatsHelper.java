/*
 * start stores the page's simple class name and starts the clock only when foregroundSince is 0,
 * which marks it as stopped; stop logs the time since then and resets it to 0.
 * SystemClock.elapsedRealtime is used, so wall-clock changes do not affect the logged duration.
 */
package app.core2.analytics.tracker;

import android.app.Activity;
import android.os.SystemClock;

import app.common.util.Logger;

/**
 * 调试包的页面统计：记下 App 回到前台的时刻与当前页面，退到后台时把这段前台时长写进日志。只在本机记录，不往外发。
 */
public class StatsHelper {

    public static long foregroundSince;
    public static String currentPage;

    public static void start(Activity activity) {
        currentPage = activity.getClass().getSimpleName();
        if (foregroundSince == 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
        Logger.d("StatsHelper", "page " + currentPage);
    }

    public static void stop(Activity activity) {
        if (foregroundSince != 0) {
            Logger.d("StatsHelper", "background at " + activity.getClass().getSimpleName() + ", foreground "
                    + (SystemClock.elapsedRealtime() - foregroundSince) + "ms");
        }
        // The reset runs unconditionally, so a stop without a matching start logs nothing and
        // leaves the helper ready for the next start.
        foregroundSince = 0;
    }
}
