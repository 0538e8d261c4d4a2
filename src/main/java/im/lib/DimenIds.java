package im.lib;

import com.youlaishop.app.R;

/**
 * Dimension ids of the IM screens.
 */
public final class DimenIds {
    public static final int hintsize = R.dimen.hintsize;
}
