package chat.app;

import com.youlaishop.app.R;

/**
 * Animation ids of the IM screens.
 */
public final class AnimIds {
    public static final int search_enter = R.anim.search_enter;
    public static final int search_exit = R.anim.search_exit;
}
