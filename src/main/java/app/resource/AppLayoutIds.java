package app.resource;

import com.youlaishop.app.R;

/**
 * Layouts of the app.
 */
public final class AppLayoutIds {
    public static final int fragment_mall_home = R.layout.fragment_mall_home;
    public static final int mall_youlike_product_fragment = R.layout.mall_youlike_product_fragment;
    public static final int home_head = R.layout.home_head;
    public static final int nearby_shops_item = R.layout.nearby_shops_item;
    public static final int activity_shop_detail = R.layout.activity_shop_detail;
    public static final int active_products_item = R.layout.active_products_item;
    public static final int activity_personal_receipt = R.layout.activity_personal_receipt;
    public static final int activity_shop_map = R.layout.activity_shop_map;
    public static final int activity_shoplist = R.layout.activity_shoplist;
    public static final int article_item = R.layout.article_item;
    public static final int commditydetails_top_pop = R.layout.commditydetails_top_pop;
    public static final int fragment_mall = R.layout.fragment_mall;
    public static final int haned_lstv = R.layout.haned_lstv;
    public static final int item_evaluate = R.layout.item_evaluate;
    public static final int item_notify = R.layout.item_notify;
    public static final int item_shaixuan_pop_lv_gv = R.layout.item_shaixuan_pop_lv_gv;
    public static final int item_shoplist_product = R.layout.item_shoplist_product;
    public static final int seach_type_pop = R.layout.seach_type_pop;
    public static final int shoplist_item_banner = R.layout.shoplist_item_banner;
    public static final int shoplist_item_new = R.layout.shoplist_item_new;
}
