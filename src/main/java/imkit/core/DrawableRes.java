package imkit.core;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    public static final int righter_arrow_selector = R.drawable.righter_arrow_selector;
    public static final int mall_ic_more = R.drawable.mall_ic_more;
}
