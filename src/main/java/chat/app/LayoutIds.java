/*
 * Layout resource ids from the app's R class, used when inflating the chat screens. Each is a
 * plain int with no resource-type annotation, so the compiler will not catch one passed where a
 * view or string id is expected.
 */
package chat.app;

import com.youlaishop.app.R;

/**
 * Layouts of the chat module.
 */
public final class LayoutIds {
    public static final int fragment_net_check = R.layout.fragment_net_check;
    public static final int bottom_group_chat = R.layout.bottom_group_chat;
    public static final int common_bubble_popup = R.layout.common_bubble_popup;
    /**
     * This common_search is a layout id, a different value from the drawable of the same name in
     * DrawableRes.
     */
    public static final int common_search = R.layout.common_search;
    public static final int contact_buttom_count = R.layout.contact_buttom_count;
    public static final int fragment_allgroup = R.layout.fragment_allgroup;
    public static final int fragment_group = R.layout.fragment_group;
    public static final int fragment_group_chat = R.layout.fragment_group_chat;
    public static final int fragment_invitation = R.layout.fragment_invitation;
    public static final int fragment_notice_people = R.layout.fragment_notice_people;
    public static final int fragment_pic_vp = R.layout.fragment_pic_vp;
    /**
     * Names such as fragment_rred_envelopes and repacket_head_layout copy the resource file names
     * exactly. Changing the right side to another spelling breaks the build unless the layout file
     * is renamed as well.
     */
    public static final int fragment_rred_envelopes = R.layout.fragment_rred_envelopes;
    public static final int item_notice_people = R.layout.item_notice_people;
    public static final int read_packet_footer_layout = R.layout.read_packet_footer_layout;
    public static final int repacket_head_layout = R.layout.repacket_head_layout;
    public static final int list_item_search4group = R.layout.list_item_search4group;
    public static final int list_new_friends = R.layout.list_new_friends;
    public static final int list_tag_item = R.layout.list_tag_item;
    public static final int search_list_group = R.layout.search_list_group;
    public static final int search_list_item = R.layout.search_list_item;
    public static final int select_member_ico = R.layout.select_member_ico;
    public static final int row_chat_list = R.layout.row_chat_list;
    public static final int fragment_forward = R.layout.fragment_forward;
}
