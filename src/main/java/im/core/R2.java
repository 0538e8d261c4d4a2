/*
 * Nests an id class the way R nests its ids, so code can write R2.id.name just as it writes
 * R.id.name.
 */
package im.core;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2: constant ids for @BindView, taken from R.
 */
public final class R2 {
    public static final class id {
        public static final int baidu_map = R.id.baidu_map;
        public static final int friends_new_empty = R.id.friends_new_empty;
        public static final int friends_new_empty_img = R.id.friends_new_empty_img;
        public static final int friends_new_empty_message = R.id.friends_new_empty_message;
        public static final int friends_new_re_list = R.id.friends_new_re_list;
        public static final int friends_new_right_container = R.id.friends_new_right_container;
        public static final int friends_new_tv_center_tip = R.id.friends_new_tv_center_tip;
        public static final int map_topbar = R.id.map_topbar;
    }
}
