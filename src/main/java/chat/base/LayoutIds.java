/*
 * Layout resource ids from the app's R class for the screens in this package; pass them to an
 * inflater or setContentView.
 */
package chat.base;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_add = R.layout.fragment_add;
    public static final int fragment_add_group = R.layout.fragment_add_group;
    public static final int fragment_im_setting_privacy = R.layout.fragment_im_setting_privacy;
    public static final int fragment_new_fans = R.layout.fragment_new_fans;
    public static final int fragment_transfer_detial = R.layout.fragment_transfer_detial;
    public static final int fragment_transfer_sned = R.layout.fragment_transfer_sned;
}
