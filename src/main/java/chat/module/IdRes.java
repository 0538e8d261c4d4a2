/*
 * Mirrors view ids from the app's generated R class under per-package names, so screens in this
 * package refer to views through IdRes instead of importing R directly. Each field is assigned
 * from the R.id constant of the same name when the class initializes, so the numeric values always
 * follow the resource build and only the field names are defined here.
 */
package chat.module;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    /**
     * Field names match the R.id names exactly, so renaming one also means renaming the id in the
     * layout resources, since the right-hand side must still resolve in R.
     */
    public static final int contact_invitation_parent = R.id.contact_invitation_parent;
    public static final int contact_invitation_topbar = R.id.contact_invitation_topbar;
    public static final int contact_loading_anim = R.id.contact_loading_anim;
    public static final int contact_loading_msg = R.id.contact_loading_msg;
    public static final int ic_qq = R.id.ic_qq;
    public static final int ic_qq_tv = R.id.ic_qq_tv;
    public static final int ic_wechat = R.id.ic_wechat;
    public static final int ic_wechat_tv = R.id.ic_wechat_tv;
    /**
     * The lcoal_ prefix is the spelling of the resource ids themselves, so these lines must keep
     * it for the R lookup to compile.
     */
    public static final int lcoal_contact_create_group_empty = R.id.lcoal_contact_create_group_empty;
    public static final int lcoal_contact_create_group_empty_msg = R.id.lcoal_contact_create_group_empty_msg;
    public static final int lcoal_contact_recyclerView = R.id.lcoal_contact_recyclerView;
    public static final int lcoal_contact_vg_right_container = R.id.lcoal_contact_vg_right_container;
    public static final int lcoal_default_tab_text_color_center_tip = R.id.lcoal_default_tab_text_color_center_tip;
    public static final int local_contact_topbar = R.id.local_contact_topbar;
    public static final int new_invitation_contatc = R.id.new_invitation_contatc;
    public static final int new_invitation_qq = R.id.new_invitation_qq;
    public static final int new_invitation_qr = R.id.new_invitation_qr;
    public static final int new_invitation_scan = R.id.new_invitation_scan;
    public static final int new_invitation_wechat = R.id.new_invitation_wechat;
    public static final int online_search = R.id.online_search;
    public static final int rules_container = R.id.rules_container;
    public static final int rules_topbar = R.id.rules_topbar;
    public static final int search = R.id.search;
    public static final int search_back = R.id.search_back;
    public static final int search_content = R.id.search_content;
    public static final int search_empty = R.id.search_empty;
    public static final int search_line = R.id.search_line;
    public static final int search_list = R.id.search_list;
    public static final int search_searchText = R.id.search_searchText;
    public static final int tv_friends_header = R.id.tv_friends_header;
    public static final int xsearch_button = R.id.xsearch_button;
}
