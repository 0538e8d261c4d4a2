/*
 * Exposes nineteen view ids, each equal to the same-named R.id field, for the screens in this
 * package.
 */
package im.lib;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    /**
     * The eleven create_group_ ids from here through create_group_search_rv share one prefix, yet
     * they are different R.id fields from create_group_one to create_group_three in
     * im.module.R2.id.
     */
    public static final int create_group_empty = R.id.create_group_empty;
    public static final int create_group_empty_msg = R.id.create_group_empty_msg;
    public static final int create_group_loading = R.id.create_group_loading;
    public static final int create_group_loading_anim = R.id.create_group_loading_anim;
    public static final int create_group_loading_msg = R.id.create_group_loading_msg;
    public static final int create_group_normal = R.id.create_group_normal;
    public static final int create_group_search = R.id.create_group_search;
    public static final int create_group_search_list = R.id.create_group_search_list;
    public static final int create_group_search_ok = R.id.create_group_search_ok;
    public static final int create_group_search_parent = R.id.create_group_search_parent;
    public static final int create_group_search_rv = R.id.create_group_search_rv;
    public static final int group_slecttopbar = R.id.group_slecttopbar;
    /**
     * The four recyclerView_ entries keep their mixed-case names because each constant must spell
     * its R.id field exactly.
     */
    public static final int recyclerView_a = R.id.recyclerView_a;
    public static final int recyclerView_ico = R.id.recyclerView_ico;
    public static final int recyclerView_ico_count = R.id.recyclerView_ico_count;
    public static final int recyclerView_ico_parent = R.id.recyclerView_ico_parent;
    /**
     * tv_center_tip and vg_right_container are unprefixed counterparts of
     * friends_new_tv_center_tip and friends_new_right_container in im.core.IdRes, and they read
     * different fields.
     */
    public static final int tv_center_tip = R.id.tv_center_tip;
    public static final int tv_friends_header = R.id.tv_friends_header;
    public static final int vg_right_container = R.id.vg_right_container;
}
