/*
 * Color ids from the app's R class. default_text_color, default_titlebar_title_color and white
 * match the same-named fields of chat.app.ColorRes, because both read one R field.
 */
package chat.base;

import com.youlaishop.app.R;

/**
 * Color ids of the IM screens.
 */
public final class ColorRes {
    public static final int default_button_color = R.color.default_button_color;
    public static final int default_text_color = R.color.default_text_color;
    public static final int default_titlebar_title_color = R.color.default_titlebar_title_color;
    public static final int rp_top_red_color = R.color.rp_top_red_color;
    public static final int white = R.color.white;
}
