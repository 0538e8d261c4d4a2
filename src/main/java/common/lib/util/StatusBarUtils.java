package common.lib.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.media.ScreenUtils;

/**
 * Status bar styles of single screens. Sizes and colors are in app.media.ScreenUtils.
 */
public class StatusBarUtils {

    /**
     * Transparent bar over the screen's own header (which pads itself by the bar height).
     */
    public static void setTransparent(Activity activity) {
        ScreenUtils.setStatusBarTransparent(activity);
    }

    /**
     * Back to a plain bar in the theme's status bar color, with the content below it; undoes
     * setTransparent.
     */
    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        window.setStatusBarColor(a.getColor(0, Color.BLACK));
        a.recycle();
    }
}
