package app.messenger;

import com.youlaishop.app.R;

/**
 * Color resource ids used by the files of this package.
 */
public final class ColorRes {
    public static final int default_text_two_color = R.color.default_text_two_color;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
}
