/*
 * Holds four animation ids, each set to the same-named R.anim field, so screens of this package
 * can reference them here.
 */
package im.core;

import com.youlaishop.app.R;

/**
 * Animation ids of the IM screens.
 */
public final class AnimIds {
    public static final int push_bottom_in = R.anim.push_bottom_in;
    public static final int push_bottom_out = R.anim.push_bottom_out;
    public static final int search_enter = R.anim.search_enter;
    public static final int search_exit = R.anim.search_exit;
}
