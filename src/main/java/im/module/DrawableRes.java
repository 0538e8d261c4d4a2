package im.module;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    public static final int im_share_ico = R.drawable.im_share_ico;
}
