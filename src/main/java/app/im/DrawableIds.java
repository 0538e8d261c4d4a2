package app.im;

import com.youlaishop.app.R;

/**
 * Drawable ids used by the files of this package.
 */
public final class DrawableIds {
    public static final int ic_head = R.drawable.ic_head;
}
