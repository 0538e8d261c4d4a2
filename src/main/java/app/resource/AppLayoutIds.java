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
}
