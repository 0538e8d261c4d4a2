/*
 * Exposes three drawable ids, each equal to the same-named R.drawable field, including the
 * redpacket_left pair in normal and press variants.
 */
package im.core;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    public static final int icon_openmap_focuse_mark = R.drawable.icon_openmap_focuse_mark;
    public static final int redpacket_left_normal = R.drawable.redpacket_left_normal;
    public static final int redpacket_left_press = R.drawable.redpacket_left_press;
}
