/*
 * Mirrors string resource ids from R, with each value being the R.string constant of the same
 * name, for use wherever a string resource id is expected.
 */
package chat.module;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int add_local_contact = R.string.add_local_contact;
    public static final int contact_star = R.string.contact_star;
    public static final int contact_up = R.string.contact_up;
    public static final int new_invation_title = R.string.new_invation_title;
    public static final int search = R.string.search;
}
