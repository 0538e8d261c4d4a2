package app.resource;

import com.youlaishop.app.R;

/**
 * View ids of the app's layouts.
 */
public final class AppViewIds {
    public static final int topview = R.id.topview;
    public static final int top = R.id.top;
    public static final int body = R.id.body;
    public static final int gotop = R.id.gotop;
    public static final int refresh_view = R.id.refresh_view;
    public static final int logoMobile = R.id.logoMobile;
    public static final int xuanfu = R.id.xuanfu;
    public static final int look_vip = R.id.look_vip;
    public static final int xuanfukuang = R.id.xuanfukuang;
    public static final int chat_number = R.id.chat_number;
    public static final int search = R.id.search;
    public static final int saoyisao = R.id.saoyisao;
    public static final int shoping_car = R.id.shoping_car;
    public static final int zaixiankefu = R.id.zaixiankefu;
    public static final int youlike_product_list = R.id.youlike_product_list;
    public static final int like_goods_body = R.id.like_goods_body;
    public static final int nodata = R.id.nodata;
    public static final int loading = R.id.loading;
    public static final int category_img = R.id.category_img;
    public static final int shop_logo = R.id.shop_logo;
    public static final int shop_name = R.id.shop_name;
    public static final int distance = R.id.distance;
    public static final int address = R.id.address;
    public static final int title_bar = R.id.title_bar;
    public static final int shop_bg = R.id.shop_bg;
    public static final int shop_address = R.id.shop_address;
    public static final int huanjing = R.id.huanjing;
    public static final int product_sum_price = R.id.product_sum_price;
    public static final int edit_query = R.id.edit_query;
    public static final int seach_img = R.id.seach_img;
    public static final int address_lin = R.id.address_lin;
    public static final int shop_tel = R.id.shop_tel;
    public static final int btnSubmit = R.id.btnSubmit;
}
