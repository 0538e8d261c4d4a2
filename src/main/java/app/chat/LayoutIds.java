package app.chat;

import com.youlaishop.app.R;

/**
 * Layout resource ids used by the files of this package.
 */
public final class LayoutIds {
    public static final int common_search = R.layout.common_search;
    public static final int contact_buttom_count = R.layout.contact_buttom_count;
    public static final int ico_tv_item = R.layout.ico_tv_item;
    public static final int list_new_friends = R.layout.list_new_friends;
}
