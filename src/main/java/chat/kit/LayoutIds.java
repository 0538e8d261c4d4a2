package chat.kit;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_search = R.layout.fragment_search;
}
