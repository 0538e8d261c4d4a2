/*
 * Gives code in this package named constants for view ids, one per id, each equal to the R.id
 * field of the same name. R.id holds one value per name across all layouts, so a constant such as
 * content or name matches every view declared with that id in any layout.
 */
package app.core2;

import com.youlaishop.app.R;

/**
 * Resource ids (id) named by the files of this package.
 */
public final class IdIds {
    public static final int descTextView = R.id.descTextView;
    public static final int guanxi = R.id.guanxi;
    public static final int img = R.id.img;
    public static final int img_back = R.id.img_back;
    public static final int input = R.id.input;
    public static final int ll_input = R.id.ll_input;
    public static final int ll_wallet = R.id.ll_wallet;
    public static final int ll_wallet_list = R.id.ll_wallet_list;
    public static final int main_bdmap = R.id.main_bdmap;
    public static final int main_pois = R.id.main_pois;
    public static final int main_search_address = R.id.main_search_address;
    public static final int main_search_pois = R.id.main_search_pois;
    public static final int name = R.id.name;
    public static final int pay = R.id.pay;
    public static final int rule_name = R.id.rule_name;
    public static final int rule_num = R.id.rule_num;
    public static final int select = R.id.select;
    public static final int title_bar = R.id.title_bar;
    public static final int use_limit = R.id.use_limit;
    public static final int cb_file = R.id.cb_file;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int iv_cover = R.id.iv_cover;
    public static final int iv_file = R.id.iv_file;
    public static final int preview_image = R.id.preview_image;
    public static final int rlv_photo = R.id.rlv_photo;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_count = R.id.tv_count;
    public static final int tv_file_name = R.id.tv_file_name;
    public static final int tv_file_size = R.id.tv_file_size;
    public static final int tv_file_time = R.id.tv_file_time;
    public static final int tv_size = R.id.tv_size;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_title = R.id.tv_title;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int save = R.id.save;
    public static final int send = R.id.send;
    public static final int viewpage = R.id.viewpage;
    public static final int xianView = R.id.xianView;
    public static final int article_content = R.id.article_content;
    public static final int article_logo = R.id.article_logo;
    public static final int article_logo_rel = R.id.article_logo_rel;
    public static final int article_title = R.id.article_title;
    public static final int back_img = R.id.back_img;
    public static final int clean_history = R.id.clean_history;
    public static final int content = R.id.content;
    public static final int content_view = R.id.content_view;
    public static final int del_img = R.id.del_img;
    public static final int edit_view = R.id.edit_view;
    public static final int gallery01 = R.id.gallery01;
    public static final int seach_history_list = R.id.seach_history_list;
    public static final int seach_text = R.id.seach_text;
    public static final int search_tv = R.id.search_tv;
    public static final int title_bar_layout = R.id.title_bar_layout;
    public static final int tv_action = R.id.tv_action;
    public static final int tv_back = R.id.tv_back;
}
