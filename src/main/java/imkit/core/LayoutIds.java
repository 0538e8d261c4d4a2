package imkit.core;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_dital = R.layout.fragment_dital;
}
