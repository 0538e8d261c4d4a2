/*
 * Mirrors four layout ids from the generated R class so that fragments in this package can inflate
 * them through LayoutIds.
 */
package chat.module;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_local_contact = R.layout.fragment_local_contact;
    public static final int fragment_new_invitation = R.layout.fragment_new_invitation;
    public static final int fragment_rule = R.layout.fragment_rule;
    public static final int fragment_search = R.layout.fragment_search;
}
