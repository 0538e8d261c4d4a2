/*
 * Mirrors seventeen layout resource ids of the app's R class as constants for the IM screens. Each
 * constant equals the R id it names, so passing it wherever a layout id is expected inflates the
 * same layout. A name missing from R stops compilation.
 */
package im.app;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int add_new_friends_item = R.layout.add_new_friends_item;
    public static final int common_bubble_popup = R.layout.common_bubble_popup;
    public static final int dialog_pic = R.layout.dialog_pic;
    public static final int dialog_rp_open_exclusive_packet = R.layout.dialog_rp_open_exclusive_packet;
    /**
     * Like every field here, this is only an alias of the R value and adds no resource.
     */
    public static final int fragment_chat = R.layout.fragment_chat;
    public static final int fragment_create_group = R.layout.fragment_create_group;
    public static final int fragment_del_member = R.layout.fragment_del_member;
    public static final int fragment_group_invite = R.layout.fragment_group_invite;
    public static final int fragment_group_owner = R.layout.fragment_group_owner;
    public static final int fragment_invitate_confirm = R.layout.fragment_invitate_confirm;
    public static final int fragment_invitate_invalid = R.layout.fragment_invitate_invalid;
    public static final int fragment_manager = R.layout.fragment_manager;
    public static final int fragment_qungonggao = R.layout.fragment_qungonggao;
    public static final int fragment_qunguanli = R.layout.fragment_qunguanli;
    public static final int list_group_member = R.layout.list_group_member;
    public static final int dialog_messge_action = R.layout.dialog_messge_action;
    public static final int row_addgroup = R.layout.row_addgroup;
}
