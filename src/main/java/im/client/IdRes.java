/*
 * Mirrors seven view id resource ids of the app's R class as constants for code in this package;
 * each name must exist in R or compilation fails.
 */
package im.client;

import com.youlaishop.app.R;

/**
 * View id resource ids used by the files of this package.
 */
public final class IdRes {
    public static final int btn_keys = R.id.btn_keys;
    public static final int imgDelete = R.id.imgDelete;
    public static final int riv_forward_list_item_ico = R.id.riv_forward_list_item_ico;
    public static final int riv_search_list_item_ico = R.id.riv_search_list_item_ico;
    public static final int tv_forward_list_item_name = R.id.tv_forward_list_item_name;
    public static final int tv_search_item_content = R.id.tv_search_item_content;
    public static final int tv_search_list_item_name = R.id.tv_search_list_item_name;
}
