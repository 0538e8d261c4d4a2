/*
 * Holds view ids in a nested class named like R.id, so binding annotations can be written as
 * R2.id.name. Java accepts an annotation value only if it is a compile-time constant. These fields
 * are constants only when the R.id fields they copy are final constants themselves.
 */
package chat.app;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2: constant ids for @BindView, taken from R.
 */
public final class R2 {
    public static final class id {
        public static final int contact_invitation_rv = R.id.contact_invitation_rv;
        public static final int contact_invitation_topbar = R.id.contact_invitation_topbar;
        public static final int content_view = R.id.content_view;
        public static final int group_empty = R.id.group_empty;
        public static final int group_empty_img = R.id.group_empty_img;
        public static final int group_empty_message = R.id.group_empty_message;
        public static final int group_list = R.id.group_list;
        public static final int invitation_contact_recyclerView = R.id.invitation_contact_recyclerView;
        public static final int invitation_contact_vg_right_container = R.id.invitation_contact_vg_right_container;
        public static final int invitation_default_tab_text_color_center_tip = R.id.invitation_default_tab_text_color_center_tip;
        public static final int invitation_parent = R.id.invitation_parent;
        public static final int invitation_recy = R.id.invitation_recy;
        public static final int refresh_view = R.id.refresh_view;
        /**
         * Reads the same R.id.search as chat.base.IdRes.search, so both hold one id.
         */
        public static final int search = R.id.search;
        public static final int tv_friends_header = R.id.tv_friends_header;
    }
}
