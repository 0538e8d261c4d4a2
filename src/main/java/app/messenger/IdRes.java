package app.messenger;

import com.youlaishop.app.R;

/**
 * View id resource ids used by the files of this package.
 */
public final class IdRes {
    public static final int iv_list_lcoal_contact_header = R.id.iv_list_lcoal_contact_header;
    public static final int lcoal_contact_focus = R.id.lcoal_contact_focus;
    public static final int list_lcoal_contact_header = R.id.list_lcoal_contact_header;
    public static final int local_contact_offline_name = R.id.local_contact_offline_name;
    public static final int local_contact_parent = R.id.local_contact_parent;
    public static final int tv_lcoal_contact_desc = R.id.tv_lcoal_contact_desc;
    public static final int tv_list_lcoal_contact_name = R.id.tv_list_lcoal_contact_name;
}
