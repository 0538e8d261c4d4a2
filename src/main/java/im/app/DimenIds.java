/*
 * Mirrors four dimension resource ids of the app's R class as constants; each name must exist in R
 * or compilation fails.
 */
package im.app;

import com.youlaishop.app.R;

/**
 * Dimension ids of the IM screens.
 */
public final class DimenIds {
    public static final int hintsize = R.dimen.hintsize;
    public static final int popu_height = R.dimen.popu_height;
    public static final int popu_width = R.dimen.popu_width;
    public static final int dimen_30dp = R.dimen.dimen_30dp;
}
