/*
 * Gathers view ids for the screens of this package, each set to the same-named R.id field, so each
 * value is whatever id R holds for that name.
 */
package im.core;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    /**
     * baidu_map and map_topbar below hold the same values as the like-named fields of R2.id in
     * this package, because both read the same R.id field, so either class gives the same id.
     */
    public static final int baidu_map = R.id.baidu_map;
    /**
     * The six friends_new_ ids also appear in R2.id; editing one list does not change the other,
     * so a renamed resource must be renamed in both.
     */
    public static final int friends_new_empty = R.id.friends_new_empty;
    public static final int friends_new_empty_img = R.id.friends_new_empty_img;
    public static final int friends_new_empty_message = R.id.friends_new_empty_message;
    public static final int friends_new_re_list = R.id.friends_new_re_list;
    public static final int friends_new_right_container = R.id.friends_new_right_container;
    public static final int friends_new_tv_center_tip = R.id.friends_new_tv_center_tip;
    public static final int mallview = R.id.mallview;
    public static final int map_topbar = R.id.map_topbar;
    public static final int search = R.id.search;
    /**
     * The single_ prefixed ids from here on read different R.id fields from the unprefixed ids in
     * im.kit.IdRes, such as btn_group_put_money, so code must use the set that matches its layout.
     */
    public static final int single_btn_group_put_money = R.id.single_btn_group_put_money;
    public static final int single_money_amount_layout = R.id.single_money_amount_layout;
    public static final int single_read_envelop_bar = R.id.single_read_envelop_bar;
    public static final int single_read_envelop_ed_greeting = R.id.single_read_envelop_ed_greeting;
    public static final int single_read_envelop_et_money_amount = R.id.single_read_envelop_et_money_amount;
    public static final int single_read_envelop_tv_money_unit = R.id.single_read_envelop_tv_money_unit;
    public static final int single_read_envelop_tv_total_money = R.id.single_read_envelop_tv_total_money;
    public static final int single_red_envelopes_fee = R.id.single_red_envelopes_fee;
    public static final int single_red_envelopes_keyboard = R.id.single_red_envelopes_keyboard;
    public static final int single_red_envelopes_message = R.id.single_red_envelopes_message;
    public static final int single_red_envelopes_tv_money = R.id.single_red_envelopes_tv_money;
    public static final int title_bar = R.id.title_bar;
}
