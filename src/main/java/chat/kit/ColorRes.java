package chat.kit;

import com.youlaishop.app.R;

/**
 * Color ids of the IM screens.
 */
public final class ColorRes {
    public static final int default_titlebar_title_color = R.color.default_titlebar_title_color;
}
