package im.module;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_gdetial_more = R.layout.fragment_gdetial_more;
    public static final int fragment_group_qr = R.layout.fragment_group_qr;
}
