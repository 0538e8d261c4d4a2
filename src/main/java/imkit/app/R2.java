/*
 * Mirrors a subset of R.id under the ButterKnife R2 naming, with a nested id class so binding code
 * reads R2.id.name as it would R.id.name. Every one of the 23 fields here has the same name and
 * value in imkit.app.IdRes.
 */
package imkit.app;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2: constant ids for @BindView, taken from R.
 */
public final class R2 {
    /**
     * Only view ids are mirrored; there is no layout, string or color class, so those stay in
     * LayoutIds, StringIds and ColorRes.
     */
    public static final class id {
        /**
         * A binding for a new view needs its id added here under the exact resource name; a name
         * missing here fails the build in the binding code.
         */
        public static final int add_btn = R.id.add_btn;
        public static final int common_item_item = R.id.common_item_item;
        public static final int im_setting_common_font = R.id.im_setting_common_font;
        public static final int im_setting_common_lang = R.id.im_setting_common_lang;
        public static final int im_setting_common_pic_video = R.id.im_setting_common_pic_video;
        public static final int im_setting_common_topbar = R.id.im_setting_common_topbar;
        public static final int im_setting_disturb_slide = R.id.im_setting_disturb_slide;
        public static final int im_setting_disturb_time_begin = R.id.im_setting_disturb_time_begin;
        public static final int im_setting_disturb_time_end = R.id.im_setting_disturb_time_end;
        public static final int im_setting_disturb_tips = R.id.im_setting_disturb_tips;
        public static final int im_setting_disturb_topbar = R.id.im_setting_disturb_topbar;
        public static final int im_setting_notice_receive_shake_slide = R.id.im_setting_notice_receive_shake_slide;
        public static final int im_setting_notice_receive_show_slide = R.id.im_setting_notice_receive_show_slide;
        public static final int im_setting_notice_receive_silde = R.id.im_setting_notice_receive_silde;
        public static final int im_setting_notice_receive_voice_parent = R.id.im_setting_notice_receive_voice_parent;
        public static final int im_setting_notice_receive_voice_slide = R.id.im_setting_notice_receive_voice_slide;
        public static final int im_setting_notice_receive_voice_type = R.id.im_setting_notice_receive_voice_type;
        public static final int im_setting_notice_topbar = R.id.im_setting_notice_topbar;
        public static final int im_setting_time_begin_p = R.id.im_setting_time_begin_p;
        public static final int im_setting_time_end_p = R.id.im_setting_time_end_p;
        public static final int listview = R.id.listview;
        public static final int set_custom_tv = R.id.set_custom_tv;
        public static final int title_bar = R.id.title_bar;
    }
}
