package im.lib;

import com.youlaishop.app.R;

/**
 * Animation ids of the IM screens.
 */
public final class AnimIds {
    public static final int down_up_enter = R.anim.down_up_enter;
    public static final int down_up_exit = R.anim.down_up_exit;
}
