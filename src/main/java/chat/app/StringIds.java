/*
 * String resource ids copied from the app's R class; resolve them with getString to get the text.
 * transfer_detial_send_rejct and transfer_detial_receive_receive also appear in
 * chat.base.StringIds and read the same R fields, so either class gives the same id.
 */
package chat.app;

import com.youlaishop.app.R;

/**
 * String ids of the chat module.
 */
public final class StringIds {
    public static final int error_login = R.string.error_login;
    public static final int err_user_login_another_device = R.string.err_user_login_another_device;
    /**
     * Misspellings such as detial and rejct mirror the resource names. The right side must match
     * an existing string resource exactly, or the build fails.
     */
    public static final int transfer_detial_send_rejct = R.string.transfer_detial_send_rejct;
    public static final int transfer_detial_receive_receive = R.string.transfer_detial_receive_receive;
    public static final int system_notice = R.string.system_notice;
    public static final int file = R.string.file;
    public static final int location_recv = R.string.location_recv;
    public static final int location_prefix = R.string.location_prefix;
    public static final int picture = R.string.picture;
    public static final int txt = R.string.txt;
    public static final int video = R.string.video;
    public static final int voice_msg = R.string.voice_msg;
    public static final int addfriends_some_one = R.string.addfriends_some_one;
    public static final int addnewfriends_some_one = R.string.addnewfriends_some_one;
    /**
     * balabce_unit keeps the resource's own spelling, for the same reason.
     */
    public static final int balabce_unit = R.string.balabce_unit;
    public static final int chat_list_transfer = R.string.chat_list_transfer;
    public static final int close = R.string.close;
    public static final int el_notice_people = R.string.el_notice_people;
    public static final int el_notice_people_no = R.string.el_notice_people_no;
    public static final int enter_name_seach_shequn = R.string.enter_name_seach_shequn;
    public static final int group_item_count = R.string.group_item_count;
    public static final int invitate_user = R.string.invitate_user;
    public static final int read_packet = R.string.read_packet;
    public static final int read_packet_back = R.string.read_packet_back;
    public static final int read_packet_info_format = R.string.read_packet_info_format;
    public static final int read_packet_info_format_single = R.string.read_packet_info_format_single;
    public static final int read_packet_info_group_format = R.string.read_packet_info_group_format;
    public static final int read_packet_info_group_receive_format = R.string.read_packet_info_group_receive_format;
    public static final int read_packet_title = R.string.read_packet_title;
    public static final int receive_wait = R.string.receive_wait;
    public static final int revoke_msg = R.string.revoke_msg;
    public static final int revoke_single_msg = R.string.revoke_single_msg;
    public static final int revoke_single_msg_me = R.string.revoke_single_msg_me;
    /**
     * This search is a string id. R2.id.search in this package is a view id with the same name but
     * a different value, since each resource type gets its own ids.
     */
    public static final int search = R.string.search;
    public static final int shequn = R.string.shequn;
    public static final int you = R.string.you;
    public static final int hold_on = R.string.hold_on;
    public static final int invite = R.string.invite;
    public static final int search_by_account = R.string.search_by_account;
    public static final int search_by_nickName = R.string.search_by_nickName;
    public static final int search_by_phone = R.string.search_by_phone;
    public static final int search_by_remarkName = R.string.search_by_remarkName;
    public static final int search_focus = R.string.search_focus;
    public static final int exploit = R.string.exploit;
}
