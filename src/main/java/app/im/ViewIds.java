/*
 * Copies view ids from the app's generated R class under the same names, so this package can refer
 * to them here. Each line compiles only while some resource still declares that id, so removing or
 * renaming an id must be matched here. The values are assigned at build time, so they should only
 * be passed to resource lookups and never stored or compared across builds.
 */
package app.im;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class ViewIds {
    public static final int detial_more_premark = R.id.detial_more_premark;
    public static final int detial_more_remark = R.id.detial_more_remark;
    public static final int detial_more_remark_name = R.id.detial_more_remark_name;
    public static final int detial_more_topbar = R.id.detial_more_topbar;
    public static final int bt_talk = R.id.bt_talk;
    public static final int emoji_img = R.id.emoji_img;
    public static final int emoji_name = R.id.emoji_name;
    public static final int emoji_top_send = R.id.emoji_top_send;
    public static final int et_cons_content = R.id.et_cons_content;
    public static final int iv_emoji_keyboard = R.id.iv_emoji_keyboard;
    public static final int iv_more_send = R.id.iv_more_send;
    public static final int iv_talk_keyboard = R.id.iv_talk_keyboard;
    public static final int lMoreCheHui = R.id.lMoreCheHui;
    public static final int lMoreDel = R.id.lMoreDel;
    public static final int lMoreShouCang = R.id.lMoreShouCang;
    public static final int lShowMoreSelect = R.id.lShowMoreSelect;
    public static final int ll_emotion_layout = R.id.ll_emotion_layout;
    public static final int recyclerview_horizontal = R.id.recyclerview_horizontal;
    public static final int vp_emotionview_layout = R.id.vp_emotionview_layout;
}
