package app.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;

import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.media.ScreenUtils;
import lib.core.util.encode.StringEncoder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers for windows, activities, dates, prices and report parameters.
 */
public class WindowUtils {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private static final Random random = new Random();

    /**
     * Today as "yyyy-MM-dd" in the device time zone.
     */
    public static String getTodayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Now as "yyyyMMddHHmmss", used as a file name.
     */
    public static String getCurrentTimeName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * Unix time (seconds, or milliseconds when 13 digits or more) as "yyyy-MM-dd HH:mm". Text
     * that is not a number is returned as it is.
     */
    public static String formatTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * As formatTime, as "yyyy-MM-dd".
     */
    public static String formatDate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    private static String format(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        if (!t.matches("\\d+")) {
            return time;
        }
        long value = Long.parseLong(t);
        if (t.length() < 13) {
            value = value * 1000;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value));
    }

    /**
     * Every number in the text with two decimals, half up: "¥9.9" gives "¥9.90".
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        Matcher m = NUMBER.matcher(price);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String formatted = new BigDecimal(m.group()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            m.appendReplacement(sb, formatted);
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * MD5 hex of the text (the app's one digest, see StringEncoder).
     */
    public static String digest(String text) {
        return StringEncoder.encrypt(text);
    }

    /**
     * Parameters of the daily log upload: "data" holds the JSON of the domain and the time in
     * seconds. ErrorReporter.uploadLog adds the device fields and signs "data".
     */
    public static Map<String, Object> buildParams(String domain) {
        Map<String, Object> data = new TreeMap<>();
        data.put("domain", domain);
        data.put("time", System.currentTimeMillis() / 1000);
        Map<String, Object> params = new TreeMap<>();
        params.put("data", new Gson().toJson(data));
        return params;
    }

    /**
     * Nickname of the current account, "" when no one is logged in.
     */
    public static String getNickname() {
        Account account = AppManager.getInstance().getAccount();
        return account == null || account.getNickName() == null ? "" : account.getNickName();
    }

    /**
     * A random four-digit suffix for a display name.
     */
    public static String getNameSuffix() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /**
     * Reads only the bounds of the image file: outWidth/outHeight are set, no bitmap is decoded.
     */
    public static BitmapFactory.Options getImageOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Dims the window behind a popup: 1 is normal, 0.5 half dark.
     */
    public static void setBackgroundAlpha(float alpha, Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    public static int getScreenWidth(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }

    /**
     * True when the activity is null, finishing or destroyed.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * True when a process of this app is in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
