/*
 * Re-exports string resource ids from the app's R.string as int constants, so the IM code can name
 * them through StringIds; each field has the same name as its resource.
 */
package imkit.core;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    /**
     * Each value is only a resource id; turning it into text still needs a Context, for example
     * through getString.
     */
    public static final int delete_message_ok = R.string.delete_message_ok;
    public static final int detial_show_phone = R.string.detial_show_phone;
    public static final int detial_title = R.string.detial_title;
    public static final int gdetial_setting_remark = R.string.gdetial_setting_remark;
    public static final int im_friends_add_btn = R.string.im_friends_add_btn;
    public static final int im_friends_del_btn = R.string.im_friends_del_btn;
    public static final int im_jinyan_ing = R.string.im_jinyan_ing;
    public static final int input_remarks_name = R.string.input_remarks_name;
    public static final int input_remarks_name_hint = R.string.input_remarks_name_hint;
    public static final int market_name_not_empty = R.string.market_name_not_empty;
    public static final int operating_successful = R.string.operating_successful;
    /**
     * The seven xpy_yhji_ ids sit together because the fields are in alphabetical order of their
     * names, so a new id belongs at its sorted place.
     */
    public static final int xpy_yhji_10m = R.string.xpy_yhji_10m;
    public static final int xpy_yhji_1h = R.string.xpy_yhji_1h;
    public static final int xpy_yhji_1m = R.string.xpy_yhji_1m;
    public static final int xpy_yhji_2h = R.string.xpy_yhji_2h;
    public static final int xpy_yhji_30m = R.string.xpy_yhji_30m;
    public static final int xpy_yhji_close = R.string.xpy_yhji_close;
    public static final int xpy_yhji_now = R.string.xpy_yhji_now;
}
