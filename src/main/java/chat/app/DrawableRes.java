/*
 * Drawable resource ids taken from the app's R class. redpacket_left_normal and
 * redpacket_left_press repeat fields of chat.base.DrawableRes, and common_search repeats one of
 * chat.kit.DrawableRes; each pair reads one R field and holds the same id.
 */
package chat.app;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    /**
     * Field names keep the resource names' spelling exactly. Each right side must name an existing
     * drawable, or the build fails.
     */
    public static final int chat_rigth_topjiahao = R.drawable.chat_rigth_topjiahao;
    public static final int common_search = R.drawable.common_search;
    public static final int con_msg_err = R.drawable.con_msg_err;
    public static final int invite_lcoal = R.drawable.invite_lcoal;
    public static final int invite_qq = R.drawable.invite_qq;
    public static final int invite_wechat = R.drawable.invite_wechat;
    public static final int redpacket_left_normal = R.drawable.redpacket_left_normal;
    public static final int redpacket_left_press = R.drawable.redpacket_left_press;
    public static final int robot_notice_ico = R.drawable.robot_notice_ico;
}
