package chat.app;

import com.youlaishop.app.R;

/**
 * Drawable resource ids used by the files of this package.
 */
public final class DrawableIds {
    public static final int group_name_selector = R.drawable.group_name_selector;
    public static final int list_item_bg_selector = R.drawable.list_item_bg_selector;
}
