/*
 * Connects CommodityDetailsFragment to its layout with ButterKnife helpers: the constructor looks
 * up each view by id and stores it in the fragment's field, then attaches a debounced listener to
 * 13 views that forwards to onViewClicked. unbind reverses this, clearing the fragment's fields
 * and the listeners, and may run only once per binding. The fragment's fields must stay
 * non-private so this class can assign them, and each lookup fails at once with an exception
 * naming the field if the view is missing or has the wrong type.
 */
package com.shop.app.mall.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.jzvd.JzvdStd;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TranslucentScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.module.main.R;

/**
 * Binds CommodityDetailsFragment's views from commoditydetails_one (all required) and sends the clicks of
 * the ids in its @OnClick to onViewClicked.
 */
public class CommodityDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null and uses that null to detect a second call.
     */
    public CommodityDetailsFragment target;
    /**
     * Views wired to onViewClicked, kept so unbind can remove exactly these listeners; null after
     * unbind.
     */
    public View[] clickViews;

    /**
     * Every lookup searches under source, so this must run after the fragment's layout is inflated
     * and before any of its view fields are read.
     */
    public CommodityDetailsFragment_ViewBinding(final CommodityDetailsFragment target, View source) {
        this.target = target;
        // The quoted text only labels the exception thrown for a missing or mistyped view; the id
        // is what is looked up.
        target.productShare = Utils.findRequiredViewAsType(source, R.id.product_share, "field 'productShare'", LinearLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.column = Utils.findRequiredViewAsType(source, R.id.column, "field 'column'", ImageView.class);
        target.productTackwithBusiness = Utils.findRequiredViewAsType(source, R.id.product_tackwith_business, "field 'productTackwithBusiness'", TextView.class);
        target.businessName = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'businessName'", TextView.class);
        target.busineeProductCountLin = Utils.findRequiredViewAsType(source, R.id.businee_product_count_lin, "field 'busineeProductCountLin'", LinearLayout.class);
        target.busineeProductCount = Utils.findRequiredViewAsType(source, R.id.businee_product_count, "field 'busineeProductCount'", TextView.class);
        target.busineeProductNewLin = Utils.findRequiredViewAsType(source, R.id.businee_product_new_lin, "field 'busineeProductNewLin'", LinearLayout.class);
        target.busineeProductNew = Utils.findRequiredViewAsType(source, R.id.businee_product_new, "field 'busineeProductNew'", TextView.class);
        target.productLook = Utils.findRequiredViewAsType(source, R.id.product_look, "field 'productLook'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.xuanzeguige = Utils.findRequiredViewAsType(source, R.id.xuanzeguige, "field 'xuanzeguige'", TextView.class);
        target.buyRules = Utils.findRequiredViewAsType(source, R.id.buy_rules, "field 'buyRules'", TextView.class);
        target.pingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'pingjia'", TextView.class);
        // The id (ping_jia_list) differs from the field name, so search the layout by id, not by
        // field, when renaming.
        target.pingjiaList = Utils.findRequiredViewAsType(source, R.id.ping_jia_list, "field 'pingjiaList'", NoScrollListView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", TranslucentScrollView.class);
        target.zgtuijian = Utils.findRequiredViewAsType(source, R.id.zg_tuijian, "field 'zgtuijian'", NoScrollGridView.class);
        target.gotop = Utils.findRequiredViewAsType(source, R.id.gotop, "field 'gotop'", ImageView.class);
        target.productJifen = Utils.findRequiredViewAsType(source, R.id.product_jifen, "field 'productJifen'", TextView.class);
        target.productZuanshi = Utils.findRequiredViewAsType(source, R.id.product_zuanshi, "field 'productZuanshi'", TextView.class);
        // The returned view is cast to the class passed in, so each field's declared type must
        // accept that class, here ImageVideoBannerView.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ImageVideoBannerView.class);
        target.bili_txt = Utils.findRequiredViewAsType(source, R.id.bili_txt, "field 'bili_txt'", TextView.class);
        target.huodong = Utils.findRequiredViewAsType(source, R.id.huodong, "field 'huodong'", TextView.class);
        // findRequiredView returns a plain View with no type check, so this field accepts any view
        // type in the layout; the same holds for zengsongLin, fenxiangLin and xuanfukuang.
        target.jiangliLin = Utils.findRequiredView(source, R.id.jiangli_lin, "field 'jiangliLin'");
        target.zengsongLin = Utils.findRequiredView(source, R.id.zengsong_lin, "field 'zengsongLin'");
        target.fenxiangLin = Utils.findRequiredView(source, R.id.fenxiang_lin, "field 'fenxiangLin'");
        target.productStock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'productStock'", TextView.class);
        target.xuanfukuang = Utils.findRequiredView(source, R.id.xuanfukuang, "field 'xuanfukuang'");
        target.xuanRightIco = Utils.findRequiredViewAsType(source, R.id.xuanRight_ico, "field 'xuanRightIco'", ImageView.class);
        target.businessAddress = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'businessAddress'", TextView.class);
        target.caigouLin2 = Utils.findRequiredViewAsType(source, R.id.caigou_lin2, "field 'caigouLin2'", LinearLayout.class);
        target.caigouTitlelin = Utils.findRequiredViewAsType(source, R.id.caigou_titlelin, "field 'caigouTitlelin'", RecyclerView.class);
        target.caigouPrices = Utils.findRequiredViewAsType(source, R.id.caigou_prices, "field 'caigouPrices'", NoScrollListView.class);
        target.xiaofei_txt = Utils.findRequiredViewAsType(source, R.id.xiaofei_txt, "field 'xiaofei_txt'", TextView.class);
        // Bound to mishu_time_down, an id that does not follow the field name.
        target.miaoShaTimeDown = Utils.findRequiredViewAsType(source, R.id.mishu_time_down, "field 'miaoShaTimeDown'", TextView.class);
        target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
        target.tuangou = Utils.findRequiredViewAsType(source, R.id.tuangou, "field 'tuangou'", TextView.class);
        target.stars1 = Utils.findRequiredViewAsType(source, R.id.stars1, "field 'stars1'", Stars.class);
        target.businessCommandNum = Utils.findRequiredViewAsType(source, R.id.business_command_num, "field 'businessCommandNum'", TextView.class);
        target.businessScore = Utils.findRequiredViewAsType(source, R.id.business_score, "field 'businessScore'", TextView.class);
        target.businessScoreLogistics = Utils.findRequiredViewAsType(source, R.id.business_score_logistics, "field 'businessScoreLogistics'", TextView.class);
        target.businessScoreProduct = Utils.findRequiredViewAsType(source, R.id.business_score_product, "field 'businessScoreProduct'", TextView.class);
        target.businessScoreSpeed = Utils.findRequiredViewAsType(source, R.id.business_score_speed, "field 'businessScoreSpeed'", TextView.class);
        target.businessScoreService = Utils.findRequiredViewAsType(source, R.id.business_score_service, "field 'businessScoreService'", TextView.class);
        target.businessLogo = Utils.findRequiredViewAsType(source, R.id.business_logo, "field 'businessLogo'", ImageView.class);
        // Bound to shoucang_num, an id that does not follow the field name.
        target.busineeCollectionNum = Utils.findRequiredViewAsType(source, R.id.shoucang_num, "field 'busineeCollectionNum'", TextView.class);
        target.jindian = Utils.findRequiredViewAsType(source, R.id.jindian, "field 'jindian'", TextView.class);
        // Bound to showfield_layout; the field name is spelled differently from the id.
        target.showFiledLayout = Utils.findRequiredViewAsType(source, R.id.showfield_layout, "field 'showFiledLayout'", LinearLayout.class);
        target.activityLin = Utils.findRequiredViewAsType(source, R.id.activity_lin, "field 'activityLin'", LinearLayout.class);
        target.productLin = Utils.findRequiredViewAsType(source, R.id.product_lin, "field 'productLin'", LinearLayout.class);
        target.activityProductPrice = Utils.findRequiredViewAsType(source, R.id.activity_product_price, "field 'activityProductPrice'", TextView.class);
        target.activityHuaxian = Utils.findRequiredViewAsType(source, R.id.activity_huaxian, "field 'activityHuaxian'", TextView.class);
        target.activityProductLook = Utils.findRequiredViewAsType(source, R.id.activity_productLook, "field 'activityProductLook'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.huaxian = Utils.findRequiredViewAsType(source, R.id.huaxian, "field 'huaxian'", TextView.class);
        target.guize = Utils.findRequiredViewAsType(source, R.id.guize, "field 'guize'", TextView.class);
        target.gouwuquan = Utils.findRequiredViewAsType(source, R.id.gouwuquan, "field 'gouwuquan'", TextView.class);
        target.gouwuquanlin = Utils.findRequiredViewAsType(source, R.id.gouwuquanlin, "field 'gouwuquanlin'", LinearLayout.class);
        target.fenxiang = Utils.findRequiredViewAsType(source, R.id.fenxiang, "field 'fenxiang'", TextView.class);
        target.zengsong = Utils.findRequiredViewAsType(source, R.id.zengsong, "field 'zengsong'", TextView.class);
        target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", JzvdStd.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        // The size 13 must equal the number of assignments below: adding a click id means growing
        // the array, or the extra index throws ArrayIndexOutOfBoundsException, and a slot left
        // unfilled stays null and throws NullPointerException in the loop.
        clickViews = new View[13];
        // Each of these ids is also bound as a field above; looking it up again returns the same
        // view, so the field and the click target are one object.
        clickViews[0] = Utils.findRequiredView(source, R.id.product_tackwith_business, "method 'onViewClicked'");
        clickViews[1] = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        clickViews[2] = Utils.findRequiredView(source, R.id.pingjia, "method 'onViewClicked'");
        clickViews[3] = Utils.findRequiredView(source, R.id.product_share, "method 'onViewClicked'");
        clickViews[4] = Utils.findRequiredView(source, R.id.jindian, "method 'onViewClicked'");
        clickViews[5] = Utils.findRequiredView(source, R.id.business_name, "method 'onViewClicked'");
        clickViews[6] = Utils.findRequiredView(source, R.id.gotop, "method 'onViewClicked'");
        clickViews[7] = Utils.findRequiredView(source, R.id.businee_product_count_lin, "method 'onViewClicked'");
        clickViews[8] = Utils.findRequiredView(source, R.id.businee_product_new_lin, "method 'onViewClicked'");
        clickViews[9] = Utils.findRequiredView(source, R.id.xuanzeguige, "method 'onViewClicked'");
        clickViews[10] = Utils.findRequiredView(source, R.id.column, "method 'onViewClicked'");
        clickViews[11] = Utils.findRequiredView(source, R.id.business_score, "method 'onViewClicked'");
        clickViews[12] = Utils.findRequiredView(source, R.id.business_command_num, "method 'onViewClicked'");
        // One new listener per view, all calling the same onViewClicked, which must tell the views
        // apart by the id of the clicked view.
        for (View view : clickViews) {
            // DebouncingOnClickListener drops a click that arrives while an earlier one is still
            // being handled, and ButterKnife shares that state across its listeners, so a fast tap
            // on a second view is dropped as well.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    // Uses the captured constructor parameter rather than the field, so clearing
                    // this.target in unbind does not stop delivery; detaching the listeners there
                    // is what stops it.
                    target.onViewClicked(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Copied into a local first so the field can be cleared before the fragment's views are
        // nulled.
        CommodityDetailsFragment target = this.target;
        // A second unbind finds null and throws IllegalStateException, so callers must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the old view hierarchy be collected while the fragment
        // object lives on; fragment code that reads a view field after this gets null.
        target.productShare = null;
        target.back = null;
        target.column = null;
        target.productTackwithBusiness = null;
        target.businessName = null;
        target.busineeProductCountLin = null;
        target.busineeProductCount = null;
        target.busineeProductNewLin = null;
        target.busineeProductNew = null;
        target.productLook = null;
        target.productName = null;
        target.xuanzeguige = null;
        target.buyRules = null;
        target.pingjia = null;
        target.pingjiaList = null;
        target.web = null;
        target.scrollview = null;
        target.zgtuijian = null;
        target.gotop = null;
        target.productJifen = null;
        target.productZuanshi = null;
        target.viewPager = null;
        target.bili_txt = null;
        target.huodong = null;
        target.jiangliLin = null;
        target.zengsongLin = null;
        target.fenxiangLin = null;
        target.productStock = null;
        target.xuanfukuang = null;
        target.xuanRightIco = null;
        target.businessAddress = null;
        target.caigouLin2 = null;
        target.caigouTitlelin = null;
        target.caigouPrices = null;
        target.xiaofei_txt = null;
        target.miaoShaTimeDown = null;
        target.priceTitle = null;
        target.tuangou = null;
        target.stars1 = null;
        target.businessCommandNum = null;
        target.businessScore = null;
        target.businessScoreLogistics = null;
        target.businessScoreProduct = null;
        target.businessScoreSpeed = null;
        target.businessScoreService = null;
        target.businessLogo = null;
        target.busineeCollectionNum = null;
        target.jindian = null;
        target.showFiledLayout = null;
        target.activityLin = null;
        target.productLin = null;
        target.activityProductPrice = null;
        target.activityHuaxian = null;
        target.activityProductLook = null;
        target.productPrice = null;
        target.huaxian = null;
        target.guize = null;
        target.gouwuquan = null;
        target.gouwuquanlin = null;
        target.fenxiang = null;
        target.zengsong = null;
        target.videoPlay = null;
        target.toolbar = null;
        // Removes the listeners from the same 13 views; this relies on clickViews still holding
        // them, which is why the array is cleared only afterwards.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Releases the views; the binding cannot be reused, since target is already null.
        clickViews = null;
    }
}
