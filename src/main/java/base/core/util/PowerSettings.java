/*
 * Opens the system battery-optimization list. If no activity handles that intent, it falls back to
 * this app's details settings page.
 */
package base.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开系统的电池优化设置（让应用在后台保持连接）；没有这个设置页时打开本应用的详情页。
 */
public class PowerSettings {

    public static void openPowerSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // The "package:" URI with this app's package name selects its own details page.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
