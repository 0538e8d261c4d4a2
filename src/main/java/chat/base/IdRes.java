/*
 * View ids copied from the app's R class. findViewById returns null for any of them on a layout
 * that does not declare that id. Each field is a plain int, so the compiler cannot tell it apart
 * from a layout or string id.
 */
package chat.base;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    public static final int add_group_chat = R.id.add_group_chat;
    public static final int add_group_group = R.id.add_group_group;
    public static final int contact_add_tab = R.id.contact_add_tab;
    public static final int contact_add_top_bar = R.id.contact_add_top_bar;
    public static final int contact_add_vp = R.id.contact_add_vp;
    public static final int fans_new_empty = R.id.fans_new_empty;
    public static final int fans_new_empty_img = R.id.fans_new_empty_img;
    public static final int fans_new_empty_message = R.id.fans_new_empty_message;
    public static final int fans_new_re_list = R.id.fans_new_re_list;
    public static final int fans_new_right_container = R.id.fans_new_right_container;
    public static final int fans_new_tv_center_tip = R.id.fans_new_tv_center_tip;
    public static final int group_add_parent = R.id.group_add_parent;
    /**
     * Spellings such as blcaklist and sned are the resource names as declared. The right side must
     * match them exactly, or the build fails.
     */
    public static final int im_setting_privacy_blcaklist = R.id.im_setting_privacy_blcaklist;
    public static final int im_setting_privacy_topbar = R.id.im_setting_privacy_topbar;
    /**
     * Reads the same R.id.search as chat.app.R2.id.search.
     */
    public static final int search = R.id.search;
    public static final int transfer_detial_balance = R.id.transfer_detial_balance;
    public static final int transfer_detial_ico = R.id.transfer_detial_ico;
    public static final int transfer_detial_name = R.id.transfer_detial_name;
    public static final int transfer_detial_time = R.id.transfer_detial_time;
    public static final int transfer_detial_tips = R.id.transfer_detial_tips;
    public static final int transfer_detial_topbar = R.id.transfer_detial_topbar;
    /**
     * This is a view id. chat.base.DrawableRes.transfer_receive is a drawable with the same name
     * and a different value.
     */
    public static final int transfer_receive = R.id.transfer_receive;
    public static final int transfer_sned_balance = R.id.transfer_sned_balance;
    public static final int transfer_sned_bt = R.id.transfer_sned_bt;
    public static final int transfer_sned_ico = R.id.transfer_sned_ico;
    public static final int transfer_sned_name = R.id.transfer_sned_name;
    public static final int transfer_sned_tips = R.id.transfer_sned_tips;
    public static final int transfer_sned_topbar = R.id.transfer_sned_topbar;
}
