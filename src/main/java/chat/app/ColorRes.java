/*
 * Mirrors color resource ids from the app's R class. default_text_color,
 * default_titlebar_title_color and white read the same R fields as the same-named fields of
 * chat.base.ColorRes, so their values match.
 */
package chat.app;

import com.youlaishop.app.R;

/**
 * Color ids of the IM screens.
 */
public final class ColorRes {
    public static final int default_error_color = R.color.default_error_color;
    public static final int default_text_color = R.color.default_text_color;
    public static final int default_titlebar_left_color = R.color.default_titlebar_left_color;
    public static final int default_titlebar_title_color = R.color.default_titlebar_title_color;
    public static final int redpacket_top_bg = R.color.redpacket_top_bg;
    public static final int white = R.color.white;
}
