package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Stays 1 until init runs, so dp2px before init returns unscaled values.
     */
    public static float density = 1;
    public static Point screenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    static {
        new Handler(Looper.getMainLooper());
    }

    public static void updateScreenSize(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    // Both fields are filled in place. If this throws, they keep their previous
                    // values.
                    display.getMetrics(displayMetrics);
                    display.getSize(screenSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Store sizes in portrait form: height is always the larger dimension
        if (displayMetrics != null) {
            if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
                int temp = displayMetrics.heightPixels;
                displayMetrics.heightPixels = displayMetrics.widthPixels;
                displayMetrics.widthPixels = temp;
            }
        }

        if (screenSize != null) {
            if (screenSize.y < screenSize.x) {
                int temp = screenSize.y;
                screenSize.y = screenSize.x;
                screenSize.x = temp;
            }
        }
    }

    public static int dp2px(float dp) {
        if (dp == 0) {
            return 0;
        }
        // Rounds up, so 1dp at density 2.75 gives 2.75 and then 3px. A negative dp rounds toward
        // zero.
        return (int) Math.ceil(density * dp);
    }

    public static int getNavigationBarHeight(Context activity) {
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // A height is reported only when the device has neither a permanent menu key nor a back
        // key; otherwise it is 0.
        if (!hasMenuKey && !hasBackKey) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight() {
        // System resources need no context. The result is in pixels.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void init(Context context) {
        // Density is set before the screen size is read, so dp2px is usable once init returns.
        density = context.getResources().getDisplayMetrics().density;
        ScreenUtils.updateScreenSize(context);
        getStatusBarHeight();
    }
}
