/*
 * Exposes eighteen view ids, each equal to the same-named R.id field; ViewIds in this package
 * holds a separate set of view ids.
 */
package im.kit;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    /**
     * These unprefixed names read different R.id fields from the single_ prefixed ones in
     * im.core.IdRes, so code must take ids from the set that matches its layout.
     */
    public static final int btn_group_put_money = R.id.btn_group_put_money;
    public static final int et_money_count = R.id.et_money_count;
    public static final int money_amount_layout = R.id.money_amount_layout;
    public static final int read_envelop_bar = R.id.read_envelop_bar;
    public static final int read_envelop_ed_greeting = R.id.read_envelop_ed_greeting;
    public static final int read_envelop_et_money_amount = R.id.read_envelop_et_money_amount;
    /**
     * The read_envelop_ ids share one prefix, but each reads its own R.id field, so swapping two
     * constants would bind the wrong view.
     */
    public static final int read_envelop_iv_random_icon = R.id.read_envelop_iv_random_icon;
    public static final int read_envelop_tv_change_type = R.id.read_envelop_tv_change_type;
    public static final int read_envelop_tv_count_unit = R.id.read_envelop_tv_count_unit;
    public static final int read_envelop_tv_group_count = R.id.read_envelop_tv_group_count;
    public static final int read_envelop_tv_money_count = R.id.read_envelop_tv_money_count;
    public static final int read_envelop_tv_money_unit = R.id.read_envelop_tv_money_unit;
    public static final int read_envelop_tv_total_money = R.id.read_envelop_tv_total_money;
    public static final int read_envelop_tv_type_info = R.id.read_envelop_tv_type_info;
    /**
     * red_envelopes_fee, keyboard, message and tv_money match the single_red_envelopes_ ids of
     * im.core.IdRes by name but read different R.id fields.
     */
    public static final int red_envelopes_fee = R.id.red_envelopes_fee;
    public static final int red_envelopes_keyboard = R.id.red_envelopes_keyboard;
    public static final int red_envelopes_message = R.id.red_envelopes_message;
    public static final int red_envelopes_tv_money = R.id.red_envelopes_tv_money;
}
