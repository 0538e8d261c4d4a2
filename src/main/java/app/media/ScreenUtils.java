/*
 * Screen helpers of two kinds: cached values and window styling. init stores the display density
 * in the static density used by the one-argument dp2px. It also fills the static screenSize and
 * displayMetrics, reordered so height is the larger side. The Context-taking getters instead read
 * resources on each call. The status bar methods change an Activity's window flags and system UI
 * visibility. They do nothing below API 21, or below API 23 for light mode.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Stays 1 until init runs, so dp2px(float) then returns the dp value rounded up.
     */
    public static float density = 1;
    /**
     * Shared objects filled in place by updateScreenSize; after it, they hold portrait-ordered
     * values.
     */
    public static Point screenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();

    static {
        new Handler(Looper.getMainLooper());
    }

    public static void updateScreenSize(Context context) {
        try {
            // A failure in fetching the display is only printed; the swap below still runs on
            // whatever the objects already held.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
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
        // Rounds up: at density 2.75, 1dp is 2.75, giving 3 px; any positive dp yields at least 1
        // pixel.
        return (int) Math.ceil(density * dp);
    }

    public static int getNavigationBarHeight(Context activity) {
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        // A device with neither a permanent menu key nor a back key is treated as drawing an
        // on-screen navigation bar, whose height comes from the platform dimen; otherwise the
        // result is 0.
        if (!hasMenuKey && !hasBackKey) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight() {
        // Resources.getSystem reads platform resources without a Context, under the system default
        // configuration.
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void init(Context context) {
        // Density is stored first; until this runs, dp2px(float) uses the default of 1.
        density = context.getResources().getDisplayMetrics().density;
        ScreenUtils.updateScreenSize(context);
        getStatusBarHeight();
    }

    /**
     * Uses the density of the given context, so it needs no init; rounds to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // For example, 10dp at density 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Reads the current resources, so unlike screenSize this follows orientation: in
        // landscape, width is the longer side.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimen yields 0 instead of a failed lookup.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Solid status bar in the given ARGB color; the content starts below the bar.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would override a custom color, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * As setStatusBarColor(Activity, int), with the color darkened by alpha (0 keeps the color,
     * 255 gives black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Example: a red channel of 200 with alpha 51 gives a = 0.8 and (int)(160 + 0.5) = 160;
        // the input color's own alpha is dropped because the result is opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        setStatusBarColor(activity, Color.argb(255, red, green, blue));
    }

    /**
     * Transparent status bar with the content laid out under it; callers pad their top views by
     * getStatusBarHeight.
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // Existing flags are kept by OR-ing. LAYOUT_FULLSCREEN places content under the status
        // bar, and LAYOUT_STABLE keeps the insets fixed as bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The main screen's status bar: transparent, its tab pages pad themselves below it.
     */
    public static void adaptStatusBar(Activity activity) {
        setStatusBarTransparent(activity);
    }

    /**
     * Dark status bar icons and text when light is true (API 23+), light ones otherwise.
     */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Only the light status bar bit is toggled; other visibility flags, such as those set by
        // setStatusBarTransparent, are preserved.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
