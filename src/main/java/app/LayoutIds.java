/*
 * Re-exports layout resource ids from R as constants for this package. Each field copies the
 * R.layout value of the same name, and these values are meant for inflating layouts.
 */
package app;

import com.youlaishop.app.R;

/**
 * Layout resource ids used by the files of this package.
 */
public final class LayoutIds {
    public static final int common_search = R.layout.common_search;
    public static final int contact_buttom_count = R.layout.contact_buttom_count;
    public static final int contact_group = R.layout.contact_group;
    public static final int group_list_del = R.layout.group_list_del;
    public static final int list_group_member = R.layout.list_group_member;
    public static final int list_new_friends = R.layout.list_new_friends;
    public static final int row_search_message = R.layout.row_search_message;
}
