/*
 * Mirrors view ids from the generated R class in one package-local class, so view code in
 * client.app can look up its views without importing R. Every field is the R.id constant of the
 * same name, read when the class initializes, so the values always follow the resource build.
 */
package client.app;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    /**
     * Names such as owner_avater must keep their resource spelling, because each right-hand side
     * is resolved against R.id at compile time.
     */
    public static final int auth_state = R.id.auth_state;
    public static final int author = R.id.author;
    public static final int group_img = R.id.group_img;
    public static final int group_info_title = R.id.group_info_title;
    public static final int group_name_tv = R.id.group_name_tv;
    public static final int group_num_tv = R.id.group_num_tv;
    public static final int join_btn = R.id.join_btn;
    public static final int list_view = R.id.list_view;
    public static final int look_num = R.id.look_num;
    public static final int more_operate = R.id.more_operate;
    public static final int new_item_more_iv1 = R.id.new_item_more_iv1;
    public static final int new_item_more_iv2 = R.id.new_item_more_iv2;
    public static final int new_item_more_iv3 = R.id.new_item_more_iv3;
    public static final int news_item_one_pic = R.id.news_item_one_pic;
    public static final int news_item_time = R.id.news_item_time;
    public static final int news_item_title = R.id.news_item_title;
    public static final int news_item_top_sub_title = R.id.news_item_top_sub_title;
    public static final int owner_avater = R.id.owner_avater;
    public static final int qr_layout = R.id.qr_layout;
    public static final int take_del = R.id.take_del;
    public static final int take_edit = R.id.take_edit;
    public static final int take_top = R.id.take_top;
    public static final int title_bar = R.id.title_bar;
    public static final int topbg = R.id.topbg;
}
