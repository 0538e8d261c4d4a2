/*
 * Copies string resource ids from R.string into constants for chat code. These values are resource
 * ids, not text, so callers resolve them through a Context or Resources to get the actual strings.
 */
package app.chat;

import com.youlaishop.app.R;

/**
 * String ids of the chat helpers.
 */
public final class StringIds {
    public static final int system_notice = R.string.system_notice;
    public static final int contact_count = R.string.contact_count;
    public static final int focus_contact_count = R.string.focus_contact_count;
    public static final int im_add_friends_title = R.string.im_add_friends_title;
    public static final int im_addfriends_top = R.string.im_addfriends_top;
    public static final int local_fiends = R.string.local_fiends;
    /**
     * This is a string id, while app.chat.IdRes.search is a view id. Passing one where the other
     * is expected compiles without error but finds the wrong resource.
     */
    public static final int search = R.string.search;
    public static final int search_focus = R.string.search_focus;
}
