package app;

import com.youlaishop.app.R;

/**
 * Drawable resource ids used by the files of this package.
 */
public final class DrawableRes {
    public static final int chat_group_add = R.drawable.chat_group_add;
    public static final int chat_group_del = R.drawable.chat_group_del;
    public static final int group_name_selector = R.drawable.group_name_selector;
}
