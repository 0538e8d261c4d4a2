package chat.main;

import com.youlaishop.app.R;

/**
 * Layout resource ids used by the files of this package.
 */
public final class LayoutIds {
    public static final int group_manager_add = R.layout.group_manager_add;
}
