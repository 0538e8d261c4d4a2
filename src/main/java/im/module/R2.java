/*
 * Nests an id class as R does, so binding code can name ids as R2.id.name.
 */
package im.module;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2: constant ids for @BindView, taken from R.
 */
public final class R2 {
    /**
     * None of these eleven ids appears in another id class of this package; each one fits an
     * annotation only when the R.id field it reads is a compile-time constant.
     */
    public static final class id {
        /**
         * The six create_group_ entries form three pairs, each a base id and its _lin id.
         */
        public static final int create_group_one = R.id.create_group_one;
        public static final int create_group_one_lin = R.id.create_group_one_lin;
        public static final int create_group_three = R.id.create_group_three;
        public static final int create_group_three_lin = R.id.create_group_three_lin;
        public static final int create_group_two = R.id.create_group_two;
        public static final int create_group_two_lin = R.id.create_group_two_lin;
        public static final int group_logo = R.id.group_logo;
        public static final int group_name_bt_create = R.id.group_name_bt_create;
        public static final int group_name_ed_name = R.id.group_name_ed_name;
        public static final int group_name_top_bar = R.id.group_name_top_bar;
        public static final int group_userd = R.id.group_userd;
    }
}
