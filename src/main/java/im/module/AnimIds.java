package im.module;

import com.youlaishop.app.R;

/**
 * Animation ids of the IM screens.
 */
public final class AnimIds {
    public static final int up_down_enter = R.anim.up_down_enter;
    public static final int up_down_exit = R.anim.up_down_exit;
}
