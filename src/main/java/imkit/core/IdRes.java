/*
 * View ids of the IM screens, each equal to the R.id entry of the same name; none of these names
 * appears in imkit.app.IdRes, and code that imports both classes must qualify one.
 */
package imkit.core;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    /**
     * The detial_ spelling is the resource name itself; changing it here alone breaks the build.
     */
    public static final int detial_album = R.id.detial_album;
    public static final int detial_chat = R.id.detial_chat;
    public static final int detial_ck_nick_name = R.id.detial_ck_nick_name;
    public static final int detial_clear_cache = R.id.detial_clear_cache;
    public static final int detial_content = R.id.detial_content;
    public static final int detial_disturbing = R.id.detial_disturbing;
    public static final int detial_disturbing_slide = R.id.detial_disturbing_slide;
    public static final int detial_focus = R.id.detial_focus;
    public static final int detial_ico = R.id.detial_ico;
    public static final int detial_id = R.id.detial_id;
    public static final int detial_lcoal = R.id.detial_lcoal;
    public static final int detial_line = R.id.detial_line;
    public static final int detial_me = R.id.detial_me;
    public static final int detial_nickName = R.id.detial_nickName;
    public static final int detial_shield = R.id.detial_shield;
    public static final int detial_shield_slide = R.id.detial_shield_slide;
    public static final int detial_topbar = R.id.detial_topbar;
    /**
     * The jinyan_ and yhjf_ ids, like the detial_ ones, have no entry in R2.id.
     */
    public static final int jinyan_layout = R.id.jinyan_layout;
    public static final int jinyan_state_tv = R.id.jinyan_state_tv;
    public static final int middle_lin = R.id.middle_lin;
    public static final int phone_top_divider = R.id.phone_top_divider;
    public static final int yhjf_layout = R.id.yhjf_layout;
    public static final int yhjf_status = R.id.yhjf_status;
    public static final int yhjf_switch = R.id.yhjf_switch;
}
