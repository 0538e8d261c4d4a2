/*
 * Three R.color ids under their resource names; the title bar title color lives in
 * imkit.core.ColorRes.
 */
package imkit.app;

import com.youlaishop.app.R;

/**
 * Color ids of the IM screens.
 */
public final class ColorRes {
    public static final int default_text_color = R.color.default_text_color;
    public static final int default_titlebar_bg_color = R.color.default_titlebar_bg_color;
    public static final int default_titlebar_left_color = R.color.default_titlebar_left_color;
}
