package client.app;

import com.youlaishop.app.R;

/**
 * Color ids of the IM screens.
 */
public final class ColorRes {
    public static final int default_titlebar_title_color = R.color.default_titlebar_title_color;
    public static final int red_FC4343 = R.color.red_FC4343;
}
