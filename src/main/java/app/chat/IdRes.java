/*
 * Re-exports the view ids that the chat package code looks up, copying each one from R.id. Several
 * of these fields have the same names as fields in app.IdRes and hold the same values, because
 * both read the same R.id entry.
 */
package app.chat;

import com.youlaishop.app.R;

/**
 * View id resource ids used by the files of this package.
 */
public final class IdRes {
    public static final int contact_buttom_count = R.id.contact_buttom_count;
    public static final int friends_new_header = R.id.friends_new_header;
    public static final int friends_new_list_item_ico = R.id.friends_new_list_item_ico;
    public static final int friends_new_list_item_name = R.id.friends_new_list_item_name;
    public static final int friends_new_parent = R.id.friends_new_parent;
    public static final int icon_tv_iv = R.id.icon_tv_iv;
    public static final int icon_tv_name = R.id.icon_tv_name;
    public static final int note_number = R.id.note_number;
    public static final int search = R.id.search;
}
