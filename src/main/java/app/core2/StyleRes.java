package app.core2;

import com.youlaishop.app.R;

/**
 * Style ids used by the files of this package.
 */
public final class StyleRes {
    public static final int dialogAnim = R.style.dialogAnim;
}
