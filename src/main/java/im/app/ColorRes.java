/*
 * Mirrors three color resource ids of the app's R class as constants; each name must exist in R or
 * compilation fails.
 */
package im.app;

import com.youlaishop.app.R;

/**
 * Color ids of the IM screens.
 */
public final class ColorRes {
    public static final int default_text_three_color = R.color.default_text_three_color;
    public static final int default_titlebar_title_color = R.color.default_titlebar_title_color;
    public static final int white = R.color.white;
}
