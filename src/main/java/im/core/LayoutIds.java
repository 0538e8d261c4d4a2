/*
 * Exposes five layout ids, each equal to the same-named R.layout field, for code in this package
 * that needs a layout resource id.
 */
package im.core;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int activity_allgroupchat = R.layout.activity_allgroupchat;
    public static final int activity_groupchat = R.layout.activity_groupchat;
    public static final int fragment_map = R.layout.fragment_map;
    public static final int fragment_mycontact = R.layout.fragment_mycontact;
    public static final int fragment_single_red_envelopes = R.layout.fragment_single_red_envelopes;
}
