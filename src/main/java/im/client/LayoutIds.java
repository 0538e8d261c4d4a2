package im.client;

import com.youlaishop.app.R;

/**
 * Layout resource ids used by the files of this package.
 */
public final class LayoutIds {
    public static final int forward_list_item = R.layout.forward_list_item;
    public static final int grid_item_virtual_keyboard = R.layout.grid_item_virtual_keyboard;
    public static final int search_list_item = R.layout.search_list_item;
}
