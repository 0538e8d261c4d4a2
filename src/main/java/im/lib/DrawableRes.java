package im.lib;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    public static final int waitting = R.drawable.waitting;
    public static final int white_r_bg = R.drawable.white_r_bg;
}
