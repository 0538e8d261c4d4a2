package app;

import com.youlaishop.app.R;

/**
 * Animation resource ids used by the files of this package.
 */
public final class AnimIds {
    public static final int search_enter = R.anim.search_enter;
    public static final int search_exit = R.anim.search_exit;
}
