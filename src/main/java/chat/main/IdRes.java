package chat.main;

import com.youlaishop.app.R;

/**
 * View id resource ids used by the files of this package.
 */
public final class IdRes {
    public static final int del_group_ck = R.id.del_group_ck;
    public static final int group_del_parent = R.id.group_del_parent;
    public static final int iv_group_del_header = R.id.iv_group_del_header;
    public static final int tv_del_friends_manager_tips = R.id.tv_del_friends_manager_tips;
    public static final int tv_del_friends_name = R.id.tv_del_friends_name;
}
