package chat.main;

import com.youlaishop.app.R;

/**
 * Drawable resource ids used by the files of this package.
 */
public final class DrawableRes {
    public static final int group_owner_item_2_1 = R.drawable.group_owner_item_2_1;
}
