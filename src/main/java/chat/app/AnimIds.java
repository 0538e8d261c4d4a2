/*
 * Exposes animation resource ids from the app's R class under this package. search_enter and
 * search_exit read the same R fields as chat.kit.AnimIds, so both classes hold the same ids.
 */
package chat.app;

import com.youlaishop.app.R;

/**
 * Animation ids of the IM screens.
 */
public final class AnimIds {
    public static final int search_enter = R.anim.search_enter;
    public static final int search_exit = R.anim.search_exit;
    public static final int push_left_in = R.anim.push_left_in;
    public static final int push_left_out = R.anim.push_left_out;
    public static final int push_right_in = R.anim.push_right_in;
    public static final int push_right_out = R.anim.push_right_out;
}
