/*
 * Copies color resource ids from the app's generated R class into constants of this package, so
 * its code can name them without importing that R. Each constant equals the R.color field with the
 * same name.
 */
package app.core2;

import com.youlaishop.app.R;

/**
 * Color resource ids used by the files of this package.
 */
public final class ColorRes {
    public static final int ps_color_53575e = R.color.ps_color_53575e;
    public static final int ps_color_9b = R.color.ps_color_9b;
    public static final int ps_color_black = R.color.ps_color_black;
    public static final int ps_color_half_grey = R.color.ps_color_half_grey;
    public static final int ps_color_white = R.color.ps_color_white;
    public static final int transparent = R.color.transparent;
    public static final int black = R.color.black;
}
