package app.im;

import com.youlaishop.app.R;

/**
 * View ids used by the files of this package.
 */
public final class IdRes {
    public static final int emoji_panel_parent = R.id.emoji_panel_parent;
    public static final int ll_point_group = R.id.ll_point_group;
    public static final int vp_emoji_content = R.id.vp_emoji_content;
}
