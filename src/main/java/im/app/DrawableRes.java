/*
 * Mirrors eleven drawable resource ids of the app's R class as public constants. Each field holds
 * the same int as its R counterpart. Because ids are assigned at build time, a value can differ
 * between builds and should not be stored.
 */
package im.app;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    public static final int add_new_friends_gray_btn = R.drawable.add_new_friends_gray_btn;
    public static final int add_new_friends_theme_btn = R.drawable.add_new_friends_theme_btn;
    public static final int chat_rigth_topjiahao = R.drawable.chat_rigth_topjiahao;
    public static final int popup_window_transparent = R.drawable.popup_window_transparent;
    public static final int rp_anim_draw = R.drawable.rp_anim_draw;
    public static final int top_left_drawable_selector = R.drawable.top_left_drawable_selector;
    public static final int waitting = R.drawable.waitting;
    public static final int ic_head = R.drawable.ic_head;
    public static final int ic_im_receive = R.drawable.ic_im_receive;
    public static final int ic_im_send = R.drawable.ic_im_send;
    public static final int robot_notice_ico = R.drawable.robot_notice_ico;
}
