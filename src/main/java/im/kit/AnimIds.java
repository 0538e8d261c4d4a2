package im.kit;

import com.youlaishop.app.R;

/**
 * Animation ids of the IM screens.
 */
public final class AnimIds {
    public static final int push_bottom_in = R.anim.push_bottom_in;
    public static final int push_bottom_out = R.anim.push_bottom_out;
}
