/*
 * Exposes eighteen view ids, each equal to the same-named R.id field, beside IdRes of this
 * package, which holds a different set of view ids.
 */
package im.kit;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class ViewIds {
    /**
     * The eight black_ ids share a prefix with the fragment_black_list_search entry of LayoutIds,
     * but each still reads its own R.id field.
     */
    public static final int black_online_search = R.id.black_online_search;
    public static final int black_search_back = R.id.black_search_back;
    public static final int black_search_button = R.id.black_search_button;
    public static final int black_search_content = R.id.black_search_content;
    public static final int black_search_empty = R.id.black_search_empty;
    public static final int black_search_line = R.id.black_search_line;
    public static final int black_search_list = R.id.black_search_list;
    public static final int black_search_searchText = R.id.black_search_searchText;
    /**
     * The six im_setting_chat_ ids share a prefix with the fragment_im_setting_chat layout id;
     * renaming any of these view ids in resources needs the same rename here.
     */
    public static final int im_setting_chat_bak = R.id.im_setting_chat_bak;
    public static final int im_setting_chat_bg = R.id.im_setting_chat_bg;
    public static final int im_setting_chat_clear_msg = R.id.im_setting_chat_clear_msg;
    public static final int im_setting_chat_enter_slide = R.id.im_setting_chat_enter_slide;
    public static final int im_setting_chat_topbar = R.id.im_setting_chat_topbar;
    public static final int im_setting_chat_voice_slide = R.id.im_setting_chat_voice_slide;
    /**
     * The last four ids share their search_list_item wording with the search_list_item layout id
     * of LayoutIds.
     */
    public static final int riv_search_list_item_ico = R.id.riv_search_list_item_ico;
    public static final int rl_searchlist_parent = R.id.rl_searchlist_parent;
    public static final int tv_search_item_content = R.id.tv_search_item_content;
    public static final int tv_search_list_item_name = R.id.tv_search_list_item_name;
}
