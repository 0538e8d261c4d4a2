package im.kit;

import com.youlaishop.app.R;

/**
 * Color ids of the IM screens.
 */
public final class ColorRes {
    public static final int redpacket_top_bg = R.color.redpacket_top_bg;
    public static final int rp_top_red_color = R.color.rp_top_red_color;
    public static final int white = R.color.white;
}
