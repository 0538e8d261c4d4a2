/*
 * Exposes nine string ids, each equal to the same-named R.string field.
 */
package im.lib;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    public static final int create_group_tips = R.string.create_group_tips;
    public static final int e_tag_select = R.string.e_tag_select;
    public static final int e_tag_select_ok = R.string.e_tag_select_ok;
    /**
     * The four group_manager_ entries are separate strings; this class holds no logic, so choosing
     * between the del_ pair and the fail and succ pair falls to the caller.
     */
    public static final int group_manager_del_f = R.string.group_manager_del_f;
    public static final int group_manager_del_s = R.string.group_manager_del_s;
    public static final int group_manager_fail = R.string.group_manager_fail;
    public static final int group_manager_succ = R.string.group_manager_succ;
    public static final int search = R.string.search;
    public static final int select_ok = R.string.select_ok;
}
