/*
 * Copies string resource ids from the app's generated R class under the same names. Each value is
 * only an id; the text is looked up through a Context when it is used. If a string resource is
 * renamed or removed, its line here stops compiling, so this class must be updated along with it.
 */
package app.im;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int detial_title = R.string.detial_title;
    public static final int finish = R.string.finish;
    public static final int input_remarks_name = R.string.input_remarks_name;
    public static final int input_remarks_name_hint = R.string.input_remarks_name_hint;
    public static final int market_name_not_empty = R.string.market_name_not_empty;
    public static final int app_name = R.string.app_name;
    public static final int permission_deny = R.string.permission_deny;
    public static final int get_sahre_data_err = R.string.get_sahre_data_err;
    public static final int update_nickName_fail = R.string.update_nickName_fail;
    public static final int update_nickName_sucess = R.string.update_nickName_sucess;
    public static final int im_block = R.string.im_block;
    public static final int red_packet_loading = R.string.red_packet_loading;
    public static final int revoke_group_msg = R.string.revoke_group_msg;
}
