/*
 * Drawable ids from the app's R class. redpacket_left_normal and redpacket_left_press hold the
 * same ids as their namesakes in chat.app.DrawableRes, since each pair reads one R field.
 */
package chat.base;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableRes {
    public static final int add_group_search = R.drawable.add_group_search;
    public static final int redpacket_left_normal = R.drawable.redpacket_left_normal;
    public static final int redpacket_left_press = R.drawable.redpacket_left_press;
    /**
     * transfer_receive and transfer_reject here are drawable ids. Their namesakes in IdRes and
     * StringIds are view and string ids with different values.
     */
    public static final int transfer_receive = R.drawable.transfer_receive;
    public static final int transfer_reject = R.drawable.transfer_reject;
    public static final int transfer_reject_receive = R.drawable.transfer_reject_receive;
    public static final int transfer_wait = R.drawable.transfer_wait;
}
