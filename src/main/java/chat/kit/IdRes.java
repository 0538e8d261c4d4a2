/*
 * View ids copied from the app's R class; findViewById finds each one only in a layout that
 * declares it. xsearch_button keeps the resource's exact name, since the right side must match an
 * existing id for the build to succeed.
 */
package chat.kit;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    public static final int online_search = R.id.online_search;
    public static final int search_back = R.id.search_back;
    public static final int search_content = R.id.search_content;
    public static final int search_empty = R.id.search_empty;
    public static final int search_line = R.id.search_line;
    public static final int search_list = R.id.search_list;
    public static final int search_searchText = R.id.search_searchText;
    public static final int xsearch_button = R.id.xsearch_button;
}
