package app;

import com.youlaishop.app.R;

/**
 * Color resource ids used by the files of this package.
 */
public final class ColorRes {
    public static final int del_member_owner = R.color.del_member_owner;
}
