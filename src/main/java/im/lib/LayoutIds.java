package im.lib;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_set_manager = R.layout.fragment_set_manager;
}
