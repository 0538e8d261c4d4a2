package app.resource;

import com.youlaishop.app.R;

/**
 * Resource ids (drawable) named by the files of this package.
 */
public final class ResDrawable {
    public static final int icon_openmap_focuse_mark = R.drawable.icon_openmap_focuse_mark;
}
