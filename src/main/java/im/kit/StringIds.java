/*
 * Exposes seventeen string ids, each equal to the same-named R.string field; six of them repeat
 * entries of im.core.StringIds with identical values, as both read the same fields.
 */
package im.kit;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int close = R.string.close;
    public static final int count_money = R.string.count_money;
    public static final int default_money = R.string.default_money;
    /**
     * group_change_normal, group_money_total and group_rule_tips_random each come as a base name
     * and a _1 variant; each variant reads its own R.string field, so the two can hold different
     * text.
     */
    public static final int group_change_normal = R.string.group_change_normal;
    public static final int group_change_normal_1 = R.string.group_change_normal_1;
    public static final int group_money_total = R.string.group_money_total;
    public static final int group_money_total_1 = R.string.group_money_total_1;
    public static final int group_rule_tips_random = R.string.group_rule_tips_random;
    public static final int group_rule_tips_random_1 = R.string.group_rule_tips_random_1;
    public static final int im_seeting_msg_chat = R.string.im_seeting_msg_chat;
    public static final int read_packet_tips = R.string.read_packet_tips;
    public static final int red_packet_format = R.string.red_packet_format;
    public static final int red_packet_group_count_err = R.string.red_packet_group_count_err;
    public static final int s_red_envelops = R.string.s_red_envelops;
    public static final int s_red_envelops_record = R.string.s_red_envelops_record;
    /**
     * Names such as sigle and im_seeting stay as spelled because each must match its resource name
     * exactly; correcting the spelling here alone would fail to compile.
     */
    public static final int send_redpacket_sigle_count_err = R.string.send_redpacket_sigle_count_err;
    public static final int send_redpacket_sigle_err = R.string.send_redpacket_sigle_err;
}
