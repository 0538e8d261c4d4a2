/*
 * Mirrors 63 view ids from the app's generated R class into a nested id class, one int field for
 * each, so this package can name them through R2.id. Nothing is computed: each field takes the
 * R.id value of the same name, and removing or renaming that id in the resources stops this class
 * compiling.
 */
package mall.module.main;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2 of this package: compile-time constants for the annotations, each the app's R value.
 */
public final class R2 {
    /**
     * Field names must match the resource id names exactly, case and spelling included; a second
     * field with the same name wouldn't compile, so each id appears here once.
     */
    public static final class id {
        /**
         * The fields are in ASCII order of their names, upper-case letters and '_' before
         * lower-case ones, which is why activity_productLook comes before activity_product_price;
         * a new id belongs at its sorted place.
         */
        public static final int activity_huaxian = R.id.activity_huaxian;
        public static final int activity_lin = R.id.activity_lin;
        public static final int activity_productLook = R.id.activity_productLook;
        public static final int activity_product_price = R.id.activity_product_price;
        public static final int back = R.id.back;
        public static final int bili_txt = R.id.bili_txt;
        public static final int businee_product_count = R.id.businee_product_count;
        public static final int businee_product_count_lin = R.id.businee_product_count_lin;
        public static final int businee_product_new = R.id.businee_product_new;
        public static final int businee_product_new_lin = R.id.businee_product_new_lin;
        public static final int business_address = R.id.business_address;
        public static final int business_command_num = R.id.business_command_num;
        public static final int business_logo = R.id.business_logo;
        public static final int business_name = R.id.business_name;
        public static final int business_score = R.id.business_score;
        public static final int business_score_logistics = R.id.business_score_logistics;
        public static final int business_score_product = R.id.business_score_product;
        public static final int business_score_service = R.id.business_score_service;
        public static final int business_score_speed = R.id.business_score_speed;
        public static final int buy_rules = R.id.buy_rules;
        public static final int caigou_lin2 = R.id.caigou_lin2;
        public static final int caigou_prices = R.id.caigou_prices;
        public static final int caigou_titlelin = R.id.caigou_titlelin;
        public static final int column = R.id.column;
        /**
         * A name and its _lin or lin variant are two separate ids, as with fenxiang and
         * fenxiang_lin or gouwuquan and gouwuquanlin; both are plain ints, so swapping them in a
         * binding still compiles and picks the wrong view.
         */
        public static final int fenxiang = R.id.fenxiang;
        public static final int fenxiang_lin = R.id.fenxiang_lin;
        public static final int gotop = R.id.gotop;
        public static final int gouwuquan = R.id.gouwuquan;
        public static final int gouwuquanlin = R.id.gouwuquanlin;
        public static final int guize = R.id.guize;
        public static final int huaxian = R.id.huaxian;
        public static final int huodong = R.id.huodong;
        public static final int jiangli_lin = R.id.jiangli_lin;
        public static final int jindian = R.id.jindian;
        public static final int mishu_time_down = R.id.mishu_time_down;
        /**
         * ping_jia_list and pingjia are likewise two different ids despite the similar names, as
         * are product_look and activity_productLook.
         */
        public static final int ping_jia_list = R.id.ping_jia_list;
        public static final int pingjia = R.id.pingjia;
        public static final int price_title = R.id.price_title;
        public static final int product_jifen = R.id.product_jifen;
        public static final int product_lin = R.id.product_lin;
        public static final int product_look = R.id.product_look;
        public static final int product_name = R.id.product_name;
        public static final int product_price = R.id.product_price;
        public static final int product_share = R.id.product_share;
        public static final int product_stock = R.id.product_stock;
        public static final int product_tackwith_business = R.id.product_tackwith_business;
        public static final int product_zuanshi = R.id.product_zuanshi;
        public static final int scrollview = R.id.scrollview;
        public static final int shoucang_num = R.id.shoucang_num;
        public static final int showfield_layout = R.id.showfield_layout;
        public static final int stars1 = R.id.stars1;
        public static final int toolbar = R.id.toolbar;
        public static final int tuangou = R.id.tuangou;
        public static final int video_play = R.id.video_play;
        public static final int viewPager = R.id.viewPager;
        public static final int web = R.id.web;
        public static final int xiaofei_txt = R.id.xiaofei_txt;
        /**
         * Whatever id is used must exist in the layout being bound; if it doesn't, the view lookup
         * finds nothing there.
         */
        public static final int xuanRight_ico = R.id.xuanRight_ico;
        public static final int xuanfukuang = R.id.xuanfukuang;
        public static final int xuanzeguige = R.id.xuanzeguige;
        public static final int zengsong = R.id.zengsong;
        public static final int zengsong_lin = R.id.zengsong_lin;
        public static final int zg_tuijian = R.id.zg_tuijian;
    }
}
