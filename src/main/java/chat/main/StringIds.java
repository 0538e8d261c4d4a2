package chat.main;

import com.youlaishop.app.R;

/**
 * String resource ids used by the files of this package.
 */
public final class StringIds {
    public static final int g_circle_do_fail = R.string.g_circle_do_fail;
    public static final int g_circle_do_success = R.string.g_circle_do_success;
    public static final int hold_on = R.string.hold_on;
}
