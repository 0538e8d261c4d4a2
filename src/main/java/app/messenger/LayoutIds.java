package app.messenger;

import com.youlaishop.app.R;

/**
 * Layout resource ids used by the files of this package.
 */
public final class LayoutIds {
    public static final int list_lcoal_contact_item = R.layout.list_lcoal_contact_item;
}
