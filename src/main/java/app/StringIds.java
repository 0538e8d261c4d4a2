package app;

import com.youlaishop.app.R;

/**
 * String resource ids used by the files of this package.
 */
public final class StringIds {
    public static final int del_err = R.string.del_err;
    public static final int del_loading_tips = R.string.del_loading_tips;
    public static final int fans_contact_count = R.string.fans_contact_count;
    public static final int hold_on = R.string.hold_on;
    public static final int search_fans = R.string.search_fans;
    public static final int search_friends = R.string.search_friends;
}
