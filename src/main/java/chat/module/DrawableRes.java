package chat.module;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    public static final int common_search = R.drawable.common_search;
    public static final int waitting = R.drawable.waitting;
}
