package app.chat;

import com.youlaishop.app.R;

/**
 * Drawable resource ids used by the files of this package.
 */
public final class DrawableRes {
    public static final int haoyoutuijian = R.drawable.haoyoutuijian;
    public static final int tongxunluhaoyou = R.drawable.tongxunluhaoyou;
}
