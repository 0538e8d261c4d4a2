package app.res;

import com.youlaishop.app.R;

/**
 * Drawable resource ids used by the files of this package.
 */
public final class DrawableRes {
    public static final int ic_head = R.drawable.ic_head;
}
