/*
 * View ids of the IM screens, each equal to the R.id entry of the same name, so code in imkit.app
 * reaches views through IdRes instead of R. All 23 ids in R2.id appear here with the same names
 * and values. No name here appears in imkit.core.IdRes, and code that imports both classes must
 * qualify one of them.
 */
package imkit.app;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    /**
     * add_btn, common_item_item and every im_setting_ id below also exist in R2.id with the same
     * value.
     */
    public static final int add_btn = R.id.add_btn;
    /**
     * cancel_btn and confirm_btn, like the picker ids below, have no entry in R2.id.
     */
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int common_item_item = R.id.common_item_item;
    public static final int confirm_btn = R.id.confirm_btn;
    public static final int day_pickview = R.id.day_pickview;
    public static final int hour_pickview = R.id.hour_pickview;
    public static final int im_setting_common_font = R.id.im_setting_common_font;
    public static final int im_setting_common_lang = R.id.im_setting_common_lang;
    public static final int im_setting_common_pic_video = R.id.im_setting_common_pic_video;
    public static final int im_setting_common_topbar = R.id.im_setting_common_topbar;
    /**
     * The disturb ids are mirrored in R2.id too, so renaming one of these resources needs the
     * matching change in R2.
     */
    public static final int im_setting_disturb_slide = R.id.im_setting_disturb_slide;
    public static final int im_setting_disturb_time_begin = R.id.im_setting_disturb_time_begin;
    public static final int im_setting_disturb_time_end = R.id.im_setting_disturb_time_end;
    public static final int im_setting_disturb_tips = R.id.im_setting_disturb_tips;
    public static final int im_setting_disturb_topbar = R.id.im_setting_disturb_topbar;
    public static final int im_setting_notice_receive_shake_slide = R.id.im_setting_notice_receive_shake_slide;
    public static final int im_setting_notice_receive_show_slide = R.id.im_setting_notice_receive_show_slide;
    /**
     * Each field name must match the resource name exactly, spelling included, since the value is
     * read from R.id under that name; renaming a view id in its layout breaks this line at compile
     * time.
     */
    public static final int im_setting_notice_receive_silde = R.id.im_setting_notice_receive_silde;
    public static final int im_setting_notice_receive_voice_parent = R.id.im_setting_notice_receive_voice_parent;
    public static final int im_setting_notice_receive_voice_slide = R.id.im_setting_notice_receive_voice_slide;
    public static final int im_setting_notice_receive_voice_type = R.id.im_setting_notice_receive_voice_type;
    public static final int im_setting_notice_topbar = R.id.im_setting_notice_topbar;
    public static final int im_setting_time_begin_p = R.id.im_setting_time_begin_p;
    public static final int im_setting_time_end_p = R.id.im_setting_time_end_p;
    /**
     * listview, set_custom_tv and title_bar also come back in R2.id.
     */
    public static final int listview = R.id.listview;
    public static final int minute_pickview = R.id.minute_pickview;
    public static final int selected_img = R.id.selected_img;
    public static final int set_custom_tv = R.id.set_custom_tv;
    public static final int time_name = R.id.time_name;
    public static final int title_bar = R.id.title_bar;
    /**
     * From change_balance down, no id has an R2.id entry.
     */
    public static final int change_balance = R.id.change_balance;
    public static final int change_remarket = R.id.change_remarket;
    public static final int chat_see_content = R.id.chat_see_content;
    public static final int con_chat_content = R.id.con_chat_content;
    public static final int con_pb_sending = R.id.con_pb_sending;
    public static final int con_userhead = R.id.con_userhead;
    public static final int file_bubble = R.id.file_bubble;
    public static final int goods_bubble = R.id.goods_bubble;
    public static final int goods_ico = R.id.goods_ico;
    public static final int goods_lcoal_iv = R.id.goods_lcoal_iv;
    public static final int goods_lcoal_price = R.id.goods_lcoal_price;
    public static final int goods_lcoal_send = R.id.goods_lcoal_send;
    public static final int goods_lcoal_title = R.id.goods_lcoal_title;
    public static final int goods_price = R.id.goods_price;
    public static final int goods_see_content = R.id.goods_see_content;
    public static final int goods_tips = R.id.goods_tips;
    public static final int goods_title = R.id.goods_title;
    public static final int notice_sub_title_1 = R.id.notice_sub_title_1;
    public static final int notice_title_1 = R.id.notice_title_1;
    public static final int notice_title_parent = R.id.notice_title_parent;
    public static final int notice_type_2_data = R.id.notice_type_2_data;
    public static final int percentage = R.id.percentage;
    public static final int share_bubble = R.id.share_bubble;
    public static final int share_chat_content = R.id.share_chat_content;
    public static final int share_data_layout = R.id.share_data_layout;
    public static final int share_digst = R.id.share_digst;
    public static final int share_ico = R.id.share_ico;
    public static final int sub_tips = R.id.sub_tips;
    public static final int text_bubble = R.id.text_bubble;
    public static final int tv_file_name = R.id.tv_file_name;
    public static final int tv_file_size = R.id.tv_file_size;
    public static final int tv_file_state = R.id.tv_file_state;
    public static final int wallet_see_content = R.id.wallet_see_content;
}
