/*
 * Mirrors forty-five string resource ids of the app's R class as constants for the IM screens.
 * Each constant is just an int alias, and the text comes from the resources at run time in the
 * current locale. A name missing from R stops compilation, so renaming a string resource means
 * renaming its constant too.
 */
package im.app;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    /**
     * Names match their resource names exactly, because each initialiser reads R.string under the
     * same name.
     */
    public static final int chat_middle_tb = R.string.chat_middle_tb;
    public static final int create_group = R.string.create_group;
    public static final int create_group_tips = R.string.create_group_tips;
    public static final int del_member = R.string.del_member;
    public static final int delete = R.string.delete;
    public static final int group_invitate_title = R.string.group_invitate_title;
    public static final int group_invite_title = R.string.group_invite_title;
    public static final int group_manager = R.string.group_manager;
    public static final int im_add_friends_look_btn = R.string.im_add_friends_look_btn;
    public static final int im_add_friends_ok = R.string.im_add_friends_ok;
    public static final int im_add_friends_sub_title = R.string.im_add_friends_sub_title;
    public static final int invitateconfirm = R.string.invitateconfirm;
    public static final int need_qunzhu_invitation = R.string.need_qunzhu_invitation;
    public static final int qungonggao_update = R.string.qungonggao_update;
    public static final int qungonggao_update_fail = R.string.qungonggao_update_fail;
    /**
     * Red packet strings, grouped next to each other.
     */
    public static final int red_packet_avage = R.string.red_packet_avage;
    public static final int red_packet_invalid = R.string.red_packet_invalid;
    public static final int red_packet_no = R.string.red_packet_no;
    public static final int red_packet_normal = R.string.red_packet_normal;
    public static final int red_packet_single = R.string.red_packet_single;
    public static final int search = R.string.search;
    public static final int select_ok = R.string.select_ok;
    /**
     * Result and progress messages of operations follow, aliased one to one like those above.
     */
    public static final int caozuo_success = R.string.caozuo_success;
    public static final int do_disrturbs_loaing_tips = R.string.do_disrturbs_loaing_tips;
    public static final int do_shiled_loaing_tips = R.string.do_shiled_loaing_tips;
    public static final int hold_on = R.string.hold_on;
    public static final int im_opreate_fail = R.string.im_opreate_fail;
    public static final int operating_failure = R.string.operating_failure;
    public static final int operating_successful = R.string.operating_successful;
    public static final int picture_has_save_to = R.string.picture_has_save_to;
    public static final int save_fail_try = R.string.save_fail_try;
    public static final int share_fail_try = R.string.share_fail_try;
    public static final int undisrturbs_loaing_tips = R.string.undisrturbs_loaing_tips;
    public static final int update_nickName_fail = R.string.update_nickName_fail;
    public static final int update_nickName_sucess = R.string.update_nickName_sucess;
    public static final int unshiled_loaing_tips = R.string.unshiled_loaing_tips;
    /**
     * Chat and group messages follow, again one alias per resource.
     */
    public static final int art_enter_group = R.string.art_enter_group;
    public static final int con_chat_name = R.string.con_chat_name;
    public static final int connect_failuer_toast = R.string.connect_failuer_toast;
    public static final int error_send_invalid_content = R.string.error_send_invalid_content;
    public static final int error_send_not_in_the_group = R.string.error_send_not_in_the_group;
    public static final int is_angreey = R.string.is_angreey;
    public static final int refused = R.string.refused;
    public static final int send_fail = R.string.send_fail;
    public static final int revoke_group_msg = R.string.revoke_group_msg;
}
