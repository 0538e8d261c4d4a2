package app.core2;

import com.youlaishop.app.R;

/**
 * Resource ids (dimen) named by the files of this package.
 */
public final class DimenIds {
    public static final int dp_10 = R.dimen.dp_10;
}
