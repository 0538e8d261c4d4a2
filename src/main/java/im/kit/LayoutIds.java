/*
 * Exposes four layout ids, each equal to the same-named R.layout field, for code in this package
 * that needs a layout id.
 */
package im.kit;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_black_list_search = R.layout.fragment_black_list_search;
    public static final int fragment_im_setting_chat = R.layout.fragment_im_setting_chat;
    public static final int fragment_sred_envelopes = R.layout.fragment_sred_envelopes;
    public static final int search_list_item = R.layout.search_list_item;
}
