/*
 * Re-exports view ids from the generated R class as constants, so code in this package can look
 * views up through one class. Each field copies the R.id value of the same name. Renaming or
 * removing an id in the layouts therefore breaks compilation here first.
 */
package app;

import com.youlaishop.app.R;

/**
 * View id resource ids used by the files of this package.
 */
public final class IdRes {
    /**
     * This is the view id. LayoutIds has a field with the same name that holds the layout resource
     * id, so check which class a reference comes from.
     */
    public static final int contact_buttom_count = R.id.contact_buttom_count;
    public static final int del_group_ck = R.id.del_group_ck;
    public static final int friends_new_header = R.id.friends_new_header;
    public static final int friends_new_list_item_ico = R.id.friends_new_list_item_ico;
    public static final int friends_new_list_item_name = R.id.friends_new_list_item_name;
    public static final int friends_new_parent = R.id.friends_new_parent;
    public static final int group_del_parent = R.id.group_del_parent;
    public static final int iv_group_del_header = R.id.iv_group_del_header;
    public static final int list_group_member_iv = R.id.list_group_member_iv;
    public static final int list_group_member_tv = R.id.list_group_member_tv;
    public static final int riv_group_list_item_ico = R.id.riv_group_list_item_ico;
    /**
     * This is a view id. app.chat.StringIds also has a field named search, but that one holds a
     * string id.
     */
    public static final int search = R.id.search;
    public static final int tv_del_friends_name = R.id.tv_del_friends_name;
    public static final int tv_group_item_count = R.id.tv_group_item_count;
    public static final int tv_group_list_item_name = R.id.tv_group_list_item_name;
    public static final int tv_group_owner = R.id.tv_group_owner;
    public static final int con_search_item_avatar = R.id.con_search_item_avatar;
    public static final int con_search_item_message = R.id.con_search_item_message;
    public static final int con_search_item_name = R.id.con_search_item_name;
    public static final int con_search_item_time = R.id.con_search_item_time;
}
