/*
 * Mirrors string resource ids from R under identical names; each value is read from R.string when
 * the class initializes, so the ids track the resource build.
 */
package client.app;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int g_circle_cancel_top = R.string.g_circle_cancel_top;
    public static final int g_circle_set_top = R.string.g_circle_set_top;
    public static final int g_circle_take_top = R.string.g_circle_take_top;
    public static final int group_invite_group = R.string.group_invite_group;
    public static final int group_invite_only = R.string.group_invite_only;
    public static final int group_invite_open = R.string.group_invite_open;
    public static final int has_no_more = R.string.has_no_more;
    public static final int need_qunzhu_invitation = R.string.need_qunzhu_invitation;
    public static final int shenqing_push_success = R.string.shenqing_push_success;
    public static final int shequnxinxi = R.string.shequnxinxi;
    /**
     * Field names must keep the exact resource spelling, such as delete_conversion_tips, because
     * R.string is looked up by that name.
     */
    public static final int delete_conversion_tips = R.string.delete_conversion_tips;
    public static final int error_transfer = R.string.error_transfer;
    public static final int hold_on = R.string.hold_on;
}
